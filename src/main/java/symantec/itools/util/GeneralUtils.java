/*
 * Small helpers the beans share.
 */
package symantec.itools.util;

public final class GeneralUtils
{
	private GeneralUtils() {}

	/**
	 * Null-safe equality: two nulls are equal.
	 */
	public static boolean objectsEqual(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The string without the character at index; the string itself when index is out of range.
	 */
	public static String removeCharAtIndex(String s, int index)
	{
		if (s == null || index < 0 || index >= s.length())
			return s;
		return s.substring(0, index) + s.substring(index + 1);
	}
}
