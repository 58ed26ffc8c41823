/*
 * Makes every Checkbox added to the panel a radio button by putting it in one shared
 * CheckboxGroup, and keeps the boxes in a list whose order defines the selection index. Adds go
 * through addImpl and moveIntoGroup, which attach one shared item listener. User clicks and
 * programmatic selections both end in sourceItemEvent, which re-fires a single ItemEvent from the
 * panel itself. An index change first goes to the vetoable listeners, where an internal vetoer
 * registered in addNotify rejects out-of-range values; then the box is selected and bound events
 * fire. An index set early is stored in tempSelectionIndex and applied when the panel is shown
 * and on each later add; the index then follows each selection, the user's clicks included, and
 * each remove.
 */
package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.resources.ErrorsBundle;
import symantec.itools.util.GeneralUtils;

public class RadioButtonGroupPanel extends BorderPanel implements java.awt.ItemSelectable {

	/**
	 * Forwards state changes of child Checkboxes to sourceItemEvent. One instance is shared by all
	 * children, so remove and removeAll can detach it by reference.
	 */
	class IL implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			tempSelectionIndex = getSelectedRadioButtonIndex();	// later adds keep the user's choice
			sourceItemEvent((Checkbox)e.getSource());
		}
	}

	/**
	 * Rejects a selectedRadioButtonIndex whose new Integer value is outside 0 to rbList.size()-1,
	 * so setSelectedRadioButtonIndex stops before it can reach elementAt with a bad index. The
	 * message is the localized text from errors, which addNotify loads before registering this
	 * vetoer, with the rejected index appended.
	 */
	class IV implements java.beans.VetoableChangeListener, java.io.Serializable {
		public void vetoableChange(java.beans.PropertyChangeEvent e) throws java.beans.PropertyVetoException {
			int i = ((Integer)e.getNewValue()).intValue();
			if (!isValidSelectedRadioButtonIndex(i)) {
				throw new PropertyVetoException(errors.getString("InvalidSelectedRadioButtonIndex") + i, e);
			}
		}
	}

	protected CheckboxGroup group;
	/**
	 * Holds the Checkboxes in the order they were added, whatever component index was passed to
	 * add. This order, not the layout order, defines the selection index.
	 */
	protected java.util.Vector rbList;

