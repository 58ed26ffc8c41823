/*
 * Describes the VerticalSlider bean to a builder tool, following the same pattern as the other
 * BeanInfo classes. The descriptor goes into the GroupAdditional folder and toolbar. It adds two
 * output connections that expose the TICK_LEFT and TICK_RIGHT constants, plus the connections
 * taken from the superclass's introspected info. No methods of its own are listed, and tickStyle
 * is the only property described here. Introspection failures become Error.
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

public class VerticalSliderBeanInfo extends SimpleBeanInfo{
	/**
	 * Initialized at class load; verticalSliderClass is null then, so the class is loaded by name
	 * and cached in both fields.
	 */
	private static final Class beanClass = (VerticalSliderBeanInfo.verticalSliderClass!= null)? VerticalSliderBeanInfo.verticalSliderClass : (VerticalSliderBeanInfo.verticalSliderClass = loadClass("symantec.itools.awt.VerticalSlider"));
	static Class verticalSliderClass;

/**
	 * The method returns additional informations about bean.
	 * @return The array of additional informations about bean.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] bi = new BeanInfo[1];
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		} catch (IntrospectionException e){
			throw new Error(e.toString());
		}
	}
/**
	 * The method returns the description of bean.
	 * @return The description of bean.
	 */
	public BeanDescriptor getBeanDescriptor(){
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAdditional");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setToolbar(s);
		bd.setWinHelp("0x123AB");
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.TICK_LEFT",conn.getString("TICK_LEFT")));
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.TICK_RIGHT",conn.getString("TICK_RIGHT")));
		// getAdditionalBeanInfo is called again here, so the superclass is introspected once more
		// for each descriptor request.
		bd.addAdditionalConnections(getAdditionalBeanInfo());
		return(bd);
	}
	public Image getIcon(int iconKind){
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ) {
			Image img = loadImage("VerticalSliderC16.gif");
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32|| iconKind == BeanInfo.ICON_MONO_32x32 ) {
			Image img = loadImage("VerticalSliderC32.gif");
			return img;
		}
		return null;
	}
/**
	 * The method returns the methods of bean.
	 * @return The methods of bean.
	 */
	public MethodDescriptor[] getMethodDescriptors(){
		// Nothing is added to the vector, so the result is a zero-length array.
		Vector md = new Vector();
		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
	}
/**
	 * The method returns the properties of bean.
	 * @return The properties of bean.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			PropertyDescriptor tickStyle = new PropertyDescriptor("tickStyle",beanClass);
			tickStyle.setBound(true);
			// Constrained because VerticalSlider.setTickStyle declares PropertyVetoException.
			tickStyle.setConstrained(true);
			tickStyle.setDisplayName(prop.getString("tickStyle"));
			// The allowed name=value pairs are passed to the tool as a single comma-separated
			// string under the "ENUMERATION" key.
			tickStyle.setValue("ENUMERATION" , "TICK_BOTTOM=0, TICK_TOP=1, TICK_BOTH=2, TICK_NONE=3");

			PropertyDescriptor[] rv = { tickStyle };
			return rv;
		} catch (IntrospectionException e){
		throw new Error(e.toString());
		}
	}
/**
 * Converts a missing class into an unchecked NoClassDefFoundError so it can be called from a field
 * initializer.
 */
private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
