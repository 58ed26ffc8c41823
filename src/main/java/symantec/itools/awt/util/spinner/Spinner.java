/*
 * A text field showing an int value, with a panel of two spin buttons beside it that step the
 * value up and down between min and max, wrapping round when wrappable. When editable, a value
 * typed in the field is taken on Enter or when the field loses focus. The buttons are stacked
 * (ORIENTATION_VERTICAL) or side by side (ORIENTATION_HORIZONTAL). The spinner lays out its two
 * parts itself, since a spin-button panel's reshape takes the width of one button.
 */
package symantec.itools.awt.util.spinner;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class Spinner extends Panel
{
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public Spinner()
    {
        super(null);
        text = new TextField("0");
        text.addActionListener(e -> takeText());
        text.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) { takeText(); }
        });
        add(text);
        setButtons(new VerticalSpinButtonPanel());
    }

    public void setOrientation(int orientation) throws PropertyVetoException
    {
        if (this.orientation != orientation)
        {
            Integer oldValue = new Integer(this.orientation);
            Integer newValue = new Integer(orientation);
            vetos.fireVetoableChange("orientation", oldValue, newValue);
            this.orientation = orientation;
            remove(buttons);
            setButtons(orientation == ORIENTATION_HORIZONTAL ? new HorizontalSpinButtonPanel() : new VerticalSpinButtonPanel());
            changes.firePropertyChange("orientation", oldValue, newValue);
        }
    }

    public int getOrientation()
    {
        return orientation;
    }

    public void setMin(int min) throws PropertyVetoException
    {
        if (this.min != min)
        {
            Integer oldValue = new Integer(this.min);
            Integer newValue = new Integer(min);
            vetos.fireVetoableChange("min", oldValue, newValue);
            this.min = min;
            changes.firePropertyChange("min", oldValue, newValue);
        }
    }

    public int getMin()
    {
        return min;
    }

    public void setMax(int max) throws PropertyVetoException
    {
        if (this.max != max)
        {
            Integer oldValue = new Integer(this.max);
            Integer newValue = new Integer(max);
            vetos.fireVetoableChange("max", oldValue, newValue);
            this.max = max;
            changes.firePropertyChange("max", oldValue, newValue);
        }
    }

    public int getMax()
    {
        return max;
    }

    public void setCurrent(int current) throws PropertyVetoException
    {
        if (this.current != current)
        {
            Integer oldValue = new Integer(this.current);
            Integer newValue = new Integer(current);
            vetos.fireVetoableChange("current", oldValue, newValue);
            this.current = current;
            changes.firePropertyChange("current", oldValue, newValue);
        }
        text.setText(String.valueOf(this.current));
    }

    public int getCurrent()
    {
        return current;
    }

    public void setEditable(boolean editable) throws PropertyVetoException
    {
        if (this.editable != editable)
        {
            Boolean oldValue = new Boolean(this.editable);
            Boolean newValue = new Boolean(editable);
            vetos.fireVetoableChange("editable", oldValue, newValue);
            this.editable = editable;
            text.setEditable(editable);
            changes.firePropertyChange("editable", oldValue, newValue);
        }
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setWrappable(boolean wrappable) throws PropertyVetoException
    {
        if (this.wrappable != wrappable)
        {
            Boolean oldValue = new Boolean(this.wrappable);
            Boolean newValue = new Boolean(wrappable);
            vetos.fireVetoableChange("wrappable", oldValue, newValue);
            this.wrappable = wrappable;
            changes.firePropertyChange("wrappable", oldValue, newValue);
        }
    }

    public boolean isWrappable()
    {
        return wrappable;
    }

    /**
     * Steps the value up by the increment; past max it wraps to min, or stays at max.
     */
    protected void scrollUp()
    {
        int next = current + increment;
        if (next > max)
            next = wrappable ? min : max;
        try { setCurrent(next); } catch (PropertyVetoException e) {}
    }

    /**
     * Steps the value down by the increment; below min it wraps to max, or stays at min.
     */
    protected void scrollDown()
    {
        int next = current - increment;
        if (next < min)
            next = wrappable ? max : min;
        try { setCurrent(next); } catch (PropertyVetoException e) {}
    }

    public Dimension getPreferredSize()
    {
        Dimension t = text.getPreferredSize();
        return new Dimension(t.width + buttonsWidth(t.height), t.height);
    }

    public void doLayout()
    {
        Dimension d = getSize();
        int w = Math.min(buttonsWidth(d.height), d.width / 4 * 2);   // the buttons take half the width at most
        text.setBounds(0, 0, d.width - w, d.height);
        // A horizontal panel's reshape takes the width of one of its two buttons.
        buttons.reshape(d.width - w, 0, buttons instanceof HorizontalSpinButtonPanel ? w / 2 : w, d.height);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        super.addPropertyChangeListener(listener);
        changes.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        super.removePropertyChangeListener(listener);
        changes.removePropertyChangeListener(listener);
    }

    public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
    {
        vetos.addVetoableChangeListener(listener);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
    {
        vetos.removeVetoableChangeListener(listener);
    }

    // The width the buttons take beside a field of height h.
    private int buttonsWidth(int h)
    {
        if (buttons instanceof HorizontalSpinButtonPanel)
            return 2 * (int) (h / ((HorizontalSpinButtonPanel) buttons).heightWidthRatio);
        return (int) ((h / 2) * ((VerticalSpinButtonPanel) buttons).widthHeightRatio);
    }

    private void setButtons(SpinButtonPanel panel)
    {
        buttons = panel;
        buttons.incButton.addActionListener(e -> scrollUp());
        buttons.decButton.addActionListener(e -> scrollDown());
        add(buttons);
        invalidate();
        validate();
    }

    // Takes a number typed in the field when it lies between min and max; otherwise the field
    // shows the current value again.
    private void takeText()
    {
        try {
            int value = Integer.parseInt(text.getText().trim());
            if (value >= min && value <= max)
                setCurrent(value);
        } catch (NumberFormatException | PropertyVetoException e) {
        }
        text.setText(String.valueOf(current));
    }

    protected int orientation = ORIENTATION_VERTICAL;
    protected int min = 0;
    protected int max = 100;
    protected int current = 0;
    protected int increment = 1;
    protected boolean editable = true;
    protected boolean wrappable = false;
    protected TextField text;
    protected SpinButtonPanel buttons;

    protected VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
