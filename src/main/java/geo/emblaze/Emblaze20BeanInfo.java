/*
 * Describes the bean class loaded by name to a visual builder tool. Each call builds its
 * descriptors fresh from the shared static beanClass: a tool-specific bean descriptor, two icon
 * sizes, three no-argument methods that take input connections, and one bound URL property.
 * Inherited features come from the superclass's BeanInfo.
 */
package geo.emblaze;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

public class Emblaze20BeanInfo extends SimpleBeanInfo {
	
	static Class emblaze20Class;

	/**
	 * emblaze20Class is still null when this initializer runs, so the class is loaded here. If it
	 * is missing, loadClass throws NoClassDefFoundError and initialization of this BeanInfo fails.
	 */
	private static final Class beanClass = (emblaze20Class != null) ? emblaze20Class : (emblaze20Class = loadClass ("geo.emblaze.Emblaze20"));

	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo bi[] = new BeanInfo [1];
			// Only a few features are declared below, so the superclass's introspected info is
			// returned so that its properties and methods stay visible.
			bi[0] = Introspector.getBeanInfo (beanClass.getSuperclass());
			return (bi);
		} catch (IntrospectionException e) {
			throw new Error (e.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor (beanClass);
		// Folder and toolbar receive the same label, so the bean is grouped under one name in both
		// places.
		bd.setFolder("\uff8f\uff99\uff81\uff92\uff83\uff9e\uff68\uff71");
		bd.setToolbar("\uff8f\uff99\uff81\uff92\uff83\uff9e\uff68\uff71");
		return(bd);
	}

	public Image getIcon (int iconKind) {
		// Colour and mono kinds share one image per size. SimpleBeanInfo.loadImage resolves the
		// file next to this class and returns null if it is absent. Unknown kinds also yield null.
		switch (iconKind) {
			case BeanInfo.ICON_COLOR_16x16: 
			case BeanInfo.ICON_MONO_16x16:
				Image img16 = loadImage ("Emblaze20C16.gif");
				return (img16);
			case BeanInfo.ICON_COLOR_32x32:
			case BeanInfo.ICON_MONO_32x32:
				Image img32 = loadImage ("Emblaze20C32.gif");
				return (img32);
			default: 
				return (null);
		}
	}

	public MethodDescriptor[] getMethodDescriptors() {
		Vector md = new Vector();
		MethodDescriptor[] rv;

		try {
			// A null parameter array makes getMethod look up the no-argument overload.
			Class params [] = null;
			MethodDescriptor mdescrfreeze = new MethodDescriptor (beanClass.getMethod ("freeze", params));
			Vector connections = new Vector();
			ConnectionDescriptor cd_freeze1;
			// %name% in the code template stands for the bean instance. The descriptor is attached
			// to the method under the CONNECTIONS key.
			cd_freeze1 = new ConnectionDescriptor ("input", "void", "", "%name%.freeze();", "\uff71\uff86\uff92\uff70\uff7c\uff6e\uff9d\u3092\u4e2d\u6b62\u3059\u308b");
			connections.addElement(cd_freeze1);
			mdescrfreeze.setValue ("CONNECTIONS", connections);
			md.addElement (mdescrfreeze);
		 } catch (Exception e) {
			// Any failure, such as a missing method, becomes an Error prefixed with the method
			// name.
			throw new Error ("freeze:: " + e.toString());
		 }

		try {
			Class params [] = null;
			MethodDescriptor mdescrunfreeze = new MethodDescriptor (beanClass.getMethod ("unfreeze", params));
			Vector connections = new Vector();
			ConnectionDescriptor cd_unfreeze1;
			cd_unfreeze1 = new ConnectionDescriptor ("input", "void", "", "%name%.unfreeze();", "\uff71\uff86\uff92\uff70\uff7c\uff6e\uff9d\u3092\u518d\u958b\u3059\u308b");
			connections.addElement(cd_unfreeze1);
			mdescrunfreeze.setValue ("CONNECTIONS", connections);
			md.addElement (mdescrunfreeze);
		 } catch (Exception e) {
			throw new Error ("unfreeze:: " + e.toString());
		 }

		try {
			Class params [] = null;
			MethodDescriptor mdescrstart = new MethodDescriptor (beanClass.getMethod ("start", params));
			Vector connections = new Vector();
			ConnectionDescriptor cd_start1;
			cd_start1 = new ConnectionDescriptor ("input", "void", "", "%name%.start();", "\uff71\uff86\uff92\uff70\uff7c\uff6e\uff9d\u3092\u958b\u59cb\u3059\u308b");
			connections.addElement(cd_start1);
			mdescrstart.setValue ("CONNECTIONS", connections);
			md.addElement (mdescrstart);
		 } catch (Exception e) {
			throw new Error ("start:: " + e.toString());
		 }

		// Order is kept: freeze, unfreeze, start.
		rv = new MethodDescriptor [md.size()];
		md.copyInto (rv);
		return (rv);
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// This requires getFileURL/setFileURL accessors on beanClass, or
			// IntrospectionException is thrown.
			PropertyDescriptor fileURLPD = new PropertyDescriptor ("fileURL", beanClass);
			fileURLPD.setBound (true);
			fileURLPD.setConstrained (false);
			fileURLPD.setDisplayName ("URL");
			// Extra attribute read by the tool under the URLFILTER key.
			fileURLPD.setValue("URLFILTER", "Emblaze Animation Files(*.blz)");

			PropertyDescriptor rv[] = {fileURLPD};
			return (rv);
		} catch (IntrospectionException e) {
			throw new Error (e.toString());
		}
	}

	// Class definition helpers

	static Class loadClass (String s) {      
		try {
			return (Class.forName (s));      
		} 
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError (ex.getMessage());
		}      
	} 

}
