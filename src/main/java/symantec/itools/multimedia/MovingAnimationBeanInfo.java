/*
 * Describes the MovingAnimation bean to a builder tool. The bean class is resolved once by name,
 * and inherited features come from introspecting its Animator superclass. The descriptor names the
 * palette folder and toolbar, and icons come in two sizes. Only the shiftOffset accessors and
 * property are described directly, and reflection or introspection failures are rethrown as Errors
 * carrying the failure text.
 */
package symantec.itools.multimedia;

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

public class MovingAnimationBeanInfo extends SimpleBeanInfo
{
	/**
	 * MovingAnimationBeanInfo class is responsible for providing information
	 * about the MovingAnimation bean.
	 */

	private static final Class beanClass = symantec.itools.multimedia.MovingAnimationBeanInfo.movingAnimationClass != null ? symantec.itools.multimedia.MovingAnimationBeanInfo.movingAnimationClass : (symantec.itools.multimedia.MovingAnimationBeanInfo.movingAnimationClass = symantec.itools.multimedia.MovingAnimationBeanInfo.lookupClass ("symantec.itools.multimedia.MovingAnimation"));
	/**
	 * Starts null, so the beanClass initializer always resolves the class by name through
	 * lookupClass.
	 */
	static Class movingAnimationClass;

	/*
	 * getAdditionalBeanInfo queries the introspector to get the 
	 * information for the superclass of the bean.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			BeanInfo rv[] = new BeanInfo[1];
			// Appending the superclass's BeanInfo is how Animator's properties and methods reach
			// the tool, since getPropertyDescriptors here lists only shiftOffset.
			rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return rv;
		}
		catch (IntrospectionException ex)
		{
			throw new Error(ex.toString());
		}
	}

	/*
	 * getBeanDescriptor provides descriptive information for the bean.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		java.lang.String s = group.getString("GroupMultimedia");
		// Unlike the image viewer's descriptor, no connection descriptors are attached here.
		// Folder and toolbar share the multimedia group string, and a missing bundle key throws
		// MissingResourceException.
		BeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		((SymantecBeanDescriptor) bd).setFolder(s);
		((SymantecBeanDescriptor) bd).setToolbar(s);
		((SymantecBeanDescriptor) bd).setWinHelp("0x1239C");
		return bd;
	}

	/*
	 * getIcon retrieves different glyphs of the component icon.
	 */
	public Image getIcon(int iconKind)
	{
		switch (iconKind)
		{
			// Mono and color icons of one size come from the same GIF; loadImage returns null if
			// the resource is missing. Other kinds return null, meaning no icon.
			case BeanInfo.ICON_MONO_16x16 :
			case BeanInfo.ICON_COLOR_16x16 :
				{
					Image img = loadImage("MovingAnimationC16.gif");
					return img;
				}
			case BeanInfo.ICON_MONO_32x32 :
			case BeanInfo.ICON_COLOR_32x32 :
				{
					Image img = loadImage("MovingAnimationC32.gif");
					return img;
				}
			default :
				break;
		}
		return null;
	}

	/*
	 * getMethodDescriptors provides descriptive information for methods on
	 * the bean. Connection information is included where available.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		// Only the getter's output and the setter's input are recorded as connections. The setter
		// is found with int.class because setShiftOffset takes a primitive int.
		java.util.Vector md = new java.util.Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		// method - getShiftOffset
		try
		{
			java.lang.Class args[] = null;
			MethodDescriptor method_getShiftOffset = new MethodDescriptor(beanClass.getMethod("getShiftOffset", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getShiftOffset()", conn.getString("getShiftOffset"));
			connections.addElement(connection);
			method_getShiftOffset.setValue("CONNECTIONS", connections);
			md.addElement(method_getShiftOffset);
		}
		catch (Exception ex)
		{
			throw new Error("getShiftOffset:: " + ex.toString());
		}
		// method - setShiftOffset
		try
		{
			Class args[] = new Class[1];
			args[0] = int.class;
			MethodDescriptor method_setShiftOffset = new MethodDescriptor(beanClass.getMethod("setShiftOffset", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setShiftOffset(%arg%);", conn.getString("setShiftOffset"));
			connections.addElement(connection);
			method_setShiftOffset.setValue("CONNECTIONS", connections);
			md.addElement(method_setShiftOffset);
		}
		catch (Exception ex)
		{
			throw new Error("setShiftOffset:: " + ex.toString());
		}
		// An array sized exactly to the collected descriptors holds getShiftOffset and then
		// setShiftOffset.
		MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
	}

	/*
	 * getPropertyDescriptors provides descriptive information for each
	 * of the customizable properties of the bean.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
		try
		{
			PropertyDescriptor shiftOffset = new PropertyDescriptor("shiftOffset", beanClass);
			shiftOffset.setBound(true);
			// Bound and constrained match setShiftOffset, which fires a vetoable change before
			// storing the value and a property change afterwards, so a veto leaves shiftOffset
			// unchanged.
			shiftOffset.setConstrained(true);
			shiftOffset.setDisplayName(prop.getString("shiftOffset"));
			PropertyDescriptor rv[] =
				{
				shiftOffset};
			return rv;
		}
		catch (IntrospectionException ex)
		{
			throw new Error(ex.toString());
		}
	}

	/**
	 * Same helper as in the image viewer's bean info: a class that cannot be found surfaces as
	 * NoClassDefFoundError.
	 */
	static Class lookupClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