public RadioButtonGroupPanel() {
	super();

	group = new CheckboxGroup();

	// A vetoed padding change is ignored, so construction never fails here.
	try {
		setPaddingTop(0);
		setPaddingBottom(0);
		setPaddingLeft(0);
		setPaddingRight(0);
	} catch (PropertyVetoException pvExc) {
	}

	rbList = new java.util.Vector();
	item = new IL();
	// Starting at -1 means addImpl has nothing to reapply until an index is set.
	tempSelectionIndex = -1;
}
/**
* Adds the specified item listener to receive item events from
* this RadioButtonGroupPanel when ANY checkbox changes.
* If l is null, no exception is thrown and no action is performed.
* @param l the item listener
*/
public synchronized void addItemListener(java.awt.event.ItemListener l) {
	itemListener = AWTEventMulticaster.add(itemListener, l);
}
public synchronized void addNotify() {
	super.addNotify();

	try {
		// Any failure to load the bundle, not only a missing resource, falls back to a directly
		// built ErrorsBundle, so the vetoer always has messages.
		errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
	} catch (Throwable e) {
		errors = new ErrorsBundle();
	}

	// The null check stops repeated addNotify calls from registering the vetoer twice.
	// removeNotify clears it, so the next addNotify registers it again.
	if (indexVeto == null) {
		indexVeto = new IV();
		addSelectedRadioButtonIndexListener(indexVeto);
	}
	// From here on setSelectedRadioButtonIndex acts at once instead of only recording
	// tempSelectionIndex; an index set before is applied now.
	isAdded = true;
	if (isValidSelectedRadioButtonIndex(tempSelectionIndex))
		try {
			setSelectedRadioButtonIndex(tempSelectionIndex);
		} catch (PropertyVetoException pvExc) {
		}
}
/**
* Adds a PropertyChangeListener to the listener list.
* @param l the PropertyChangeListener
*/
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
	// Registers the listener both with the superclass and with this class's own support, because
	// the selection properties are fired only through changes.
	super.addPropertyChangeListener(l);
	changes.addPropertyChangeListener(l);
}
/**
* Adds the named PropertyChangeListener to the listener list.
* When this property changes,
* this event will fire with its source set to this object.
* It has old and new values for the index of the selected radio button.
* @param l the PropertyChangeListener
*/
public synchronized void addSelectedRadioButtonIndexListener(java.beans.PropertyChangeListener l) {
	changes.addPropertyChangeListener("selectedRadioButtonIndex", l);
}
/**
* Adds the vetoable change listener used to change the selected radio button index.
* @param l the vetoable change listener
*/
public synchronized void addSelectedRadioButtonIndexListener(java.beans.VetoableChangeListener l) {
	vetos.addVetoableChangeListener("selectedRadioButtonIndex", l);
}
/**
* Adds a VetoableChangeListener to the listener list.
* @param l the VetoableChangeListener 
*/
public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l) {
	super.addVetoableChangeListener(l);
	vetos.addVetoableChangeListener(l);
}
public Object[] getSelectedObjects() {
	// Always a one-element array; its element is null when nothing is selected.
	Object[] object = {getSelectedRadioButton()};
	return object;
}
/**
* Gets the currently selected radio button (if any).
* @return the radio button (Checkbox) which is currently selected or null if no selection.
*/
public Checkbox getSelectedRadioButton() {
	return group.getSelectedCheckbox();
}
/**
* Gets the index of the currently selected radio button. This effectively finds the selected
* radio button and finds out where it is in the list of radio buttons.
* @return the index of the selected radio button determined by <code>getSelectedRadioButton().</code>
*/
public int getSelectedRadioButtonIndex() {
	Checkbox cb = getSelectedRadioButton();
	// A selected box that is not in rbList, such as one taken out by remove that is still in the
	// group, reports -1, the same as no selection.
	if (cb == null || !rbList.contains(cb))
		return -1;
	else
		for (int i = 0; i < rbList.size(); i++)
			if ((Checkbox)rbList.elementAt(i) == cb)
				return i;
	return -1;	// Should never get here.
}
protected boolean isValidSelectedRadioButtonIndex(int index) {
	// Valid indices run from 0 to size-1. With three buttons, 0, 1 and 2 pass, while 3 and -1
	// fail.
	return !(rbList == null || index >= rbList.size() || index < 0);
}
protected void moveIntoGroup(Component component) {
	// A non-Checkbox component is still laid out by addImpl, but it never joins the group or
	// rbList.
	if (!(component instanceof Checkbox))
		return;

	Checkbox checkBox = (Checkbox)component;

	// setCheckboxGroup unchecks a box when the group already has a selection, so the prior state
	// is saved first. Setting it true again makes the new box the group's selection and unchecks
	// the old one.
	boolean savedState = checkBox.getState();
	checkBox.setCheckboxGroup(group);

	if (savedState)
		checkBox.setState(savedState);	// Only allow selected checkboxes to check themselves on at a time.
	checkBox.addItemListener(item);	// Always add ItemListeners to ALL Checkboxes.
	rbList.addElement(checkBox);
}
public void removeAll() {
	// Make sure there are no dangling ItemListeners attached
	// to any components.
	Component comp[] = getComponents();

	// Only Checkbox children carry the shared listener, so only they are detached.
	for (int i = 0; i < comp.length; i++)
		if (comp[i] instanceof Checkbox)
			((Checkbox)comp[i]).removeItemListener(item);

	rbList = new java.util.Vector();		// Reset the checkbox list since it will get repopulated as other components get added back in.
	super.removeAll();
}
/**
* Removes the specified item listener from this RadioButtonGroupPanel.
* If l is null, no exception is thrown and no action is performed.
* @param l the item listener 
*/
public synchronized void removeItemListener(java.awt.event.ItemListener l) {
	itemListener = AWTEventMulticaster.remove(itemListener, l);
}
public synchronized void removeNotify() {
	// Undoes the registration made in addNotify.
	if (indexVeto != null) {
		removeSelectedRadioButtonIndexListener(indexVeto);
		indexVeto = null;
	}

	super.removeNotify();
}
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
	super.removePropertyChangeListener(l);
	changes.removePropertyChangeListener(l);
}
public synchronized void removeSelectedRadioButtonIndexListener(java.beans.PropertyChangeListener l) {
	changes.removePropertyChangeListener("selectedRadioButtonIndex", l);
}
public synchronized void removeSelectedRadioButtonIndexListener(java.beans.VetoableChangeListener l) {
	vetos.removeVetoableChangeListener("selectedRadioButtonIndex", l);
}
public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l) {
	super.removeVetoableChangeListener(l);
	vetos.removeVetoableChangeListener(l);
}
/**
* Sets the currently selected radio button. This method sets the model of this RadioButtonGroupPanel
* and will throw an exception if the selectedRadioButton vetoer rejects the change to the property.
* @param rb the radio button (a Checkbox in the CheckboxGroup) to be made selected.
* @exception java.beans.PropertyVetoException if a vetoer vetoes this change.
*/
public synchronized void setSelectedRadioButton(Checkbox rb) throws PropertyVetoException {
	// objectsEqual makes a call with the current box, or with null when nothing is selected, do
	// nothing. Vetoers see the change before the group is touched, and the property event
	// afterwards reports the group's actual selection.
	Checkbox oldValue = getSelectedRadioButton();

	if (!GeneralUtils.objectsEqual(rb, oldValue)) {
		vetos.fireVetoableChange("selectedRadioButton", oldValue, rb);
		// Setting the group's selection in code raises no ItemEvent on the boxes, so the next line
		// produces the panel's own event.
		group.setSelectedCheckbox(rb);
		tempSelectionIndex = getSelectedRadioButtonIndex();
		sourceItemEvent(rb);	// Fire an ItemEvent if necessary.
		changes.firePropertyChange("selectedRadioButton", oldValue, getSelectedRadioButton());
	}
}
/**
* Sets the index of the selected radio button. This effectively selects the radio button that is
* in the indexed position of the list of radio buttons.
* @param index the position in the list of radio buttons of the button to be made selected.
* @exception java.beans.PropertyVetoException if a vetoer vetoes this change.
*/
public synchronized void setSelectedRadioButtonIndex(int index) throws PropertyVetoException {
	// Recorded even before the panel is added, so that addImpl can retry it. Example: with 2 set
	// and the panel added, the first two adds leave 2 invalid; the add of the third button makes
	// it valid, and addImpl selects that button.
	tempSelectionIndex = index;
	if (isAdded) {
		Integer oldValue = new Integer(getSelectedRadioButtonIndex());

		if (oldValue.intValue() != index) {
			Integer newValue = new Integer(index);
			// While the panel is added, the internal vetoer throws here for an out-of-range index,
			// so the elementAt below only ever sees an index in range.
			vetos.fireVetoableChange("selectedRadioButtonIndex", oldValue, newValue);

			setSelectedRadioButton((Checkbox)rbList.elementAt(index));	// Will fire the selected Checkbox change event.

			// The event's new value is the requested index; it is not read back from the group.
			changes.firePropertyChange("selectedRadioButtonIndex", oldValue, newValue);

		}
	}
}
/**
* Adds the specified child to this RadioButtonGroupPanel at the indexed position.
* @param component the Checkbox to make part of the group.
* @param constraints the constraints for layout purposes.
* @param index the position in the array of components.
*/
protected void addImpl(Component component, Object constraints, int index) {
	// Grouping is done before the superclass add, so the box is already in rbList when the stored
	// index is checked below.
	moveIntoGroup(component);
	super.addImpl(component, constraints, index);

	// Make sure the selection remains the same when new
	// radio buttons are added.
	if (isValidSelectedRadioButtonIndex(tempSelectionIndex))
		try {
			// A veto during this retry is swallowed, so adding a component never throws for it.
			setSelectedRadioButtonIndex(tempSelectionIndex);
		} catch (PropertyVetoException pvExc) {
		}
}
public String toString() {
	return getClass().getName() + "[selectedRadioButton=" + getSelectedRadioButton() + "]";
}
public void remove(int index) {
	// A non-Checkbox child is removed without touching rbList, since it was never entered there.
	// Removing a Checkbox shifts the index of every later button down by one.
	Component comp = getComponent(index);

	if (comp instanceof Checkbox) {
		((Checkbox)comp).removeItemListener(item);
		rbList.removeElement(comp);
		tempSelectionIndex = getSelectedRadioButtonIndex();	// later adds keep the selection
	}

	super.remove(index);
}
/**
* Generates an item event for this RadioButtonGroupPanel (not for the radio button itself)
* when there is a change to one of the radio buttons in the group.
*/
protected void sourceItemEvent(Checkbox item) {
	if (item != lastItem) {	// Only ever fire one ItemEvent per selected Checkbox change.
		// The event's source is the panel and its item is the Checkbox, with SELECTED or
		// DESELECTED taken from the box's current state. Once box B has fired, further calls with
		// B are dropped until some other box fires.
		// A cleared selection (null) fires nothing.
		if (itemListener != null && item != null)
			itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, item.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		lastItem = item;
	}
}
/**
 * Set by addNotify; setSelectedRadioButtonIndex reads it to decide whether to act or only record
 * the index.
 */
protected boolean isAdded = false;
// A way of getting language-specific, informative messages for vetoes.
protected transient ResourceBundle errors;
// A listener for item events sourced from all of the child Checkboxes.
private IL item;
// The index vetoer. A way of extending the context of fireVetoableChange() calls from
// within this class.
private IV indexVeto;
// Used for temporarily storing the value of the selected radio button index from when this bean
// is first constructed and set up to when it is actually added and it can set the
// selected index properly without throwing an exception.
protected int tempSelectionIndex;
// Used to filter out repeated ItemEvents for the same Checkbox.
private Checkbox lastItem;
// The ItemListeners registered on this RadioButtonGroupPanel.
protected ItemListener itemListener;
/**
 * vetos carries the constrained selectedRadioButton and selectedRadioButtonIndex checks, and
 * changes carries the bound events for them; both use this panel as the event source.
 */
private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
