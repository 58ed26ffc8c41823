/*
 * Stacks the increment button above the decrement button, each half the given height. Button width
 * is derived from that half-height times widthHeightRatio, and the container keeps the w and h it
 * was given. The preferred and minimum sizes are computed from the panel's current height in the
 * same way.
 */
package symantec.itools.awt.util.spinner;

import java.awt.Dimension;

//===========================================================================
//                  CLASS   VerticalSpinButtonPanel
//===========================================================================

public class VerticalSpinButtonPanel extends SpinButtonPanel
{
    //=======================================================================
    //                            METHODS

    public void reshape(int x, int y, int w, int h)
    {
        int buttonHeight = (h / 2);
        // For example, h=40 gives buttons 20 tall and (int)(20*1.25) = 25 wide.
        int buttonWidth  = Math.min(w, (int)(buttonHeight * widthHeightRatio));   // within the panel
        incButton.setBounds(0, 0,            buttonWidth, buttonHeight);
        // With an odd h, integer division leaves the bottom pixel row uncovered: h=41 gives two
        // buttons 20 tall, ending at y=40.
        decButton.setBounds(0, (h / 2),      buttonWidth, buttonHeight);

        super.reshape(x, y, w, h);
    }

    public Dimension getPreferredSize()
    {
        int height = getSize().height;
        // The width matches the button width that reshape computes when it is given that room.
        int width  = (int)((height/2) * widthHeightRatio);
        return new Dimension(width, height);
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public Dimension preferredSize() { return getPreferredSize(); }

    public Dimension minimumSize()   { return getMinimumSize(); }

    //=======================================================================
    //                             DATA
    protected double widthHeightRatio    = 1.25;

}
