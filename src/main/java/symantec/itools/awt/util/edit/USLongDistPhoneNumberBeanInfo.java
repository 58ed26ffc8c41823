/*
 * Tells a bean builder how to present the USLongDistPhoneNumber field. All its methods derive from
 * the class resolved at load time: superclass info is chained in, icons are loaded from GIFs, no
 * methods are exposed, and the mask is offered only as a read-only view.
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
 *  BeanInfo class for the "US long distance phone number" edit field. 
 */
public class USLongDistPhoneNumberBeanInfo extends SimpleBeanInfo {

	// Bean Descriptor related info...
	static Class beanClassCache;
	/**
	 * beanClassCache is still null when this initializer runs, so the class lookup always happens
	 * here. If it fails, NoClassDefFoundError escapes class loading.
	 */
	private static final Class beanClass = 
	(beanClassCache != null) ? beanClassCache :
	(beanClassCache = classForName("symantec.itools.awt.util.edit.USLongDistPhoneNumber"));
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
			// This superclass info is merged by the Introspector with the two properties below. An
			// IntrospectionException becomes an Error.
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
		bd.setWinHelp("0x123C8");
		return bd;
	}

	public Image getIcon(int iconKind) {

		// Color and mono requests of the same size share one GIF. Unlisted kinds return null.
		switch(iconKind) {
		case ICON_COLOR_32x32:
		case ICON_MONO_32x32:{
			Image img = loadImage("USLongDistPhoneNumberC32.gif");
			return img;
		}
		case ICON_COLOR_16x16:
		case ICON_MONO_16x16:{
			Image img = loadImage("USLongDistPhoneNumberC16.gif");
			return img;
		}
		}

		return null;
	}

	/**
	 * Get information about the bean's methods.
	 */
	public MethodDescriptor [] getMethodDescriptors() {
		// Returning an empty array instead of null keeps the Introspector from exposing reflected
		// methods.
		return new MethodDescriptor[0];
	}

	/* Get information about the bean's properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			PropertyDescriptor mask = new PropertyDescriptor("mask", beanClass);
			mask.setHidden(true);
					
			// Because the setter is null, roMask is a read-only view of getMask. The builder shows
			// the mask under a localized name without allowing edits, and the writable mask stays
			// hidden.
			PropertyDescriptor roMask = new PropertyDescriptor("roMask", beanClass, "getMask", null);
			roMask.setDisplayName(prop.getString("roMask"));
		
			PropertyDescriptor rv[] = { mask, roMask,};
			return rv;

		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}
}
