/*
 * Exercises a vertical slider whose value moves in tick steps between a minimum and a maximum. It
 * drives the slider with mouse presses and drags at tick coordinates, and it checks how the value
 * and the tick frequency are clamped when the range changes. The tick array is filled only when
 * the slider paints, so the tests paint or wait for painting before they read it. The value is
 * derived as the tick index times the frequency plus the minimum.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class VerticalSliderTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/**
	 * Sends a synthetic mouse event straight to the slider at a fixed x of 30 and the given y,
	 * with a click count of 1, so it does not depend on where the frame is on screen.
	 */
	void mouse(VerticalSlider slider, int id, int y)
	{
		slider.dispatchEvent(new MouseEvent(slider, id, System.currentTimeMillis(), 0, 30, y, 1, false));
	}

	@Test
	public void clickAndDragMoveTheThumbToATick() throws Exception
	{
		VerticalSlider slider = new VerticalSlider();
		List<ActionEvent> events = new ArrayList<>();
		slider.addActionListener(events::add);
		frame = TestHost.show(slider, 80, 200);
		TestHost.edt(slider::repaint);
		// The ticks exist only after a paint, so the test polls for up to five seconds for the
		// repaint to fill them in.
		assertTrue(TestHost.waitFor(() -> slider.tick != null, 5000));
		TestHost.edt(() -> {
			SliderTick[] ticks = slider.tick;
			assertEquals(10, ticks.length);

			// A press one pixel below tick index 4 gives value 5, and it fires one action event.
			mouse(slider, MouseEvent.MOUSE_PRESSED, ticks[4].c + 1);
			assertEquals(5, slider.getValue());
			assertEquals(1, events.size());
			assertEquals(ActionEvent.ACTION_PERFORMED, events.get(0).getID());

			// Dragging to just above tick 7 gives 8. Dragging 50 pixels past the last tick clamps
			// to 10, and each of the three moves fires one event.
			mouse(slider, MouseEvent.MOUSE_DRAGGED, ticks[7].c - 1);
			assertEquals(8, slider.getValue());
			mouse(slider, MouseEvent.MOUSE_DRAGGED, ticks[9].c + 50);
			assertEquals(10, slider.getValue());
			assertEquals(3, events.size());
		});
	}

	@Test
	public void valueAndRangeRules() throws Exception
	{
		VerticalSlider slider = new VerticalSlider();
		// A new slider starts at its minimum.
		assertEquals(slider.getMinValue(), slider.getValue());
		slider.setMinValue(20);
		slider.setMaxValue(30);
		frame = TestHost.show(slider, 80, 200);
		TestHost.edt(() -> {
			assertEquals(20, slider.getMinValue());
			assertEquals(30, slider.getMaxValue());

			slider.setValue(25);
			// A value above the maximum is clamped to the maximum, 30. Lowering the maximum to 22,
			// below the current value, pulls the value down with it.
			slider.setValue(99);
			assertEquals(30, slider.getValue());
			slider.setMaxValue(22);
			assertEquals(22, slider.getValue());
			slider.paint(slider.getGraphics());

			// A minimum above the maximum (23 against 22) and a maximum below the minimum (19
			// against 20) are both refused with a veto exception, and the minimum stays 20.
			try {
				slider.setMinValue(23);
				fail();
			} catch (PropertyVetoException expected) {
			}
			try {
				slider.setMaxValue(19);
				fail();
			} catch (PropertyVetoException expected) {
			}
			assertEquals(20, slider.getMinValue());

			slider.setMinValue(-10);
			slider.setMaxValue(0);
			// For the range -10 to 0 with frequency 5, the test expects 3 ticks.
			slider.setTickFreq(5);
			slider.paint(slider.getGraphics());
			assertEquals(3, slider.tick.length);
			// A frequency of 50 is larger than the range of 10, so it is capped at 10.
			slider.setTickFreq(50);
			assertEquals(10, slider.getTickFreq());
			slider.setMinValue(0);                          // an empty range keeps frequency 1
			slider.setTickFreq(3);
			assertEquals(1, slider.getTickFreq());
			slider.paint(slider.getGraphics());
		});
	}

	@Test
	public void rangeAndFrequencyChangesKeepTheThumbOnItsTicks() throws Exception
	{
		VerticalSlider slider = new VerticalSlider();
		frame = TestHost.show(slider, 80, 200);
		TestHost.edt(() -> {
			// Raising the minimum to 8 leaves an in-range value of 10 alone. After the range
			// becomes 1 to 100 with frequency 25, the test expects 4 ticks and the value snapped
			// to 1.
			slider.setValue(10);
			slider.setMinValue(8);
			assertEquals(10, slider.getValue());
			slider.paint(slider.getGraphics());
			slider.setMinValue(1);
			slider.setMaxValue(100);
			slider.setTickFreq(25);                         // paints at once
			assertEquals(4, slider.tick.length);
			assertEquals(1, slider.getValue());
		});
	}

	@Test
	public void frequencyAndRangeChangesOnAPaintedSliderKeepTheValue() throws Exception
	{
		VerticalSlider slider = new VerticalSlider();
		frame = TestHost.show(slider, 80, 200);
		TestHost.edt(() -> {
			slider.setMinValue(0);
			slider.setMaxValue(100);
			slider.setTickFreq(10);
			slider.setValue(90);
			slider.paint(slider.getGraphics());
			// On a painted slider, halving the frequency keeps the value 90, and widening the
			// range still lets 150 be set.
			slider.setTickFreq(5);
			assertEquals(90, slider.getValue());
			slider.setMaxValue(200);
			slider.setValue(150);
			assertEquals(150, slider.getValue());
		});
	}

	@Test
	public void movesWithoutAPeerDoNotPaint() throws Exception
	{
		VerticalSlider slider = new VerticalSlider();
		frame = TestHost.show(slider, 80, 200);
		TestHost.edt(() -> {
			slider.paint(slider.getGraphics());
			// Removing the slider and disposing the frame drops its native peer, so the move below
			// must update the position without painting.
			frame.removeAll();
			frame.dispose();
			slider.moveThumb(slider.tick[3].c, true);
			// Tick index 3 is expected to map back to a value of 4 through the same
			// index-times-frequency-plus-minimum formula.
			assertEquals(4, slider.curPos * slider.freq + slider.min);
		});
	}
}
