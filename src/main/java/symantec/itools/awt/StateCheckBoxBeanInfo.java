/*
 * Describes the StateCheckBox component to a bean builder through the java.beans introspection
 * API. The bean class is resolved by name once, cached in a static field, and then used by every
 * method. getBeanDescriptor places the bean in a group and lists its style and state constants as
 * output connections. getMethodDescriptors attaches input and output connection templates to
 * setStyle, getStyle, setState and getState, and getPropertyDescriptors exposes style and state as
 * bound, constrained enumerated properties. All display text comes from resource bundles, and any
 * lookup failure is rethrown as an Error.
 */
package symantec.itools.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

/**
 * Bean info for StateCheckBox.
 */

public class StateCheckBoxBeanInfo extends SimpleBeanInfo
{

   //
   // Bean class described by this info

   private static final Class beanClass =
       (StateCheckBoxBeanInfo.stateCheckBoxClass != null ? StateCheckBoxBeanInfo.stateCheckBoxClass : (StateCheckBoxBeanInfo.stateCheckBoxClass = classForName("symantec.itools.awt.StateCheckBox")));


   /**
    * Identify super class
    */
    public BeanInfo[] getAdditionalBeanInfo()    {

        try {
           BeanInfo[] bi = new BeanInfo[1];
           // Returning the superclass's BeanInfo lets the Introspector merge inherited properties,
           // events and methods with the ones declared here; a failed introspection becomes an
           // unchecked Error because this method cannot throw a checked exception.
           bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
           return (bi);
        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }

    }

    
    /**
     * Get BeanDescriptor.
     * @return BeanDescriptor describing this bean.
     */
    public BeanDescriptor getBeanDescriptor() {

    	// The group label is read from a resource bundle so the folder and toolbar names follow
    	// the locale; a missing bundle or key throws MissingResourceException out of this method.
    	ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
    	String s = group.getString("GroupAdditional");
    	
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        bd.setFolder(s);
        bd.setToolbar(s);
        bd.setWinHelp("0x123A7");
        
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

        // Each output connection pairs a value type with a code template in which %name% stands
        // for the component, so these five expose the style and state constants as int values; the
        // last argument is the localized description from ConnBundle.
        ConnectionDescriptor conDes = new ConnectionDescriptor("output", "int", "", "%name%.TWO_STATE",     conn.getString("TWO_STATE"));
        bd.addConnectionDescriptor(conDes);
        
        conDes = new ConnectionDescriptor("output", "int", "", "%name%.THREE_STATE",     conn.getString("THREE_STATE"));
        bd.addConnectionDescriptor(conDes);
        
        
        conDes = new ConnectionDescriptor("output", "int", "", "%name%.STATE_UNCHECKED",     conn.getString("STATE_UNCHECKED"));
        bd.addConnectionDescriptor(conDes);
        
        conDes = new ConnectionDescriptor("output", "int", "", "%name%.STATE_CHECKED",     conn.getString("STATE_CHECKED"));
        bd.addConnectionDescriptor(conDes);
        
        conDes = new ConnectionDescriptor("output", "int", "", "%name%.STATE_DEFAULT",     conn.getString("STATE_DEFAULT"));
        bd.addConnectionDescriptor(conDes);
        
        
        return bd;

    }


    //
    // Declare icons
    //

