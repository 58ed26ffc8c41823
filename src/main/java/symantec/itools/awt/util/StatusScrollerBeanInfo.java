/*
 * Describes StatusScroller to a visual builder through the JavaBeans introspection API.
 * getBeanDescriptor places the bean in a palette folder and toolbar named from a resource bundle,
 * and getIcon supplies its images. getPropertyDescriptors declares six bound, constrained
 * properties. getMethodDescriptors lists callable methods, each tagged with a CONNECTIONS vector
 * of ConnectionDescriptor entries holding code templates. All descriptors share beanClass,
 * resolved by name through classForName. Any reflection or introspection failure is rethrown as an
 * unchecked Error, so a mismatch with StatusScroller's signatures surfaces as soon as a builder
 * asks for descriptors.
 */
package symantec.itools.awt.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

public class StatusScrollerBeanInfo extends SimpleBeanInfo {

    /**
     * Static fields initialize in textual order, so statusScrollerClass is still null here and
     * receives the looked-up class. Because statusScrollerClass has no initializer of its own,
     * nothing later resets it to null.
     */
    private static final Class beanClass
                = (StatusScrollerBeanInfo.statusScrollerClass != null) ?
                                StatusScrollerBeanInfo.statusScrollerClass :
                                (StatusScrollerBeanInfo.statusScrollerClass =
                                    classForName("symantec.itools.awt.util.StatusScroller"));
    /**
     * Caches for classes looked up by name; stringClass is filled the first time
     * getMethodDescriptors runs.
     */
    static Class statusScrollerClass;
    static Class stringClass;

