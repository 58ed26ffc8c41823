/*
 * Exercises SplitterPanel, TabPanel and TreeView with mouse events dispatched straight to them.
 * mouse sends one press, drag or release, and drag chains the three along a single row. The tests
 * check gap dragging and resizing in the splitter, and tab switching with the tabs on top or on
 * the bottom. They also check that tab state set before showing is kept, and that the tree opens,
 * selects, prints, removes and parses its structure.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class ContainerBeansTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	static void mouse(Component c, int id, int x, int y)
	{
		// The button mask is left off the release because the button is no longer down then; the
		// click count is 1 for every event.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
			id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false));
	}

	static void drag(Component c, int from, int to, int y)
	{
		mouse(c, MouseEvent.MOUSE_PRESSED, from, y);
		mouse(c, MouseEvent.MOUSE_DRAGGED, to, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, to, y);
	}

	@Test
	public void splitterGapsAreDraggedBetweenNeighbours() throws Exception
	{
		SplitterPanel splitter = new SplitterPanel();
		Button a = new Button("a"), b = new Button("b"), c = new Button("c");
		splitter.add(a);
		splitter.add(b);
		splitter.add(c);
		splitter.setBdrSizes(0);
		Panel host = new Panel(null);
		host.add(splitter);
		// With borders at zero, 308 pixels less two 4-pixel gaps leaves 300, so each of the three
		// children gets 100: a at 0, b at 104, c at 208.
		splitter.setBounds(0, 0, 308, 100);
		frame = TestHost.show(host, 400, 200);
		TestHost.edt(() -> {
			splitter.validate();
			assertEquals(0, a.getX());
			assertEquals(100, a.getWidth());
			assertEquals(104, b.getX());
			assertEquals(208, c.getX());

			drag(splitter, 101, 121, 50);                       // the first gap, 20 to the right
			// Pressing at 101, inside the 100 to 104 gap, and releasing at 121 grows a by 20 to
			// 120 and moves b to 124. b's width drops to 80, so c is unchanged.
			assertEquals(120, a.getWidth());
			assertEquals(124, b.getX());
			assertEquals(80, b.getWidth());

			// With dynamic moving off, only a line follows the drag, and the children are resized
			// on release.
			splitter.setAllowDynamicMoving(false);
			mouse(splitter, MouseEvent.MOUSE_PRESSED, 121, 50);
			mouse(splitter, MouseEvent.MOUSE_DRAGGED, 20, 50);
			assertEquals(120, a.getWidth());                    // only a line moves meanwhile
			mouse(splitter, MouseEvent.MOUSE_RELEASED, 20, 50);
			// Dragging to x 20 asks for less than a's minimum width, so a stops at that minimum.
			assertEquals(a.getMinimumSize().width, a.getWidth()); // stopped at its minimum

			int before = c.getWidth();
			// Without proportional resizing, all 50 added pixels go to the last child.
			splitter.setPropResize(false);
			splitter.setSize(358, 100);
			splitter.validate();
			assertEquals(before + 50, c.getWidth());
			splitter.setPropResize(true);
			int bw = b.getWidth();
			// With proportional resizing, 708 = 2 × 350 + 8 leaves 700 for the children after the
			// two gaps, twice the earlier 350, so b about doubles; the delta of 2 allows for
			// rounding.
			splitter.setSize(2 * 350 + 8, 100);
			splitter.validate();
			assertEquals(2 * bw, b.getWidth(), 2);

			splitter.setGapSizes(10);
			// The new gap size takes effect at once: b starts 10 pixels past a's right edge.
			assertEquals(a.getWidth() + 10, b.getX());
			assertEquals(0, splitter.iBdrSize());
			splitter.removeAll();
			assertEquals(0, splitter.getComponentCount());
		});
	}

	@Test
	public void tabsShowTheirPages() throws Exception
	{
		TabPanel tabs = new TabPanel();
		Panel[] pages = {new Panel(), new Panel(), new Panel()};
		for (Panel p : pages)
			tabs.add(p);
		tabs.setPanelLabels(new String[] {"One", "Two", "Three"});
		frame = TestHost.show(tabs, 300, 200);
		TestHost.edt(() -> {
			assertTrue(pages[0].isVisible());
			assertFalse(pages[1].isVisible());
			assertTrue(pages[0].getY() > 10);

			// The x lies 5 pixels past the widths of the labels One and Two plus 32, and the test
			// expects it to fall on the third tab, index 2.
			int x = tabs.getFontMetrics(tabs.getFont()).stringWidth("OneTwo") + 32 + 5;
			mouse(tabs, MouseEvent.MOUSE_PRESSED, x, 5);
			assertEquals(2, tabs.getCurrentPanelNdx());
			assertTrue(pages[2].isVisible());
			assertFalse(pages[0].isVisible());

			tabs.setTabsOnBottom(true);
			// With the tabs on the bottom, the page starts near the top edge, at y 2.
			assertEquals(2, pages[2].getY());
			// y 5 is now page area, so a press there changes nothing; a press 5 pixels above the
			// bottom picks the first tab.
			mouse(tabs, MouseEvent.MOUSE_PRESSED, 5, 5);
			assertEquals(2, tabs.getCurrentPanelNdx());
			mouse(tabs, MouseEvent.MOUSE_PRESSED, 5, tabs.getHeight() - 5);
			assertEquals(0, tabs.getCurrentPanelNdx());
		});
	}

	@Test
	public void tabsSetBeforeShowingAreKept() throws Exception
	{
		TabPanel tabs = new TabPanel();
		Panel[] pages = {new Panel(), new Panel()};
		for (Panel p : pages)
			tabs.add(p);
		tabs.setPanelLabels(new String[] {"One", "Two"});
		tabs.setTabsOnBottom(true);
		// Both settings are made before the panel is shown, and showing must keep them.
		tabs.setCurrentPanelNdx(1);
		frame = TestHost.show(tabs, 300, 200);
		TestHost.edt(() -> {
			assertTrue(pages[1].isVisible());
			assertFalse(pages[0].isVisible());
			assertEquals(2, pages[1].getY());
		});
	}

	@Test
	public void treeOpensClosesSelectsAndPrints() throws Exception
	{
		TreeView tree = new TreeView();
		tree.setTreeStructure(new String[] {"root", " a", "  a1", "  a2", " b"});
		frame = TestHost.show(tree, 200, 300);
		TestHost.edt(() -> {
			assertEquals(5, tree.getCount());
			assertEquals(5, tree.getViewCount());
			// The row height as this test takes it: the font height plus 2.
			int h = tree.getFontMetrics(tree.getFont()).getHeight() + 2;

			// On row 1 (a), x INDENT + 6 hits the open box; closing a hides a1 and a2, so 5
			// visible rows become 3.
			mouse(tree, MouseEvent.MOUSE_PRESSED, TreeView.INDENT + 6, h + h / 2);    // a's box
			assertEquals(3, tree.getViewCount());
			// With a closed, row 2 now holds b.
			mouse(tree, MouseEvent.MOUSE_PRESSED, 60, 2 * h + h / 2);                 // the row of b
			assertEquals("b", tree.getSelectedText());

			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			System.setOut(new PrintStream(printed, true));
			try {
				// With true every node prints in depth order, indented one space per level; with
				// false only the given root line prints.
				tree.printTree(tree.getRootNode(), true);
				tree.printTree(tree.getRootNode(), false);
			} finally {
				System.setOut(out);
			}
			assertEquals("root\n a\n  a1\n  a2\n b\nroot\n", printed.toString().replace("\r", ""));

			// Removing a takes its children with it, which leaves 2 nodes.
			tree.remove("a");
			assertEquals(2, tree.getCount());
			assertArrayEquals(new String[] {"root", " b"}, tree.getTreeStructure());

			String[] many = new String[40];
			for (int i = 0; i < many.length; i++)
				many[i] = "node " + i;
			tree.setTreeStructure(many);
			tree.validate();
			// Forty rows overflow the 300-pixel-high window, so the scroll bar shows.
			assertTrue(tree.scroll.isVisible());

			// a line's parent is the nearest line above with fewer spaces
			tree.setTreeStructure(new String[] {"Animals", "  Mammals", "    Dog", "    Cat", "  Birds"});
			// Any deeper run of leading spaces counts as one more level, and getTreeStructure
			// writes back one space per level.
			assertArrayEquals(new String[] {"Animals", " Mammals", "  Dog", "  Cat", " Birds"}, tree.getTreeStructure());
			tree.setTreeStructure(new String[0]);
			tree.printTree(tree.getRootNode(), true);       // an empty tree prints nothing
		});
	}
}