    public Image getIcon(int iconKind) {

        Image img = null;

        // Color and monochrome requests of the same size share one image; any other icon kind
        // falls through to the default and returns null.
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                img = loadImage("StateCheckBoxC16.gif");
                break;
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                img = loadImage("StateCheckBoxC32.gif");		
                break;
            default:
                break;
        }
        return img;
    }
    

	/**
	 * Customize input/output connections
	 */
    public MethodDescriptor[] getMethodDescriptors() {
    	
    	// Descriptors are collected in a Vector and copied into an array at the end, so the result
    	// order is setStyle, getStyle, setState, getState.
    	Vector    md = new Vector();
    	
    	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

        // setStyle()
    	try {
    		// getMethod needs the exact parameter types, so setStyle is looked up with the
    		// primitive int type; a bean without setStyle(int) throws NoSuchMethodException, which
    		// the catch rethrows as an Error prefixed with the method name.
    		Class[] args			= new Class[1];
    		args[0]					= Integer.TYPE;
    		MethodDescriptor setStyle = 
    			new MethodDescriptor(beanClass.getMethod("setStyle", args));
    		Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("input", "int", "", "%name%.setStyle(%arg%);", conn.getString("setStyleCheckBox"));
    		connections.addElement(connection);
    		// The connection list is stored under the CONNECTIONS key of the descriptor's named
    		// attribute table, where it can be read back by that name.
    		setStyle.setValue("CONNECTIONS", connections);
    		md.addElement(setStyle);
    	} catch (Exception e) {
    		throw new Error("setStyle:: " + e.toString());
    	}    	
    	
        // getStyle()
    	try {
            // getMethod treats a null parameter array as no parameters, which selects the
            // no-argument getStyle.
            Class[] args = null;
            MethodDescriptor getStyle = new MethodDescriptor(beanClass.getMethod("getStyle", args));
            Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("output", "int", "", "%name%.getStyle()", conn.getString("getStyleCheckBox"));
    		connections.addElement(connection);
    		getStyle.setValue("CONNECTIONS", connections);
    		md.addElement(getStyle);
    	} catch (Exception e) {
    		throw new Error("getStyle:: " + e.toString());
    	}  
    	
        // setState()
    	try {
    		Class[] args			= new Class[1];
    		args[0]					= Integer.TYPE;
    		MethodDescriptor setState = 
    			new MethodDescriptor(beanClass.getMethod("setState", args));
    		Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("input", "int", "", "%name%.setState(%arg%);", conn.getString("setStateState"));
    		connections.addElement(connection); 
    		connection = 
    			new ConnectionDescriptor("input", "void", "", "%name%.setState(%name%.STATE_UNCHECKED);", conn.getString("setStateClear"));
    		connections.addElement(connection); 
    		connection = 
    			new ConnectionDescriptor("input", "void", "", "%name%.setState(%name%.STATE_CHECKED);", conn.getString("setStateCheck"));
    		connections.addElement(connection); 
    		setState.setValue("CONNECTIONS", connections);
    		md.addElement(setState);
    	} catch (Exception e) {
    		throw new Error("setState:: " + e.toString());
    	}   
    	
        // getState()
    	try {
            Class[] args = null;
            MethodDescriptor getState = new MethodDescriptor(beanClass.getMethod("getState", args));
            Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("output", "int", "", "%name%.getState()", conn.getString("getState"));
    		connections.addElement(connection);
    		connection = 
                    new ConnectionDescriptor("output", "boolean", "", "(%name%.getState() == %name%.STATE_CHECKED)", conn.getString("getStateOn"));
    		connections.addElement(connection);
    		connection = 
                new ConnectionDescriptor("output", "boolean", "", "(%name%.getState() == %name%.STATE_UNCHECKED)", conn.getString("getStateOff"));
    		connections.addElement(connection);
    		getState.setValue("CONNECTIONS", connections);
    		md.addElement(getState);
    	} catch (Exception e) {
    		throw new Error("getState:: " + e.toString());
    	}   	    	

     	MethodDescriptor[] mdResult = new MethodDescriptor[md.size()];
        md.copyInto(mdResult);
        return mdResult;

    }   	
 

    /**
     * Customize properties
     */
     public PropertyDescriptor[] getPropertyDescriptors() {

        // Bundle controls locale
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

        try {

            // The PropertyDescriptor constructor finds getStyle and setStyle on the bean class by
            // the standard naming rule and throws IntrospectionException if either is missing,
            // which the catch turns into an Error.
            PropertyDescriptor prop0 = new PropertyDescriptor("style", beanClass);
            prop0.setBound(true);
            prop0.setConstrained(true);
            prop0.setDisplayName(prop.getString("style"));
            // The ENUMERATION value lists name=value pairs, here two styles numbered 0 and 1,
            // matching the style constants offered as connections in getBeanDescriptor.
            prop0.setValue("ENUMERATION", "TWO_STATE=0, THREE_STATE=1");
            
            PropertyDescriptor prop1 = new PropertyDescriptor("state", beanClass);
            prop1.setBound(true);
            prop1.setConstrained(true);
            prop1.setDisplayName(prop.getString("state"));
            prop1.setValue("ENUMERATION", "STATE_UNCHECKED=0, STATE_CHECKED=1, STATE_DEFAULT=2");
            
            PropertyDescriptor rv[] = {prop0, prop1};
            
            return rv;

        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }

    }


	/**
	 * Resolves a class by name
	 */
	static Class stateCheckBoxClass;
	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError so it can be called
	 * from the static initializer of beanClass, where checked exceptions cannot be thrown.
	 */
	static Class classForName(String className)  {
		try {
			return(Class.forName(className));
		} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
		}
	}

    
}