    public BeanInfo[] getAdditionalBeanInfo()
	{
        try {
            BeanInfo rv[] = new BeanInfo[1];
            // StatusScroller extends no class, so this yields the BeanInfo of java.lang.Object; an
            // IntrospectionException becomes an Error.
            rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return rv;
        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

	public java.beans.BeanDescriptor getBeanDescriptor()
	{
		// getBundle and getString throw MissingResourceException if the bundle or the key is
		// absent.
		java.util.ResourceBundle group = java.util.ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupUtility");
		SymantecBeanDescriptor descr = new SymantecBeanDescriptor(beanClass);
		// The same localized group name serves as both the folder and the toolbar.
		descr.setFolder(s);
		descr.setToolbar(s);
		descr.setWinHelp("0x12396");
		return descr;
	}

    public java.awt.Image getIcon(int iconKind)
    {
		// Mono requests get the same color image as color requests of that size, and any other
		// kind returns null. loadImage reads the file as a resource beside this class and yields
		// null if it cannot.
		if (iconKind == java.beans.BeanInfo.ICON_COLOR_16x16
		 || iconKind == java.beans.BeanInfo.ICON_MONO_16x16) {
	    	java.awt.Image img = loadImage("StatusScrollerC16.gif");
	    	return img;
		} else if (iconKind == java.beans.BeanInfo.ICON_COLOR_32x32
		 || iconKind == java.beans.BeanInfo.ICON_MONO_32x32) {
	   		java.awt.Image img = loadImage("StatusScrollerC32.gif");
	    	return img;
		}
		return null;
    }

 	public MethodDescriptor[] getMethodDescriptors() {
		// Descriptors are collected in the order added, and that order becomes the order of the
		// returned array.
		Vector md = new Vector();
		// Supplies the display label for each connection, keyed mostly by method name.
		java.util.ResourceBundle conn = java.util.ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		
		try
		{
			// A null argument array asks getMethod for the no-argument overload.
			Class args[] = null;
			MethodDescriptor p00 = new MethodDescriptor(beanClass.getMethod("isScrollClean", args));
			
			Vector connections = new Vector();
			// An output connection reads a boolean from the bean; the template writes the call in
			// terms of the %name% placeholder.
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "","%name%.isScrollClean()", conn.getString("isScrollClean"));
			connections.addElement(connection);
			p00.setValue("CONNECTIONS", connections);
			md.addElement(p00);
		}
		catch(Exception e)
		{
			// Any failure, such as NoSuchMethodException or a missing bundle key, becomes an Error
			// prefixed with the method name.
			throw new Error("isScrollClean:: " + e.toString());
		}

		try
		{
			Class args[] = new Class[1];
			// Boolean.TYPE is the primitive boolean class, matching setScrollClean(boolean);
			// Boolean.class would not match.
			args[0] = Boolean.TYPE;
			MethodDescriptor p01 = new MethodDescriptor(beanClass.getMethod("setScrollClean", args));
			
			Vector connections = new Vector();
			// Input connections feed a value into the bean; %arg% marks where that value goes in
			// the template.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "","%name%.setScrollClean(%arg%);", conn.getString("setScrollClean"));
			connections.addElement(connection);
			p01.setValue("CONNECTIONS", connections);
			md.addElement(p01);
		}
		catch(Exception e)
		{
			throw new Error("setScrollClean:: " + e.toString());
		}

		try
		{
			Class args[] = new Class[1];
			// String's class is looked up and cached on first use, so getMethod matches
			// setString(String) by exact parameter type.
			args[0] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
			MethodDescriptor p02 = new MethodDescriptor(beanClass.getMethod("setString", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "","%name%.setString(%arg%);", conn.getString("setString"));
			connections.addElement(connection);
			p02.setValue("CONNECTIONS", connections);
			md.addElement(p02);
		}
		catch(Exception e)
		{
			throw new Error("setString:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p03 = new MethodDescriptor(beanClass.getMethod("isRightToLeft", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "","%name%.isRightToLeft()", conn.getString("isRightToLeft"));
			connections.addElement(connection);
			p03.setValue("CONNECTIONS", connections);
			md.addElement(p03);
		}
		catch(Exception e)
		{
			throw new Error("isRightToLeft:: " + e.toString());
		}

		try
		{
			Class args[] = new Class[1];
			args[0] = Boolean.TYPE;
			MethodDescriptor p04 = new MethodDescriptor(beanClass.getMethod("setRightToLeft", args));
			
			Vector connections = new Vector();
			// Two connections for one method. This void input takes no argument and toggles the
			// direction, setting the opposite of isRightToLeft(), labelled by the
			// setRightToLeftToggle key; the next one takes a boolean argument.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "","%name%.setRightToLeft(!%name%.isRightToLeft());", conn.getString("setRightToLeftToggle"));
			connections.addElement(connection);
			connection = new ConnectionDescriptor("input", "boolean", "","%name%.setRightToLeft(%arg%);", conn.getString("setRightToLeft"));
			connections.addElement(connection);
			p04.setValue("CONNECTIONS", connections);
			md.addElement(p04);
		}
		catch(Exception e)
		{
			throw new Error("setRightToLeft:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p05 = new MethodDescriptor(beanClass.getMethod("isAutoStart", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "","%name%.isAutoStart()", conn.getString("isAutoStart"));
			connections.addElement(connection);
			p05.setValue("CONNECTIONS", connections);
			md.addElement(p05);
		}
		catch(Exception e)
		{
			throw new Error("isAutoStart:: " + e.toString());
		}

		try
		{
			Class args[] = new Class[1];
			// Integer.TYPE matches setDelay(int); a wrapper class would raise
			// NoSuchMethodException.
			args[0] = Integer.TYPE;
			MethodDescriptor p06 = new MethodDescriptor(beanClass.getMethod("setDelay", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "","%name%.setDelay(%arg%);", conn.getString("setDelay"));
			connections.addElement(connection);
			p06.setValue("CONNECTIONS", connections);
			md.addElement(p06);
		}
		catch(Exception e)
		{
			throw new Error("setDelay:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p07 = new MethodDescriptor(beanClass.getMethod("stop", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "","%name%.stop();", conn.getString("stop"));
			connections.addElement(connection);
			p07.setValue("CONNECTIONS", connections);
			md.addElement(p07);
		}
		catch(Exception e)
		{
			throw new Error("stop:: " + e.toString());
		}

		try
		{
			Class args[] = new Class[1];
			args[0] = Boolean.TYPE;
			MethodDescriptor p08 = new MethodDescriptor(beanClass.getMethod("setRepeat", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "","%name%.setRepeat(%arg%);", conn.getString("setRepeat"));
			connections.addElement(connection);
			p08.setValue("CONNECTIONS", connections);
			md.addElement(p08);
		}
		catch(Exception e)
		{
			throw new Error("setRepeat:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p09 = new MethodDescriptor(beanClass.getMethod("isRepeat", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "","%name%.isRepeat()", conn.getString("isRepeat"));
			connections.addElement(connection);
			p09.setValue("CONNECTIONS", connections);
			md.addElement(p09);
		}
		catch(Exception e)
		{
			throw new Error("isRepeat:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p10 = new MethodDescriptor(beanClass.getMethod("getString", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "","%name%.getString()", conn.getString("getString"));
			connections.addElement(connection);
			p10.setValue("CONNECTIONS", connections);
			md.addElement(p10);
		}
		catch(Exception e)
		{
			throw new Error("getString:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p11 = new MethodDescriptor(beanClass.getMethod("getDelay", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "","%name%.getDelay()", conn.getString("getDelay"));
			connections.addElement(connection);
			p11.setValue("CONNECTIONS", connections);
			md.addElement(p11);
		}
		catch(Exception e)
		{
			throw new Error("getDelay:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p12 = new MethodDescriptor(beanClass.getMethod("clear", args));
			
			Vector connections = new Vector();
			// This label comes from the clearStatusArea key rather than from the method name.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "","%name%.clear();", conn.getString("clearStatusArea"));
			connections.addElement(connection);
			p12.setValue("CONNECTIONS", connections);
			md.addElement(p12);
		}
		catch(Exception e)
		{
			throw new Error("clear:: " + e.toString());
		}

		try
		{
			Class args[] = null;
			MethodDescriptor p13 = new MethodDescriptor(beanClass.getMethod("start", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "","%name%.start();", conn.getString("start"));
			connections.addElement(connection);
			p13.setValue("CONNECTIONS", connections);
			md.addElement(p13);
		}
		catch(Exception e)
		{
			throw new Error("start:: " + e.toString());
		}

		try
		{
			Class args[] = new Class[1];
			args[0] = Boolean.TYPE;
			MethodDescriptor p14 = new MethodDescriptor(beanClass.getMethod("setAutoStart", args));
			
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "","%name%.setAutoStart(%arg%);", conn.getString("setAutoStart"));
			connections.addElement(connection);
			p14.setValue("CONNECTIONS", connections);
			md.addElement(p14);
		}
		catch(Exception e)
		{
			throw new Error("setAutoStart:: " + e.toString());
		}

		// Copies the vector into an array sized to exactly the descriptors added.
		MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
	}

    public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Display names come from this bundle, keyed by property name.
		java.util.ResourceBundle prop = java.util.ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
        try {
            // This constructor expects an isString or getString reader and a setString writer on
            // beanClass; a missing pair raises IntrospectionException.
            PropertyDescriptor defProperty = new PropertyDescriptor("string", beanClass);
            // Bound and constrained match the setters, which fire both a vetoable change and a
            // property change.
            defProperty.setBound(true);
            defProperty.setConstrained(true);
            defProperty.setDisplayName(prop.getString("string"));

			PropertyDescriptor delay = new PropertyDescriptor("delay", beanClass);
			delay.setBound(true);
			delay.setConstrained(true);
			delay.setDisplayName(prop.getString("delay"));

			PropertyDescriptor repeat = new PropertyDescriptor("repeat", beanClass);
			repeat.setBound(true);
			repeat.setConstrained(true);
			repeat.setDisplayName(prop.getString("repeat"));

			PropertyDescriptor rightToLeft = new PropertyDescriptor("rightToLeft", beanClass);
			rightToLeft.setBound(true);
			rightToLeft.setConstrained(true);
			rightToLeft.setDisplayName(prop.getString("rightToLeft"));

			PropertyDescriptor scrollClean = new PropertyDescriptor("scrollClean", beanClass);
			scrollClean.setBound(true);
			scrollClean.setConstrained(true);
			scrollClean.setDisplayName(prop.getString("scrollClean"));

			// autoStart has no field; its accessors read and drive the scroller's execute flag.
			PropertyDescriptor autoStart = new PropertyDescriptor("autoStart", beanClass);
			autoStart.setBound(true);
			autoStart.setConstrained(true);
			autoStart.setDisplayName(prop.getString("autoStart"));


        
            // The string property sits at index 0, which getDefaultPropertyIndex relies on.
            PropertyDescriptor rv[] = {defProperty,delay,repeat,rightToLeft,scrollClean, autoStart};
            return rv;
        }
        catch (IntrospectionException e) {throw new Error(e.toString());}
    }

     public int getDefaultPropertyIndex()
	{
		// Index into the getPropertyDescriptors array: 0 is the string property.
		return 0;
	}

     static Class classForName(String s)
    {
        try {
            // Turns ClassNotFoundException into an unchecked NoClassDefFoundError, so the method
            // can be called from static initializers and expressions that declare no checked
            // exceptions.
            return Class.forName(s);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
