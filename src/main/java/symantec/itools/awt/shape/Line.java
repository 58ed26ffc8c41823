/*
 * A line across its bounds in the foreground color: from bottom-left to top-right when its slope
 * is positive, else from top-left to bottom-right, lineThickness pixels thick.
 */
package symantec.itools.awt.shape;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
 * Canvas that draws one diagonal line. Both properties are bound and constrained, and each setter
 * runs the same order: ask vetoers, store the value, repaint, then notify listeners.
 */
public class Line extends Canvas
{
    public Line()
    {
        // Default is a line from top-left to bottom-right, one pixel thick.
        positiveSlope = false;
        lineThickness = 1;
    }

    public void setPositiveSlope(boolean positiveSlope) throws PropertyVetoException
    {
        // Setting the value it already has does nothing and fires no events.
        if (this.positiveSlope != positiveSlope)
        {
            Boolean oldValue = new Boolean(this.positiveSlope);
            Boolean newValue = new Boolean(positiveSlope);
            // A PropertyVetoException thrown here by a listener leaves the old value in place,
            // with no repaint and no change event.
            vetos.fireVetoableChange("positiveSlope", oldValue, newValue);
            this.positiveSlope = positiveSlope;
            repaint();
            // Listeners hear of the change only after the new value is stored and a repaint is
            // requested.
            changes.firePropertyChange("positiveSlope", oldValue, newValue);
        }
    }

    public boolean isPositiveSlope()
    {
        return positiveSlope;
    }

    public void setLineThickness(int lineThickness) throws PropertyVetoException
    {
        // Same guard and order as setPositiveSlope: a veto keeps the old thickness.
        if (this.lineThickness != lineThickness)
        {
            Integer oldValue = new Integer(this.lineThickness);
            Integer newValue = new Integer(lineThickness);
            vetos.fireVetoableChange("lineThickness", oldValue, newValue);
            this.lineThickness = lineThickness;
            repaint();
            changes.firePropertyChange("lineThickness", oldValue, newValue);
        }
    }

    public int getLineThickness()
    {
        return lineThickness;
    }

    public void paint(Graphics g)
    {
        Dimension s = getSize();
        // The last pixel column and row are the size minus one. On a 50x20 canvas w = 49 and h =
        // 19, so a positive slope runs from (0, 19) to (49, 0).
        int w = s.width - 1;
        int h = s.height - 1;
        g.setColor(getForeground());
        ((Graphics2D) g).setStroke(new BasicStroke(lineThickness));
        if (positiveSlope)
            g.drawLine(0, h, w, 0);
        else
            g.drawLine(0, 0, w, h);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Registering with super as well lets the listener hear the Component's own bound
        // properties, such as foreground and background. Removal undoes both registrations.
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
        // Vetoable listeners are held only in vetos.
        vetos.addVetoableChangeListener(listener);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
    {
        vetos.removeVetoableChangeListener(listener);
    }

    protected boolean positiveSlope;
    protected int lineThickness;

    /**
     * Vetoers are consulted before each property change, and the changes support notifies after
     * it.
     */
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
