package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

abstract class VerticalSliderThumb implements Serializable {
	protected int x, // horizontal extent
		 y, // half height
		 width, // width of thumb
		 height; // height of thumb
	protected transient Graphics g; // set fields in init
	protected transient SliderTick t;
/**
	 * Sets the size of the thumb.
	 */
	void resize(int width, int height) {
		this.width = width;
		this.x = width - VerticalSlider.TICK_WIDTH - 1 - 1;
		this.height = height;
		this.y = height / 2;
	}
/**
	 * Draw - implemented differently in subclasses
	 */
	abstract void draw(Graphics g, SliderTick tick);
/**
	 * draw signed coordinates relative to the tick
	 */
	protected void draw(int x0, int y0, int x1, int y1) {
		// for aesthetics, thumb starts one line in from ticks
		g.drawLine(t.a + x0 + VerticalSlider.TICK_WIDTH + 1, t.c + y0, t.a + x1 + VerticalSlider.TICK_WIDTH + 1, t.c + y1);
	}
/**
	 * Set variables and draw inactive part of thumb
	 */
	protected void initDraw(Graphics g, SliderTick t) {
		this.g = g;
		this.t = t;
		// Fill in inactive portion
		g.setColor(Color.lightGray);
		g.fillRect(t.a + 2 + VerticalSlider.TICK_WIDTH + 1, t.c - y + 1, x - 2, height - 2);
		g.setColor(Color.white); // default for thumb
	}
/**
	 * Clip old location
	 */
	void clip(Graphics g, SliderTick t) {
		g.clipRect(t.a, t.c - height / 2, width + 1, height + 1);
	}
}
