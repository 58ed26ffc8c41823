/*
 * Tells a bean builder how to present the SocialInsuranceNumber field. Each method builds on the
 * class resolved at load time: superclass info is chained in, icons are GIF resources, no methods
 * are exposed, and the mask property is swapped for a read-only view.
 */
package symantec.itools.awt.util.edit;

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

/**
 *  BeanInfo class for the "Social Insurance number" edit field. 
 */
public class SocialInsuranceNumberBeanInfo extends SimpleBeanInfo {

	// Bean Descriptor related info...
	static Class beanClassCache;
	/**
	 * Because beanClassCache is still null when this initializer runs, the lookup always happens
	 * here. If the class cannot be found, NoClassDefFoundError escapes.
	 */
	private static final Class beanClass = 
	(beanClassCache != null) ? beanClassCache :
	(beanClassCache = classForName("symantec.itools.awt.util.edit.SocialInsuranceNumber"));
	static Class classForName ( String className ) {
		try {
			return Class.forName ( className );
		} catch ( ClassNotFoundException ex ) {
			throw new NoClassDefFoundError ( ex.getMessage() );
		}
	}


	/**
	 * Returns the bean info of the bean's superclass.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		try{
			BeanInfo [] bi = new BeanInfo[1];
			// The Introspector folds this superclass info together with the properties declared
			// below. An IntrospectionException is converted to an Error.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		}catch(IntrospectionException e){
			throw new Error(e.toString());
		}
	}

	/**
	 * Returns the bean descriptor with its folder and help id.
	 */
	public BeanDescriptor getBeanDescriptor() {
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String folder = group.getString("GroupPreDefinedTF");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder( folder );
		bd.setWinHelp("0x123C6");
		return bd;
	}

	public Image getIcon(int iconKind) {

		// The mono kinds return the same GIF as the color kinds of that size. Any other kind
		// yields null.
		switch(iconKind) {
		case ICON_COLOR_32x32:
		case ICON_MONO_32x32:{
			Image img = loadImage("SocialInsuranceNumberC32.gif");
			return img;
		}
		case ICON_COLOR_16x16:
		case ICON_MONO_16x16:{
			Image img = loadImage("SocialInsuranceNumberC16.gif");
			return img;
		}
		}

		return null;
	}

	/**
	 * Get information about the bean's methods.
	 */
	public MethodDescriptor [] getMethodDescriptors() {
		// Unlike null, an empty array tells the Introspector to expose no methods at all.
		return new MethodDescriptor[0];
	}

	/* Get information about the bean's properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			PropertyDescriptor mask = new PropertyDescriptor("mask", beanClass);
			mask.setHidden(true);
					
			// The setter is null, so roMask is read-only and backed by getMask. Builders see the
			// mask under a localized name but cannot alter it; the writable mask is hidden.
			PropertyDescriptor roMask = new PropertyDescriptor("roMask", beanClass, "getMask", null);
			roMask.setDisplayName(prop.getString("roMask"));
		
			PropertyDescriptor rv[] = { mask, roMask,};
			return rv;

		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}
}
