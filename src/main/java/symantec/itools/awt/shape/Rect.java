/*
 * A rectangle drawn in its bevel style, filled in fill mode.
 */
package symantec.itools.awt.shape;

import java.awt.Color;
import java.awt.Graphics;

public class Rect extends Shape
{
    public Rect()
    {
    }

    protected void fill(Graphics g, int w, int h)
    {
        // w and h are one less than the size, so adding one back fills every pixel of the
        // component.
        g.fillRect(0, 0, w + 1, h + 1);
    }

    protected void drawOutline(Graphics g, int w, int h, Color topLeft, Color bottomRight)
    {
        g.setColor(topLeft);
        g.drawLine(0, 0, w, 0);
        g.drawLine(0, 0, 0, h);
        g.setColor(bottomRight);
        // The right and bottom edges start one pixel in, so the top-right and bottom-left corner
        // pixels keep the topLeft color.
        g.drawLine(w, 1, w, h);
        g.drawLine(1, h, w, h);
    }
}
