package symantec.itools.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Event;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import symantec.itools.awt.util.Util;

/**
 * Objects of this class handle all keyboard events between components 
 * on itself and the user.  It takes events from components on itself such as:
 * <em>Enter, ESC, and Tab</em>, and sends <i>ActionEvents</i> to the 
 * appropriate Buttons. 
 */
public class KeyPressManagerPanel  extends Panel implements java.io.Serializable
{   
	protected Button defaultButton, cancelButton;

	// Handles events that occur when a user hits the enter key on a TextField.
	// When this event occurs, an action event occurs on the default button.
	class DefaultButtonListener implements ActionListener, java.io.Serializable
	{
		public void actionPerformed( ActionEvent evt ) 
		{
			sendAction( defaultButton );
		}
	}
    
	//handles events caused by all Tab, Enter, and Esc key events.
    static class KeyHandler extends KeyAdapter implements java.io.Serializable 
	{ 
		public void keyPressed( KeyEvent evt ) 
		{
            //find out the type of event, and send tab focus to the
            //appropiate control, or send an action event to the 
            //default or cancel button.
            if ( owner.consumeKeyTyped( evt ) )
                evt.consume();
		} 

        KeyHandler( KeyPressManagerPanel owner ) 
        {this.owner = owner; }
        private KeyPressManagerPanel owner;
	}

	/** 
	 * Create a new keyPressManagerPanel.
	 */
	public KeyPressManagerPanel()
	{    
        //remove the layout from this Panel
		super.setLayout( null );

        //reset the state of the object so that no default and cancel buttons
        //are selected.
        resetKeyManager();
	}

    /**
     * This method is used to remove any and all default and cancel
     * buttons from the KeyPressManagerPanel.
     */
    public void resetKeyManager()
    {
        removeDefaultButton();
        removeCancelButton();
    }    

	/**
	 * This method is used to set the default button.  A default button is the 
	 * Button to be <i>pushed</i> when the user hits the enter key.
	 * @param component the new default button on this KeyPressManagerPanel
	 */    
	public void setDefaultButton( Button component )
	{        
		removeDefaultButton();
		defaultButton = component;
	}
	
	/**
	 * This method is used to remove the default button.  A default button is 
	 * the Button to be <i>pushed</i> when the user hits the enter key.
	 */
	public void removeDefaultButton()
	{
		defaultButton = null;
	}

	/**
	 * This method is used to set the default button.  A default button is the 
	 * Button to be <i>pushed</i> when the user hits the enter key.
	 * @param button the new default button on this KeyPressManagerPanel
	 * @param evt the event that is calling this method
	 * @param deliverTo the container to deliver this action to
	 * @param bSetFocus whether the button should have focus after setting it default
	 */    
	public void setDefaultButton( Button button, Event evt, Container deliverTo, boolean bSetFocus )
	{
		setDefaultButton( button );
	}
	
	/**
	 * This method is used to set the Cancel button.  A cancel button is the 
	 * Button to be <i>pushed</i> when the user hits the escape key.
	 * @param component the new cancel button on this KeyPressManagerPanel
	 */    
	public void setCancelButton( Button component )
	{        
		removeCancelButton();
		cancelButton = component;
	}
	
	/**
	 * This method is used to remove the cancel button.  A cancel button is 
	 * the Button to be <i>pushed</i> when the user hits the escape key.
	 */
	public void removeCancelButton()
	{
		cancelButton = null;
	}

	/**
	 * This method is used to set the Cancel button.  A cancel button is the 
	 * Button to be <i>pushed</i> when the user hits the escape key.
	 * @param button the new cancel button on this KeyPressManagerPanel
	 * @param evt the event that is calling this method
	 * @param deliverTo the container to deliver this action to
	 * @param bSetFocus whether the button should have focus after setting it default
	 */    
	public void setCancelButton( Button button, Event evt, Container deliverTo, boolean bSetFocus )
	{
		setCancelButton( button );
	}
	
	/**
	 * This method overrides the addImpl method of Container.  We override this method 
	 * so that we can track and add listeners to all components added to this Panel for
	 * the Panel to work correctly.
	 */
	protected void addImpl( Component comp, Object constraints, int index )
	{
		componentAdded( comp );
		super.addImpl( comp, constraints, index );
	}

	/**
	 * This method overrides the remove method of Container.  We override this method 
	 * so that we can track and remove listeners to all components removed from this 
	 * Panel for the Panel to work correctly.
	 */
	public void remove( int index )
	{
		componentRemoved( getComponent(index) );
		super.remove( index );
	}

