/*
 * Drives ImageListBox with synthetic mouse and key events to check single and multiple selection
 * and its action commands. It also checks the per-item setters and their change events, index
 * shifts on insert and delete, an empty list, combo mode and scrolling. show builds a list in
 * which only row 1 carries an image, records action commands and item events in this test's lists,
 * and waits until the rows are measured. mouse turns a row into a y coordinate, and click presses
 * and releases button 1 there.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class ImageListBoxTest
{
	Frame frame;
	ImageListBox list;
	List<String> actions = new ArrayList<>();
	List<ItemEvent> items = new ArrayList<>();
	/**
	 * A blank 16-pixel image gives row 1 an image area, which the ImageSelected click targets.
	 */
	Image image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	void show(boolean multiple, int rows) throws Exception
	{
		list = new ImageListBox("", multiple);
		for (int i = 0; i < rows; i++)
			list.addItem(i == 1 ? image : null, "item " + i, true, Color.blue);
		list.addActionListener(e -> actions.add(e.getActionCommand()));
		list.addItemListener(items::add);
		frame = TestHost.show(list, 200, 150);
		// With no rows there is no width to wait for, so only the cell height is awaited when rows
		// is 0.
		assertTrue(TestHost.waitFor(() -> list.cellHt > 0 && (rows == 0 || list.lWidth > 0), 5000));
	}

	void mouse(int id, int x, int row, int modifiers, int clicks)
	{
		// Subtracts the top row so the point stays on the right row after scrolling: with yAdj 2,
		// cellHt 16, top row 0 and row 2, y is 2 + 32 + 8 = 42.
		int y = list.yAdj + (row - list.getTopRow()) * list.cellHt + list.cellHt / 2;
		list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), modifiers, x, y, clicks, false));
	}

	void click(int row, int modifiers)
	{
		mouse(MouseEvent.MOUSE_PRESSED, 60, row, modifiers | InputEvent.BUTTON1_DOWN_MASK, 1);
		mouse(MouseEvent.MOUSE_RELEASED, 60, row, modifiers, 1);
	}

	void key(int code)
	{
		list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void singleSelectionByMouseAndKeys() throws Exception
	{
		show(false, 5);
		TestHost.edt(() -> {
			click(2, 0);
			assertEquals(2, list.getSelectedIndex());
			assertEquals("item 2", list.getSelectedItem());
			// One item event is fired for one selection change.
			assertEquals(1, items.size());
			click(3, 0);
			assertArrayEquals(new int[] {3}, list.getSelectedIndexes());
			key(KeyEvent.VK_UP);
			assertEquals(2, list.getSelectedIndex());
			key(KeyEvent.VK_END);
			assertEquals(4, list.getSelectedIndex());
			click(4, 0);
			click(4, 0);
			// Two clicks in a row on row 4 give one DoubleClicked action, although each event
			// carries a click count of 1.
			assertEquals(List.of("DoubleClicked"), actions);
			// A press at x 5 on row 1 lands on its image and fires ImageSelected.
			mouse(MouseEvent.MOUSE_PRESSED, 5, 1, InputEvent.BUTTON1_DOWN_MASK, 1);
			mouse(MouseEvent.MOUSE_RELEASED, 5, 1, 0, 1);
			assertEquals(List.of("DoubleClicked", "ImageSelected"), actions);

			list.setEnabled(0, false);
			assertFalse(list.isEnabled(0));
			list.deselect(1);
			// Deselecting row 1, the selected row, leaves nothing selected.
			assertEquals(-1, list.getSelectedIndex());
			assertEquals(0, list.getSelectedIndexes().length);
		});
	}

	@Test
	public void multipleSelectionByCtrlShiftAndDrag() throws Exception
	{
		show(true, 6);
		TestHost.edt(() -> {
			click(0, 0);
			// Control toggles a single row without touching the others.
			click(2, InputEvent.CTRL_DOWN_MASK);
			assertArrayEquals(new int[] {0, 2}, list.getSelectedIndexes());
			click(2, InputEvent.CTRL_DOWN_MASK);
			assertArrayEquals(new int[] {0}, list.getSelectedIndexes());
			click(1, 0);
			// Shift extends the selection from the last plain click at 1 through 3.
			click(3, InputEvent.SHIFT_DOWN_MASK);
			assertArrayEquals(new int[] {1, 2, 3}, list.getSelectedIndexes());

			mouse(MouseEvent.MOUSE_PRESSED, 60, 1, InputEvent.BUTTON1_DOWN_MASK, 1);
			mouse(MouseEvent.MOUSE_DRAGGED, 60, 2, InputEvent.BUTTON1_DOWN_MASK, 0);
			mouse(MouseEvent.MOUSE_DRAGGED, 60, 4, InputEvent.BUTTON1_DOWN_MASK, 0);
			// Dragging from row 1 to row 4 selects the whole span.
			assertArrayEquals(new int[] {1, 2, 3, 4}, list.getSelectedIndexes());
			mouse(MouseEvent.MOUSE_RELEASED, 60, 4, 0, 1);
			assertArrayEquals(new int[] {1, 2, 3, 4}, list.getSelectedIndexes());

			list.setSelectedIndex(5, true);
			list.setSelectedIndex(5, false);
			// After 5 is selected and then deselected, no row remains selected.
			assertArrayEquals(new int[0], list.getSelectedIndexes());
			list.setEnabled(3, false);
			list.selectAll();
			// selectAll passes over the disabled row 3.
			assertArrayEquals(new int[] {0, 1, 2, 4, 5}, list.getSelectedIndexes());
			list.delItem(5);
			// Deleting row 5 drops it from the selection and leaves the lower indices as they
			// were.
			assertArrayEquals(new int[] {0, 1, 2, 4}, list.getSelectedIndexes());
			list.deselectAll();
			assertArrayEquals(new int[0], list.getSelectedIndexes());
		});
	}

	@Test
	public void itemsChangeOnlyWhenTheirValueDoes() throws Exception
	{
		show(false, 3);
		TestHost.edt(() -> {
			List<PropertyChangeEvent> changes = new ArrayList<>();
			list.addPropertyChangeListener(changes::add);
			list.setText(0, "item 0");
			list.setImage(1, image);
			list.setEnabledTextColor(2, Color.blue);
			// A value equal to the current one fires no property change.
			assertTrue(changes.isEmpty());
			list.setText(0, "first");
			list.setEnabledTextColor(2, Color.red);
			assertEquals(2, changes.size());
			assertEquals("first", list.getItem(0));
			assertEquals(Color.red, list.getEnabledTextColor(2));

			list.select(2);
			list.insertItem(0, null, "new", true);
			// Inserting above the selection moves it from 2 to 3; deleting row 0 moves it back,
			// and deleting the selected row clears it.
			assertEquals(3, list.getSelectedIndex());
			list.delItem(0);
			assertEquals(2, list.getSelectedIndex());
			list.delItem(2);
			assertEquals(-1, list.getSelectedIndex());
			list.deselectAll();
			assertEquals(2, list.countItems());
		});
	}

	@Test
	public void anEmptyListPaintsAndTakesNewItems() throws Exception
	{
		show(false, 0);
		TestHost.edt(() -> {
			// Painting with no rows must not fail, and the top row stays 0.
			list.paint(list.getGraphics());
			assertEquals(0, list.getTopRow());
			list.insertItem(0, null, "a", true);
			list.paint(list.getGraphics());
			list.clear();
			assertEquals(0, list.countItems());
		});
	}

	@Test
	public void comboModeAndScrolling() throws Exception
	{
		show(false, 40);
		TestHost.edt(() -> {
			list.setComboMode(true);
			// In combo mode, a mere move selects the row under the pointer.
			mouse(MouseEvent.MOUSE_MOVED, 60, 3, 0, 0);
			assertEquals(3, list.getSelectedIndex());
			list.setComboMode(false);
			key(KeyEvent.VK_PAGE_DOWN);
			// Page down scrolls, since 40 rows do not fit the 150-pixel-high window.
			assertTrue(list.getTopRow() > 0);
			list.scrollVertical(0, true);
			assertEquals(0, list.getTopRow());
			list.makeVisible(39);
			// makeVisible on the last row scrolls close to the bottom.
			assertTrue(list.getTopRow() > 30);
		});
	}
}
