/*
 * Tests the spin button panels' layout and the spinners that use them. The side-by-side panel
 * widens itself to fit both buttons, and the stacked panel splits its height. The spinner tests
 * step with the buttons, wrap or clamp at the limits, and accept or reject typed values. They also
 * switch the button panel between stacked and side-by-side while the spinner is shown.
 */
package symantec.itools.awt.util.spinner;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class SpinnerTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	static void click(Button button)
	{
		// Uses the button's label as the action command, the way a real button click would.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	@Test
	public void spinButtonsSitSideBySideOrStacked()
	{
		HorizontalSpinButtonPanel across = new HorizontalSpinButtonPanel();
		// A 20 by 30 side-by-side panel gets two 20 by 15 buttons. They are centred at y = (30 -
		// 15) / 2 = 7 and placed one after the other, so the panel grows to 40 wide.
		across.reshape(0, 0, 20, 30);
		assertEquals(new Rectangle(0, 7, 20, 15), across.incButton.getBounds());
		assertEquals(new Rectangle(20, 7, 20, 15), across.decButton.getBounds());
		assertEquals(40, across.getWidth());

		VerticalSpinButtonPanel stacked = new VerticalSpinButtonPanel();
		// A stacked panel of 25 by 40 splits its height into two 25 by 20 buttons.
		stacked.reshape(0, 0, 25, 40);
		assertEquals(new Rectangle(0, 0, 25, 20), stacked.incButton.getBounds());
		assertEquals(new Rectangle(0, 20, 25, 20), stacked.decButton.getBounds());
	}

	@Test
	public void spinnerStepsWrapsAndTakesTypedValues() throws Exception
	{
		Spinner spinner = new Spinner();
		spinner.setMin(1);
		spinner.setMax(3);
		spinner.setCurrent(2);
		frame = TestHost.show(spinner, 150, 60);
		TestHost.edt(() -> {
			TextField field = spinner.text;
			assertEquals("2", field.getText());
			// The buttons sit at the right edge, and the text field fills the width up to them.
			Rectangle buttons = spinner.buttons.getBounds();
			assertEquals(150, buttons.x + buttons.width);
			assertEquals(buttons.x, field.getWidth());

			// From 2, two increments stop at the maximum of 3. With wrapping on, one more step
			// goes to 1, and a decrement from 1 wraps back to 3.
			click(spinner.buttons.incButton);
			click(spinner.buttons.incButton);
			assertEquals(3, spinner.getCurrent());
			spinner.setWrappable(true);
			click(spinner.buttons.incButton);
			assertEquals(1, spinner.getCurrent());
			click(spinner.buttons.decButton);
			assertEquals(3, spinner.getCurrent());
			assertEquals("3", field.getText());

			field.setText("2");
			// Typed text takes effect on the field's action event. 2 lies in range and is
			// accepted. 9 lies above 3, so it is rejected, the value stays 2, and the field is
			// reset to "2".
			field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "2"));
			assertEquals(2, spinner.getCurrent());
			field.setText("9");
			field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "9"));
			assertEquals(2, spinner.getCurrent());
			assertEquals("2", field.getText());

			spinner.setEditable(false);
			assertFalse(field.isEditable());
			spinner.setOrientation(Spinner.ORIENTATION_HORIZONTAL);
		});
		// Waits for pending events after the orientation change, so the new button panel has been
		// laid out before it is measured.
		TestHost.sync();
		TestHost.edt(() -> {
			assertTrue(spinner.buttons instanceof HorizontalSpinButtonPanel);
			Rectangle buttons = spinner.buttons.getBounds();
			assertEquals(150, buttons.x + buttons.width);
			// The side-by-side panel is exactly two buttons wide and still ends at the right edge.
			assertEquals(spinner.buttons.incButton.getWidth() * 2, buttons.width);
			assertEquals(buttons.x, spinner.text.getWidth());
			assertTrue(spinner.text.getWidth() >= 75);      // the buttons leave the field half the width
			spinner.setOrientation(Spinner.ORIENTATION_VERTICAL);
			// A tall, narrow frame checks the stacked layout when the spinner is much taller than
			// it is wide.
			frame.setSize(60, 300);
			frame.validate();
			assertTrue(spinner.getHeight() > 3 * spinner.getWidth());
			Rectangle stacked = spinner.buttons.getBounds();
			assertEquals(spinner.getWidth(), stacked.x + stacked.width);
			assertEquals(stacked.width, spinner.buttons.decButton.getWidth());
			assertTrue(spinner.text.getWidth() >= spinner.getWidth() / 2 - 1);
		});
	}

	@Test
	public void numericSpinnerStepsByItsIncrement() throws Exception
	{
		// From an implied start of 0, steps of 5 reach 10, the next step stops at the maximum of
		// 12, and a decrement from 12 gives 7.
		NumericSpinner spinner = new NumericSpinner();
		spinner.setMax(12);
		spinner.setIncrement(5);
		frame = TestHost.show(spinner, 150, 30);
		TestHost.edt(() -> {
			click(spinner.buttons.incButton);
			click(spinner.buttons.incButton);
			assertEquals(10, spinner.getCurrent());
			click(spinner.buttons.incButton);
			assertEquals(12, spinner.getCurrent());
			click(spinner.buttons.decButton);
			assertEquals(7, spinner.getCurrent());
		});
	}
}
