/*
 * Keeps a Rect one or two pixels high, whatever height is asked for, so it draws as a horizontal
 * line; changing the bevel style reapplies that limit.
 */
package symantec.itools.awt.shape;

import java.awt.Rectangle;
import java.beans.PropertyVetoException;

/**
 * A <code>HorizontalLine</code> bean is a 2D shape that provides a simple 
 * horizontal line.  It is sized to a two pixel high shape in order to have
 * the rectangular outline of the line appear as the visual representation
 * instead of the shapes contained within.
 */

public class HorizontalLine extends Rect
{

    /**
     * @exclude
     * HorizontalLine constructor
     */
    public HorizontalLine()
    {
        this.height = 2;       // so we start out as desired shape
    }

    /**
     * @exclude
     * Set property bevelStyle
     */
    public void setBevelStyle(int style) throws PropertyVetoException
    {
        if ( this.style != style )
        {
            // A veto thrown here leaves the size untouched, because the reshape below is then
            // skipped.
            super.setBevelStyle( style );
            Rectangle r = getBounds();
            // Passes 1 only if the line is already 1 pixel high; reshape then turns it into 2
            // unless the new style is BEVEL_LINE or BEVEL_NONE.
            reshape(r.x, r.y, r.width, (r.height == 1)? 1:2);
            validate();     // every thing just got invalid
        }
    }

    /**
     * @exclude
     * resize the Rect bean
     */
    public void reshape(int x, int y, int w, int h)
    {
        width = w;

        // a one pixel high line is only allowed for the line and no bevel styles
        if ( h == 1 && ( style == BEVEL_LINE || style == BEVEL_NONE) )
            height = 1;
        else
            height = 2;

        super.reshape(x, y, w, height);
    }
}
