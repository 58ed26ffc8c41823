/*
 * Draws a thumb pointing left, with its tip at (1,0). The slanted edges end at a = x/4; for
 * example, x = 40 gives a slant that ends 10 pixels in.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;

class VerticalSliderThumbLeft extends VerticalSliderThumb {
	void draw(Graphics g, SliderTick t) {
		super.initDraw(g, t);

		int a = x / 4;
		// NW edge
		draw(x, -y, a, -y);
		draw(a, -y, 1, 0);
		// SE edge
		g.setColor(Color.black);
		draw(1, 0, a, y);
		draw(a, y, x, y);
		draw(x, y, x, -y);
		// 3d edge
		g.setColor(Color.gray);
		draw(2, 0, a, y - 1);
		draw(a, y - 1, x - 1, y - 1);
		draw(x - 1, y - 1, x - 1, -y + 1);
	}
}
