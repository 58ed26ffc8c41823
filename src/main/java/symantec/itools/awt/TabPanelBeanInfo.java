/*
 * Describes the TabPanel component to a bean builder. The bean class is resolved by name once into
 * a static cache. getBeanDescriptor places it in the panel group and adds the superclass's
 * connections, and getMethodDescriptors offers an int input and output connection for the current
 * panel index. getPropertyDescriptors exposes the index, labels and tab placement while hiding
 * layout. Any failed lookup becomes an Error.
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
 * Bean info for TabPanel
 */

public class TabPanelBeanInfo extends SimpleBeanInfo
{

   //
   // Bean class described by this info

   private static final Class beanClass =
       (TabPanelBeanInfo.tabPanelClass != null ? TabPanelBeanInfo.tabPanelClass : (TabPanelBeanInfo.tabPanelClass = classForName("symantec.itools.awt.TabPanel")));


   /**
    * Identify super class
    */
    public BeanInfo[] getAdditionalBeanInfo()    {

        try {
           BeanInfo[] bi = new BeanInfo[1];
           // The superclass BeanInfo lets the Introspector merge inherited features; failure
           // becomes an Error.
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
    	// The GroupPanel label from the resource bundle is used as both the folder and the toolbar
    	// name.
    	String s = group.getString("GroupPanel");
    	
        SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
        rv.setFolder(s);
        rv.setToolbar(s);
        rv.setWinHelp("0x123B2");

        // Adds the superclass's connections using the same BeanInfo that getAdditionalBeanInfo
        // returns.
        rv.addAdditionalConnections(getAdditionalBeanInfo());
        return rv;

    }


    //
    // Declare icons
    //

    public Image getIcon(int iconKind) {

        Image img = null;

        // Color and monochrome kinds share one image per size; any other kind returns null.
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                img = loadImage("TabPanelC16.gif");
                break;
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                img = loadImage("TabPanelC32.gif");		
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

       // setCurrentPanelNdx()
       try {
            Class[] args = new Class[1];
            // setCurrentPanelNdx is looked up with the primitive int type, so only a setter taking
            // int matches; otherwise the catch below throws an Error.
            args[0] = Integer.TYPE;
            MethodDescriptor setCurrentPanelNdx = new MethodDescriptor(beanClass.getMethod("setCurrentPanelNdx", args));
            Vector connections = new Vector();

            /* Write connection */
            ConnectionDescriptor connection1 = 
                new ConnectionDescriptor("input", "int", "", "%name%.setCurrentPanelNdx(%arg%);", conn.getString("setCurrentPanelNdx"));
            connections.addElement(connection1);
            /* End write connection */

            setCurrentPanelNdx.setValue("CONNECTIONS", connections);
            md.addElement(setCurrentPanelNdx);
       } catch (Exception e) {
            throw new Error("setCurrentPanelNdx:: " + e.toString());
       }
       
       // getCurrentPanelNdx()
       try {
            // A null parameter array selects the no-argument getter.
            Class[] args = null;
            MethodDescriptor getCurrentPanelNdx = new MethodDescriptor(beanClass.getMethod("getCurrentPanelNdx", args));
            Vector connections = new Vector();

            /* Read connection */
            ConnectionDescriptor connection2 = 
                new ConnectionDescriptor("output", "int", "", "%name%.getCurrentPanelNdx()", conn.getString("getCurrentPanelNdx"));
            connections.addElement(connection2);
            /* End read connection */

            getCurrentPanelNdx.setValue("CONNECTIONS", connections);
            md.addElement(getCurrentPanelNdx);
       } catch (Exception e) {
            throw new Error("getCurrentPanelNdx:: " + e.toString());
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
           // The descriptors are named prop1 to prop4 but fill positions 0 to 3 of the result, so
           // position 0 is currentPanelNdx.
           PropertyDescriptor prop1 = new PropertyDescriptor("currentPanelNdx", beanClass);
           prop1.setBound(true);
           prop1.setConstrained(true);
           prop1.setDisplayName(prop.getString("currentPanelNdx"));
           

           PropertyDescriptor prop2 = new PropertyDescriptor("panelLabels", beanClass);
           prop2.setBound(true);
           prop2.setConstrained(true);
           prop2.setDisplayName(prop.getString("panelLabels"));
           
           PropertyDescriptor prop3 = new PropertyDescriptor("tabsOnBottom", beanClass);
           prop3.setBound(true);
           prop3.setConstrained(true);
           prop3.setDisplayName(prop.getString("tabsOnBottom"));
           
           // layout is only hidden, not bound or constrained, so builders leave it off the
           // property sheet; the descriptor still requires getLayout and setLayout, declared or
           // inherited, or an IntrospectionException becomes an Error.
           PropertyDescriptor prop4 = new PropertyDescriptor("layout", beanClass);
           prop4.setHidden(true);

           PropertyDescriptor rv[] = {prop1, prop2, prop3, prop4};

           return rv;

        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }

    }


    /**
     * Returns position 0 of the descriptor array, which is currentPanelNdx.
     */
    public int getDefaultPropertyIndex()  {
        return 0;
    }
  

	/**
	 * Resolves a class by name
	 */
	static Class tabPanelClass;
	/**
	 * Converts ClassNotFoundException to NoClassDefFoundError so it can run in the static
	 * initializer of beanClass, which caches the result in tabPanelClass.
	 */
	static Class classForName(String className)  {
		try {
			return(Class.forName(className));
		} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
		}
	}
    
    
}
