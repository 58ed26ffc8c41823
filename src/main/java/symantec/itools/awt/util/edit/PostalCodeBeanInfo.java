/*
 * Tells a bean builder how to present the PostalCode field. Its methods all start from the class
 * resolved at load time: superclass info is chained in, icons come from GIF resources, no methods
 * are listed, and the mask appears only in read-only form.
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
 *  BeanInfo class for the "Postal code" edit field. 
 */
public class PostalCodeBeanInfo extends SimpleBeanInfo {

	// Bean Descriptor related info...
	static Class beanClassCache;
	/**
	 * This is computed during static initialization, before beanClassCache can be set, so the
	 * lookup always runs. A missing class raises NoClassDefFoundError.
	 */
	private static final Class beanClass = 
	(beanClassCache != null) ? beanClassCache :
	(beanClassCache = classForName("symantec.itools.awt.util.edit.PostalCode"));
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
			// This superclass info is merged with the descriptors below by the Introspector.
			// Introspection errors are rethrown as an Error.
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
		bd.setWinHelp("0x123C5");
		return bd;
	}

	public Image getIcon(int iconKind) {

		// Color and mono variants of a size share one GIF. Unknown kinds return null.
		switch(iconKind) {
		case ICON_COLOR_32x32:
		case ICON_MONO_32x32:{
			Image img = loadImage("PostalCodeC32.gif");
			return img;
		}
		case ICON_COLOR_16x16:
		case ICON_MONO_16x16:{
			Image img = loadImage("PostalCodeC16.gif");
			return img;
		}
		}

		return null;
	}

	/**
	 * Get information about the bean's methods.
	 */
	public MethodDescriptor [] getMethodDescriptors() {
		// An empty array rather than null keeps the Introspector from falling back to reflection
		// for methods.
		return new MethodDescriptor[0];
	}

	/* Get information about the bean's properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			PropertyDescriptor mask = new PropertyDescriptor("mask", beanClass);
			mask.setHidden(true);
					
			// No write method is given, so roMask only reads getMask. The mask is shown under a
			// localized label without being editable, and the real mask stays hidden.
			PropertyDescriptor roMask = new PropertyDescriptor("roMask", beanClass, "getMask", null);
			roMask.setDisplayName(prop.getString("roMask"));
		
			PropertyDescriptor rv[] = { mask, roMask,};
			return rv;

		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}
}
