/*
 * Describes the StatusBar component to a bean builder. The bean class and the String and Color
 * parameter classes are resolved by name once and cached in static fields. getBeanDescriptor
 * groups the bean and adds the superclass's connections, and getMethodDescriptors attaches
 * connection templates to the status text and color accessors. getPropertyDescriptors exposes the
 * text, color and border settings as bound, constrained properties, with statusText as the
 * default. Missing methods, properties or resource keys are rethrown as Error.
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
  BeanInfo class for StatusBar
 */

public class StatusBarBeanInfo extends SimpleBeanInfo
{

   //
   // Bean class described by this info

   private static final Class beanClass =
       (StatusBarBeanInfo.statusBarClass != null ? StatusBarBeanInfo.statusBarClass : (StatusBarBeanInfo.statusBarClass = classForName("symantec.itools.awt.StatusBar")));


   /**
    * Identify super class 
    */
    public BeanInfo[] getAdditionalBeanInfo()    {

        try {
            BeanInfo[] bi = new BeanInfo[1];
            // Returns the BeanInfo of StatusBar's superclass so the Introspector merges inherited
            // features; an introspection failure becomes an Error.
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

        ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String s = group.getString("GroupAdditional");
        SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
        // Marks the bar as not accepting child components in the builder; its only content is the
        // Label it creates itself.
        rv.setCanAddChild(false);
        rv.setWinHelp("0x12390");
        rv.setFolder(s);
        rv.setToolbar(s);
        // The superclass BeanInfo from getAdditionalBeanInfo is passed in so inherited connections
        // are included alongside the ones declared here; this introspects the superclass again on
        // every call.
        rv.addAdditionalConnections(getAdditionalBeanInfo());
        
        return rv;

    }


    //
    // Declare icons
    //

    public Image getIcon(int iconKind) {

        Image img = null;

        // Color and monochrome icons share one image per size; unknown kinds return null.
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                img = loadImage("StatusBarC16.gif");
                break;
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                img = loadImage("StatusBarC32.gif");		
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
    	
    	Vector    md = new Vector();
    	
    	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

        // getStatusTextColor()
    	try {
            // A null argument array makes getMethod select the no-argument getStatusTextColor.
            Class[] args = null;
            MethodDescriptor getStatusTextColor = new MethodDescriptor(beanClass.getMethod("getStatusTextColor", args));
            Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("output", "Color", "", "%name%.getStatusTextColor();", conn.getString("getStatusTextColor"));
    		connections.addElement(connection);
    		getStatusTextColor.setValue("CONNECTIONS", connections);
    		md.addElement(getStatusTextColor);
    	} catch (Exception e) {
    		throw new Error("getStatusTextColor:: " + e.toString());
    	}  
    	
        // setStatusText()
    	try {
    		Class[] args			= new Class[1];
    		// The String class is looked up on first use and cached in stringClass for later
    		// calls; getMethod matches only if the parameter type is exactly String.
    		args[0]					= stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
    		MethodDescriptor setStatusText = 
    			new MethodDescriptor(beanClass.getMethod("setStatusText", args));
    		Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("input", "String", "", "%name%.setStatusText(%arg%);", conn.getString("setStatusText"));
    		connections.addElement(connection);
    		setStatusText.setValue("CONNECTIONS", connections);
    		md.addElement(setStatusText);
    	} catch (Exception e) {
    		// Any failure here, such as NoSuchMethodException or a missing ConnBundle key, is
    		// wrapped in an Error whose message starts with the method name, so the failing block
    		// can be identified.
    		throw new Error("setStatusText:: " + e.toString());
    	}    	
    	
        // getStatusText()
    	try {
            Class[] args = null;
            MethodDescriptor getStatusText = new MethodDescriptor(beanClass.getMethod("getStatusText", args));
            Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("output", "String", "", "%name%.getStatusText()", conn.getString("getStatusText"));
    		connections.addElement(connection);
    		getStatusText.setValue("CONNECTIONS", connections);
    		md.addElement(getStatusText);
    	} catch (Exception e) {
    		throw new Error("getStatusText:: " + e.toString());
    	}   	    	
    	
        // setStatusTextColor()
    	try {
    		Class[] args			= new Class[1];
    		// Color is cached the same way in colorClass for the setStatusTextColor(Color) lookup.
    		args[0]					= colorClass != null ? colorClass : (colorClass = classForName("java.awt.Color"));
    		MethodDescriptor setStatusTextColor = 
    			new MethodDescriptor(beanClass.getMethod("setStatusTextColor", args));
    		Vector connections		= new Vector();
    		ConnectionDescriptor connection = 
    			new ConnectionDescriptor("input", "Color", "", "%name%.setStatusTextColor(%arg%);", conn.getString("setStatusTextColor"));
    		connections.addElement(connection);
    		setStatusTextColor.setValue("CONNECTIONS", connections);
    		md.addElement(setStatusTextColor);
    	} catch (Exception e) {
    		throw new Error("setStatusTextColor:: " + e.toString());
    	}    		

     	// The array keeps insertion order: getStatusTextColor, setStatusText, getStatusText,
     	// setStatusTextColor.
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

            // Each descriptor finds its get and set methods by name on StatusBar, including public
            // methods it inherits; the padding, iPad, border and bevel properties are not declared
            // in StatusBar itself, so they resolve through inherited methods.
            PropertyDescriptor prop0 = new PropertyDescriptor("statusText", beanClass);
            prop0.setBound(true);
            prop0.setConstrained(true);
            prop0.setDisplayName(prop.getString("statusText"));

            PropertyDescriptor prop1 = new PropertyDescriptor("statusTextColor", beanClass);
            prop1.setBound(true);
            prop1.setConstrained(true);
            prop1.setDisplayName(prop.getString("statusTextColor"));

            PropertyDescriptor prop2 = new PropertyDescriptor("paddingTop", beanClass);
            prop2.setBound(true);
            prop2.setConstrained(true);
            prop2.setDisplayName(prop.getString("paddingTop"));

            PropertyDescriptor prop3 = new PropertyDescriptor("paddingBottom", beanClass);
            prop3.setBound(true);
            prop3.setConstrained(true);
            prop3.setDisplayName(prop.getString("paddingBottom"));

            PropertyDescriptor prop4 = new PropertyDescriptor("paddingLeft", beanClass);
            prop4.setBound(true);
            prop4.setConstrained(true);
            prop4.setDisplayName(prop.getString("paddingLeft"));

            PropertyDescriptor prop5 = new PropertyDescriptor("paddingRight", beanClass);
            prop5.setBound(true);
            prop5.setConstrained(true);
            prop5.setDisplayName(prop.getString("paddingRight"));

            PropertyDescriptor prop6 = new PropertyDescriptor("iPadTop", beanClass);
            prop6.setBound(true);
            prop6.setConstrained(true);
            prop6.setDisplayName(prop.getString("iPadTop"));

            PropertyDescriptor prop7 = new PropertyDescriptor("iPadBottom", beanClass);
            prop7.setBound(true);
            prop7.setConstrained(true);
            prop7.setDisplayName(prop.getString("iPadBottom"));

            PropertyDescriptor prop8 = new PropertyDescriptor("iPadSides", beanClass);
            prop8.setBound(true);
            prop8.setConstrained(true);
            prop8.setDisplayName(prop.getString("iPadSides"));

            PropertyDescriptor prop9 = new PropertyDescriptor("borderColor", beanClass);
            prop9.setBound(true);
            prop9.setConstrained(true);
            prop9.setDisplayName(prop.getString("borderColor"));
            
            PropertyDescriptor prop10 = new PropertyDescriptor("bevelStyle", beanClass);
            prop10.setBound(true);
            prop10.setConstrained(true);
            prop10.setDisplayName(prop.getString("bevelStyle"));
            // The enumeration lists four bevel styles numbered 0 to 3 for the property editor.
            prop10.setValue("ENUMERATION", "BEVEL_LOWERED=0, BEVEL_RAISED=1, BEVEL_LINE=2, BEVEL_NONE=3");

            // Order matters here because getDefaultPropertyIndex returns a position in this array.
            PropertyDescriptor rv[] = {prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, prop10};
            
            return rv;

        } catch (IntrospectionException e) {
              throw new Error(e.toString());
        }

    }


    /**
     * Index 0 selects prop0, statusText, as the default property.
     */
    public int getDefaultPropertyIndex()  {
        return 0;
    }
  


	/**
	 * Resolves a class by name
	 */
	static Class classForName(String className)  {
		// Rethrows ClassNotFoundException as NoClassDefFoundError so the static initializer of
		// beanClass and the cached parameter-class lookups need no checked-exception handling.
		try {
			return(Class.forName(className));
		} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Filled on first use; statusBarClass is assigned while beanClass is initialized even though
	 * it is declared later, because a qualified forward reference is allowed and the field reads
	 * as null until then.
	 */
	static Class statusBarClass;
	static Class stringClass;
	static Class colorClass;
    
}
