/*
 * Drives ComboBox through synthetic events. drop fires the button's action event and waits until
 * the dropped list has measured its rows; pick then moves, presses and releases the mouse over the
 * middle of a row. The tests check choosing an item, where the list sits in a null or flow layout,
 * and a combo created with its list already down. They also check text-change events, prefix
 * search, item removal and a vetoed property change.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class ComboBoxTest
{
	/**
	 * Kept so tearDown can dispose whatever window the running test opened; a test that opens a
	 * second window disposes the first itself before reassigning this field.
	 */
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	static void drop(ComboBox combo) throws Exception
	{
		TestHost.edt(() -> combo.button.dispatchEvent(new ActionEvent(combo.button, ActionEvent.ACTION_PERFORMED, "v")));
		// The list's cell height and width stay zero until it has been laid out, so pick's row
		// arithmetic is only valid after this wait; after five seconds the test fails.
		assertTrue(TestHost.waitFor(() -> combo.list.cellHt > 0 && combo.list.lWidth > 0, 5000));
	}

	/** Moves to the row of the dropped list and clicks it. */
	static void pick(ComboBox combo, int row)
	{
		// Aims at the vertical middle of the row: with yAdj 2 and cellHt 16, row 3 gives 2 + 48 +
		// 8 = 58. A move comes before the press and release, as with a real pointer.
		int y = combo.list.yAdj + row * combo.list.cellHt + combo.list.cellHt / 2;
		combo.list.dispatchEvent(new MouseEvent(combo.list, MouseEvent.MOUSE_MOVED, 0, 0, 30, y, 0, false));
		combo.list.dispatchEvent(new MouseEvent(combo.list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 30, y, 1, false));
		combo.list.dispatchEvent(new MouseEvent(combo.list, MouseEvent.MOUSE_RELEASED, 0, 0, 30, y, 1, false));
	}

	@Test
	public void choosingFromTheDroppedListFillsTheField() throws Exception
	{
		ComboBox combo = new ComboBox();
		combo.setListItems(new String[] {"Apple", "banana", "Berry"});
		combo.addItem("Cherry");
		frame = TestHost.show(combo, 200, 150);
		// The list exists from construction but stays hidden until dropped.
		assertFalse(TestHost.get(combo.list::isVisible));
		drop(combo);
		TestHost.edt(() -> {
			assertTrue(combo.isListDown());
			assertTrue(combo.list.isShowing());
			// Row 3 is the item appended by addItem after the three set ones, so appended items
			// can be picked as well.
			pick(combo, 3);
			assertEquals("Cherry", combo.getText());
			assertEquals("Cherry", combo.getSelectedItem());
			assertFalse(combo.isListDown());
			assertFalse(combo.list.isVisible());
		});
	}

	@Test
	public void theListDropsUsablyWhereverTheComboIsPlaced() throws Exception
	{
		ComboBox combo = new ComboBox();
		combo.setListItems(new String[] {"Apple", "banana", "Berry"});
		Panel form = new Panel(null);
		Button first = new Button("first");
		Button below = new Button("below");
		form.add(first);
		form.add(below);
		form.add(combo);
		combo.setBounds(10, 10, 150, 24);
		below.setBounds(10, 40, 150, 24);
		frame = TestHost.show(form, 300, 200);
		drop(combo);
		TestHost.edt(() -> {
			// Even with a button just below the combo, the dropped list must show at least all
			// three rows.
			assertTrue(combo.list.getHeight() >= 3 * combo.list.cellHt);
			// While dropped, the combo must be first among the panel's children, the position AWT
			// paints on top of its siblings.
			assertSame(combo, form.getComponent(0));         // above the button
			// Removing a sibling while the list is down checks that the combo's later return to
			// its place counts only the children still present.
			form.remove(first);
			pick(combo, 2);
			assertEquals("Berry", combo.getText());
			// Closing must give back the 24-pixel height set by setBounds.
			assertEquals(24, combo.getHeight());
			assertSame(combo, form.getComponent(1));         // back in its place among those left
		});
		frame.dispose();

		ComboBox flowing = new ComboBox();
		flowing.setListItems(new String[] {"Apple", "banana", "Berry"});
		Panel flow = new Panel(new FlowLayout());
		Button before = new Button("before");
		flow.add(before);
		flow.add(flowing);
		frame = TestHost.show(flow, 300, 200);
		// Under the flow layout the field must already be wider than 60 pixels before the drop.
		assertTrue(TestHost.get(flowing.field::getWidth) > 60);
		drop(flowing);
		TestHost.edt(() -> {
			assertTrue(flowing.list.getHeight() >= 3 * flowing.list.cellHt);
			flow.invalidate();
			flow.validate();                                 // laid out again while the list is down
			pick(flowing, 0);
			assertTrue(before.getX() < flowing.getX());      // and again on close
		});
	}

	@Test
	public void aComboMadeWithItsListDownClosesToTheFieldAndOpensAgain() throws Exception
	{
		ComboBox combo = new ComboBox();
		combo.setListItems(new String[] {"Apple", "banana", "Berry"});
		// The list is set down before showing, so the 150 by 100 bounds below hold the open list.
		combo.setListDown(true);
		Panel form = new Panel(null);
		form.add(combo);
		combo.setBounds(0, 0, 150, 100);
		frame = TestHost.show(form, 200, 150);
		TestHost.edt(() -> {
			combo.setListDown(false);
			// Closing shrinks the combo to exactly the field's preferred height.
			assertEquals(combo.field.getPreferredSize().height, combo.getHeight());
		});
		drop(combo);
		TestHost.edt(() -> assertTrue(combo.list.isShowing()));
	}

	@Test
	public void typingFiresATextChange() throws Exception
	{
		ComboBox combo = new ComboBox();
		List<PropertyChangeEvent> changes = new ArrayList<>();
		combo.addPropertyChangeListener(e -> {
			if (e.getPropertyName().equals("text"))
				changes.add(e);
		});
		frame = TestHost.show(combo, 200, 150);
		FormattedTextFieldTest.type(combo.field, "ab");
		// Each typed character fires its own text event, so two characters give two events, and
		// the last carries the whole text.
		assertTrue(TestHost.waitFor(() -> changes.size() == 2, 5000));
		assertEquals("ab", changes.get(1).getNewValue());
		TestHost.edt(() -> combo.setText("c"));
		TestHost.sync();
		// setText called from code fires a text event just as typing does.
		assertEquals(3, changes.size());
	}

	@Test
	public void searchingItemsAndTheirRules() throws Exception
	{
		ComboBox combo = new ComboBox();
		combo.setListItems(new String[] {"Apple", "banana", "Berry"});
		frame = TestHost.show(combo, 200, 150);
		TestHost.edt(() -> combo.setText("be"));
		// Search ignores case by default: "be" matches Berry at index 2 and not banana.
		assertTrue(TestHost.waitFor(() -> combo.getSelectedIndex() == 2, 5000));
		TestHost.edt(() -> {
			combo.setCaseSensitive(true);
			combo.setText("b");
		});
		// Once the search is case-sensitive, lowercase "b" matches only banana at index 1.
		assertTrue(TestHost.waitFor(() -> combo.getSelectedIndex() == 1, 5000));
		TestHost.edt(() -> {
			combo.setSearchable(false);
			combo.setText("App");
		});
		TestHost.sync();                                    // the text event is handled

		TestHost.edt(() -> {
			// With search turned off, "App" left the selection on banana.
			assertEquals(1, combo.getSelectedIndex());
			combo.select(0);
			assertEquals("Apple", combo.getText());
			combo.setEnabled(2, false);
			assertFalse(combo.list.isEnabled(2));
			// Removes Apple, the item select(0) chose, which leaves banana and Berry.
			combo.delSelectedItem();
			assertEquals(2, combo.countItems());
			combo.delItem(0);
			assertArrayEquals(new String[] {"Berry"}, combo.getListItems());

			// This listener vetoes every change, so setEditable must throw and leave the combo
			// editable.
			combo.addVetoableChangeListener(e -> { throw new PropertyVetoException("no", e); });
			try {
				combo.setEditable(false);
				fail();
			} catch (PropertyVetoException expected) {
			}
			assertTrue(combo.isEditable());
		});
	}
}
