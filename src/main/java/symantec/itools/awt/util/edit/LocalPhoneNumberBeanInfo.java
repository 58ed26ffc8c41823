/*
 * Tells a bean builder how to present the LocalPhoneNumber field. Each method works from the class
 * resolved at load time: superclass info is chained in, icons are loaded from GIFs, no methods are
 * exposed, and the editable mask is hidden behind a read-only view.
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
 *  BeanInfo class for the "Local telephone number" edit field. 
 */
public class LocalPhoneNumberBeanInfo extends SimpleBeanInfo {

	// Bean Descriptor related info...
	static Class beanClassCache;
	/**
	 * This is evaluated in static initialization, when beanClassCache is still null, so
	 * classForName always runs here. If the class is absent, NoClassDefFoundError escapes class
	 * loading.
	 */
	private static final Class beanClass = 
	(beanClassCache != null) ? beanClassCache :
	(beanClassCache = classForName("symantec.itools.awt.util.edit.LocalPhoneNumber"));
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
			// The superclass info is merged by the Introspector with the two properties below.
			// Introspection failure becomes an Error.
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
		bd.setWinHelp("0x123C3");
		return bd;
	}

	public Image getIcon(int iconKind) {

		// The mono kinds reuse the color GIFs. Unlisted kinds fall through to null.
		switch(iconKind) {
		case ICON_COLOR_32x32:
		case ICON_MONO_32x32:{
			Image img = loadImage("LocalPhoneNumberC32.gif");
			return img;
		}
		case ICON_COLOR_16x16:
		case ICON_MONO_16x16:{
			Image img = loadImage("LocalPhoneNumberC16.gif");
			return img;
		}
		}

		return null;
	}

	/**
	 * Get information about the bean's methods.
	 */
	public MethodDescriptor [] getMethodDescriptors() {
		// Returning an empty array rather than null stops the Introspector from adding methods
		// found by reflection.
		return new MethodDescriptor[0];
	}

	/* Get information about the bean's properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			PropertyDescriptor mask = new PropertyDescriptor("mask", beanClass);
			mask.setHidden(true);
					
			// With no setter, roMask mirrors getMask read-only. The builder can display the mask
			// under a localized label but cannot change it; the writable mask stays hidden.
			PropertyDescriptor roMask = new PropertyDescriptor("roMask", beanClass, "getMask", null);
			roMask.setDisplayName(prop.getString("roMask"));
		
			PropertyDescriptor rv[] = { mask, roMask,};
			return rv;

		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}
}
