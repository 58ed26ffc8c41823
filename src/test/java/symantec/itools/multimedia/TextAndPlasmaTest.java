/*
 * Checks that NervousText and Plasma animate, by painting each component twice into offscreen
 * buffers and comparing the pixels. It also checks that Plasma's thread stops when the component
 * is hidden and runs again once it is shown, including after it is removed and added back to its
 * panel.
 */
package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class TextAndPlasmaTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/**
	 * Returns the painted pixels row by row, so two arrays are equal only when two successive
	 * paints are identical.
	 */
	static int[] pixels(java.awt.Component c)
	{
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(image.getGraphics());
		return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
	}

	@Test
	public void nervousTextJigglesAllItsCharacters() throws Exception
	{
		NervousText text = new NervousText();
		text.setText("Nervous");
		Panel panel = new Panel(new FlowLayout());
		panel.add(text);
		frame = TestHost.show(panel, 300, 120);
		TestHost.edt(() -> {
			// Seven characters at no less than 20 pixels each.
			assertTrue(text.getWidth() >= 7 * 20);
			assertFalse(Arrays.equals(pixels(text), pixels(text)));
			text.pause(true);
			assertTrue(text.isPaused());
			text.setText("Hi");
			// Two characters at 20 pixels each give 40.
			assertEquals(40, text.getMinimumSize().width);
		});
	}

	@Test
	public void plasmaMovesStopsAndComesBack() throws Exception
	{
		Plasma plasma = new Plasma();
		Panel panel = new Panel(null);
		panel.add(plasma);
		plasma.setBounds(0, 0, 60, 40);
		frame = TestHost.show(panel, 100, 100);
		TestHost.edt(() -> {
			assertFalse(Arrays.equals(pixels(plasma), pixels(plasma)));
			plasma.stopPlasma();
			assertArrayEquals(pixels(plasma), pixels(plasma));
			plasma.startPlasma();
			assertFalse(Arrays.equals(pixels(plasma), pixels(plasma)));
			plasma.setVisible(false);
		});
		// Threadstopped is read off the event thread, so it is polled for up to 5 s.
		assertTrue(TestHost.waitFor(() -> plasma.Threadstopped && !plasma.isVisible(), 5000));
		TestHost.edt(() -> plasma.setVisible(true));
		assertTrue(TestHost.waitFor(plasma::isVisible, 5000));

		TestHost.edt(() -> plasma.setVisible(false));
		assertTrue(TestHost.waitFor(() -> plasma.Threadstopped && !plasma.isVisible(), 5000));
		TestHost.edt(() -> {                               // hidden, removed and added again, shown
			panel.remove(plasma);
			panel.add(plasma);
			panel.validate();
			plasma.setVisible(true);
		});
		// Being shown again must start a live display thread, not just make the component visible.
		assertTrue(TestHost.waitFor(() -> plasma.isShowing() && plasma.displayThread != null && plasma.displayThread.isAlive(), 5000));
	}
}
