/*
 * A label: its text in the text color, aligned left, centred or right, inside a border drawn
 * lowered, raised, as a line or not at all, in the bordered color, inset from the edges by the
 * border indent.
 */
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.function.Consumer;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class Label3D extends Canvas
{
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTERED = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int BEVEL_LOWERED = 0;
	public static final int BEVEL_RAISED = 1;
	public static final int BEVEL_LINE = 2;
	public static final int BEVEL_NONE = 3;
	public static final int INDENT_ZERO = 0;
	public static final int INDENT_ONE = 1;
	public static final int INDENT_TWO = 2;

	public Label3D()
	{
	}

	/**
	 * Every setter goes through set; int values are boxed so equality can be checked there, and
	 * the store lambda unboxes them again.
	 */
	public void setText(String text) throws PropertyVetoException			{ set("text", this.text, text, v -> this.text = (String) v); }
	public String getText()													{ return text; }
	public void setTextColor(Color color) throws PropertyVetoException		{ set("textColor", textColor, color, v -> textColor = (Color) v); }
	public Color getTextColor()												{ return textColor; }
	public void setBorderedColor(Color color) throws PropertyVetoException	{ set("borderedColor", borderedColor, color, v -> borderedColor = (Color) v); }
	public Color getBorderedColor()											{ return borderedColor; }
	/**
	 * paint treats any alignStyle other than ALIGN_LEFT or ALIGN_RIGHT as centred.
	 */
	public void setAlignStyle(int style) throws PropertyVetoException		{ set("alignStyle", new Integer(alignStyle), new Integer(style), v -> alignStyle = (Integer) v); }
	public int getAlignStyle()												{ return alignStyle; }
	public void setBevelStyle(int style) throws PropertyVetoException		{ set("bevelStyle", new Integer(bevelStyle), new Integer(style), v -> bevelStyle = (Integer) v); }
	public int getBevelStyle()												{ return bevelStyle; }
	public void setBorderIndent(int indent) throws PropertyVetoException	{ set("borderIndent", new Integer(borderIndent), new Integer(indent), v -> borderIndent = (Integer) v); }
	public int getBorderIndent()											{ return borderIndent; }

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		// With indent 1, text 50 wide and a font 15 high, edge is 2 * (1 + 2 + 2) = 10, giving 60
		// x 25.
		int edge = 2 * (borderIndent + 2 + 2);
		return new Dimension(fm.stringWidth(text) + edge, fm.getHeight() + edge);
	}

	public void paint(Graphics g)
	{
		Dimension s = getSize();
		int x = borderIndent, y = borderIndent;
		// The border rectangle sits borderIndent in from every edge; the minus one makes x + w and
		// y + h the last pixels drawn.
		int w = s.width - 2 * borderIndent - 1, h = s.height - 2 * borderIndent - 1;
		// Bevel shades come from borderedColor, not from the background.
		Color dark = ColorUtils.calculateShadowColor(borderedColor);
		Color light = ColorUtils.calculateHilightColor(borderedColor);
		if (bevelStyle == BEVEL_LINE) {
			g.setColor(borderedColor);
			g.drawRect(x, y, w, h);
		} else if (bevelStyle != BEVEL_NONE) {
			g.setColor(bevelStyle == BEVEL_LOWERED ? dark : light);
			g.drawLine(x, y, x + w, y);
			g.drawLine(x, y, x, y + h);
			g.setColor(bevelStyle == BEVEL_LOWERED ? light : dark);
			g.drawLine(x + w, y + 1, x + w, y + h);
			g.drawLine(x + 1, y + h, x + w, y + h);
		}
		FontMetrics fm = g.getFontMetrics();
		int inset = borderIndent + 4;
		int width = fm.stringWidth(text);
		// With width 100, indent 2 and text 40 wide, inset is 6: left gives 6, right 100 - 6 - 40
		// = 54, centred 30, ignoring the inset.
		int tx = alignStyle == ALIGN_LEFT ? inset : alignStyle == ALIGN_RIGHT ? s.width - inset - width : (s.width - width) / 2;
		g.setColor(textColor);
		// The baseline is placed so the font's full height is centred vertically.
		g.drawString(text, tx, (s.height - fm.getHeight()) / 2 + fm.getAscent());
	}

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

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	// Changes a property through store, with its veto and change events, and shows the label
	// again.
	private void set(String name, Object oldValue, Object newValue, Consumer<Object> store) throws PropertyVetoException
	{
		// Equal values return with no veto, repaint or change event.
		if (GeneralUtils.objectsEqual(oldValue, newValue))
			return;
		// The veto is asked first, so a PropertyVetoException leaves the field untouched and
		// nothing is repainted.
		vetos.fireVetoableChange(name, oldValue, newValue);
		store.accept(newValue);
		// Only repaint follows: the component is not invalidated, even though text and indent feed
		// getPreferredSize.
		repaint();
		changes.firePropertyChange(name, oldValue, newValue);
	}

	protected String text = "";
	protected Color textColor = Color.black;
	protected Color borderedColor = Color.lightGray;
	protected int alignStyle = ALIGN_LEFT;
	protected int bevelStyle = BEVEL_LOWERED;
	protected int borderIndent = INDENT_ZERO;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
