/*
 * Describes the LabelButton bean to visual builder tools through the JavaBeans introspection API.
 * The bean class is resolved once through classForName and cached in static fields. Each
 * descriptor method builds its result from that class plus display strings read from resource
 * bundles. getBeanDescriptor pulls in the superclass BeanInfo via getAdditionalBeanInfo, while
 * getMethodDescriptors and getPropertyDescriptors look up accessor methods by reflection and
 * attach connection or enumeration metadata. Any lookup failure is rethrown as an Error, so a
 * renamed bean method stops introspection instead of silently dropping a feature.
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

public class  LabelButtonBeanInfo extends SimpleBeanInfo
{

	/**
	 * Static fields initialize in textual order, so labelButtonClass is still null here and is
	 * assigned by this expression; its declaration below has no initializer, so the cached value
	 * survives.
	 */
	private static final Class beanClass =
			(LabelButtonBeanInfo.labelButtonClass != null) ? LabelButtonBeanInfo.labelButtonClass : (LabelButtonBeanInfo.labelButtonClass = classForName("symantec.itools.awt.LabelButton"));
	static Class labelButtonClass;
	static Class stringClass;
	static Class colorClass;

	// -- Introspection -------------------------------


	public BeanInfo [] getAdditionalBeanInfo()
	{
		try
		{
			// Introspecting the superclass lets tools merge inherited features with the ones
			// declared here; the checked IntrospectionException becomes an Error because the
			// overridden signature declares none.
			BeanInfo [] bi =  { Introspector.getBeanInfo(beanClass.getSuperclass()) };
			return bi;
		}
		catch (IntrospectionException e)
		{
			throw new Error(e.toString());
		}
	}


	public BeanDescriptor getBeanDescriptor()
	{
		String s;
		// A missing bundle or key throws MissingResourceException; the same GroupAdditional string
		// is passed to both setFolder and setToolbar.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		s = group.getString("GroupAdditional");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setToolbar(s);
		bd.setWinHelp("0x123A6");
		// Five int output connections expose the alignment constants; each pairs a code template
		// containing %name% with a localized label from ConnBundle.
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		s = conn.getString("ALIGN_LEFT");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_LEFT", s));
		s = conn.getString("ALIGN_CENTERED");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_CENTERED", s));
		s = conn.getString("ALIGN_RIGHT");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_RIGHT", s));
		s = conn.getString("ALIGN_TOP");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_TOP", s));
		s = conn.getString("ALIGN_BOTTOM");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_BOTTOM", s));
		// Connections from the superclass BeanInfo are added after the five alignment ones.
		bd.addAdditionalConnections(getAdditionalBeanInfo());
		return bd;
	}


	public Image getIcon(int iconKind)
	{
		// Colour and mono requests of the same size share one image; any other kind yields null.
		if ((iconKind == BeanInfo.ICON_COLOR_16x16) ||
		(iconKind == BeanInfo.ICON_MONO_16x16))
		{
			Image img = loadImage("LabelButtonC16.gif");
			return img;
		}

		if ((iconKind == BeanInfo.ICON_COLOR_32x32) ||
		(iconKind == BeanInfo.ICON_MONO_32x32))
		{
			Image img = loadImage("LabelButtonC32.gif");
			return img;
		}
		return null;
	}


	public MethodDescriptor [] getMethodDescriptors()
	{
		// Descriptors are collected in the order of the blocks below, so the returned array holds
		// eight entries, setText first and getAlignStyle last.
		Vector md = new Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		try
		{
			// getMethod needs the exact parameter types; the String class is cached lazily in
			// stringClass the same way beanClass is.
			MethodDescriptor setText =
			new MethodDescriptor(beanClass.getMethod("setText",
			new Class[] {(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.setText(%arg%);", conn.getString("setText"));
			connections.addElement(connection);
			setText.setValue("CONNECTIONS", connections);
			md.addElement(setText);
		}
		catch (Exception e)
		{
			// The name prefix shows which lookup failed; a missing setText gives an Error whose
			// message starts with setText:: followed by the NoSuchMethodException text.
			throw new Error("setText:: " + e.toString());
		}

		try
		{
			MethodDescriptor getVerticalAlignStyle =
			new MethodDescriptor(beanClass.getMethod("getVerticalAlignStyle", (Class[]) null));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getVerticalAlignStyle()", conn.getString("getVerticalAlignStyle"));
			connections.addElement(connection);
			getVerticalAlignStyle.setValue("CONNECTIONS", connections);
			md.addElement(getVerticalAlignStyle);
		}
		catch (Exception e)
		{
			throw new Error("getVerticalAlignStyle:: " + e.toString());
		}

		try
		{
			MethodDescriptor setTextColor =
			new MethodDescriptor(beanClass.getMethod("setTextColor",
			new Class[] {(colorClass != null) ? colorClass : (colorClass = classForName("java.awt.Color"))}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "Color", "", "%name%.setTextColor(%arg%);", conn.getString("setTextColorLBtn"));
			connections.addElement(connection);
			setTextColor.setValue("CONNECTIONS", connections);
			md.addElement(setTextColor);
		}
		catch (Exception e)
		{
			throw new Error("setTextColor:: " + e.toString());
		}

		try
		{
			MethodDescriptor setAlignStyle =
			new MethodDescriptor(beanClass.getMethod("setAlignStyle",
			new Class[] {int.class}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setAlignStyle(%arg%);", conn.getString("setAlignStyleLBtn"));
			connections.addElement(connection);
			setAlignStyle.setValue("CONNECTIONS", connections);
			md.addElement(setAlignStyle);
		}
		catch (Exception e)
		{
			throw new Error("setAlignStyle:: " + e.toString());
		}

		try
		{
			MethodDescriptor setVerticalAlignStyle =
			new MethodDescriptor(beanClass.getMethod("setVerticalAlignStyle",
			new Class[] {int.class}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setVerticalAlignStyle(%arg%);", conn.getString("setVerticalAlignStyle"));
			connections.addElement(connection);
			setVerticalAlignStyle.setValue("CONNECTIONS", connections);
			md.addElement(setVerticalAlignStyle);
		}
		catch (Exception e)
		{
			throw new Error("setVerticalAlignStyle:: " + e.toString());
		}

		try
		{
			MethodDescriptor getTextColor =
			new MethodDescriptor(beanClass.getMethod("getTextColor", (Class[]) null));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "Color", "", "%name%.getTextColor()", conn.getString("getTextColorLBtn"));
			connections.addElement(connection);
			getTextColor.setValue("CONNECTIONS", connections);
			md.addElement(getTextColor);
		}
		catch (Exception e)
		{
			throw new Error("getTextColor:: " + e.toString());
		}

		try
		{
			MethodDescriptor getText =
			new MethodDescriptor(beanClass.getMethod("getText", (Class[]) null));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getText()", conn.getString("getTextLBtn"));
			connections.addElement(connection);
			getText.setValue("CONNECTIONS", connections);
			md.addElement(getText);
		}
		catch (Exception e)
		{
			throw new Error("getText:: " + e.toString());
		}
		
		try
		{
			MethodDescriptor getAlignStyle =
			new MethodDescriptor(beanClass.getMethod("getAlignStyle", (Class[]) null));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getAlignStyle()", conn.getString("getAlignStyleLBtn"));
			connections.addElement(connection);
			getAlignStyle.setValue("CONNECTIONS", connections);
			md.addElement(getAlignStyle);
		}
		catch (Exception e)
		{
			throw new Error("getAlignStyle:: " + e.toString());
		}

		// copyInto needs an array at least as large as the Vector, hence sizing it from md.size().
		MethodDescriptor [] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
		}


		public PropertyDescriptor [] getPropertyDescriptors()
		{
			ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

			try {
				// PropertyDescriptor derives getText and setText from the name and throws
				// IntrospectionException if either is absent from the bean class.
				PropertyDescriptor defProperty = new PropertyDescriptor ("text", beanClass);
				defProperty.setBound(true);
				// Marking each property constrained as well as bound tells tools its setter may
				// reject a change with PropertyVetoException.
				defProperty.setConstrained(true);
				defProperty.setDisplayName(prop.getString("text"));
				PropertyDescriptor textColor = new PropertyDescriptor ("textColor", beanClass);
				textColor.setBound(true);
				textColor.setConstrained(true);
				textColor.setDisplayName(prop.getString("textColor"));
				PropertyDescriptor alignStyle = new PropertyDescriptor ("alignStyle", beanClass);
				alignStyle.setBound(true);
				alignStyle.setConstrained(true);
				alignStyle.setDisplayName(prop.getString("alignStyle"));
				// The ENUMERATION value lists name=value pairs for the int property, so a tool can
				// show ALIGN_RIGHT instead of 2.
				alignStyle.setValue("ENUMERATION", "ALIGN_LEFT=0, ALIGN_CENTERED=1, ALIGN_RIGHT=2");
				PropertyDescriptor verticalAlignStyle = new PropertyDescriptor ("verticalAlignStyle", beanClass);
				verticalAlignStyle.setBound(true);
				verticalAlignStyle.setConstrained(true);
				verticalAlignStyle.setDisplayName(prop.getString("verticalAlignStyle"));
				verticalAlignStyle.setValue("ENUMERATION", "ALIGN_TOP=0, ALIGN_CENTERED=1, ALIGN_BOTTOM=2");
				PropertyDescriptor background = new PropertyDescriptor ("background", beanClass);
				// Hiding the inherited background and foreground properties keeps them out of
				// property sheets, leaving textColor as the shown colour setting.
				background.setHidden(true);
				PropertyDescriptor foreground = new PropertyDescriptor ("foreground", beanClass);
				foreground.setHidden(true);
				// Order matters: getDefaultPropertyIndex refers to a position in this array.
				PropertyDescriptor rv[] = { defProperty, textColor, alignStyle, verticalAlignStyle, background, foreground };
				return rv;
			}
			catch (IntrospectionException e)
			{
				throw new Error(e.toString());
			}

		}


		public int getDefaultPropertyIndex()
		{
			// Index 0 selects text, the first element of the array built in
			// getPropertyDescriptors.
			return 0;
		}


		// -- Standard glue ------------------------------
		static Class classForName(String className)
		{
			try
			{
				// A missing class is rethrown as NoClassDefFoundError so the static initializers
				// calling this need not handle a checked exception.
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
