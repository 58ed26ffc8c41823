/*
 * Describes the LabelHTMLLink bean to builder tools, supplying only a descriptor and icons of its
 * own. Its methods and properties come from the superclass BeanInfo, which getBeanDescriptor
 * attaches through getAdditionalBeanInfo.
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

import symantec.itools.beans.SymantecBeanDescriptor;

public class LabelHTMLLinkBeanInfo extends SimpleBeanInfo
{
  /**
   * As in the other BeanInfo, labelHTMLLinkClass is still null when this runs, so the class is
   * loaded once here and cached.
   */
  private static final Class beanClass =
	(LabelHTMLLinkBeanInfo.labelHTMLLinkClass != null) ? LabelHTMLLinkBeanInfo.labelHTMLLinkClass : (LabelHTMLLinkBeanInfo.labelHTMLLinkClass = classForName("symantec.itools.awt.LabelHTMLLink"));

	static Class labelHTMLLinkClass;

	// -- Introspection -------------------------------


	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			BeanInfo[] bi = { Introspector.getBeanInfo(beanClass.getSuperclass()) };
			return bi;
		}
		catch(IntrospectionException e)
		{
			throw new Error(e.toString());
		}
	}


	public BeanDescriptor getBeanDescriptor()
	{
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAdditional");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setWinHelp("0x123A5");
		bd.addAdditionalConnections(getAdditionalBeanInfo());
		return bd;
	}


	public Image getIcon(int iconKind)
	{
		if ((iconKind == BeanInfo.ICON_COLOR_16x16) ||
			(iconKind == BeanInfo.ICON_MONO_16x16))
		{
			Image img = loadImage("LabelHTMLLinkC16.gif");
			return img;
		}
		if ((iconKind == BeanInfo.ICON_COLOR_32x32) ||
			(iconKind == BeanInfo.ICON_MONO_32x32))
		{
			Image img = loadImage("LabelHTMLLinkC32.gif");
			return img;
		}
		return null;
	}


	public MethodDescriptor[] getMethodDescriptors()
	{
		// A non-null empty array says this class declares no methods of its own, so the
		// Introspector does not reflect over them; inherited ones arrive through
		// getAdditionalBeanInfo.
		MethodDescriptor[] rv = {
		};
		return rv;
	}


	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Likewise empty: all properties come from the superclass BeanInfo.
		PropertyDescriptor[] rv = {
		};
		return rv;
	}


	// -- Standard glue ------------------------------
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
