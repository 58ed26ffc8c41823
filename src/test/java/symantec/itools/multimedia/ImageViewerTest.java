/*
 * Checks that ImageViewer paints its image in each of its styles and picks up a new image file, by
 * painting the viewer into an offscreen buffer on the event thread and sampling single pixels.
 */
package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class ImageViewerTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/**
	 * Renders the viewer at its current size into an RGB buffer. Pixels the viewer leaves
	 * unpainted read as black, which the zero checks rely on.
	 */
	static BufferedImage painted(ImageViewer viewer) throws Exception
	{
		BufferedImage image = new BufferedImage(viewer.getWidth(), viewer.getHeight(), BufferedImage.TYPE_INT_RGB);
		viewer.paint(image.getGraphics());
		return image;
	}

	@Test
	public void drawsItsImageInEachStyle() throws Exception
	{
		URL red = AnimationTest.image(Color.red, 10);
		ImageViewer viewer = new ImageViewer();
		viewer.setImageURL(red);
		frame = TestHost.show(viewer, 40, 40);
		TestHost.edt(() -> {
			BufferedImage image = painted(viewer);
			assertEquals(0xff0000, image.getRGB(5, 5) & 0xffffff);
			assertEquals(0, image.getRGB(15, 15) & 0xffffff);

			// The assertion at 45 shows the red image is 10 pixels wide, so (35,35) is red only if
			// copies repeat past the first one.
			viewer.setStyle(ImageViewer.IMAGE_TILED);
			assertEquals(0xff0000, painted(viewer).getRGB(35, 35) & 0xffffff);
			viewer.setStyle(ImageViewer.IMAGE_SCALED_TO_FIT);
			assertEquals(0xff0000, painted(viewer).getRGB(25, 30) & 0xffffff);
			viewer.setStyle(ImageViewer.IMAGE_CENTERED);
			image = painted(viewer);
			int c = viewer.getWidth() / 2;
			assertEquals(0xff0000, image.getRGB(c, viewer.getHeight() / 2) & 0xffffff);
			assertEquals(0, image.getRGB(2, 2) & 0xffffff);

			viewer.setFileName(new File(AnimationTest.image(Color.green, 10).toURI()).getPath());
			assertEquals(0x00ff00, painted(viewer).getRGB(c, viewer.getHeight() / 2) & 0xffffff);
		});
	}
}
