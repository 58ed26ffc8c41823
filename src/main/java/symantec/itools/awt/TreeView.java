/*
 * Shows a tree of text nodes, one a row, indented by depth, with a box to open or close each node
 * that has children, and a scroll bar when the rows don't fit. A click on a row selects its node;
 * a click on the box opens or closes it. The tree is given as treeStructure: one line a node, the
 * leading spaces giving its depth.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.util.Vector;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class TreeView extends Panel
{
	static final int INDENT = 16;
	static final int BOX = 8;

	// Opens or closes the node whose box is clicked, else selects the node clicked.
	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			Vector shown = viewNodes();
			int row = e.getY() / rowHeight() + scroll.getValue();
			if (row >= shown.size())
				return;
			TreeNode node = (TreeNode) shown.elementAt(row);
			int box = node.depth * INDENT + 2;
			if (node.children.size() > 0 && e.getX() >= box && e.getX() <= box + BOX)
				node.open = !node.open;
			else
				selected = node;
			layoutScroll();
			repaint();
		}
	}

	public TreeView()
	{
		super(null);
		scroll = new Scrollbar(Scrollbar.VERTICAL);
		scroll.addAdjustmentListener(e -> repaint());
		add(scroll);
		addMouseListener(new Mouse());
	}

	public void setTreeStructure(String[] lines)
	{
		String[] oldValue = getTreeStructure();
		roots = new Vector();
		selected = null;
		// the nodes above that may still take children, and their leading spaces: a line's parent
		// is the nearest line above it with fewer spaces
		Vector open = new Vector(), spaces = new Vector();
		for (int i = 0; lines != null && i < lines.length; i++) {
			String line = lines[i];
			int lead = 0;
			while (lead < line.length() && line.charAt(lead) == ' ')
				lead++;
			TreeNode node = new TreeNode(line.substring(lead));
			while (!open.isEmpty() && (Integer) spaces.lastElement() >= lead) {
				open.removeElementAt(open.size() - 1);
				spaces.removeElementAt(spaces.size() - 1);
			}
			node.parent = open.isEmpty() ? null : (TreeNode) open.lastElement();
			node.depth = open.size();
			(node.parent == null ? roots : node.parent.children).addElement(node);
			open.addElement(node);
			spaces.addElement(lead);
		}
		layoutScroll();
		repaint();
		changes.firePropertyChange("treeStructure", oldValue, lines);
	}

	public String[] getTreeStructure()
	{
		Vector all = new Vector();
		collect(roots, all, false);
		String[] lines = new String[all.size()];
		for (int i = 0; i < lines.length; i++) {
			TreeNode node = (TreeNode) all.elementAt(i);
			lines[i] = " ".repeat(node.depth) + node.text;
		}
		return lines;
	}

	/**
	 * The first node at the top of the tree, or null.
	 */
	public TreeNode getRootNode()
	{
		return roots.isEmpty() ? null : (TreeNode) roots.firstElement();
	}

	/**
	 * The number of nodes.
	 */
	public int getCount()
	{
		Vector all = new Vector();
		collect(roots, all, false);
		return all.size();
	}

	/**
	 * The number of nodes shown: those under no closed node.
	 */
	public int getViewCount()
	{
		return viewNodes().size();
	}

	public String getSelectedText()
	{
		return selected == null ? null : selected.text;
	}

	/**
	 * Removes the first node with the text, and its children.
	 */
	public void remove(String text)
	{
		Vector all = new Vector();
		collect(roots, all, false);
		for (int i = 0; i < all.size(); i++) {
			TreeNode node = (TreeNode) all.elementAt(i);
			if (node.text.equals(text)) {
				(node.parent == null ? roots : node.parent.children).removeElement(node);
				if (selected != null && (selected == node || isUnder(selected, node)))
					selected = null;
				layoutScroll();
				repaint();
				return;
			}
		}
	}

	/**
	 * Prints the node on standard output, indented by its depth, and its children below it when
	 * recurse is true.
	 */
	public void printTree(TreeNode node, boolean recurse)
	{
		if (node == null)	// an empty tree prints nothing
			return;
		System.out.println(" ".repeat(node.depth) + node.text);
		for (int i = 0; recurse && i < node.children.size(); i++)
			printTree((TreeNode) node.children.elementAt(i), true);
	}

	public void doLayout()
	{
		layoutScroll();
	}

	public void paint(Graphics g)
	{
		Vector shown = viewNodes();
		int h = rowHeight();
		FontMetrics fm = g.getFontMetrics();
		for (int row = 0, i = scroll.getValue(); i < shown.size(); row++, i++) {
			TreeNode node = (TreeNode) shown.elementAt(i);
			int x = node.depth * INDENT + 2, y = row * h;
			if (node.children.size() > 0) {
				g.setColor(getForeground());
				g.drawRect(x, y + (h - BOX) / 2, BOX, BOX);
				g.drawLine(x + 2, y + h / 2, x + BOX - 2, y + h / 2);
				if (!node.open)
					g.drawLine(x + BOX / 2, y + (h - BOX) / 2 + 2, x + BOX / 2, y + (h + BOX) / 2 - 2);
			}
			if (node == selected) {
				g.setColor(Color.blue);
				g.fillRect(x + BOX + 4, y, fm.stringWidth(node.text) + 4, h);
				g.setColor(Color.white);
			} else {
				g.setColor(getForeground());
			}
			g.drawString(node.text, x + BOX + 6, y + (h - fm.getHeight()) / 2 + fm.getAscent());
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

	// The nodes shown, top to bottom.
	Vector viewNodes()
	{
		Vector shown = new Vector();
		collect(roots, shown, true);
		return shown;
	}

	// Adds the nodes to list in order, each followed by its children (only an open node's when
	// onlyShown).
	private static void collect(Vector nodes, Vector list, boolean onlyShown)
	{
		for (int i = 0; i < nodes.size(); i++) {
			TreeNode node = (TreeNode) nodes.elementAt(i);
			list.addElement(node);
			if (node.open || !onlyShown)
				collect(node.children, list, onlyShown);
		}
	}

	private static boolean isUnder(TreeNode node, TreeNode ancestor)
	{
		for (TreeNode p = node.parent; p != null; p = p.parent)
			if (p == ancestor)
				return true;
		return false;
	}

	// Shows the scroll bar along the right when the rows don't fit.
	private void layoutScroll()
	{
		Dimension s = getSize();
		if (getFont() == null || s.height == 0)
			return;
		int fit = s.height / rowHeight();
		int rows = viewNodes().size();
		int w = scroll.getPreferredSize().width;
		scroll.setBounds(s.width - w, 0, w, s.height);
		scroll.setVisible(rows > fit);
		scroll.setValues(Math.min(scroll.getValue(), Math.max(0, rows - fit)), fit, 0, Math.max(rows, fit));
	}

	private int rowHeight()
	{
		return getFontMetrics(getFont()).getHeight() + 2;
	}

	protected Vector roots = new Vector();
	protected transient TreeNode selected;
	protected Scrollbar scroll;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
