/*
 * A panel of pages, one child a page, each with a tab labelled from panelLabels. Only the page
 * at currentPanelNdx shows; a click on a tab shows its page. The tabs run along the top, or
 * along the bottom when tabsOnBottom.
 */
package symantec.itools.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class TabPanel extends Panel
{
	// Shows the page of the tab clicked.
	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			// tabAt gives -1 for a press outside the tab strip or beyond the last tab.
			int tab = tabAt(e.getX(), e.getY());
			if (tab >= 0)
				try {
					setCurrentPanelNdx(tab);
				} catch (PropertyVetoException ex) {
				}
		}
	}

	public TabPanel()
	{
		// With no layout manager, doLayout places the pages.
		super(null);
		addMouseListener(new Mouse());
	}

	public void setCurrentPanelNdx(int index) throws PropertyVetoException
	{
		if (currentPanelNdx != index) {
			Integer oldValue = new Integer(currentPanelNdx);
			vetos.fireVetoableChange("currentPanelNdx", oldValue, new Integer(index));
			currentPanelNdx = index;
			// The relayout runs doLayout, which shows the new page and hides the others; an index
			// matching no page leaves every page hidden.
			invalidate();
			validate();
			repaint();
			changes.firePropertyChange("currentPanelNdx", oldValue, new Integer(index));
		}
	}

	public int getCurrentPanelNdx()
	{
		return currentPanelNdx;
	}

	public void setPanelLabels(String[] labels) throws PropertyVetoException
	{
		String[] oldValue = panelLabels;
		// No equality check is made, so setting the same array still consults the veto listeners
		// and fires a change.
		vetos.fireVetoableChange("panelLabels", oldValue, labels);
		panelLabels = labels;
		repaint();
		changes.firePropertyChange("panelLabels", oldValue, labels);
	}

	public String[] getPanelLabels()
	{
		return panelLabels;
	}

	public void setTabsOnBottom(boolean bottom) throws PropertyVetoException
	{
		if (tabsOnBottom != bottom) {
			vetos.fireVetoableChange("tabsOnBottom", new Boolean(!bottom), new Boolean(bottom));
			tabsOnBottom = bottom;
			invalidate();
			validate();
			repaint();
			changes.firePropertyChange("tabsOnBottom", new Boolean(!bottom), new Boolean(bottom));
		}
	}

	public boolean isTabsOnBottom()
	{
		return tabsOnBottom;
	}

	/**
	 * Every page fills the area beside the tabs; only the current one is visible.
	 */
	public void doLayout()
	{
		Component[] pages = getComponents();
		Dimension s = getSize();
		int h = tabHeight();
		for (int i = 0; i < pages.length; i++) {
			// Example: at 200 by 150 with a tab height of 20 and the tabs on top, each page gets
			// (2, 22, 196, 126).
			pages[i].setBounds(2, tabsOnBottom ? 2 : h + 2, s.width - 4, s.height - h - 4);
			// Visibility is set here, so a new current page shows only once layout runs.
			pages[i].setVisible(i == currentPanelNdx);
		}
	}

	public Dimension getPreferredSize()
	{
		Dimension d = new Dimension(0, 0);
		Component[] pages = getComponents();
		for (int i = 0; i < pages.length; i++) {
			Dimension p = pages[i].getPreferredSize();
			d.width = Math.max(d.width, p.width);
			d.height = Math.max(d.height, p.height);
		}
		// The size is taken from the largest page alone; the widths of the tabs are not counted.
		return new Dimension(d.width + 4, d.height + tabHeight() + 4);
	}

	public void paint(Graphics g)
	{
		Dimension s = getSize();
		int h = tabHeight();
		int top = tabsOnBottom ? 0 : h;
		g.setColor(ColorUtils.calculateHilightColor(getBackground()));
		g.drawRect(0, top, s.width - 1, s.height - h - 1);
		FontMetrics fm = g.getFontMetrics();
		int y = tabsOnBottom ? s.height - h : 0;
		// There is one tab per child, so a child without a label gets an empty tab.
		for (int i = 0, x = 0; i < getComponentCount(); x += tabWidth(i++)) {
			// The current tab is filled with the background colour so that it merges with its
			// page; the others are shadowed.
			g.setColor(i == currentPanelNdx ? getBackground() : ColorUtils.calculateShadowColor(getBackground()));
			g.fillRect(x, y, tabWidth(i) - 1, h);
			g.setColor(getForeground());
			g.drawRect(x, y, tabWidth(i) - 1, h);
			// The text is centred vertically, with 8 pixels on the left, half the padding tabWidth
			// adds.
			g.drawString(label(i), x + 8, y + (h - fm.getHeight()) / 2 + fm.getAscent());
		}
		super.paint(g);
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

	// The tab at (x, y), or -1.
	private int tabAt(int x, int y)
	{
		int h = tabHeight();
		int top = tabsOnBottom ? getSize().height - h : 0;
		// This geometry must stay in step with paint, or clicks will land on the wrong tab.
		if (y < top || y >= top + h)
			return -1;
		for (int i = 0, left = 0; i < getComponentCount(); left += tabWidth(i++))
			if (x >= left && x < left + tabWidth(i))
				return i;
		return -1;
	}

	private String label(int i)
	{
		return panelLabels != null && i < panelLabels.length ? panelLabels[i] : "";
	}

	private int tabWidth(int i)
	{
		// Adds 8 pixels of padding on each side of the label.
		return getFontMetrics(getFont()).stringWidth(label(i)) + 16;
	}

	private int tabHeight()
	{
		// Adds 3 pixels above and below the text.
		return getFontMetrics(getFont()).getHeight() + 6;
	}

	protected String[] panelLabels;
	protected int currentPanelNdx;
	protected boolean tabsOnBottom;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
