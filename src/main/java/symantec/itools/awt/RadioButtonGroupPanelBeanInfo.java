/*
 * Describes the RadioButtonGroupPanel bean to builder tools. It exposes selectedRadioButtonIndex
 * as a bound and constrained property and lists the index getter and setter as connectable
 * methods. It also supplies icons and a folder and toolbar placement, and passes everything
 * inherited to the superclass's BeanInfo. Display strings come from resource bundles, and any
 * lookup or reflection failure becomes an Error rather than a checked exception.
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

public class RadioButtonGroupPanelBeanInfo extends SimpleBeanInfo {

	/**
	 * Reuses beanClassCache when it is already set; otherwise it loads the class by name and
	 * stores it there.
	 */
	private static final Class beanClass = (RadioButtonGroupPanelBeanInfo.beanClassCache != null) ? RadioButtonGroupPanelBeanInfo.beanClassCache : (RadioButtonGroupPanelBeanInfo.beanClassCache = loadClass("symantec.itools.awt.RadioButtonGroupPanel"));
	static Class beanClassCache;
	
	public BeanInfo[] getAdditionalBeanInfo() {
	    try {
	        BeanInfo[]  bi = new BeanInfo[1] ;
	        // The superclass's BeanInfo lets tools merge inherited properties with the single
	        // property declared below.
	        bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass()) ;
	        return bi ;
	    } catch ( IntrospectionException ex ) {
	        throw new Error(ex.toString());
	    }
	}
	
	public BeanDescriptor getBeanDescriptor() {
	    ResourceBundle     group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
	    // The same localized group name serves as both the folder and the toolbar.
	    String             s     = group.getString("GroupPanel");
	    SymantecBeanDescriptor  bd    = new SymantecBeanDescriptor(beanClass);
	    bd.setFolder(s);
	    bd.setToolbar(s);
	    bd.setWinHelp("0x123B8");
	    return bd ;
	}
	
	public Image getIcon(int iconKind) {
	    Image  img ;
	    // Colour and mono requests of the same size share one image; any other kind returns null.
	    if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
	        iconKind == BeanInfo.ICON_MONO_16x16 ){
	        img = loadImage( "RadioButtonGroupPanelC16.gif" );
	        return img ;
	    }
	
	    if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
	        iconKind == BeanInfo.ICON_MONO_32x32 ){
	        img = loadImage( "RadioButtonGroupPanelC32.gif" );
	
	        return img ;
	    }
	
	    return null;
	}
	
	public MethodDescriptor[] getMethodDescriptors() {
	    Vector   md = new Vector();
	    
	    ResourceBundle  conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
	    {
	        Class[] args ;
	        try {
	            
	            args = new Class[1];
	            args[0] = int.class;
	            MethodDescriptor setSelectedRadioButtonIndex = new MethodDescriptor(beanClass.getMethod("setSelectedRadioButtonIndex", args));
	            Vector   connections = new Vector();

	            // An input connection taking an int, with a code template using the %name% and
	            // %arg% placeholders and a localized description from ConnBundle.
	            ConnectionDescriptor connection = new ConnectionDescriptor("input", 
                        "int",
                        "", 
                        "%name%.setSelectedRadioButtonIndex(%arg%);",
                        conn.getString("setSelectedRadioButtonIndex"));

	            connections.addElement(connection);
	            setSelectedRadioButtonIndex.setValue("CONNECTIONS", connections);
	            md.addElement(setSelectedRadioButtonIndex);
	        } catch ( Exception ex ) {
	            // Any reflection or bundle failure becomes an Error that names the method.
	            throw new Error("setSelectedRadioButtonIndex:: " + ex.toString());
	        }
	    }
	    {
	        Class[] args ;
	        try {
	            
	            // getMethod treats a null parameter array as no parameters.
	            args = null;
	            MethodDescriptor getSelectedRadioButtonIndex = new MethodDescriptor(beanClass.getMethod("getSelectedRadioButtonIndex", args));
	            Vector   connections = new Vector();
	
	            // An output connection returning an int, whose template reads the current index.
	            ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", 
                        "", "%name%.getSelectedRadioButtonIndex()",
                        conn.getString("getSelectedRadioButtonIndex"));
	            connections.addElement(connection);
	            getSelectedRadioButtonIndex.setValue("CONNECTIONS", connections);
	            md.addElement(getSelectedRadioButtonIndex);
	        } catch ( Exception ex ) {
	            throw new Error("getSelectedRadioButtonIndex:: " + ex.toString());
	        }
	    }
	    MethodDescriptor[] rv = new MethodDescriptor[md.size()] ;
	    // copyInto fills an array sized to the Vector, so the result holds exactly the descriptors
	    // built above.
	    md.copyInto(rv);
	
	    return rv ;
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
	    ResourceBundle  prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	    try {
	        PropertyDescriptor selectedRadioButtonIndex = new PropertyDescriptor("selectedRadioButtonIndex", beanClass);
	        // Bound and constrained match the property event and vetoable event that
	        // setSelectedRadioButtonIndex fires.
	        selectedRadioButtonIndex.setBound(true);
	        selectedRadioButtonIndex.setConstrained(true);
	        selectedRadioButtonIndex.setDisplayName(prop.getString("selectedRadioButtonIndex"));
	        PropertyDescriptor[] rv = {
	            selectedRadioButtonIndex,
	        };
	        return rv;
	    } catch ( IntrospectionException ex ) {
	        throw new Error(ex.toString());
	    }
	}
	
	static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    }
	    catch ( ClassNotFoundException ex ) {
	        // Rethrown as an unchecked error, because loadClass runs from the static initializer
	        // of beanClass.
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}
	
}
