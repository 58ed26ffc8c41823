/*
 * The applet the beans run in, registered by their host.
 */
package symantec.itools.lang;

import java.applet.Applet;

public final class Context
{
	private static Applet applet;

	private Context() {}

	/**
	 * The applet the host registered, or null.
	 */
	public static Applet getApplet()
	{
		return applet;
	}

	public static void setApplet(Applet a)
	{
		applet = a;
	}
}
