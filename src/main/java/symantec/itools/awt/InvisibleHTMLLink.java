/*
 * Turns an invisible button into a link. Pressing it asks the enclosing applet's context to show a
 * URL, in a named frame when one is set, and hovering puts the URL in the status bar. addNotify
 * attaches an Action listener and a Mouse listener and takes the applet context from the nearest
 * Applet ancestor. removeNotify detaches both listeners. The url and frame properties are bound
 * and constrained: each setter fires a vetoable change, stores the value, then fires a property
 * change through this class's own support objects.
 */
package symantec.itools.awt;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.net.URL;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class InvisibleHTMLLink extends InvisibleButton
{
    protected URL                       url;
    /**
     * Stays null unless addNotify finds an Applet ancestor, and both listeners do nothing while it
     * is null.
     */
    protected transient AppletContext   context;
    protected String                    frame;
    private Action                      action;
    /**
     * Transient, so it is null after deserialization and addNotify builds a new one; action is not
     * transient and is serialized with the link.
     */
    private transient Mouse             mouse;

    // Shows the link target in the status bar while the mouse is over the link.
    static class Mouse extends MouseAdapter
    {
        public void mouseEntered( MouseEvent e )
        { 
            if ((owner.context != null) && (owner.url != null))
            {
                // Set only when this listener wrote the URL, so mouseExited clears the status bar
                // only after its own message and leaves other status text alone.
                statusChanged = true;
                owner.context.showStatus(owner.url.toString());
            }
        }

        public void mouseExited( MouseEvent e )
        { 
            if ((owner.context != null) && (statusChanged == true))
            {
                statusChanged = false;
                owner.context.showStatus("");
            }
        }

        Mouse(InvisibleHTMLLink owner)
        {
            this.owner = owner;
            statusChanged = false;
        }

        private InvisibleHTMLLink   owner;
        boolean                     statusChanged;
    }

    // Opens the link, in the given frame if one is set.
    class Action implements ActionListener, Serializable
    {
        public void actionPerformed( ActionEvent e )
        {
            if ((context != null) && (url != null))
            {
                // An empty frame name is treated like null, so the document opens through the
                // one-argument showDocument.
                if ((frame != null) && (frame.length() != 0))
                {
                    context.showDocument(url, frame);
                }
                else
                {
                    context.showDocument(url);
                }
            }
        }
    }

    public InvisibleHTMLLink()
    {
        frame = null;
        url = null;
        context = null;
    }

    public void setURL( URL u ) throws PropertyVetoException
    {
        if (!GeneralUtils.objectsEqual(url, u))
        {
            URL oldValue = url;
            // The veto goes out before the assignment, so a PropertyVetoException leaves url
            // unchanged and no property change is fired.
            vetos.fireVetoableChange("URL", oldValue, u);
            url = u;
            changes.firePropertyChange("URL", oldValue, u);
        }
    }

    public URL getURL()
    {
        return url;
    }

    public void setFrame( String f ) throws PropertyVetoException
    {
        // Unlike setURL there is no equality check, so setting the same frame again still fires
        // both events.
        String oldValue = frame;
        vetos.fireVetoableChange("Frame", oldValue, f);
        frame = f;
        changes.firePropertyChange("Frame", oldValue, f);
    }

    public String getFrame()
    {
        return frame;
    }

    public synchronized void addNotify()
    {
        super.addNotify();

        // The null checks keep repeated addNotify calls from registering the same listener twice.
        if (action == null)
        {
            action = new Action();
            addActionListener(action);
        }

        if (mouse == null)
        {
            mouse = new Mouse(this);
            addMouseListener(mouse);
        }

        // Take the applet context from the nearest enclosing applet.
        for (Container c = getParent(); c != null; c = c.getParent())
        {
            if (c instanceof Applet)
            {
                setAppletContext(((Applet) c).getAppletContext());
                // Stops at the first Applet found walking up from the parent, so the innermost
                // applet's context is used.
                break;
            }
        }
    }

    public synchronized void removeNotify()
    {
        if (action != null)
        {
            removeActionListener(action);
            // Nulling the fields lets a later addNotify attach fresh listeners.
            action = null;
        }

        if (mouse != null)
        {
            removeMouseListener(mouse);
            mouse = null;
        }

        super.removeNotify();
    }

    public synchronized void addPropertyChangeListener( PropertyChangeListener listener )
    {
        // Listeners are registered with both the inherited support and this class's own changes
        // object, which is the one setURL and setFrame fire through.
        super.addPropertyChangeListener(listener);
        changes.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener( PropertyChangeListener listener )
    {
        super.removePropertyChangeListener(listener);
        changes.removePropertyChangeListener(listener);
    }

    public synchronized void addVetoableChangeListener( VetoableChangeListener listener )
    {
        super.addVetoableChangeListener(listener);
        vetos.addVetoableChangeListener(listener);
    }

    public synchronized void removeVetoableChangeListener( VetoableChangeListener listener )
    {
        super.removeVetoableChangeListener(listener);
        vetos.removeVetoableChangeListener(listener);
    }

    protected void setAppletContext( AppletContext c )
    {
        context = c;
    }

    /**
     * Field initializers run before the constructor body even though they are declared last, so
     * vetos and changes exist before any setter or listener registration.
     */
    private VetoableChangeSupport   vetos   = new VetoableChangeSupport(this);
    private PropertyChangeSupport   changes = new PropertyChangeSupport(this);
}
