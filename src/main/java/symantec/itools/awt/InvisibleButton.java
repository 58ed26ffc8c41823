/*
 * A clickable area that draws nothing: a lightweight component, so whatever lies under it shows
 * through. A click sends an ActionEvent.
 */
package symantec.itools.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.VetoableChangeSupport;

public class InvisibleButton extends Component
{
	public InvisibleButton()
	{
		// Enabling the mask makes processMouseEvent run even when no MouseListener is registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public synchronized void addActionListener(ActionListener l)
	{
		// The multicaster chain is null while no listener is registered.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		// Only MOUSE_CLICKED sends an action, with a null command; super.processMouseEvent then
		// still delivers the event to any MouseListener.
		if (e.getID() == MouseEvent.MOUSE_CLICKED && actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		super.processMouseEvent(e);
	}

	protected ActionListener actionListener;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
}
