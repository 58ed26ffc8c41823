/*
 * Describes the ImageViewer bean to a JavaBeans builder tool. The bean class is resolved once by
 * name, and inherited features come from introspecting its superclass. The bean descriptor carries
 * a palette folder, a toolbar and four output connections for the style constants. The other
 * methods supply icons in two sizes, six accessor methods tagged with connection templates, and
 * property descriptors that make style and imageURL bound and constrained while hiding font and
 * colors. Every call rebuilds its result from resource bundles, and any lookup or reflection
 * failure is rethrown as an Error.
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

public class ImageViewerBeanInfo extends SimpleBeanInfo
{
	/**
	 * ImageViewerBeanInfo class is responsible for providing information
	 * about the ImageViewer bean.
	 */

	private static final Class beanClass = symantec.itools.multimedia.ImageViewerBeanInfo.imageViewerClass != null ? symantec.itools.multimedia.ImageViewerBeanInfo.imageViewerClass : (symantec.itools.multimedia.ImageViewerBeanInfo.imageViewerClass = symantec.itools.multimedia.ImageViewerBeanInfo.lookupClass ("symantec.itools.multimedia.ImageViewer"));
	/**
	 * These cache fields start null, so the beanClass initializer always resolves the class
	 * through lookupClass. getMethodDescriptors fills stringClass and urlClass the first time it
	 * needs them.
	 */
	static Class imageViewerClass;
	static Class stringClass;
	static Class urlClass;

	/*
	 * getAdditionalBeanInfo queries the introspector to get the 
	 * information for the superclass of the bean.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			BeanInfo rv[] = new BeanInfo[1];
			// Introspecting the superclass lets the tool merge inherited properties, events and
			// methods with the ones listed here. The checked IntrospectionException is rethrown as
			// an unchecked Error that keeps only its text.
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
		// One bundle string names both the palette folder and the toolbar. A missing key throws
		// MissingResourceException out of this method.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		java.lang.String s = group.getString("GroupMultimedia");
		BeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		((SymantecBeanDescriptor) bd).setFolder(s);
		((SymantecBeanDescriptor) bd).setToolbar(s);
		((SymantecBeanDescriptor) bd).setWinHelp("0x123CA");

		// Each output connection below pairs one int style constant's %name% template with a label
		// read from the connection bundle.
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		((SymantecBeanDescriptor) bd).addConnectionDescriptor(
			new ConnectionDescriptor(
				"output",
				"int",
				"",
				"%name%.IMAGE_TILED",
				conn.getString("IMAGE_TILED")));
		((SymantecBeanDescriptor) bd).addConnectionDescriptor(
			new ConnectionDescriptor(
				"output",
				"int",
				"",
				"%name%.IMAGE_CENTERED",
				conn.getString("IMAGE_CENTERED")));
		((SymantecBeanDescriptor) bd).addConnectionDescriptor(
			new ConnectionDescriptor(
				"output",
				"int",
				"",
				"%name%.IMAGE_SCALED_TO_FIT",
				conn.getString("IMAGE_SCALED_TO_FIT")));
		((SymantecBeanDescriptor) bd).addConnectionDescriptor(
			new ConnectionDescriptor(
				"output",
				"int",
				"",
				"%name%.IMAGE_NORMAL",
				conn.getString("IMAGE_NORMAL")));
		return bd;
	}

	/*
	 * getIcon retrieves different glyphs of the component icon.
	 */
	public Image getIcon(int iconKind)
	{
		// Mono and color requests of the same size share one color GIF, which loadImage reads as a
		// resource relative to this class, returning null if it is absent. Any other kind falls
		// through to the final null, meaning no icon.
		switch (iconKind)
		{
			case BeanInfo.ICON_MONO_16x16 :
			case BeanInfo.ICON_COLOR_16x16 :
				{
					Image img = loadImage("ImageViewerC16.gif");
					return img;
				}
			case BeanInfo.ICON_MONO_32x32 :
			case BeanInfo.ICON_COLOR_32x32 :
				{
					Image img = loadImage("ImageViewerC32.gif");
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
		// Descriptors are collected in this order: setFileName, getImageURL, setImageURL,
		// getFileName, setStyle, getStyle. Each block finds the method by reflection and stores a
		// Vector of connection descriptors under CONNECTIONS. Any failure, such as
		// NoSuchMethodException, becomes an Error prefixed with the method name.
		java.util.Vector md = new java.util.Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		// method - setFileName
		try
		{
			Class args[] = new Class[1];
			args[0] = symantec.itools.multimedia.ImageViewerBeanInfo.stringClass != null ? symantec.itools.multimedia.ImageViewerBeanInfo.stringClass : (symantec.itools.multimedia.ImageViewerBeanInfo.stringClass = symantec.itools.multimedia.ImageViewerBeanInfo.lookupClass ("java.lang.String"));
			MethodDescriptor method_setFileName = new MethodDescriptor(beanClass.getMethod("setFileName", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.setFileName(%arg%);", conn.getString("setFileName"));
			connections.addElement(connection);
			method_setFileName.setValue("CONNECTIONS", connections);
			md.addElement(method_setFileName);
		}
		catch (Exception ex)
		{
			throw new Error("setFileName:: " + ex.toString());
		}
		// method - getImageURL
		try
		{
			// A null parameter array makes getMethod look up the no-argument method.
			java.lang.Class args[] = null;
			MethodDescriptor method_getImageURL = new MethodDescriptor(beanClass.getMethod("getImageURL", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "URL", "", "%name%.getImageURL()", conn.getString("getImageURLIV"));
			connections.addElement(connection);
			method_getImageURL.setValue("CONNECTIONS", connections);
			md.addElement(method_getImageURL);
		}
		catch (Exception ex)
		{
			throw new Error("getImageURL:: " + ex.toString());
		}
		// method - setImageURL
		try
		{
			java.lang.Class args[] = new Class[1];
			args[0] = symantec.itools.multimedia.ImageViewerBeanInfo.urlClass != null ? symantec.itools.multimedia.ImageViewerBeanInfo.urlClass : (symantec.itools.multimedia.ImageViewerBeanInfo.urlClass = symantec.itools.multimedia.ImageViewerBeanInfo.lookupClass ("java.net.URL"));
			MethodDescriptor method_setImageURL = new MethodDescriptor(beanClass.getMethod("setImageURL", args));
			Vector connections = new Vector();
			// setImageURL gets two input connections: one takes a RelativeURL that its template
			// converts with getURL before calling setURL, and one passes a URL straight to
			// setImageURL.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "RelativeURL", "", "%name%.setURL(symantec.itools.net.RelativeURL.getURL(%arg%));", conn.getString("setURLIV"));
			connections.addElement(connection);
			connection = new ConnectionDescriptor("input", "URL", "", "%name%.setImageURL(%arg%);", conn.getString("setImageURLIV"));
			connections.addElement(connection);
			method_setImageURL.setValue("CONNECTIONS", connections);
			md.addElement(method_setImageURL);
		}
		catch (Exception ex)
		{
			throw new Error("setImageURL:: " + ex.toString());
		}
		// method - getFileName
		try
		{
			java.lang.Class args[] = null;
			MethodDescriptor method_getFileName = new MethodDescriptor(beanClass.getMethod("getFileName", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getFileName()", conn.getString("getFileName"));
			connections.addElement(connection);
			method_getFileName.setValue("CONNECTIONS", connections);
			md.addElement(method_getFileName);
		}
		catch (Exception ex)
		{
			throw new Error("getFileName:: " + ex.toString());
		}
		// method - setStyle
		try
		{
			Class args[] = new Class[1];
			args[0] = int.class;
			MethodDescriptor method_setStyle = new MethodDescriptor(beanClass.getMethod("setStyle", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setStyle(%arg%);", conn.getString("setStyleIV"));
			connections.addElement(connection);
			method_setStyle.setValue("CONNECTIONS", connections);
			md.addElement(method_setStyle);
		}
		catch (Exception ex)
		{
			throw new Error("setStyle:: " + ex.toString());
		}
		// method - getStyle
		try
		{
			java.lang.Class args[] = null;
			MethodDescriptor method_getStyle = new MethodDescriptor(beanClass.getMethod("getStyle", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getStyle()", conn.getString("getStyleIV"));
			connections.addElement(connection);
			method_getStyle.setValue("CONNECTIONS", connections);
			md.addElement(method_getStyle);
		}
		catch (Exception ex)
		{
			throw new Error("getStyle:: " + ex.toString());
		}
		// Sizing the array exactly to md.size() lets copyInto fill it with no trailing nulls.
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
			// This constructor needs getStyle and setStyle on the bean class; otherwise it throws
			// IntrospectionException, which is rethrown below as an Error.
			PropertyDescriptor style = new PropertyDescriptor("style", beanClass);
			style.setBound(true);
			style.setConstrained(true);
			style.setDisplayName(prop.getString("imageStyle"));
			// ENUMERATION maps the names offered to the designer onto stored ints. For example,
			// choosing IMAGE_SCALED_TO_FIT sets style to 2.
			style.setValue("ENUMERATION", "IMAGE_TILED=0, IMAGE_CENTERED=1, IMAGE_SCALED_TO_FIT=2, IMAGE_NORMAL=3");
			PropertyDescriptor imageURL = new PropertyDescriptor("imageURL", beanClass);
			imageURL.setBound(true);
			imageURL.setConstrained(true);
			imageURL.setDisplayName(prop.getString("imageURL"));
			imageURL.setValue("URLFILTER", prop.getString("imageURLFILTER"));

			// font, background and foreground are described only so they can be marked hidden,
			// which keeps these inherited properties off the tool's property sheet.
			PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
			font.setHidden(true);
			PropertyDescriptor background = new PropertyDescriptor("background", beanClass);
			background.setHidden(true);
			PropertyDescriptor foreground = new PropertyDescriptor("foreground", beanClass);
			foreground.setHidden(true);
			PropertyDescriptor rv[] =
				{
				style,
					imageURL,
				font,
				background,
				foreground};
			return rv;
		}
		catch (IntrospectionException ex)
		{
			throw new Error(ex.toString());
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can run
	 * inside static initializers and plain expressions. The message is taken from the caught
	 * exception.
	 */
	static Class lookupClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
