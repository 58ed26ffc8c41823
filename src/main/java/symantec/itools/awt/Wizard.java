package symantec.itools.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.awt.shape.HorizontalLine;

public class Wizard extends java.awt.Panel implements WizardInterface, Serializable {
	
	public Wizard() {

		GridBagLayout gridBagLayout;
		GridBagConstraints gbc;
		super.setLayout(gridBagLayout = new GridBagLayout());

		panel1 = new java.awt.Panel();
		panel1.setLayout(null);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.00000;
		gbc.weighty = 1.00000;
		gbc.fill = gbc.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)super.getLayout()).setConstraints(panel1,gbc);
		super.add(panel1);
		horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
		try {
			horizontalLine1.setBevelStyle(0);
		}
		catch (java.beans.PropertyVetoException e) {
		};
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.00000;
		gbc.fill = gbc.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)super.getLayout()).setConstraints(horizontalLine1,gbc);
		super.add(horizontalLine1);
		panel2 = new java.awt.Panel();
		panel2.setLayout(new FlowLayout(2,5,5));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.00000;
		gbc.fill = gbc.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)super.getLayout()).setConstraints(panel2,gbc);
		super.add(panel2);
		panel3 = new java.awt.Panel();
		panel3.setLayout(new GridLayout());
		panel2.add(panel3);
		previousButton = new Button();
		previousButton.setActionCommand("button");
		previousButton.setLabel("< Back");
		previousButton.setEnabled(false);
		panel3.add(previousButton);
		nextButton = new Button();
		nextButton.setActionCommand("button");
		nextButton.setLabel("Next >");
		nextButton.setEnabled(false);
		panel3.add(nextButton);
		finishButton = new Button();
		finishButton.setActionCommand("button");
		finishButton.setLabel("Finish");
		finishButton.setEnabled(false);
		panel3.add(finishButton);
		panel4 = new java.awt.Panel();
		panel4.setLayout(new GridLayout(1,2,6,0));
		panel2.add(panel4);
		cancelButton = new Button();
		cancelButton.setActionCommand("button");
		cancelButton.setLabel("Cancel");
		if (java.beans.Beans.isDesignTime()) cancelButton.setEnabled(false);
		panel4.add(cancelButton);
		helpButton = new Button();
		helpButton.setActionCommand("button");
		helpButton.setLabel("Help");
		if (java.beans.Beans.isDesignTime()) helpButton.setEnabled(false);
		panel4.add(helpButton);
	
		vPages = new Vector();
		actionListeners = new Vector();
		controller = new SimpleWizardController(this);

  }

	public void setWizardController(WizardController controller) { 
		// Set the new controller
		WizardController oldController = this.controller;
		this.controller = controller; 

		// First, handle the current page (user component)
		// If we prepared the controller before, cancel its work and initiate it again from the new controller.
		if (controllerPrepared) {
			oldController.doCancel(); // Cancel any job done by the old controller
			controllerPrepared = false;
			
			// Initiate the new controller and show the first page
			initiateController(getComponentAt(0)); 
		}
		
		// Handle buttons status, without checking next/previous pages or validation .. etc
		updateButtonsState();
	}

	private void initiateController(Component comp) {
		// Prepare the controller
		if (!controllerPrepared) {
			controller.doPrepare(); 
			controllerPrepared = true; 
			controller.resetChainInfo();
			controller.preparePage(comp, 1); 

			// Show the first page (user component added first) in place of the one on screen
			hidePage();
			showPage(comp); 
			curIndex = 0; 
			controller.pageShown(comp); 
		}
	}
	
	// Restart the wizard to prepare the controller with the first page
	// and show the first page,  no matter what was the current page
	// or the wizard state
	public void restart() {
		if (controllerPrepared) {
			// Cancel any prepared job
			controller.doCancel();
			controllerPrepared = false; 
		}
		initiateController(getComponentAt(0));
		updateButtonsState();
	}
	
	public WizardController getWizardController() { 
		return controller; 
	}
  
	public int getSelectedIndex() {
    return curIndex;
  }

  public synchronized void setComponentAt(int index, Component comp) throws PropertyVetoException {
		if (!isIndexValid(index)) throw new ArrayIndexOutOfBoundsException();
		if (comp == null) throw new IllegalArgumentException();

	  Component oldPage = getComponentAt(index);
	  vetos.fireVetoableChange("ComponentAt", oldPage, comp);
    vPages.setElementAt(comp, index);

    if (index == curIndex) {
			hidePage();
			showPage(comp);
		}	
		
	  changes.firePropertyChange("ComponentAt", oldPage, comp);
  }
  
  public synchronized Component getComponentAt(int index) {
    if (!isIndexValid(index)) throw new ArrayIndexOutOfBoundsException();
    return (Component)vPages.elementAt(index);
  }

	//-----------------------------------------------
	public synchronized void setHelpButtonVisible(boolean visible) throws java.beans.PropertyVetoException {
	  if (visible == helpButtonVisible) return; // No change
	  Boolean oldvalue = new Boolean(helpButtonVisible); 
	  Boolean newvalue = new Boolean(visible); 

	  // Broadcast the change event
	  vetos.fireVetoableChange("HelpButtonVisible", oldvalue, newvalue);

	  if (visible && !helpButtonVisible) {
		panel4.add(helpButton);
		helpButtonVisible = true;
	  }
	  else if (!visible && helpButtonVisible) {
		panel4.remove(helpButton);
		helpButtonVisible = false;
	  }

	  // Broadcast the change event
	  changes.firePropertyChange("HelpButtonVisible", oldvalue, newvalue);
	}

	public boolean isHelpButtonVisible() { 
	  return helpButtonVisible; 
	}
	
	public synchronized void setCombinedButton(boolean combined) throws PropertyVetoException {
	  if (combined == combinedButton) return; // No change
	  Boolean oldvalue = new Boolean(combinedButton); 
	  Boolean newvalue = new Boolean(combined); 

	  // Broadcast the change event
	  vetos.fireVetoableChange("combinedButton", oldvalue, newvalue);

	  if (combined && !combinedButton) {
		panel3.remove(finishButton);
		combinedButton = true;
	  }
	  else if (!combined && combinedButton) {
		panel3.add(finishButton);
		combinedButton = false;
		nextButton.setLabel(NEXT_LABEL);
		updateButtonsState();
	  }

	  // Broadcast the change event
	  changes.firePropertyChange("combinedButton", oldvalue, newvalue);
	}

	public boolean isCombinedButton() { 
	  return combinedButton; 
	}

  public synchronized void setButtonsAlignment(int align) throws PropertyVetoException {
		if (align != LEFT && align != CENTER && align != RIGHT) throw new IllegalArgumentException();
		Integer oldvalue = new Integer(getButtonsAlignment()); 
		Integer newvalue = new Integer(align); 
	  vetos.fireVetoableChange("buttonsAlignment", oldvalue, newvalue);
	  ((FlowLayout)panel2.getLayout()).setAlignment(align);
	  panel2.invalidate();
	  changes.firePropertyChange("buttonsAlignment", oldvalue, newvalue);
	}

  public int getButtonsAlignment() { 
	  return ((FlowLayout)panel2.getLayout()).getAlignment(); 
  }
  
  public synchronized int getPageIndex(Component comp) {
	if (comp == null) throw new IllegalArgumentException();
	return vPages.indexOf(comp);
  }

  private void showPageAt(int index) {
	if (!isIndexValid(index)) return;
	if (index != curIndex) {
	  hidePage();
	  showPage(getComponentAt(index));
	  curIndex = index;
	}
  }

  private void hidePage() {
	if (userComponent != null) {
	  // Hide the current component - we keep it for reuse
	  userComponent.hide();	
	  userComponent = null;
	}
  }

  private void showPage(Component comp) {
	userComponent = comp;
	if (userComponent != null) {
	  // Show the user component
	  Component[] comps = panel1.getComponents();
	  int l = comps.length;
	  int x = 0;
	  for (x = 0 ; x < l; x++) if (comps[x] == userComponent) break;
	  if (x == l) panel1.add(userComponent, -1);
	  userComponent.show();
	  userComponent.requestFocus();
	  validate();
	}
  }

  private boolean isIndexValid(int index) {
	return (index >= 0 && index < getPageCount());
  }

  public synchronized void removePageAt(int index) {
	if (!isIndexValid(index)) throw new ArrayIndexOutOfBoundsException();
	// Broadcasting a change event
	int oldSize = getPageCount();

	// First? Hide if index == curIndex!
	if (index == curIndex) {
	  // The very special case of one page remaining?
	  if (getPageCount() == 1) {
		if (userComponent != null) userComponent.hide();
		curIndex = -1; // Invalid index
		// Also, we may want to reset the controller this times
		if (controllerPrepared) {
			controller.doCancel(); // Cancel any job done by the controller
			controllerPrepared = false; 
		}
	  }
	  else if (curIndex == getPageCount() - 1) {
		showPageAt(curIndex - 1);
	  }
	  else {
		showPageAt(curIndex + 1);
	  }
	}

	// Then, remove from the pages list
	Component p = getComponentAt(index);
	// Remove the component from the panel's components collection
	panel1.remove(p);
	// Remove from the pages collection
	vPages.removeElementAt(index);
	  
	if (curIndex != -1 && index < curIndex) curIndex--;
	updateButtonsState();

	// Broadcasting a change event
	int newSize = getPageCount();
	changes.firePropertyChange("PageCount", new Integer(oldSize), new Integer(newSize));
  }

  public synchronized void removeAllPages() {
	if (userComponent != null) userComponent.hide();
	userComponent = null;
	vPages = new Vector();
	curIndex = -1;
	
	// Also, we may want to reset the controller this time
	if (controllerPrepared) {
		controller.doCancel(); // Cancel any job done by the controller
		controllerPrepared = false; 
	}
	panel1.removeAll();
	updateButtonsState();
  }
	  
  public int getPageCount() {
	return vPages.size();
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) { 
    changes.addPropertyChangeListener(listener); 
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener) { 
    changes.removePropertyChangeListener(listener); 
  }
  
  public void addVetoableChangeListener(VetoableChangeListener listener) { 
	vetos.addVetoableChangeListener(listener); 
  }
  
  public void removeVetoableChangeListener(VetoableChangeListener listener) { 
	vetos.removeVetoableChangeListener(listener); 
  }

  public void addActionListener(ActionListener l) {
    actionListeners.addElement(l);
  }

  public void removeActionListener(ActionListener l) {
    actionListeners.removeElement(l);
  }

  private void fireActionEvent(String command) {
    java.awt.event.ActionEvent event = null; 
    event = new java.awt.event.ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
    Enumeration e = actionListeners.elements();

    while (e.hasMoreElements()) {
      ActionListener l = (ActionListener) e.nextElement();
      l.actionPerformed(event);
 	}
  }

  public Component add(Component comp) {
    return add(comp, -1);
  }
  
  public synchronized Component add(Component comp, int pos) {
	if (comp == null) throw new IllegalArgumentException();
	// Broadcasting a change event
	int oldSize = getPageCount();

    int index;
    if (pos == -1) {
		index = getPageCount(); 
		vPages.addElement(comp);
    }
    else {
		index = pos;
		vPages.insertElementAt(comp, index);
    }
    
	if (curIndex != -1 && index <= curIndex) curIndex++;
    if (java.beans.Beans.isDesignTime()) {
		showPageAt(index);
    }
    else { // At run-time
		if (!controllerPrepared) {
			initiateController(getComponentAt(0));
		}
	}
	
	updateButtonsState();

	// Broadcasting a change event
	int newSize = getPageCount();
	changes.firePropertyChange("PageCount", new Integer(oldSize), new Integer(newSize));
    
	return comp;
  }
  
  // The named form adds nothing as a page; it only returns the component
  public Component add(String name, Component comp) {
		return comp;
	}

  public synchronized void remove(Component comp) {
	if (comp == null) return;
	removePageAt(getPageIndex(comp));
  }
  
  public Dimension getPreferredSize() {
    return super.getPreferredSize();
  }
  
  public Dimension getMinimumSize() {
    return super.getMinimumSize();
  }

	  // Registering internal listeners
  synchronized public void addNotify() {
		super.addNotify();
		// Forwarding mouse press events (destination Wizard) to the child components 
		if (mouse == null && java.beans.Beans.isDesignTime()) { // Only at design-time!
			mouse = new Mouse(this);
			addMouseListener(mouse);
		}
		if (action == null) {
			action = new Action();
	  		previousButton.addActionListener(action);
	  		nextButton.addActionListener(action);
	  		finishButton.addActionListener(action);
	  		cancelButton.addActionListener(action);
	  		helpButton.addActionListener(action);
		}
  }

  synchronized public void removeNotify() {
	if (mouse != null) {
		removeMouseListener(mouse);
		mouse = null;
	}
	if (action != null) {
		previousButton.removeActionListener(action);
	  	nextButton.removeActionListener(action);
	  	finishButton.removeActionListener(action);
	  	cancelButton.removeActionListener(action);
	  	helpButton.removeActionListener(action);
		action = null;
  	}
	super.removeNotify();
  }
  
  class Action implements ActionListener , Serializable {
	  public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == previousButton) {
		  goPrevious();
		}
		else if (o == nextButton && !(combinedButton && !controller.isNextEnabled())) {
		  goNext();
		}
		else if (o == finishButton || (o == nextButton && combinedButton && !controller.isNextEnabled())) {
		  doFinish();
		}
		else if (o == cancelButton) {
		  doCancel();
		}
		else if (o == helpButton) {
		  doHelp();
		}
	  }
  }
  
  // Just to redirect MousePressed events to the Wizard
  static class Mouse extends MouseAdapter implements Serializable {
	
	  private Wizard wizard;
	  
	  Mouse(Wizard wizard) {
		this.wizard = wizard;
	  }
	  
	  public void mousePressed(MouseEvent me) {
		// The source component of the event
		Component c = wizard.getComponentAt(me.getPoint());
		// To see all the chain of containment
		if (c == wizard.panel2) {
		  me.translatePoint(- wizard.panel2.getLocation().x, - wizard.panel2.getLocation().y);
		  c = wizard.panel2.getComponentAt(me.getPoint());
		  if (c == wizard.panel3) {
			me.translatePoint(- wizard.panel3.getLocation().x, - wizard.panel3.getLocation().y);
			c = wizard.panel3.getComponentAt(me.getPoint());
			if (c == wizard.previousButton) {
			  wizard.goPrevious();
			}
			else if (c == wizard.nextButton) {
			  wizard.goNext();
			}
		  }
		  else if (c == wizard.panel4) {
			me.translatePoint(- wizard.panel4.getLocation().x, - wizard.panel4.getLocation().y);
			c = wizard.panel4.getComponentAt(me.getPoint());
		  }
		}
	  }
  }
  
  public void setLayout(LayoutManager mgr) {
  }
  
  public LayoutManager getLayout() {
    return null;
  }
  
  public void layout() {
    super.layout();
	Rectangle r = panel1.getBounds();
	if (userComponent != null) userComponent.setBounds(0, 0, r.width, r.height);
	
  }

  // Navigation buttons
  public void doFinish() {
	Component source = (curIndex != -1 ? getComponentAt(curIndex) : null);
	if (source == null) return;
	if (controller.validatePage(source, null, 2)) {
	  controller.doFinish();
	  controllerPrepared = false;
	  fireActionEvent("Finish");
	}
  }
	
  public void doCancel() {
	Component source = (curIndex != -1 ? getComponentAt(curIndex) : null);
	if (source == null) return;
	if (controller.validatePage(source, null, 3)) {
	  controller.doCancel();
	  controllerPrepared = false;
	  fireActionEvent("Cancel");
	}
  }
	
  public void doHelp() {
	Component source = (curIndex != -1 ? getComponentAt(curIndex) : null);
	if (source == null) return;
	if (controller.validatePage(source, null, 4)) {
	  controller.doHelp();
	  fireActionEvent("Help");
	}
  }
	
  // Navigation
  public void setPreviousPageIndex(int index) {
	controller.setPreviousPageIndex(index);
  }

  public void setNextPageIndex(int index) {
	controller.setNextPageIndex(index);
  }

  public void setPreviousPage(Component comp) {
	controller.setPreviousPage(comp);
  }
	
  public void setNextPage(Component comp) {
	controller.setNextPage(comp);
  }
	
  public synchronized void goPrevious() {
	// Find the previous and the current pages
	Component source = (curIndex != -1 ? getComponentAt(curIndex) : null);
	Component target = controller.getPreviousPage();
	int index;

	if (curIndex != -1) {
	  // Now, give the current page a chance to validate the action
	  if (!controller.validatePage(source, target, 0)) return;
	}

	// Reached the validation stage?
	// Has the page on which pressed "Back" changed the controller state (chain)?!
	// Now, had the controller modified the next/previous pages?
	// If so, update the pages accordingly
	target = controller.getPreviousPage();
	if (target == null) return;
	index = getPageIndex(target);
	
	// Hide the current page
	if (curIndex != -1) {
	  hidePage();
	  controller.pageHidden(source);
	}
	  
	controller.resetChainInfo();
	controller.preparePage(target, 0);
	showPage(target);
	curIndex = index; 
	controller.pageShown(target);
	
	updateButtonsState();
  }
  
	public synchronized void goNext() {
		// Find the current and the next pages
		Component source = (curIndex != -1 ? getComponentAt(curIndex) : null);
		Component target = controller.getNextPage();
		int index;

		if (curIndex != -1) {
			// Now, give the current page a chance to validate the action
			if (!controller.validatePage(source, target, 1)) return;
		}

		// Reached the validation stage?
		// Has the page on which pressed "Next" changed the controller state (chain)?!
		// Now, had the controller modified the next/previous pages?
		// If so, update the pages accordingly
		target = controller.getNextPage();
		if (target == null) return;
		index = getPageIndex(target);

		// Hide the current page
		if (curIndex != -1) {
			hidePage();
			controller.pageHidden(source);
		}

		controller.resetChainInfo();
		controller.preparePage(target, 1);
		showPage(target);
		curIndex = index;
		controller.pageShown(target);
		updateButtonsState();
	}

	public synchronized void updateButtonsState() {
		previousButton.setEnabled(controller.isPreviousEnabled());

		if (combinedButton) updateCombinedButton();
		else {
	  	nextButton.setEnabled(controller.isNextEnabled());
	  	finishButton.setEnabled(controller.isFinishEnabled());
		}

		cancelButton.setEnabled(controller.isCancelEnabled());
		helpButton.setEnabled(controller.isHelpEnabled());
  	}

	// Expected behavior: If the next button is enabled, and the Finish button disabled .. always Next
	//                    If the next is disabled and the finish is enabled . . show Finish (different title)
	//                    If both are disable, the Next(Finish) button show be disabled
	//                    If both are enabled, display the Next button
	private void updateCombinedButton() {
	  	 String ntext = NEXT_LABEL;
		 boolean nstatus = true;
		 boolean nextEnabled = controller.isNextEnabled();
		 boolean finishEnabled = controller.isFinishEnabled();
		 
		 if(!nextEnabled && !finishEnabled) 
			nstatus = false;
		 else if (!nextEnabled && finishEnabled) 
			ntext = FINISH_LABEL;
			
		 nextButton.setLabel(ntext);
		 nextButton.setEnabled(nstatus);
  	}
  
  // Buttons states
  public void setPreviousEnabled(boolean status) { 
	controller.setPreviousEnabled(status); 
  }
  
  public void setNextEnabled(boolean status) { 
	controller.setNextEnabled(status); 
  }
	
  public void setFinishEnabled(boolean status) { 
	controller.setFinishEnabled(status); 
  }
	
  public void setCancelEnabled(boolean status) { 
	controller.setCancelEnabled(status); 
  }
  
  public void setHelpEnabled(boolean status) { 
	controller.setHelpEnabled(status); 
  }

  private boolean controllerPrepared = false; // Is the controller prepared or not?
  private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private Vector vPages;  // The pages of the Wizard
  private int curIndex = -1;  // Index of the current page
  private Component userComponent;
  private Action action;
  private Mouse mouse;

	private WizardController controller; // The brain behind the behavior of the component.

	 protected java.awt.Panel panel1;
	 protected HorizontalLine horizontalLine1;
	 protected java.awt.Panel panel2;
	 protected java.awt.Panel panel3;
	 protected java.awt.Panel panel4;
	 protected Button previousButton;
	 protected Button nextButton;
	 protected Button finishButton;
	 protected Button cancelButton;
	 protected Button helpButton;

		private boolean helpButtonVisible = true;
		private boolean combinedButton = false;

  private Vector actionListeners;
	  
  protected static final String PREVIOUS_LABEL = "< Back";
  protected static final String NEXT_LABEL = "Next >";
  protected static final String FINISH_LABEL = "Finish";
  protected static final String CANCEL_LABEL = "Cancel";
  protected static final String HELP_LABEL = "Help";

  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;
}
