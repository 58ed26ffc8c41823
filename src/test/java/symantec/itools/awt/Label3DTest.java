/*
 * Paints a bordered Label3D into an image. It checks that the blue line border sits two pixels in,
 * and that the red text lies near the left edge and then, once right-aligned, near the right edge
 * with the same span.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class Label3DTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/** The x of the leftmost and rightmost pixels in the text color, inside the border. */
	static int[] textSpan(BufferedImage image, int rgb)
	{
		int min = -1, max = -1;
		// Starting 5 pixels in from each side keeps border pixels out of the scan; min and max
		// stay -1 if no pixel matches.
		for (int x = 5; x < image.getWidth() - 5; x++)
			for (int y = 5; y < image.getHeight() - 5; y++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb) {
					if (min < 0)
						min = x;
					max = x;
				}
		return new int[] {min, max};
	}

	@Test
	public void drawsItsTextAlignedInsideItsBorder() throws Exception
	{
		Label3D label = new Label3D();
		label.setText("Label");
		label.setTextColor(Color.red);
		label.setBevelStyle(Label3D.BEVEL_LINE);
		label.setBorderedColor(Color.blue);
		label.setBorderIndent(Label3D.INDENT_TWO);
		frame = TestHost.show(label, 200, 40);
		TestHost.edt(() -> {
			BufferedImage image = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_RGB);
			label.paint(image.getGraphics());
			assertEquals(0x0000ff, image.getRGB(2, 2) & 0xffffff);
			// Pixel 1,1 keeps the image's initial black, so the border is indented.
			assertEquals(0, image.getRGB(1, 1) & 0xffffff);
			int[] left = textSpan(image, 0xff0000);
			assertTrue(left[0] < 20);

			label.setAlignStyle(Label3D.ALIGN_RIGHT);
			image = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_RGB);
			label.paint(image.getGraphics());
			int[] right = textSpan(image, 0xff0000);
			assertTrue(right[1] > label.getWidth() - 20);
			// Alignment moves the text but must not change its width.
			assertEquals(left[1] - left[0], right[1] - right[0]);
		});
	}
}
