/*
 * Describes the slider to a bean builder: its properties with bound and constrained flags and
 * localized display names, and the methods and constants it offers as connection points. Each
 * connection is a ConnectionDescriptor that holds a direction, a type and a code template with
 * %name% and %arg% placeholders; its label comes from a resource bundle. All descriptors are
 * rebuilt on every call. A failed lookup becomes an Error whose message starts with the name of
 * the failing method.
 */
package symantec.itools.awt;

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

public class SliderBeanInfo extends SimpleBeanInfo {
	/**
	 * All reflection and introspection below targets Slider itself.
	 */
	private static final Class beanClass = Slider.class;
	/**
	 * Adds the introspected info of Slider's superclass, Canvas, so inherited features sit beside
	 * the ones described here. An IntrospectionException becomes an Error.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		BeanInfo additionalBeanInfo[] = new BeanInfo[1];
		
		try {
			additionalBeanInfo[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
		}
		catch (IntrospectionException ex) {
			throw new Error(ex.toString());
		}
		return additionalBeanInfo;
	}

	public BeanDescriptor getBeanDescriptor() {
		SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);

		// Nothing here is caught, so a missing bundle or key raises MissingResourceException out
		// of this method.
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		// Offers the TICK_BOTH constant as an int output that takes no argument; its label comes
		// from the key TICK_BOTH.
		rv.addConnectionDescriptor(
			new ConnectionDescriptor	("output"	,
							"int"		,
							""		,
							"%name%.TICK_BOTH"		,
							conn.getString("TICK_BOTH"))
						);

		// Offers TICK_NONE the same way; the other tick constants get no connection.
		rv.addConnectionDescriptor(
			new ConnectionDescriptor	("output"	,
							"int"		,
							""		,
							"%name%.TICK_NONE"		,
							conn.getString("TICK_NONE"))
						);

		return rv;
	}

	/**
	 * Builds one MethodDescriptor per exposed method, in the order below, and that order is kept
	 * in the returned array.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		Vector md = new Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		try {
			// A null args array makes getMethod select the overload with no parameters.
			Class args[] = null;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("getMaxValue",args));

			Vector connections = new Vector();
			String s = conn.getString("getMaxValue");
			// Getter connections are outputs whose template is an expression with no trailing
			// semicolon.
			ConnectionDescriptor connection = new ConnectionDescriptor
	("output", "int", "", "%name%.getMaxValue()", s);
			connections.addElement(connection);

			// The connections travel on the descriptor as the named attribute CONNECTIONS, a
			// Vector of ConnectionDescriptor.
			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("getMaxValue:: " + e.toString());
		}

		try {
			Class args[] = new Class[1];
			// int.class matches the primitive parameter; Integer.class would not find the method.
			args[0] = int.class;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("setMaxValue",args));

			Vector connections = new Vector();
			String s = conn.getString("setMaxValue");
			// Setter connections are inputs whose template is a full statement ending in a
			// semicolon, with %arg% for the incoming argument.
			ConnectionDescriptor connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setMaxValue(%arg%);", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw
				new Error("setMaxValue:: " + e.toString());
		}

		try {
			Class args[] = new Class[1];
			args[0] = int.class;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("setTickStyle",args));

			Vector connections = new Vector();
			String s = conn.getString("setTickStyle");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setTickStyle(%arg%);", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw
				new Error("setTickStyle:: " + e.toString());
		}

		try {
			Class args[] = null;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("getTickStyle",args));

			Vector connections = new Vector();
			String s = conn.getString("getTickStyle");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("output", "int", "", "%name%.getTickStyle()", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("getTickStyle:: " + e.toString());
		}

		try {
			Class args[] = null;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("getMinValue",args));

			Vector connections = new Vector();
			String s = conn.getString("getMinValue");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("output", "int", "", "%name%.getMinValue()", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("getMinValue:: " + e.toString());
		}

		try {
			Class args[] = new Class[1];
			args[0] = int.class;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("setMinValue",args));

			Vector connections = new Vector();
			String s = conn.getString("setMinValue");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setMinValue(%arg%);", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw
				new Error("setMinValue:: " + e.toString());
		}

		try {
			Class args[] = new Class[1];
			args[0] = int.class;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("setValue",args));

			Vector connections = new Vector();
			// setValue gets three input connections, for setting, incrementing and decrementing.
			// The last two are built from getValue, and setValue then clamps the sum to the min
			// and max range.
			String s = conn.getString("setValueCurr");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setValue(%arg%);", s);
			connections.addElement(connection);
			s = conn.getString("setValueInc");
			connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setValue(%name%.getValue()+%arg%);", s);
			connections.addElement(connection);
			s = conn.getString("setValueDec");
			connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setValue(%name%.getValue()-%arg%);", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("setValue:: " + e.toString());
		}

		try {
			Class args[] = null;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("getValue",args));

			Vector connections = new Vector();
			String s = conn.getString("getValue");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("output", "int", "", "%name%.getValue()", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("getValue:: " + e.toString());
		}

		try {
			Class args[] = new Class[1];
			args[0] = int.class;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("setTickFreq",args));

			Vector connections = new Vector();
			String s = conn.getString("setTickFreq");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("input", "int", "", "%name%.setTickFreq(%arg%);", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw
				new Error("setTickFreq:: " + e.toString());
		}

		try {
			Class args[] = null;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("getTickFreq",args));

			Vector connections = new Vector();
			String s = conn.getString("getTickFreq");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("output", "int", "", "%name%.getTickFreq()", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("getTickFreq:: " + e.toString());
		}

		try {
			Class args[] = new Class[1];
			// boolean.class matches setShowBorder's primitive parameter.
			args[0] = boolean.class;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("setShowBorder",args));

			Vector connections = new Vector();
			String s = conn.getString("setShowBorderToggle");
			// The toggle template ignores %arg% and sets the opposite of the current state.
			ConnectionDescriptor connection = new ConnectionDescriptor
	("input", "boolean", "", "%name%.setShowBorder(!%name%.isShowBorder());", s);
			connections.addElement(connection);
			s = conn.getString("setShowBorderValue");
			connection = new ConnectionDescriptor
	("input", "boolean", "", "%name%.setShowBorder(%arg%);", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("setShowBorder:: " + e.toString());
		}

		try {
			Class args[] = null;
			MethodDescriptor o = new MethodDescriptor(beanClass.getMethod("isShowBorder",args));

			Vector connections = new Vector();
			String s = conn.getString("isShowBorder");
			ConnectionDescriptor connection = new ConnectionDescriptor
	("output", "boolean", "", "%name%.isShowBorder()", s);
			connections.addElement(connection);
			s = conn.getString("isNotShowBorder");
			// A second output gives the negated state, so a target can react to the border being
			// hidden.
			connection = new ConnectionDescriptor
	("output", "boolean", "", "!%name%.isShowBorder()", s);
			connections.addElement(connection);

			o.setValue("CONNECTIONS",connections);
			md.addElement(o);
		} catch (Exception e) {
			throw new Error("isShowBorder:: " + e.toString());
		}

		// copyInto needs an array whose size exactly matches the Vector.
		MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
	}
	/**
	 * Lists five properties. Each PropertyDescriptor finds its accessors by bean naming
	 * (isShowBorder for the boolean) and throws IntrospectionException if one is missing.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
		try {
			PropertyDescriptor minValue = new PropertyDescriptor("minValue", beanClass);
			// Marked bound and constrained to match setters that fire both vetoable and property
			// change events.
			minValue.setBound(true);
			minValue.setConstrained(true);
			minValue.setDisplayName(prop.getString("minValue"));
			PropertyDescriptor maxValue = new PropertyDescriptor("maxValue", beanClass);
			maxValue.setBound(true);
			maxValue.setConstrained(true);
			maxValue.setDisplayName(prop.getString("maxValue"));
			PropertyDescriptor tickFreq = new PropertyDescriptor("tickFreq", beanClass);
			tickFreq.setBound(true);
			tickFreq.setConstrained(true);
			tickFreq.setDisplayName(prop.getString("tickFreq"));
			PropertyDescriptor value = new PropertyDescriptor("value", beanClass);
			value.setBound(true);
			value.setConstrained(true);
			value.setDisplayName(prop.getString("value"));
			PropertyDescriptor showBorder = new PropertyDescriptor("showBorder", beanClass);
			showBorder.setBound(true);
			showBorder.setConstrained(true);
			showBorder.setDisplayName(prop.getString("showBorder"));
			// This order is the order in which the properties are reported to introspection.
			PropertyDescriptor rv[] = {
				minValue,
				maxValue,
				tickFreq,
				value,
				showBorder
			};
			return rv;
		}
		catch (IntrospectionException ex) {
			throw new Error(ex.toString());
		}
	}
}
