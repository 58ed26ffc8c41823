package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * This is a vertical slider bean.
 * with the option to have the tick marks on the left, right, or both sides.<br>
 * If you choose both sides, it is as if you have two sliders tied
 * together.<br>
 */
public class VerticalSlider extends Slider {
	protected static final int TICK_WIDTH = 4;

	/** The action command of this slider. */
	protected String actionCommand = "VSliderMoved";

	private VerticalSliderThumb thumb = new VerticalSliderThumbBoth();
	private Mouse mouse;
	private MouseMtn mouseMotion;
/**
	 * Create a vertical slider.
*/
	public VerticalSlider() {
		width = 175;
	}
/**
	 * The method sets the style of slider.
	 * @param style    style of slider.(TICK_BOTTOM=0, TICK_TOP=1, TICK_BOTH=2, TICK_NONE=3)
	 */
	public void setTickStyle(int style) throws PropertyVetoException {
		if (this.style == style)
			return;

		super.setTickStyle(style);
		switch (style) {
			case TICK_LEFT:
				thumb = new VerticalSliderThumbLeft();
				break;

			case TICK_RIGHT:
				thumb = new VerticalSliderThumbRight();
				break;

			default:
				thumb = new VerticalSliderThumbBoth();
				break;
		}
		repaint();
	}
/**
	 * The method calls the superclass method. Also adds a MouseListener and MouseMotionListener to bean.
	 */
	public synchronized void addNotify() {
		super.addNotify();
		if (mouse == null) {
			mouse = new Mouse(this);
			addMouseListener(mouse);
		}
		if (mouseMotion == null) {
			mouseMotion = new MouseMtn(this);
			addMouseMotionListener(mouseMotion);
		}
	}
/**
	 * The method removes the MouseListener and MouseMotionListener added to bean.
	 */
	public synchronized void removeNotify() {
		if (mouse != null) {
			removeMouseListener(mouse);
			mouse = null;
		}
		if (mouseMotion != null) {
			removeMouseMotionListener(mouseMotion);
			mouseMotion = null;
		}
		super.removeNotify();
	}
/**
	 * The method reevaluates various display parameters when the slider is resized or the style is altered.
	 * Computes tick when component is resized.
	 */
	protected void do_reshape(int w, int h) {
		float hb = 15; // horizontal border
		float vb = 10; // vertical border
		if (w < hb)
			hb = (w / 4);
		if (h < vb)
			vb = (h / 4);
		float x0 = hb; // first x
		float x1 = w - hb; // second x
		float y0 = vb; // first y
		float y1 = h - vb; // second y
		if (x0 == 0)
			x0 = 1;
		if (x1 == 0)
			x1 = 1;
		if (y0 == 0)
			y0 = 1;
		if (y1 == 0)
			y1 = 1;
		float xn = ((max - min) / freq) + 1;
		tick = new SliderTick[(int)xn];

		float ys = (y1 - y0) / (xn - 1); // increment between ticks
		for (int i = 0; i < xn; i++) {
			float ch = i * ys; // current height
			tick[i] = new SliderTick((int)x0, (int)x1, (int)(y0 + ch), (int)ch);
		}
		thumb.resize((int)(x1 - x0 - TICK_WIDTH - 1), (int)(ys / 2));
	}
/**
	 * Update position of thumb and draw tick scale.
	 * Draws the bean.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (tick.length == 0)
			return;

		// Paint thumb at new position
		thumb.draw(g, tick[curPos]);
		if (prevPos != curPos)
			thumb.clip(g, tick[prevPos]);

		g.setColor(getBackground());
		g.fillRect(0, 0, width, height);

		g.setColor(Color.black); // DARK COLOR

		int w = width-1;
		int h = height-1;
		if (showBorder) {
			g.drawRect(0, 0, w, h);
		}

		for (int i = 0; i < tick.length; i++) {
			boolean end = (i == 0 || i == tick.length - 1);
			SliderTick t = tick[i];

			if (style == TICK_LEFT || style == TICK_BOTH)
				g.drawLine(t.a+(end ? 0 : 1), t.c, t.a+TICK_WIDTH, t.c);
			if (style == TICK_RIGHT || style == TICK_BOTH)
				g.drawLine(t.b - TICK_WIDTH, t.c, t.b - (end ? 0 : 1), t.c);
		}
		SliderTick t = tick[0]; // get 1st tick of beginning of line
		int x = (t.b + t.a) / 2; // center between left and right
		int y0 = t.c - TICK_WIDTH - 1;
		int y1 = tick[tick.length - 1].c + TICK_WIDTH + 1;

		g.drawLine(x, y0, x, y1);

		// DARK COLOR 3D edges
		g.setColor(Color.gray);
		g.drawLine(x - 1, y1 + 1, x - 1, y0 - 1);
		g.drawLine(x - 1, y0 - 1, x + 1, y0 - 1);

		// LIGHT COLOR 3D edges
		g.setColor(Color.lightGray);
		g.drawLine(x + 1, y0, x + 1, y1 + 1);
		g.drawLine(x + 1, y1 + 1, x, y1 + 1);
		g.setColor(Color.white);
		g.drawLine(x + 2, y0 - 1, x + 2, y1 + 2);
		g.drawLine(x + 2, y1 + 2, x - 1, y1 + 2);

		g.clipRect(0, 0, width, height);

		thumb.draw(g, tick[curPos]);
		prevPos = curPos;
	}
	private void readObject(ObjectInputStream in)
		 throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		do_reshape(width, height);
	}
	
	static class Mouse extends MouseAdapter implements java.io.Serializable {
		private VerticalSlider adaptee;
		public void mousePressed(MouseEvent event) {
			adaptee.moveThumb(event.getY(), true);
		}
		Mouse(VerticalSlider adaptee) { this.adaptee = adaptee; }
	}
	static class MouseMtn extends MouseMotionAdapter implements java.io.Serializable {
		private VerticalSlider adaptee;
		public void mouseDragged(MouseEvent event) {
			adaptee.moveThumb(event.getY(), false);
		}
		MouseMtn(VerticalSlider adaptee) { this.adaptee = adaptee; }
	}
}
