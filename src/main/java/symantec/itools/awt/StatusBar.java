/*
 * A panel that shows one status message in a Label filling its center, with settable text and text
 * color. Both setters follow the same sequence of equality check, veto, update, repaint and change
 * notification, using the two support objects declared at the end of the class. Listener
 * registration is forwarded both to those objects and to the superclass.
 */
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
    StatusBar.java:  A bar that contains an area which can display a
	status message.
*/
 
public class StatusBar extends BorderPanel {

	/**
	    Default constructor.
	*/

	public StatusBar() {
		// super.setLayout is called directly because this class's own setLayout ignores every
		// layout, which keeps the BorderLayout with the Label in the center.
		super.setLayout(new BorderLayout());
		add("Center", text = new Label());
	}


	public void setStatusText(String s) throws PropertyVetoException  {
		// Equal values, including two nulls under objectsEqual, return without firing anything.
		// The vetoable event fires before the text changes, so a PropertyVetoException leaves the
		// old text shown and sends no property change.
		if (!GeneralUtils.objectsEqual(text.getText(), s)) {
			String oldText = text.getText();
			vetos.fireVetoableChange("StatusText", oldText, s);
			text.setText(s);
			repaint();
			changes.firePropertyChange("StatusText", oldText, s);
		}
	}
	
	public String getStatusText() {
		return(text.getText());
	}


	public void setStatusTextColor(Color c) throws PropertyVetoException	{
		if (!GeneralUtils.objectsEqual(textColor, c))	{
			Color oldColor=textColor;
			vetos.fireVetoableChange("StatusTextColor", oldColor, c);
			textColor=c;
			text.setForeground(c);
			repaint();
			changes.firePropertyChange("StatusTextColor", oldColor, c);
		}
	}
	
	public Color getStatusTextColor() {
		return(textColor);
	}
	
	public void setLayout(LayoutManager l) {
		// Cannot change layout.
	}

	/**
	 * Clearing sets an empty string; if a listener vetoes it, the exception is swallowed and the
	 * old text stays.
	 */
	public void clear() {
	    try {
			setStatusText("");
	    } catch (PropertyVetoException ex) {}
		  		
	}

    protected Label text;
    /**
     * Starts as null, so getStatusTextColor returns null until a color is set, whatever foreground
     * the Label actually uses.
     */
    protected Color textColor;
    
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		super.addPropertyChangeListener(listener);
		changes.addPropertyChangeListener(listener);
	}
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
		changes.removePropertyChangeListener(listener);
	}
	
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
		super.addVetoableChangeListener(listener);
		vetos.addVetoableChangeListener(listener);
	}
	
	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
		super.removeVetoableChangeListener(listener);
		vetos.removeVetoableChangeListener(listener);
	}
	
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes= new PropertyChangeSupport(this);
	
}
