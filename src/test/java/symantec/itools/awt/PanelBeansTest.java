/*
 * Checks StatusBar text, colour and padding, and RadioButtonGroupPanel keeping one box selected
 * through clicks, adds, removes and out-of-range indexes. It also checks that
 * TransparencyTrickUtils paints a parent's background behind a child from the child's own corner.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class PanelBeansTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	@Test
	public void statusBarShowsAndClearsItsText() throws Exception
	{
		StatusBar bar = new StatusBar();
		frame = TestHost.show(bar, 300, 60);
		TestHost.edt(() -> {
			bar.setStatusText("Ready");
			bar.setStatusTextColor(Color.red);
			assertEquals("Ready", bar.text.getText());
			assertEquals(Color.red, bar.text.getForeground());
			Insets in = bar.getInsets();
			assertTrue(bar.text.getX() >= in.left && bar.text.getY() >= in.top);
			bar.setBevelStyle(BorderPanel.BEVEL_NONE);
			bar.setPaddingLeft(10);
			bar.setIPadSides(5);
			bar.validate();
			// With no bevel, left padding 10 plus side padding 5 put the text at x 15.
			assertEquals(15, bar.text.getX());
			bar.clear();
			assertEquals("", bar.getStatusText());
		});
	}

	@Test
	public void aBoxAddedAfterAClickOrARemoveKeepsTheSelection() throws Exception
	{
		RadioButtonGroupPanel group = new RadioButtonGroupPanel();
		Checkbox[] boxes = {new Checkbox("a"), new Checkbox("b"), new Checkbox("c"), new Checkbox("d")};
		for (Checkbox box : boxes)
			group.add(box);
		group.setSelectedRadioButtonIndex(0);
		frame = TestHost.show(group, 300, 60);
		TestHost.edt(() -> {
			boxes[2].setState(true);                        // a click, as the peer makes it
			// The group learns of the click only through this item event.
			boxes[2].dispatchEvent(new ItemEvent(boxes[2], ItemEvent.ITEM_STATE_CHANGED, boxes[2], ItemEvent.SELECTED));
			group.add(new Checkbox("e"));
			// Adding a box afterwards must not reset the selection to the index set before
			// showing.
			assertEquals(2, group.getSelectedRadioButtonIndex());
			group.setSelectedRadioButtonIndex(3);
			// Removing a moves d to index 2, and adding f afterwards must keep d selected.
			group.remove(0);
			group.add(new Checkbox("f"));
			assertTrue(boxes[3].getState());
		});
	}

	@Test
	public void theParentIsPaintedBehindFromItsOwnCorner() throws Exception
	{
		Panel parent = new Panel(null);
		parent.setBackground(Color.red);
		Canvas drawing = new Canvas();
		parent.add(drawing);
		drawing.setBounds(10, 10, 30, 30);
		Panel form = new Panel(null);
		form.add(parent);
		parent.setBounds(20, 20, 100, 100);
		frame = TestHost.show(form, 200, 200);
		TestHost.edt(() -> {
			BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
			TransparencyTrickUtils.paintComponentsBehind(drawing, image.getGraphics());
			// The parent's red background is painted shifted by the drawing's corner at 10,10, so
			// the image's pixel 2,2 is red.
			assertEquals(0xff0000, image.getRGB(2, 2) & 0xffffff);
		});
	}

	@Test
	public void radioButtonGroupKeepsOneSelected() throws Exception
	{
		RadioButtonGroupPanel group = new RadioButtonGroupPanel();
		Checkbox a = new Checkbox("a"), b = new Checkbox("b"), c = new Checkbox("c");
		group.add(a);
		group.add(b);
		group.add(c);
		group.setSelectedRadioButtonIndex(2);
		List<ItemEvent> events = new ArrayList<>();
		group.addItemListener(events::add);
		frame = TestHost.show(group, 300, 60);
		TestHost.edt(() -> {
			assertEquals(2, group.getSelectedRadioButtonIndex());
			assertTrue(c.getState());

			group.setSelectedRadioButton(a);
			assertTrue(a.getState());
			assertFalse(c.getState());
			assertEquals(0, group.getSelectedRadioButtonIndex());
			// Each selection made from code fires an item event naming the newly selected box.
			assertSame(a, events.get(events.size() - 1).getItem());

			group.setSelectedRadioButtonIndex(1);
			assertTrue(b.getState());
			assertFalse(a.getState());
			assertSame(b, events.get(events.size() - 1).getItem());
			try {
				// Index 3 is past the three boxes and is vetoed, which leaves b selected.
				group.setSelectedRadioButtonIndex(3);
				fail();
			} catch (PropertyVetoException expected) {
			}
			assertEquals(1, group.getSelectedRadioButtonIndex());

			// A null selection clears every box, giving index -1.
			group.setSelectedRadioButton(null);
			assertEquals(-1, group.getSelectedRadioButtonIndex());
			group.setSelectedRadioButton(b);
			assertSame(b, events.get(events.size() - 1).getItem());
		});
	}
}
