package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class ComboBoxTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	@Test
	public void choosingFromTheDroppedListFillsTheField() throws Exception
	{
		ComboBox combo = new ComboBox();
		combo.setListItems(new String[] {"Apple", "banana", "Berry"});
		combo.addItem("Cherry");
		frame = TestHost.show(combo, 200, 150);
		TestHost.edt(() -> {
			assertFalse(combo.list.isVisible());
			combo.button.dispatchEvent(new ActionEvent(combo.button, ActionEvent.ACTION_PERFORMED, "v"));
			assertTrue(combo.isListDown());
			assertTrue(combo.list.isShowing());
		});
		assertTrue(TestHost.waitFor(() -> combo.list.cellHt > 0, 5000));

		TestHost.edt(() -> {
			int y = combo.list.yAdj + 3 * combo.list.cellHt + combo.list.cellHt / 2;
			combo.list.dispatchEvent(new MouseEvent(combo.list, MouseEvent.MOUSE_MOVED, 0, 0, 30, y, 0, false));
			combo.list.dispatchEvent(new MouseEvent(combo.list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 30, y, 1, false));
			combo.list.dispatchEvent(new MouseEvent(combo.list, MouseEvent.MOUSE_RELEASED, 0, 0, 30, y, 1, false));
			assertEquals("Cherry", combo.getText());
			assertEquals("Cherry", combo.getSelectedItem());
			assertFalse(combo.isListDown());
			assertFalse(combo.list.isVisible());
		});
	}

	@Test
	public void searchingItemsAndTheirRules() throws Exception
	{
		ComboBox combo = new ComboBox();
		combo.setListItems(new String[] {"Apple", "banana", "Berry"});
		frame = TestHost.show(combo, 200, 150);
		TestHost.edt(() -> combo.setText("be"));
		assertTrue(TestHost.waitFor(() -> combo.getSelectedIndex() == 2, 5000));
		TestHost.edt(() -> {
			combo.setCaseSensitive(true);
			combo.setText("b");
		});
		assertTrue(TestHost.waitFor(() -> combo.getSelectedIndex() == 1, 5000));
		TestHost.edt(() -> {
			combo.setSearchable(false);
			combo.setText("App");
		});
		TestHost.sync();                                    // the text event is handled

		TestHost.edt(() -> {
			assertEquals(1, combo.getSelectedIndex());
			combo.select(0);
			assertEquals("Apple", combo.getText());
			combo.setEnabled(2, false);
			assertFalse(combo.list.isEnabled(2));
			combo.delSelectedItem();
			assertEquals(2, combo.countItems());
			combo.delItem(0);
			assertArrayEquals(new String[] {"Berry"}, combo.getListItems());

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
