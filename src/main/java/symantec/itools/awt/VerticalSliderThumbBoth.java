/*
 * Draws the thumb for ticks on both sides as a flat rectangle: white top and left edges, black
 * bottom and right edges, and a gray inner shadow.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;

class VerticalSliderThumbBoth extends VerticalSliderThumb {
	void draw(Graphics g, SliderTick t) {
		super.initDraw(g, t);

		// NW edge
		draw(x, -y, 1, -y);
		draw(1, -y, 1, y);
		// SE edge
		g.setColor(Color.black);
		draw(x, -y, x, y);
		draw(x, y, 1, y);
		// 3d edge
		g.setColor(Color.gray);
		draw(x - 1, -y + 1, x - 1, y - 1);
		draw(x - 1, y - 1, 2, y - 1);
	}
}
