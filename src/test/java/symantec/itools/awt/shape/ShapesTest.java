/*
 * Paints the shape beans into images and checks pixels for their fill, bevel, outline and line
 * slope. The tests also check the size rules some shapes impose: a circle stays square and a
 * horizontal line stays thin. They then check that bevel style, fill colour and line thickness are
 * bound properties that listeners may veto. The shown helper places a shape in a frame and renders
 * it offscreen, so pixel checks do not depend on the screen.
 */
package symantec.itools.awt.shape;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class ShapesTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/** Shows the shape at the given bounds in a panel with no layout, and paints it to an image. */
	BufferedImage shown(Component shape, int w, int h) throws Exception
	{
		// With no layout, the explicit bounds below stay as set, so the test controls the shape's
		// size.
		Panel panel = new Panel(null);
		panel.setBackground(Color.lightGray);
		panel.add(shape);
		shape.setBounds(10, 10, w, h);
		frame = TestHost.show(panel, 200, 200);
		return TestHost.get(() -> {
			// The image is first filled with the shape's background, so pixels the shape does not
			// paint read as background instead of black.
			BufferedImage image = new BufferedImage(shape.getWidth(), shape.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(shape.getBackground());
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			shape.paint(g);
			return image;
		});
	}

	/**
	 * Masks off the alpha byte so that values compare against plain 0xRRGGBB constants.
	 */
	static int rgb(BufferedImage image, int x, int y)
	{
		return image.getRGB(x, y) & 0xffffff;
	}

	@Test
	public void rectDrawsItsBevelAndFill() throws Exception
	{
		Rect rect = new Rect();
		rect.setFillMode(true);
		rect.setFillColor(Color.red);
		BufferedImage image = shown(rect, 40, 30);
		TestHost.edt(() -> {
			assertEquals(0xff0000, rgb(image, 20, 15));
			int grey = Color.lightGray.getRGB() & 0xffffff;
			// These comparisons use packed RGB values. They order greys by brightness because all
			// three channels of a grey move together.
			assertTrue(rgb(image, 0, 0) < grey);                  // lowered: dark top-left
			assertTrue(rgb(image, 39, 29) > grey);                // and light bottom-right
			rect.setBevelStyle(Shape.BEVEL_RAISED);
			// Repaints over the same image, so the raised bevel's edges replace the lowered ones.
			rect.paint(image.getGraphics());
			assertTrue(rgb(image, 0, 0) > grey);
			assertTrue(rgb(image, 39, 29) < grey);
		});
	}

	@Test
	public void ellipseFillsOnlyInsideItsOutline() throws Exception
	{
		Ellipse ellipse = new Ellipse();
		ellipse.setFillMode(true);
		ellipse.setFillColor(Color.blue);
		ellipse.setBevelStyle(Shape.BEVEL_NONE);
		BufferedImage image = shown(ellipse, 60, 30);
		TestHost.edt(() -> {
			assertEquals(0x0000ff, rgb(image, 30, 15));
			// The corner at (2, 2) lies outside the ellipse's outline, so it must not get the fill
			// colour.
			assertNotEquals(0x0000ff, rgb(image, 2, 2));
		});
	}

	@Test
	public void circleIsKeptSquare() throws Exception
	{
		Circle circle = new Circle();
		shown(circle, 50, 50);
		TestHost.edt(() -> {
			// The test expects both sides to stay equal: 80 by 80 after asking for 50 by 80, and a
			// height of 60 after asking for 60 by 90.
			circle.setSize(50, 80);
			assertEquals(80, circle.getWidth());
			assertEquals(80, circle.getHeight());
			circle.setSize(60, 90);
			assertEquals(60, circle.getHeight());
		});
	}

	@Test
	public void horizontalLineIsKeptThin() throws Exception
	{
		HorizontalLine line = new HorizontalLine();
		shown(line, 100, 40);
		TestHost.edt(() -> {
			// With a bevel the line keeps a height of 2 even when shown 40 high. Without a bevel
			// it may be 1 high, and setting a bevel back makes it 2 again.
			assertEquals(2, line.getHeight());
			line.setBevelStyle(Shape.BEVEL_NONE);
			line.setSize(100, 1);
			assertEquals(1, line.getHeight());
			line.setBevelStyle(Shape.BEVEL_RAISED);
			assertEquals(2, line.getHeight());
		});
	}

	@Test
	public void lineFollowsSlopeAndThickness() throws Exception
	{
		Line line = new Line();
		line.setForeground(Color.black);
		line.setPositiveSlope(true);
		line.setLineThickness(3);
		BufferedImage image = shown(line, 40, 40);
		TestHost.edt(() -> {
			// A positive slope runs from bottom-left to top-right, so (1, 38) and the middle are
			// black while (2, 2) is not. A thickness of 3 also blackens the pixel next to the
			// centre.
			assertEquals(0, rgb(image, 1, 38));
			assertEquals(0, rgb(image, 20, 19));
			assertEquals(0, rgb(image, 20, 20));                  // thicker than one pixel
			assertNotEquals(0, rgb(image, 2, 2));
			line.setPositiveSlope(false);
			Graphics g = image.getGraphics();
			// The image is cleared to white because the check for black pixels would otherwise see
			// the old line.
			g.setColor(Color.white);
			g.fillRect(0, 0, 40, 40);
			line.paint(g);
			// A negative slope runs from top-left to bottom-right, so the corners swap.
			assertEquals(0, rgb(image, 2, 2));
			assertNotEquals(0, rgb(image, 2, 37));
		});
	}

	@Test
	public void propertiesAreBoundAndConstrained() throws Exception
	{
		Rect rect = new Rect();
		List<PropertyChangeEvent> changes = new ArrayList<>();
		rect.addPropertyChangeListener(changes::add);
		rect.addVetoableChangeListener(e -> {
			// Only a change to BEVEL_NONE is vetoed, so the earlier change to BEVEL_LINE goes
			// through.
			if (e.getPropertyName().equals("bevelStyle") && e.getNewValue().equals(Shape.BEVEL_NONE))
				throw new PropertyVetoException("no", e);
		});
		rect.setBevelStyle(Shape.BEVEL_LINE);
		try {
			rect.setBevelStyle(Shape.BEVEL_NONE);
			fail();
		} catch (PropertyVetoException expected) {
		}
		assertEquals(Shape.BEVEL_LINE, rect.getBevelStyle());
		rect.setFillColor(Color.green);
		// The vetoed change leaves no property-change event, so only the two accepted changes are
		// recorded.
		assertEquals(List.of("bevelStyle", "fillColor"), changes.stream().map(PropertyChangeEvent::getPropertyName).toList());

		Line line = new Line();
		line.addVetoableChangeListener(e -> { throw new PropertyVetoException("no", e); });
		try {
			line.setLineThickness(4);
			fail();
		} catch (PropertyVetoException expected) {
		}
		// Every change to the line is vetoed, so its thickness stays at 1.
		assertEquals(1, line.getLineThickness());
	}
}
