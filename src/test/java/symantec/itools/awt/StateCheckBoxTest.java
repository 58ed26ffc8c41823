package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;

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
		frame = TestHost.show(box, 40, 40);
		TestHost.edt(() -> {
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
			assertArrayEquals(new int[] {2, 0, 1, 0}, seen);
			assertEquals(6, events[0]);
		});
	}
}
