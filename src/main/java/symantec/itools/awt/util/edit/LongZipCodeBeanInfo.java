/*
 * Tells a bean builder how to present the LongZipCode field. Every method derives its answer from
 * the class resolved at load time: superclass info is chained in, icons come from GIF files, no
 * methods are exposed, and the mask is shown only as a read-only property.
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
 *  BeanInfo class for the "Long zip code" edit field. 
 */
public class LongZipCodeBeanInfo extends SimpleBeanInfo {

	// Bean Descriptor related info...
	static Class beanClassCache;
	/**
	 * The initializer runs while beanClassCache is still null, so the class is always looked up
	 * here. A failed lookup surfaces as NoClassDefFoundError.
	 */
	private static final Class beanClass = 
	(beanClassCache != null) ? beanClassCache :
	(beanClassCache = classForName("symantec.itools.awt.util.edit.LongZipCode"));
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
			// The Introspector combines this superclass info with the descriptors defined here.
			// Any IntrospectionException is turned into an Error.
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
		bd.setWinHelp("0x123C4");
		return bd;
	}

	public Image getIcon(int iconKind) {

		// Both 32x32 kinds map to one GIF, and both 16x16 kinds to another. Other kinds get null.
		switch(iconKind) {
		case ICON_COLOR_32x32:
		case ICON_MONO_32x32:{
			Image img = loadImage("LongZipCodeC32.gif");
			return img;
		}
		case ICON_COLOR_16x16:
		case ICON_MONO_16x16:{
			Image img = loadImage("LongZipCodeC16.gif");
			return img;
		}
		}

		return null;
	}

	/**
	 * Get information about the bean's methods.
	 */
	public MethodDescriptor [] getMethodDescriptors() {
		// An empty array, as opposed to null, means no methods are shown instead of reflected
		// ones.
		return new MethodDescriptor[0];
	}

	/* Get information about the bean's properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			PropertyDescriptor mask = new PropertyDescriptor("mask", beanClass);
			mask.setHidden(true);
					
			// The null setter makes roMask read-only through getMask. The mask is visible under a
			// localized name but cannot be edited, while the writable mask is hidden.
			PropertyDescriptor roMask = new PropertyDescriptor("roMask", beanClass, "getMask", null);
			roMask.setDisplayName(prop.getString("roMask"));
		
			PropertyDescriptor rv[] = { mask, roMask,};
			return rv;

		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}
}
