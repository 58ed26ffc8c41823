/*
 * Plays animation beans on images written to temporary PNG files and samples what they paint over
 * time. A sample is reduced to a string such as "ff0000@0", the colour and left x of the first
 * non-black pixel on row 5. The watch helper keeps only changes between samples, so the lists
 * compare against the expected order of frames and positions. The tests cover loop counts, repeat
 * mode, image lists set while the bean is shown, and sliding with wrap-around.
 */
package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class AnimationTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/**
	 * Writes a solid square of one colour to a temporary PNG and returns its URL, because the
	 * animators take image URLs.
	 */
	static URL image(Color color, int size) throws Exception
	{
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, size, size);
		File file = File.createTempFile("frame", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file.toURI().toURL();
	}

	/** The colour and left edge of what the animation paints now. */
	static String painted(Animator animator) throws Exception
	{
		// Paints onto a fresh black image on the event thread, so any non-black pixel comes from
		// the animation.
		BufferedImage image = TestHost.get(() -> {
			BufferedImage i = new BufferedImage(animator.getWidth(), animator.getHeight(), BufferedImage.TYPE_INT_RGB);
			animator.paint(i.getGraphics());
			return i;
		});
		for (int x = 0; x < image.getWidth(); x++) {
			int rgb = image.getRGB(x, 5) & 0xffffff;
			if (rgb != 0)
				return Integer.toHexString(rgb) + "@" + x;
		}
		return "none";
	}

	/** What the animation paints, each change once, until what was seen is done, or 10 s at most. */
	static List<String> watch(Animator animator, Predicate<List<String>> done) throws Exception
	{
		List<String> seen = new ArrayList<>();
		long end = System.currentTimeMillis() + 10000;
		do {
			String p = painted(animator);
			// A sample is added only when it differs from the last one, so a frame that stays for
			// several samples is listed once.
			if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(p))
				seen.add(p);
			Thread.sleep(5);
		} while (!done.test(seen) && System.currentTimeMillis() < end);
		return seen;
	}

	@Test
	public void animatorShowsItsImagesInTurnForItsLoops() throws Exception
	{
		Animator animator = new Animator();
		animator.setImageList(new URL[] {image(Color.red, 20), image(Color.blue, 30)});
		// maxWidth is expected to be the wider image's 30, not the first image's 20.
		assertEquals(30, animator.maxWidth);
		animator.setDelay(100);
		animator.setNumLoops(2);
		frame = TestHost.show(animator, 100, 50);
		List<String> seen = watch(animator, s -> !animator.thread.isAlive());
		// Two loops of red then blue, after which the thread stops.
		assertEquals(List.of("ff0000@0", "ff@0", "ff0000@0", "ff@0"), seen);
		assertFalse(animator.thread.isAlive());

		// With repeat on, the animator's container is removed from the frame and added back. The
		// thread read afterwards is the one expected to keep playing.
		Thread thread = TestHost.get(() -> {
			animator.setRepeatMode(true);
			frame.remove(0);
			frame.add(animator.getParent());
			frame.validate();
			return animator.thread;
		});
		// More than six changes means playback has gone past the two loops it had before.
		assertTrue(watch(animator, s -> s.size() > 6).size() > 6);
		// Removing the bean from the frame is expected to end its thread.
		TestHost.edt(frame::removeAll);
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void anImageListSetOnAShownBeanPlays() throws Exception
	{
		Animator animator = new Animator();
		animator.setDelay(60);
		animator.setRepeatMode(true);
		frame = TestHost.show(animator, 100, 50);
		URL red = image(Color.red, 20), blue = image(Color.blue, 20), green = image(Color.green, 20);
		// The list is set after the bean is shown, and both colours must still appear.
		TestHost.edt(() -> animator.setImageList(new URL[] {red, blue}));
		List<String> colours = List.of("ff0000@0", "ff@0");
		assertTrue(watch(animator, s -> s.containsAll(colours)).containsAll(colours));
		frame.dispose();

		MovingAnimation animation = new MovingAnimation();
		animation.setDelay(60);
		animation.setImageList(new URL[] {red, blue, green});
		frame = TestHost.show(animation, 100, 50);
		TestHost.edt(() -> animation.setImageList(new URL[] {red, blue}));
		List<String> seen = watch(animation, s -> s.size() > 6);
		// Replacing a three-image list with a two-image list while playing must never leave a
		// sample with nothing painted.
		assertFalse(seen.toString(), seen.contains("none"));
	}

	@Test
	public void aMovingAnimationPlaysAListSetAgainAsItDidFirst() throws Exception
	{
		MovingAnimation animation = new MovingAnimation();
		URL[] list = {image(Color.red, 20), image(Color.green, 20)};
		animation.setImageList(list);
		animation.setDelay(60);
		animation.setRepeatMode(false);
		frame = TestHost.show(animation, 100, 50);
		// Only green samples are counted. A second play of the same list must show green as often
		// as the first play did.
		long first = watch(animation, s -> !animation.thread.isAlive()).stream().filter(p -> p.startsWith("ff00@")).count();
		TestHost.edt(() -> animation.setImageList(list));
		long again = watch(animation, s -> !animation.thread.isAlive()).stream().filter(p -> p.startsWith("ff00@")).count();
		assertEquals(2, first);                             // the green image once in each of the two passes
		assertEquals(first, again);
	}

	@Test
	public void movingAnimationSlidesAndWrapsAtTheEdges() throws Exception
	{
		MovingAnimation animation = new MovingAnimation();
		animation.setImageList(new URL[] {image(Color.red, 20), image(Color.green, 20)});
		animation.setDelay(60);
		animation.setShiftOffset(30);
		frame = TestHost.show(animation, 100, 50);
		// each pass shows both images, then moves 30 to the right; past the edge it starts again
		List<String> passes = List.of("ff0000@60", "ff00@60", "ff0000@0", "ff00@0", "ff0000@30");
		List<String> seen = watch(animation, s -> Collections.indexOfSubList(s, passes) >= 0);
		assertTrue(seen.toString(), Collections.indexOfSubList(seen, passes) >= 0);

		TestHost.edt(() -> {
			// Turning repeat off and allowing one loop, then re-adding the container, should let
			// the running thread finish on its own.
			animation.setRepeatMode(false);
			animation.setNumLoops(1);
			frame.remove(0);
			frame.add(animation.getParent());
			frame.validate();
		});
		animation.thread.join(5000);
		assertFalse(animation.thread.isAlive());
	}
}
