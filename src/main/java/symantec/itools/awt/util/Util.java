/*
 * Container helpers.
 */
package symantec.itools.awt.util;

import java.awt.Component;
import java.awt.Container;

public final class Util
{
	private Util() {}

	/**
	 * The index of component among container's children, or -1.
	 */
	public static int findComponent(Container container, Component component)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++)
			if (children[i] == component)
				return i;
		return -1;
	}
}
