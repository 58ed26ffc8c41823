/*
 * Draws a thumb pointing right. Since resize sets x to width minus TICK_WIDTH minus 2, a works out
 * to x - x/4; with x = 40, the slant starts at 30 and meets the tip at x.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;

class VerticalSliderThumbRight extends VerticalSliderThumb {
	void draw(Graphics g, SliderTick t) {
		super.initDraw(g, t);

		int a = width - VerticalSlider.TICK_WIDTH - 1 - 1 - x / 4;
		// NW edge
		draw(1, y, 1, -y);
		draw(1, -y, a, -y);
		draw(a, -y, x - 1, 0);
		// SE edge
		g.setColor(Color.black);
		draw(x, 0, a, y);
		draw(a, y, 1, y);
		// 3d edge
		g.setColor(Color.gray);
		draw(x - 1, 0, a, y - 1);
		draw(a, y - 1, 2, y - 1);
	}
}
