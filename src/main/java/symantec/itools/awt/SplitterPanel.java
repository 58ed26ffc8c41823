/*
 * A panel whose children sit side by side, left to right, with gaps between them that the user
 * drags to share the width between the two neighbours: live when allowDynamicMoving, otherwise
 * on release, a line showing where meanwhile. With enforceMinDim a drag stops at a child's
 * minimum width. When the panel is resized the children keep their proportions (propResize), or
 * the last child takes the change. Each child may have a 3D border; the outer border surrounds
 * them all and the inner border lies inside each child's cell.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * The cell widths in widths are kept across layouts, so a width the user drags stays until the
 * panel's width, gap size, border sizes or child count change.
 */
public class SplitterPanel extends Panel
{
	// Drags the gap under the mouse.
	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			// gapAt gives -1 when the press is not on a gap; that value makes mouseDragged ignore
			// every drag until the next press.
			dragGap = gapAt(e.getX());
			dragX = e.getX();
			dragDelta = 0;
		}

		public void mouseDragged(MouseEvent e)
		{
			if (dragGap < 0)
				return;
			// The delta is measured from dragX and clamped. Example: press at 100 and drag to 110
			// with room to spare gives dragDelta 10.
			dragDelta = allowedDelta(dragGap, e.getX() - dragX);
			// In live mode applyDrag moves dragX by the delta it applies, so the next event
			// measures only the new movement; otherwise dragX stays put and dragDelta keeps
			// growing until release.
			if (allowDynamicMoving)
				applyDrag();
			repaint();
		}

		public void mouseReleased(MouseEvent e)
		{
			// In live mode dragDelta is already 0 here, so this only applies a pending delta in
			// line mode.
			if (dragGap >= 0)
				applyDrag();
			// Ending the drag also stops paint from drawing the position line.
			dragGap = -1;
			repaint();
		}
	}

	public SplitterPanel()
	{
		// With no layout manager, the overridden doLayout places the children.
		super(null);
		Mouse mouse = new Mouse();
		addMouseListener(mouse);
		// The same listener takes presses, releases and drags, which share dragGap, dragX and
		// dragDelta.
		addMouseMotionListener(mouse);
	}

	public void setGapColor(Color color) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(gapColor, color)) {
			Color oldValue = gapColor;
			// A veto throws before anything changes, so the old colour stays and no change event
			// fires.
			vetos.fireVetoableChange("gapColor", oldValue, color);
			gapColor = color;
			repaint();
			changes.firePropertyChange("gapColor", oldValue, color);
		}
	}

	public Color getGapColor()								{ return gapColor; }

	public void setEnforceMinDim(boolean enforce) throws PropertyVetoException
	{
		if (enforceMinDim != enforce) {
			// The guard ensures the value differs, so the old value is the negation of the new
			// one.
			vetos.fireVetoableChange("enforceMinDim", new Boolean(!enforce), new Boolean(enforce));
			enforceMinDim = enforce;
			changes.firePropertyChange("enforceMinDim", new Boolean(!enforce), new Boolean(enforce));
		}
	}

	public boolean isEnforceMinDim()						{ return enforceMinDim; }

	public void setPropResize(boolean prop) throws PropertyVetoException
	{
		if (propResize != prop) {
			vetos.fireVetoableChange("propResize", new Boolean(!prop), new Boolean(prop));
			// Takes effect at the next layout in which the available width has changed.
			propResize = prop;
			changes.firePropertyChange("propResize", new Boolean(!prop), new Boolean(prop));
		}
	}

	public boolean isPropResize()							{ return propResize; }

	public void setUse3DBorder(boolean use) throws PropertyVetoException
	{
		if (use3DBorder != use) {
			vetos.fireVetoableChange("use3DBorder", new Boolean(!use), new Boolean(use));
			use3DBorder = use;
			repaint();
			changes.firePropertyChange("use3DBorder", new Boolean(!use), new Boolean(use));
		}
	}

	public boolean isUse3DBorder()							{ return use3DBorder; }

	public void setAllowDynamicMoving(boolean allow) throws PropertyVetoException
	{
		if (allowDynamicMoving != allow) {
			vetos.fireVetoableChange("allowDynamicMoving", new Boolean(!allow), new Boolean(allow));
			allowDynamicMoving = allow;
			changes.firePropertyChange("allowDynamicMoving", new Boolean(!allow), new Boolean(allow));
		}
	}

	public boolean isAllowDynamicMoving()					{ return allowDynamicMoving; }

	/**
	 * Sets the width of the gaps between the children.
	 */
	public void setGapSizes(int size)
	{
		gapSize = size;
		// Dropping widths makes the next layout share the width equally again, discarding widths
		// the user dragged.
		widths = null;
		invalidate();
		validate();
	}

	/**
	 * Sets the inner and the outer border sizes.
	 */
	public void setBdrSizes(int size)
	{
		innerBorder = outerBorder = size;
		widths = null;
		invalidate();
		validate();
	}

	public int iBdrSize()									{ return innerBorder; }
	public int oBdrSize()									{ return outerBorder; }

	public void removeAll()
	{
		super.removeAll();
		// Without this, widths from the removed children would be reused if the same number were
		// added back.
		widths = null;
	}

	/**
	 * Each child in its cell, the cells left to right with the gaps between them.
	 */
	public void doLayout()
	{
		Component[] children = getComponents();
		int n = children.length;
		if (n == 0)
			return;
		Dimension s = getSize();
		// Example: width 300 with 3 children and the default sizes gives 300 - 4 - 8 = 288, so 96
		// each; at width 301 the last child takes the remainder, giving 96, 96 and 97.
		int available = Math.max(0, s.width - 2 * outerBorder - gapSize * (n - 1));
		if (widths == null || widths.length != n) {
			widths = new int[n];
			for (int i = 0; i < n; i++)
				widths[i] = available / n;
			widths[n - 1] += available % n;
		} else if (available != sum(widths)) {
			int total = sum(widths);
			// Each width but the last is scaled with integer division; the last takes what
			// remains. Example: 96, 96, 96 shrunk to 144 gives 48, 48, and then 96 + 144 - 192 =
			// 48.
			if (propResize && total > 0)
				for (int i = 0; i < n - 1; i++)
					widths[i] = widths[i] * available / total;
			// Without propResize only the last width changes; it is floored at 0, so the cells can
			// then be wider than the space available.
			widths[n - 1] = Math.max(0, widths[n - 1] + available - sum(widths));
		}
		int x = outerBorder;
		int h = s.height - 2 * outerBorder;
		for (int i = 0; i < n; i++) {
			// Each child sits inside its cell, inset by innerBorder on every side.
			children[i].setBounds(x + innerBorder, outerBorder + innerBorder, widths[i] - 2 * innerBorder, h - 2 * innerBorder);
			x += widths[i] + gapSize;
		}
	}

	public Dimension getPreferredSize()
	{
		Component[] children = getComponents();
		// Example: two children with preferred widths 50 and 70 give 4 + 4 + 54 + 74 = 136.
		int w = 2 * outerBorder + gapSize * Math.max(0, children.length - 1), h = 0;
		for (int i = 0; i < children.length; i++) {
			Dimension d = children[i].getPreferredSize();
			w += d.width + 2 * innerBorder;
			h = Math.max(h, d.height + 2 * innerBorder);
		}
		return new Dimension(w, h + 2 * outerBorder);
	}

	public void paint(Graphics g)
	{
		Component[] children = getComponents();
		Dimension s = getSize();
		g.setColor(gapColor);
		// Gaps are drawn only after a layout has set widths, and no further than widths reaches if
		// children were added since.
		for (int i = 0; widths != null && i < children.length - 1 && i < widths.length; i++)
			g.fillRect(cellX(i) + widths[i], outerBorder, gapSize, s.height - 2 * outerBorder);
		if (use3DBorder)
			for (int i = 0; i < children.length; i++) {
				// The 3D border is one pixel outside each child, shadowed at the top and left and
				// highlighted at the right and bottom.
				Rectangle r = children[i].getBounds();
				g.setColor(ColorUtils.calculateShadowColor(getBackground()));
				g.drawLine(r.x - 1, r.y - 1, r.x + r.width, r.y - 1);
				g.drawLine(r.x - 1, r.y - 1, r.x - 1, r.y + r.height);
				g.setColor(ColorUtils.calculateHilightColor(getBackground()));
				g.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
				g.drawLine(r.x, r.y + r.height, r.x + r.width, r.y + r.height);
			}
		if (dragGap >= 0 && !allowDynamicMoving) {
			g.setColor(getForeground());
			// The line runs down the middle of the gap at its pending place. Example: cellX 2,
			// width 96, delta 10 and gap 4 give x = 110.
			int x = cellX(dragGap) + widths[dragGap] + dragDelta + gapSize / 2;
			g.drawLine(x, 0, x, s.height);
		}
		// Runs last, so the children are painted over the gaps and borders.
		super.paint(g);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		super.addPropertyChangeListener(listener);
		// Listeners are kept in both, so they hear this panel's own properties, fired through
		// changes, as well as the component's.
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

	// The left edge of child i's cell.
	private int cellX(int i)
	{
		int x = outerBorder;
		// Example: with widths 96 and gap 4, cellX(2) = 2 + 100 + 100 = 202.
		for (int j = 0; j < i; j++)
			x += widths[j] + gapSize;
		return x;
	}

	// The gap at x (between child i and i + 1), or -1.
	private int gapAt(int x)
	{
		for (int i = 0; widths != null && i < widths.length - 1; i++) {
			int left = cellX(i) + widths[i];
			// A gap covers gapSize pixels from the right edge of cell i; x = left + gapSize
			// already belongs to the next cell.
			if (x >= left && x < left + gapSize)
				return i;
		}
		return -1;
	}

	// How far the gap may move: neither neighbour below zero, or below its minimum width.
	private int allowedDelta(int gap, int delta)
	{
		Component[] children = getComponents();
		int leftMin = enforceMinDim ? children[gap].getMinimumSize().width + 2 * innerBorder : 0;
		int rightMin = enforceMinDim ? children[gap + 1].getMinimumSize().width + 2 * innerBorder : 0;
		// The delta is kept between leftMin - widths[gap] and widths[gap + 1] - rightMin. Example:
		// widths 96 and 96 with minimum cell widths of 24 allow -72 to 72, so a drag of 100 stops
		// at 72.
		return Math.max(leftMin - widths[gap], Math.min(widths[gap + 1] - rightMin, delta));
	}

	private void applyDrag()
	{
		// What one neighbour gains the other loses, so the total is unchanged and doLayout keeps
		// these widths as they are.
		widths[dragGap] += dragDelta;
		widths[dragGap + 1] -= dragDelta;
		dragX += dragDelta;
		dragDelta = 0;
		doLayout();
	}

	private static int sum(int[] values)
	{
		int total = 0;
		for (int v : values)
			total += v;
		return total;
	}

	protected Color gapColor = Color.lightGray;
	protected boolean enforceMinDim = true;
	protected boolean propResize = true;
	protected boolean use3DBorder = true;
	protected boolean allowDynamicMoving = true;
	protected int gapSize = 4;
	protected int innerBorder = 2;
	protected int outerBorder = 2;
	/**
	 * Cell widths in child order, inner borders included; null until the first layout.
	 */
	protected int[] widths;
	/**
	 * -1 when no gap is being dragged.
	 */
	private transient int dragGap = -1;
	private transient int dragX;
	private transient int dragDelta;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
