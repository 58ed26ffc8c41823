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
 * The bean info class for the <code>NervousText</code> bean.  The bean
 * info class provides explicit meta information about the bean
 * to development tools.
 */
public class NervousTextBeanInfo extends SimpleBeanInfo {


	/** The class object for the <code>NervousText</code> bean.  */
	private static final Class beanClass = /* NOI18N */
		(NervousTextBeanInfo.nervousTextClass != null) ? NervousTextBeanInfo.nervousTextClass :
		(NervousTextBeanInfo.nervousTextClass = loadClass ("symantec.itools.multimedia.NervousText"));
	static Class nervousTextClass;

	/** The class object for <code>java.lang.String</code>.  */
	static Class stringClass;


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


    /** Returns the <code>NervousText</code> bean descriptor.  */
    public BeanDescriptor getBeanDescriptor () {

		ResourceBundle group = ResourceBundle.getBundle (
			"symantec.itools.resources.GroupBundle"); /* NOI18N */
		String s = group.getString ("GroupMultimedia"); /* NOI18N */

		SymantecBeanDescriptor bd = new SymantecBeanDescriptor (
			beanClass);

		bd.setFolder (s);
		bd.setToolbar (s);
		bd.setWinHelp ("0x12341"); /* NOI18N */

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
			Image img = loadImage ("NervousTextC16.gif"); /* NOI18N */
			return img;
		}

		if ((iconKind == BeanInfo.ICON_MONO_32x32) ||
				(iconKind == BeanInfo.ICON_COLOR_32x32)) {
			Image img = loadImage ("NervousTextC32.gif"); /* NOI18N */
			return img;
		}

		return null;
    }

    
    /** Returns methods specific to the <code>NervousText</code> bean.  */
    public MethodDescriptor[] getMethodDescriptors() {
		
		Vector md = new Vector();
        
		ResourceBundle conn = ResourceBundle.getBundle (
			"symantec.itools.resources.ConnBundle"); /* NOI18N */
        
		// Create a MethodDescriptor for isPaused.
		try {
			Class[] args = null;
			MethodDescriptor isPaused = new MethodDescriptor (
				beanClass.getMethod ("isPaused", args)); /* NOI18N */
			
			Vector connections = new Vector ();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor (
				"output", "boolean", "", /* NOI18N */
				"%name%.isPaused()", conn.getString ("isPaused")); /* NOI18N */
			connections.addElement (connection);
			connection = new ConnectionDescriptor (
				"output", "boolean", "", /* NOI18N */
				"!%name%.isPaused()", conn.getString ("isRunning")); /* NOI18N */
			connections.addElement (connection);

			isPaused.setValue ("CONNECTIONS", connections); /* NOI18N */
			md.addElement (isPaused);
		}
		catch (Exception e) {
			throw new Error (new StringBuffer (
				"isPaused:: ").append (e.toString ()).toString ()); /* NOI18N */
		}

		// Create a MethodDescriptor for setText.
		try {
			Class[] args = new Class [1];
			args [0] = ((stringClass != null) ? stringClass :
				(stringClass = loadClass ("java.lang.String"))); /* NOI18N */
			MethodDescriptor setText = new MethodDescriptor (
				beanClass.getMethod ("setText", args)); /* NOI18N */
			
			Vector connections = new Vector ();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor (
				"input", "String", "", /* NOI18N */
				"%name%.setText(%arg%);", conn.getString ("setText")); /* NOI18N */
			connections.addElement (connection);

			setText.setValue ("CONNECTIONS", connections); /* NOI18N */
			md.addElement (setText);
		}
		catch (Exception e) {
			throw new Error (new StringBuffer (
				"setText:: ").append (e.toString ()).toString ()); /* NOI18N */
		}

		// Create a MethodDescriptor for getText.
		try {
			Class[] args = null;
			MethodDescriptor getText = new MethodDescriptor (
				beanClass.getMethod ("getText", args)); /* NOI18N */
			
			Vector connections = new Vector ();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor (
				"output", "String", "", /* NOI18N */
				"%name%.getText()", conn.getString ("getText")); /* NOI18N */
			connections.addElement (connection);

			getText.setValue ("CONNECTIONS", connections); /* NOI18N */
			md.addElement (getText);
		}
		catch (Exception e) {
			throw new Error (new StringBuffer (
				"getText:: ").append (e.toString ()).toString ()); /* NOI18N */
		}

		// Create a MethodDescriptor for setPaused.
		try {
			Class[] args = new Class [1];
			args [0] = boolean.class;
			MethodDescriptor setPaused = new MethodDescriptor (
				beanClass.getMethod ("setPaused", args)); /* NOI18N */
			
			Vector connections = new Vector ();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor (
				"input", "void", "", /* NOI18N */
				"%name%.setPaused(true);", conn.getString ("setPaused")); /* NOI18N */
			connections.addElement (connection);
			connection = new ConnectionDescriptor (
				"input", "void", "", /* NOI18N */
				"%name%.setPaused(false);", conn.getString ("setPausedResume")); /* NOI18N */
			connections.addElement (connection);
			connection = new ConnectionDescriptor (
				"input", "boolean", "", /* NOI18N */
				"%name%.setPaused(%arg%);", conn.getString ("setPausedCondition")); /* NOI18N */
			connections.addElement (connection);
			connection = new ConnectionDescriptor (
				"input", "void", "", /* NOI18N */
				"%name%.setPaused(!%name%.isPaused());", conn.getString ("setPausedToggle")); /* NOI18N */
			connections.addElement (connection);

			setPaused.setValue ("CONNECTIONS", connections); /* NOI18N */
			md.addElement (setPaused);
		}
		catch (Exception e) {
			throw new Error (new StringBuffer (
				"setPaused:: ").append (e.toString ()).toString ()); /* NOI18N */
		}

        MethodDescriptor[] rv = new MethodDescriptor[md.size()];
        md.copyInto(rv);
        return rv;
    }

    
    /** Returns properties specific to the <code>NervousText</code> bean.  */
    public PropertyDescriptor[] getPropertyDescriptors () {

		ResourceBundle prop = ResourceBundle.getBundle (
			"symantec.itools.resources.PropBundle"); /* NOI18N */

		try {
			PropertyDescriptor defProperty = new PropertyDescriptor (
				"text", beanClass); /* NOI18N */
			defProperty.setBound (true);
			defProperty.setConstrained (true);
			defProperty.setDisplayName (prop.getString ("text")); /* NOI18N */

			PropertyDescriptor paused = new PropertyDescriptor (
				"paused", beanClass); /* NOI18N */
			paused.setBound (true);
			paused.setConstrained (true);
			paused.setDisplayName (prop.getString ("paused")); /* NOI18N */

			PropertyDescriptor[] rv = {defProperty, paused};
			return rv;
		}
		catch (IntrospectionException e) {
			throw new Error (e.toString ());
		}
    }


    /** Returns the index of the default property.  */
    public int getDefaultPropertyIndex () {

		return 0;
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
