/*
 * A button that draws its text in the text color, placed by a horizontal and a vertical
 * alignment. A click sends an ActionEvent; when the button has a link URL, the click also shows
 * that document through the enclosing applet's context.
 */
package symantec.itools.awt;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.net.URL;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class LabelButton extends Canvas
{
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTERED = 1;
	public static final int ALIGN_RIGHT = 2;
	/**
	 * Vertical values reuse the horizontal numbers, so ALIGN_CENTERED (1) also means vertical
	 * centre.
	 */
	public static final int ALIGN_TOP = 0;
	public static final int ALIGN_BOTTOM = 2;

	// Presses and releases the button, and clicks it when released over it.
	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			// pressed swaps the edge colours in paint, so the button looks pushed in while held.
			pressed = true;
			repaint();
		}

		public void mouseReleased(MouseEvent e)
		{
			// Only a release inside the button after a press on it clicks; dragging out and
			// releasing just restores the look.
			boolean click = pressed && contains(e.getPoint());
			pressed = false;
			repaint();
			if (click)
				click();
		}
	}

	public LabelButton()
	{
		// The listener is created here, so clicking works with no further setup.
		addMouseListener(new Mouse());
	}

	public void setText(String text) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(this.text, text)) {
			String oldValue = this.text;
			vetos.fireVetoableChange("text", oldValue, text);
			this.text = text;
			repaint();
			changes.firePropertyChange("text", oldValue, text);
		}
	}

	public String getText()
	{
		return text;
	}

	public void setTextColor(Color color) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(textColor, color)) {
			Color oldValue = textColor;
			vetos.fireVetoableChange("textColor", oldValue, color);
			textColor = color;
			repaint();
			changes.firePropertyChange("textColor", oldValue, color);
		}
	}

	public Color getTextColor()
	{
		return textColor;
	}

	public void setAlignStyle(int style) throws PropertyVetoException
	{
		if (alignStyle != style) {
			Integer oldValue = new Integer(alignStyle);
			vetos.fireVetoableChange("alignStyle", oldValue, new Integer(style));
			alignStyle = style;
			repaint();
			changes.firePropertyChange("alignStyle", oldValue, new Integer(style));
		}
	}

	public int getAlignStyle()
	{
		return alignStyle;
	}

	public void setVerticalAlignStyle(int style) throws PropertyVetoException
	{
		if (verticalAlignStyle != style) {
			Integer oldValue = new Integer(verticalAlignStyle);
			vetos.fireVetoableChange("verticalAlignStyle", oldValue, new Integer(style));
			verticalAlignStyle = style;
			repaint();
			changes.firePropertyChange("verticalAlignStyle", oldValue, new Integer(style));
		}
	}

	public int getVerticalAlignStyle()
	{
		return verticalAlignStyle;
	}

	public void setLinkURL(URL url)
	{
		// A plain assignment: no veto or change events and no repaint.
		linkURL = url;
	}

	public URL getLinkURL()
	{
		return linkURL;
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		// Text 40 wide in a font 14 high gives 52 x 22: 6 pixels each side, 4 above and below.
		return new Dimension(fm.stringWidth(text) + 12, fm.getHeight() + 8);
	}

	public void paint(Graphics g)
	{
		Dimension s = getSize();
		Color light = ColorUtils.calculateHilightColor(getBackground());
		Color dark = ColorUtils.calculateShadowColor(getBackground());
		// Light top-left and dark bottom-right look raised; pressed swaps them.
		g.setColor(pressed ? dark : light);
		g.drawLine(0, 0, s.width - 1, 0);
		g.drawLine(0, 0, 0, s.height - 1);
		g.setColor(pressed ? light : dark);
		g.drawLine(s.width - 1, 1, s.width - 1, s.height - 1);
		g.drawLine(1, s.height - 1, s.width - 1, s.height - 1);

		FontMetrics fm = g.getFontMetrics();
		int w = fm.stringWidth(text);
		// A 4-pixel margin for left and right: at width 52 with text 40, left gives 4, right 8,
		// centred 6.
		int x = alignStyle == ALIGN_LEFT ? 4 : alignStyle == ALIGN_RIGHT ? s.width - 4 - w : (s.width - w) / 2;
		// Top puts the baseline 3 pixels plus the ascent down, bottom 3 pixels plus the descent up
		// from the bottom, anything else centres the font height.
		int y = verticalAlignStyle == ALIGN_TOP ? 3 + fm.getAscent()
			  : verticalAlignStyle == ALIGN_BOTTOM ? s.height - 3 - fm.getDescent()
			  : (s.height - fm.getHeight()) / 2 + fm.getAscent();
		g.setColor(textColor);
		g.drawString(text, x, y);
	}

	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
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

	// Sends the ActionEvent, then shows the link in the nearest enclosing applet's context.
	protected void click()
	{
		if (actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, text));
		if (linkURL == null)
			return;
		// Walks up to the nearest Applet ancestor; with none, the link is not shown and no error
		// is raised.
		for (Container c = getParent(); c != null; c = c.getParent())
			if (c instanceof Applet) {
				((Applet) c).getAppletContext().showDocument(linkURL);
				return;
			}
	}

	protected String text = "";
	protected Color textColor = Color.black;
	protected int alignStyle = ALIGN_CENTERED;
	protected int verticalAlignStyle = ALIGN_CENTERED;
	protected URL linkURL;
	/**
	 * Transient, so a deserialized button starts released.
	 */
	protected transient boolean pressed;
	/**
	 * Multicaster chain of action listeners, null while none is registered.
	 */
	protected ActionListener actionListener;

	/**
	 * Both helpers take this button as the event source.
	 */
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
