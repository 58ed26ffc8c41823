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

/**
 * The bean info class for the <code>Plasma</code> bean.  The bean
 * info class provides explicit meta information about the bean
 * to development tools.
 */
public class PlasmaBeanInfo extends SimpleBeanInfo {


	/** The class object for the <code>Plasma</code> bean.  */
	private static final Class beanClass = /* NOI18N */
		(PlasmaBeanInfo.plasmaClass != null) ? PlasmaBeanInfo.plasmaClass :
		(PlasmaBeanInfo.plasmaClass = loadClass ("symantec.itools.multimedia.Plasma"));
	static Class plasmaClass;


    /**
     * Returns a <code>BeanInfo[]</code> consisting of  one
	 * <code>BeanInfo</code> instance representing the
	 * <code>Component</code> base class for the bean.
     */
	public BeanInfo[] getAdditionalBeanInfo () {
		try {
			BeanInfo[] bi = new BeanInfo[1];
			bi[0] = Introspector.  /* NOI18N */
				getBeanInfo (beanClass.getSuperclass ());
			return bi;
		}
		catch (IntrospectionException e) {
			throw new Error (e.toString ());
		}
	}


    /** Returns the <code>Plasma</code> bean descriptor.  */
    public BeanDescriptor getBeanDescriptor () {

		ResourceBundle group = ResourceBundle.getBundle (
			"symantec.itools.resources.GroupBundle"); /* NOI18N */
		String s = group.getString ("GroupMultimedia"); /* NOI18N */

		SymantecBeanDescriptor bd = new SymantecBeanDescriptor (
			beanClass);

		bd.setFolder (s);
		bd.setToolbar (s);
		bd.setWinHelp ("0x1239B"); /* NOI18N */

		return bd;
    }


    /**
	 * Returns the small or large icon for this bean, depending on the
	 * parameter.  Returns <code>null</code> for an unknown icon kind.
	 *
     * @param  iconKind  Specifies the size of the icon: either
     *                   <code>BeanInfo.ICON_MONO_16x16</code>,
     *                   <code>BeanInfo.ICON_MONO_32x32</code>,
     *                   <code>BeanInfo.ICON_COLOR_16x16</code>, or
     *                   <code>BeanInfo.ICON_COLOR_32x32</code>.
     */
    public Image getIcon (int iconKind) {
	
		if ((iconKind == BeanInfo.ICON_MONO_16x16) ||
				(iconKind == BeanInfo.ICON_COLOR_16x16)) {
			Image img = loadImage ("PlasmaC16.gif"); /* NOI18N */
			return img;
		}

		if ((iconKind == BeanInfo.ICON_MONO_32x32) ||
				(iconKind == BeanInfo.ICON_COLOR_32x32)) {
			Image img = loadImage ("PlasmaC32.gif"); /* NOI18N */
			return img;
		}

		return null;
    }

    
    /** Returns methods specific to the <code>Plasma</code> bean.  */
    public MethodDescriptor[] getMethodDescriptors() {
		
		Vector md = new Vector();
        
		ResourceBundle conn = ResourceBundle.getBundle (
			"symantec.itools.resources.ConnBundle"); /* NOI18N */
        
		// Create a MethodDescriptor for startPlasma.
		try {
			Class[] args = null;
			MethodDescriptor startPlasma = new MethodDescriptor (
				beanClass.getMethod ("startPlasma", args)); /* NOI18N */
			
			Vector connections = new Vector ();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor (
				"input", "void", "", /* NOI18N */
				"%name%.startPlasma();", conn.getString ("startPlasma")); /* NOI18N */
			connections.addElement (connection);

			startPlasma.setValue ("CONNECTIONS", connections); /* NOI18N */
			md.addElement (startPlasma);
		}
		catch (Exception e) {
			throw new Error (new StringBuffer (
				"startPlasma:: ").append (e.toString ()).toString ()); /* NOI18N */
		}

		// Create a MethodDescriptor for stopPlasma.
		try {
			Class[] args = null;
			MethodDescriptor stopPlasma = new MethodDescriptor (
				beanClass.getMethod ("stopPlasma", args)); /* NOI18N */
			
			Vector connections = new Vector ();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor (
				"input", "void", "", /* NOI18N */
				"%name%.stopPlasma();", conn.getString ("stopPlasma")); /* NOI18N */
			connections.addElement (connection);

			stopPlasma.setValue ("CONNECTIONS", connections); /* NOI18N */
			md.addElement (stopPlasma);
		}
		catch (Exception e) {
			throw new Error (new StringBuffer (
				"stopPlasma:: ").append (e.toString ()).toString ()); /* NOI18N */
		}

        MethodDescriptor[] rv = new MethodDescriptor[md.size()];
        md.copyInto(rv);
        return rv;
    }

    
    /** Returns properties specific to the <code>Plasma</code> bean.  */
    public PropertyDescriptor[] getPropertyDescriptors () {

		ResourceBundle prop = ResourceBundle.getBundle (
			"symantec.itools.resources.PropBundle"); /* NOI18N */

		try {
			PropertyDescriptor previewMode = new PropertyDescriptor (
				"previewMode", beanClass); /* NOI18N */
			previewMode.setBound (true);
			previewMode.setConstrained (false);
			previewMode.setDisplayName (prop.getString ("previewMode")); /* NOI18N */

			PropertyDescriptor[] rv = {previewMode};
			return rv;
		}
		catch (IntrospectionException e) {
			throw new Error (e.toString ());
		}
    }


    /**
     * Loads a class with the specified name.  If the class cannot
     * be loaded, the method throws the runtime exception
     * <code>NoClassDefFoundError</code>.  This method calls
     * <code>Class.forName</code>, and should be called when class
     * objects specific to a bean are created.
     *
     * @exception NoClassDefFoundError An error occurred attempting to load the bean class (invalid class path, corrupted bean). <p>User Response: Verify the bean jar file.
     */
    static Class loadClass (String className) {
	
		try {
			return Class.forName (className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage ());
		}
    }
}
