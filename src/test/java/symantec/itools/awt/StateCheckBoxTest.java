/*
 * Checks a checkbox that steps its state on each mouse click. In the default style it flips
 * between 0 and 1, and in the three-state style it cycles 0, 1, 2. The test counts action events,
 * records "State" property changes, and vetoes one change so it can show that a refused step
 * leaves the state as it was and fires nothing.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class StateCheckBoxTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	@Test
	public void clicksCycleTheStatesWithAnActionEvent() throws Exception
	{
		StateCheckBox box = new StateCheckBox();
		int[] events = {0};
		box.addActionListener(e -> events[0]++);
		List<Object> states = new ArrayList<>();
		box.addPropertyChangeListener(e -> {
			if (e.getPropertyName().equals("State"))
				states.add(e.getNewValue());
		});
		// The post-increment compares the old count, so only the first attempt to reach state 2 is
		// vetoed and later ones pass.
		int[] vetoes = {0};
		box.addVetoableChangeListener(e -> {
			if (e.getNewValue().equals(2) && vetoes[0]++ == 0)
				throw new PropertyVetoException("no", e);
		});
		frame = TestHost.show(box, 40, 40);
		TestHost.edt(() -> {
			// The loops fill only slots 0 to 2, so slot 3 keeps its initial 0, and both expected
			// arrays end in 0.
			int[] seen = new int[4];
			for (int i = 0; i < 3; i++) {
				LinkBeansTest.click(box);
				seen[i] = box.getState();
			}
			assertArrayEquals(new int[] {1, 0, 1, 0}, seen);
			box.setStyle(StateCheckBox.THREE_STATE);
			for (int i = 0; i < 3; i++) {
				LinkBeansTest.click(box);
				seen[i] = box.getState();
			}
			// From 1, the first click is vetoed and the state stays 1, then 2, then 0. That makes
			// three two-state changes plus two accepted three-state changes, so 5 events and 5
			// "State" values.
			assertArrayEquals(new int[] {1, 2, 0, 0}, seen);   // the first step to 2 is vetoed
			assertEquals(5, events[0]);
			assertEquals(List.of(1, 0, 1, 2, 0), states);
		});
	}
}
