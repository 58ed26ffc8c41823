/*
 * A spinner whose buttons step the value by increment.
 */
package symantec.itools.awt.util.spinner;

import java.beans.PropertyVetoException;

/**
 * Adds the increment property to Spinner. Spinner's scrollUp and scrollDown step current by this
 * value.
 */
public class NumericSpinner extends Spinner
{
    public NumericSpinner()
    {
    }

    public void setIncrement(int increment) throws PropertyVetoException
    {
        // Same guard and veto-then-notify order as Spinner's setters, with no repaint because the
        // shown value is unchanged. With current 98, max 100 and increment 5, scrollUp computes
        // 103 and settles on 100, or on min when wrappable.
        if (this.increment != increment)
        {
            Integer oldValue = new Integer(this.increment);
            Integer newValue = new Integer(increment);
            vetos.fireVetoableChange("increment", oldValue, newValue);
            this.increment = increment;
            changes.firePropertyChange("increment", oldValue, newValue);
        }
    }

    public int getIncrement()
    {
        return increment;
    }
}
