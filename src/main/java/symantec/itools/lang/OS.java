/*
 * Which operating system the program runs on, from the os.name system property.
 */
package symantec.itools.lang;

public final class OS
{
	private OS() {}

	public static boolean isMacintosh()
	{
		return osName().startsWith("mac");
	}

	public static boolean isWindows()
	{
		return osName().startsWith("windows");
	}

	private static String osName()
	{
		return System.getProperty("os.name", "").toLowerCase();
	}
}
