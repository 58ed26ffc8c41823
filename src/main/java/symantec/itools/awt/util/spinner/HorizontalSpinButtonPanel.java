/*
 * Lays out the increment and decrement buttons side by side, with the decrement button on the
 * right. The width passed to reshape sets each button's width, so the container ends up twice that
 * wide. Button height comes from that width times heightWidthRatio, and the buttons are centred
 * vertically. The preferred and minimum sizes come from the panel's current width and the same
 * ratio.
 */
package symantec.itools.awt.util.spinner;

import java.awt.Dimension;

//===========================================================================
//                  CLASS   HorizontalSpinButtonPanel
//===========================================================================

public class HorizontalSpinButtonPanel extends SpinButtonPanel
{
    //=======================================================================
    //                            METHODS

    public void reshape(int x, int y, int w, int h)
    {
        // For example, w=20 and h=30 give buttonHeight 15 and offset (30-15)/2 = 7, leaving 8
        // pixels below.
        int buttonHeight = (int)(w * heightWidthRatio);
        int offset = (h - buttonHeight)/2;
        incButton.setBounds(0,          offset,
                            w, buttonHeight);
        // The decrement button starts where the increment button ends, at x=w.
        decButton.setBounds(w,          offset,
                            w, buttonHeight);

        // Do the reshape of the container, letting Java know the real
        // size of this guy
        super.reshape(x, y, w+w, h);
    }

    /**
     * Height is the current width times 0.75, so a 40-wide panel reports 40x30.
     */
    public Dimension getPreferredSize()
    {
        int width  = getSize().width;
        int height = (int)(width * heightWidthRatio);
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
    protected double heightWidthRatio    = .75;

}
