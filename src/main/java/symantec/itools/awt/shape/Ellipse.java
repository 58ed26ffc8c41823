/*
 * An ellipse filling its bounds, drawn in its bevel style, filled in fill mode.
 */
package symantec.itools.awt.shape;

import java.awt.Color;
import java.awt.Graphics;

public class Ellipse extends Shape
{
    public Ellipse()
    {
    }

    protected void fill(Graphics g, int w, int h)
    {
        g.fillOval(0, 0, w, h);
    }

    protected void drawOutline(Graphics g, int w, int h, Color topLeft, Color bottomRight)
    {
        g.setColor(topLeft);
        g.drawArc(0, 0, w, h, 45, 180);
        g.setColor(bottomRight);
        g.drawArc(0, 0, w, h, 225, 180);
    }
}
