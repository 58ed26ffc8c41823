/*
 * A panel drawn with a border: padding outside the border, a bevelled (lowered, raised), plain
 * line or no border, and inner padding between the border and the children. The children sit
 * inside all of these, because the panel's insets are made of them.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.function.IntConsumer;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class BorderPanel extends Panel
{
	/**
	 * getInsets maps these styles to a border width: BEVEL_NONE gives 0 pixels, BEVEL_LINE 1, and
	 * BEVEL_LOWERED, BEVEL_RAISED or any other value 2.
	 */
	public static final int BEVEL_LOWERED = 0;
	public static final int BEVEL_RAISED = 1;
	public static final int BEVEL_LINE = 2;
	public static final int BEVEL_NONE = 3;

	public BorderPanel()
	{
	}

	/**
	 * Each int setter goes through setInt, so setting the value already held fires no events and
	 * does no layout; a veto leaves the field as it was.
	 */
	public void setPaddingTop(int pad) throws PropertyVetoException		{ setInt("paddingTop", paddingTop, pad, v -> paddingTop = v); }
	public int getPaddingTop()												{ return paddingTop; }
	public void setPaddingBottom(int pad) throws PropertyVetoException		{ setInt("paddingBottom", paddingBottom, pad, v -> paddingBottom = v); }
	public int getPaddingBottom()											{ return paddingBottom; }
	public void setPaddingLeft(int pad) throws PropertyVetoException		{ setInt("paddingLeft", paddingLeft, pad, v -> paddingLeft = v); }
	public int getPaddingLeft()												{ return paddingLeft; }
	public void setPaddingRight(int pad) throws PropertyVetoException		{ setInt("paddingRight", paddingRight, pad, v -> paddingRight = v); }
	public int getPaddingRight()											{ return paddingRight; }
	public void setIPadTop(int pad) throws PropertyVetoException			{ setInt("iPadTop", iPadTop, pad, v -> iPadTop = v); }
	public int getIPadTop()													{ return iPadTop; }
	public void setIPadBottom(int pad) throws PropertyVetoException			{ setInt("iPadBottom", iPadBottom, pad, v -> iPadBottom = v); }
	public int getIPadBottom()												{ return iPadBottom; }
	public void setIPadSides(int pad) throws PropertyVetoException			{ setInt("iPadSides", iPadSides, pad, v -> iPadSides = v); }
	public int getIPadSides()												{ return iPadSides; }
	public void setBevelStyle(int style) throws PropertyVetoException		{ setInt("bevelStyle", bevelStyle, style, v -> bevelStyle = v); }
	public int getBevelStyle()												{ return bevelStyle; }

	/**
	 * The veto is asked before the field changes, so a PropertyVetoException leaves the old
	 * colour; only a repaint follows, since the colour does not change the insets and only
	 * BEVEL_LINE draws with it.
	 */
	public void setBorderColor(Color color) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(borderColor, color)) {
			Color oldValue = borderColor;
			vetos.fireVetoableChange("borderColor", oldValue, color);
			borderColor = color;
			repaint();
			changes.firePropertyChange("borderColor", oldValue, color);
		}
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	/**
	 * Padding, border and inner padding together.
	 */
	public Insets getInsets()
	{
		// With the defaults every side is 2 + 2 + 2 = 6; with BEVEL_LINE the top becomes 2 + 1 + 2
		// = 5, and iPadSides is used for both left and right.
		int b = bevelStyle == BEVEL_NONE ? 0 : bevelStyle == BEVEL_LINE ? 1 : 2;
		return new Insets(paddingTop + b + iPadTop, paddingLeft + b + iPadSides,
						  paddingBottom + b + iPadBottom, paddingRight + b + iPadSides);
	}

	public void paint(Graphics g)
	{
		Dimension s = getSize();
		int x = paddingLeft, y = paddingTop;
		// The minus one makes x + w the last pixel column: a 100 x 50 panel with default padding
		// gives x = 2, w = 95, so the right edge is drawn at 97 and columns 98 and 99 stay as
		// padding.
		int w = s.width - paddingLeft - paddingRight - 1, h = s.height - paddingTop - paddingBottom - 1;
		Color dark = ColorUtils.calculateShadowColor(getBackground());
		Color light = ColorUtils.calculateHilightColor(getBackground());
		switch (bevelStyle) {
			// Two one-pixel rings, matching the width of 2 in getInsets: shadow over highlight
			// outside, black over background inside, so the area looks sunk.
			case BEVEL_LOWERED:
				drawBevel(g, x, y, w, h, dark, light);
				drawBevel(g, x + 1, y + 1, w - 2, h - 2, Color.black, getBackground());
				break;
			// The same two rings with the colours swapped to the opposite edges, so the area looks
			// raised; BEVEL_NONE and unknown styles draw nothing.
			case BEVEL_RAISED:
				drawBevel(g, x, y, w, h, light, Color.black);
				drawBevel(g, x + 1, y + 1, w - 2, h - 2, getBackground(), dark);
				break;
			case BEVEL_LINE:
				g.setColor(borderColor);
				g.drawRect(x, y, w, h);
				break;
		}
		// Container.paint runs after the border so lightweight children are painted over it.
		super.paint(g);
	}

	/**
	 * The listener goes to Component's own support as well, so it also hears the built-in bound
	 * properties, while this class's setters fire only through changes.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		super.addPropertyChangeListener(listener);
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		super.removePropertyChangeListener(listener);
		changes.removePropertyChangeListener(listener);
	}

	/**
	 * Vetoable listeners live only in vetos, which every setter asks before storing.
	 */
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	// Draws a rectangle's top and left edges in one color, its bottom and right edges in another.
	private static void drawBevel(Graphics g, int x, int y, int w, int h, Color topLeft, Color bottomRight)
	{
		// With x = 2, y = 2, w = 95, h = 45 the top and left lines share the corner (2, 2); the
		// right line starts at y + 1 and the bottom line at x + 1, so the corners (97, 2) and (2,
		// 47) keep the top-left colour.
		g.setColor(topLeft);
		g.drawLine(x, y, x + w, y);
		g.drawLine(x, y, x, y + h);
		g.setColor(bottomRight);
		g.drawLine(x + w, y + 1, x + w, y + h);
		g.drawLine(x + 1, y + h, x + w, y + h);
	}

	// Changes an int property through store, with its veto and change events, and lays the
	// children out again.
	private void setInt(String name, int oldValue, int newValue, IntConsumer store) throws PropertyVetoException
	{
		// Equal values return without events; listeners receive the old and new values boxed as
		// Integer.
		if (oldValue != newValue) {
			vetos.fireVetoableChange(name, new Integer(oldValue), new Integer(newValue));
			store.accept(newValue);
			// Padding and bevel style change the insets, so the children must be laid out again,
			// not just repainted.
			invalidate();
			repaint();
			changes.firePropertyChange(name, new Integer(oldValue), new Integer(newValue));
		}
	}

	/**
	 * These defaults give insets of 6 on every side with a lowered bevel.
	 */
	protected int paddingTop = 2;
	protected int paddingBottom = 2;
	protected int paddingLeft = 2;
	protected int paddingRight = 2;
	protected int iPadTop = 2;
	protected int iPadBottom = 2;
	protected int iPadSides = 2;
	protected int bevelStyle = BEVEL_LOWERED;
	protected Color borderColor = Color.black;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
