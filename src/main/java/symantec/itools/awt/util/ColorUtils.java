/*
 * The light and dark colours of a bevel, worked out from a background colour.
 */
package symantec.itools.awt.util;

import java.awt.Color;

public final class ColorUtils
{
	private ColorUtils() {}

	/**
	 * The highlight of a bevel: the colour brought half way to white.
	 */
	public static Color calculateHilightColor(Color c)
	{
		return new Color((c.getRed() + 255) / 2, (c.getGreen() + 255) / 2, (c.getBlue() + 255) / 2);
	}

	/**
	 * The shadow of a bevel: the colour at half its brightness.
	 */
	public static Color calculateShadowColor(Color c)
	{
		return darken(c, 0.5);
	}

	/**
	 * The colour with each component lowered by the given fraction (0..1).
	 */
	public static Color darken(Color c, double fraction)
	{
		double f = 1.0 - fraction;
		return new Color((int) (c.getRed() * f), (int) (c.getGreen() * f), (int) (c.getBlue() * f));
	}
}
