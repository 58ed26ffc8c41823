/*
 * The base of the shape beans: a Canvas that draws its outline in a bevel style (lowered, raised,
 * a plain line, or none) and, in fill mode, fills the shape with the fill color. Subclasses say
 * how the outline's two halves and the fill are drawn.
 */
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
 * paint chooses the fill and bevel colors and hands the actual drawing to the subclass's fill and
 * drawOutline, passing the last pixel coordinates.
 */
public abstract class Shape extends Canvas
{
    /**
     * Bevel style values. paint draws no outline for BEVEL_NONE or for any value outside 0 to 2.
     */
    public static final int BEVEL_LOWERED = 0;
    public static final int BEVEL_RAISED = 1;
    public static final int BEVEL_LINE = 2;
    public static final int BEVEL_NONE = 3;

    protected Shape()
    {
        // Defaults are a lowered bevel, no fill, and a light gray fill color.
        style = BEVEL_LOWERED;
        fillMode = false;
        fillColor = Color.lightGray;
    }

    public void setBevelStyle(int style) throws PropertyVetoException
    {
        // Setting the same style does nothing. A veto thrown by fireVetoableChange leaves the old
        // style, with no repaint and no change event.
        if (this.style != style)
        {
            Integer oldValue = new Integer(this.style);
            Integer newValue = new Integer(style);
            vetos.fireVetoableChange("bevelStyle", oldValue, newValue);
            this.style = style;
            repaint();
            changes.firePropertyChange("bevelStyle", oldValue, newValue);
        }
    }

    public int getBevelStyle()
    {
        return style;
    }

    public void setFillMode(boolean fillMode) throws PropertyVetoException
    {
        // Same order as setBevelStyle: veto check, store, repaint, notify.
        if (this.fillMode != fillMode)
        {
            Boolean oldValue = new Boolean(this.fillMode);
            Boolean newValue = new Boolean(fillMode);
            vetos.fireVetoableChange("fillMode", oldValue, newValue);
            this.fillMode = fillMode;
            repaint();
            changes.firePropertyChange("fillMode", oldValue, newValue);
        }
    }

    public boolean isFillMode()
    {
        return fillMode;
    }

    public void setFillColor(Color color) throws PropertyVetoException
    {
        // The colors are compared with equals, so passing a distinct but equal Color object fires
        // no events.
        if (!fillColor.equals(color))
        {
            Color oldValue = fillColor;
            vetos.fireVetoableChange("fillColor", oldValue, color);
            fillColor = color;
            repaint();
            changes.firePropertyChange("fillColor", oldValue, color);
        }
    }

    public Color getFillColor()
    {
        return fillColor;
    }

    /**
     * @exclude
     * Keeps the shape's size in width and height.
     */
    public void reshape(int x, int y, int w, int h)
    {
        // The size is recorded before super.reshape so that paint reads it from these fields. In
        // AWT, setBounds and setSize end in reshape, so the fields follow every resize. They stay
        // 0 until reshape is first called.
        width = w;
        height = h;
        super.reshape(x, y, w, h);
    }

    public void paint(Graphics g)
    {
        // w and h are the last pixel column and row, as fill and drawOutline expect.
        int w = width - 1;
        int h = height - 1;
        // The fill is drawn before the outline, so the bevel lies on top of it. Fill mode applies
        // whatever the bevel style.
        if (fillMode)
        {
            g.setColor(fillColor);
            fill(g, w, h);
        }
        // The bevel colors come from the background. On light gray (192, 192, 192), ColorUtils
        // gives the shadow as (96, 96, 96) and the highlight as (223, 223, 223).
        Color dark = ColorUtils.calculateShadowColor(getBackground());
        Color light = ColorUtils.calculateHilightColor(getBackground());
        switch (style)
        {
            case BEVEL_LOWERED:
                // With the shadow on the top-left and the highlight on the bottom-right, the shape
                // looks sunk. BEVEL_RAISED swaps the two colors.
                drawOutline(g, w, h, dark, light);
                break;
            case BEVEL_RAISED:
                drawOutline(g, w, h, light, dark);
                break;
            case BEVEL_LINE:
                // A plain line uses the foreground color for both halves.
                drawOutline(g, w, h, getForeground(), getForeground());
                break;
            // BEVEL_NONE and unknown styles leave the fill, if any, without an outline.
            default:
                break;
        }
    }

    /**
     * Fills the shape within (0, 0, w, h) in the current color.
     */
    protected abstract void fill(Graphics g, int w, int h);

    /**
     * Draws the top-left half of the outline in one color and the bottom-right half in the other.
     */
    protected abstract void drawOutline(Graphics g, int w, int h, Color topLeft, Color bottomRight);

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Registering with super as well brings the Component's own bound properties to the
        // listener. Removal undoes both registrations.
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
        // Vetoable listeners live only in vetos.
        vetos.addVetoableChangeListener(listener);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
    {
        vetos.removeVetoableChangeListener(listener);
    }

    /**
     * Size as last passed to reshape, read by paint.
     */
    protected int width;
    protected int height;
    protected int style;
    protected boolean fillMode;
    protected Color fillColor;

    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