	/**
	 * This method overrides the removeAll method of Container.  We override this method 
	 * so that we can track and remove listeners to all components removed from this 
	 * Panel for the Panel to work correctly.
	 */
	public void removeAll()
	{
		Component[] components = getComponents();
		for ( int i = 0; i < components.length; i++ )
			componentRemoved( components[i] );
			
		super.removeAll();
	}
	
	/**
	 * This method is used to send ActionEvents to the default and 
	 * cancel button.
	 */
	protected boolean sendAction(Button button)
	{
		if ( button != null && button.isEnabled() )
		{
			button.requestFocus();
			button.dispatchEvent( new ActionEvent( button,
		                                           ActionEvent.ACTION_PERFORMED,
		                                           new String( button.getLabel() ) ) );
			return true;
		}
		
		return false;
	}
	
	/**
	 * Deals with all actions from ENTER, TAB and ESC key events and
	 * performs the appropriate action.  This method could easily be 
	 * overriden to intercept key events from the user.
	 * @param evt a KeyEvent that is to be handled
	 * @return a boolean indicating if the event was consumed here
	 */
	protected boolean consumeKeyTyped( KeyEvent evt )
	{
		switch ( evt.getKeyCode() )
		{
			case KeyEvent.VK_TAB:
				return handleTabEvent(evt);
        
			case KeyEvent.VK_ENTER:
				return sendAction(defaultButton);
        
			case KeyEvent.VK_ESCAPE:
				return sendAction( cancelButton );
		}
		
		return false;
	}

	// Used to allow focus to be transferred from the last component with a 
	// keyListener to the first component with a keyListener.
	protected boolean handleTabEvent( KeyEvent evt )
	{
		Component ca[] = getComponents();
        
		//find the last component on this container that focus can go to.
		Component lastTraversable = null;
		int i;
		for ( i = ca.length - 1; i >= 0 && lastTraversable == null; i-- )
			if ( traversal.accepts( ca[i] ) )
				lastTraversable = ca[i];
        
		//if we could not find a traversable compnent, just leave
		if ( lastTraversable == null )
			return false;
        
		//get the events attached with the tab event to figure out which 
		//focus operation was done.  
		if ( (evt.getModifiers() & Event.CTRL_MASK) == Event.CTRL_MASK )
		{ 
			//with Ctrl held, move the focus on from the last component
			lastTraversable.transferFocus();
			return true;
		}
		else if ( evt.getComponent() == lastTraversable && !evt.isShiftDown() ) 
		{
			//if this event was fired from a tab on the last component,
			//set the focus on the first componenet.
			for ( i = 0; i < ca.length; i++ )
				if ( traversal.accepts( ca[i] ) )
				{
					ca[i].requestFocus();
					return true;
				}
		}

		//otherwise move the focus as AWT would, since the children's
		//traversal keys are off.
		if ( evt.isShiftDown() )
			evt.getComponent().transferFocusBackward();
		else
			evt.getComponent().transferFocus();
		return true;
	}

	// AWT's own rule for the components focus traversal goes to: a Label, for one, is skipped.
	static class Traversal extends DefaultFocusTraversalPolicy
	{
		boolean accepts( Component component )
		{
			return accept( component );
		}
	}

	private static final Traversal traversal = new Traversal();

	/**
	 * This method hooks up listeners to a component based on the component type.
	 */
	protected void componentAdded( Component component )
	{
		//make sure the control has not already been added to the Panel
		if ( Util.findComponent( this, component ) != -1 )
			return;
    
		//check to see if it needs an action listener
        if ( component instanceof TextField )
        {
        	TextField textField = (TextField)component;
            textField.addActionListener( action );
        }    

        //if it is not a grid add a key listener
	    if ( !component.getClass().getName().equals( "symantec.itools.db.awt.Grid" ) )
	    {
		    component.addKeyListener( key );
		    // Tab and Ctrl+Tab must reach the key handler, not AWT's focus traversal.
		    component.setFocusTraversalKeysEnabled( false );
	    }
	}
    
	/**
	 * This method removes all listeners from a component based on the component type.
	 */
	protected void componentRemoved( Component component )
	{
		//make sure the control has not already been removed from the Panel
		if ( Util.findComponent( this, component ) == -1 )
			return;
    
		//check to see if it has an action listener
        if ( component instanceof TextField )
        {
        	TextField textField = (TextField)component;
            textField.removeActionListener( action );
        }    
            
	    if( !component.getClass().getName().equals( "symantec.itools.db.awt.Grid" ) )
	    {
			component.removeKeyListener( key );
			component.setFocusTraversalKeysEnabled( true );
	    }
	}

	// Listener for action events
	protected DefaultButtonListener action = new DefaultButtonListener();

	// Listener for key events
	protected KeyHandler key = new KeyHandler( this );
}
