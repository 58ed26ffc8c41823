/*
 * Describes the SoundPlayer bean to a visual builder: a bean descriptor carrying a group name and
 * help id, 16 and 32 pixel icons, method descriptors that each hold a "CONNECTIONS" vector of
 * ConnectionDescriptor entries with code templates, and three bound, constrained property
 * descriptors. Display strings come from resource bundles that are fetched again on every call.
 * Class objects are loaded by name through loadClass and cached in static fields. Introspection
 * and method lookup failures are rethrown as Error, so a bad descriptor stops introspection
 * instead of yielding null.
 */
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
 * Parts not overridden here, such as event sets and default indexes, keep the SimpleBeanInfo
 * defaults.
 */
public class SoundPlayerBeanInfo extends SimpleBeanInfo
{
    /**
     * The bean class described by this BeanInfo.
     */
    private static final  Class beanClass = SoundPlayerBeanInfo.soundPlayerClass != null ? SoundPlayerBeanInfo.soundPlayerClass : (SoundPlayerBeanInfo.soundPlayerClass = SoundPlayerBeanInfo.loadClass ("symantec.itools.multimedia.SoundPlayer"));
    /**
     * Cache written by the beanClass initializer above; because this field has no initializer of
     * its own, that value is not reset once class initialization reaches this declaration.
     */
    static Class soundPlayerClass;

    /**
     * BeanInfo of the bean's superclass.
     */
    public BeanInfo[] getAdditionalBeanInfo ()
      {
	    // SoundPlayer extends Object directly, so this returns the introspected BeanInfo of
	    // Object; a checked IntrospectionException is turned into an unchecked Error.
	    try { 
	    return new BeanInfo[]  { 
	    	Introspector.getBeanInfo(beanClass.getSuperclass())  }; 
	    } catch (IntrospectionException e) { throw new Error(e.toString());}
      }

    /**
     * Bean Descriptor information.
     */
    public BeanDescriptor getBeanDescriptor ()
    {
     // The bundle lookup is not caught, so a missing bundle or key fails this call with a
     // MissingResourceException.
     ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
     String s = group.getString("GroupMultimedia"); 
     SymantecBeanDescriptor bd = new SymantecBeanDescriptor ( beanClass	);
     bd.setFlags("invisible");
     bd.setWinHelp("0x1238D"); //WinHelp ID
     // The same GroupMultimedia string names both the folder and the toolbar.
     bd.setFolder(s);
     bd.setToolbar(s); 
     return bd;

    }

    /**
     * Defines the bean's 16x16 and 32x32 icons.
     */
    public java.awt.Image getIcon (int iconKind)
      {
	Image img;
	// Mono requests get the same colour GIF as colour requests of the same size.
	if (iconKind==BeanInfo.ICON_COLOR_16x16 || iconKind==BeanInfo.ICON_MONO_16x16) {
	  img = loadImage("SoundPlayerC16.gif");
	  return img;
	} else if (iconKind==BeanInfo.ICON_COLOR_32x32 || iconKind==BeanInfo.ICON_MONO_32x32) {
	  img = loadImage("SoundPlayerC32.gif");
	  return img;
	}
	// Any other icon kind has no image.
	return null;
      }

    /**
     * Array of MethodDescriptors describing this bean's methods.
     */
    public  MethodDescriptor[] getMethodDescriptors ()
    {
	// Descriptors are collected in the order the blocks below run and copied into an array at the
	// end.
	Vector md = new Vector();		
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

	// Each block finds the public method by name and exact parameter types, then attaches its
	// connections; any exception, including a missing ConnectionBundle key, becomes an Error
	// prefixed with the method name.
	try{   //addStringURL //------------------------------------------------------------------
	    Class args[] = { (stringClass != null ? stringClass : (stringClass = SoundPlayerBeanInfo.loadClass( "java.lang.String" )))  };
	    MethodDescriptor addStringURL = new MethodDescriptor (	
			beanClass.getMethod("addStringURL", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            // The template's %name% and %arg% placeholders are left in the string for the builder
            // to fill in; the last argument is the localized description.
            connection = new ConnectionDescriptor(
               "input", "String", "", 
               "%name%.addStringURL(%arg%);",
                conn.getString("addStringURL") 
			);
            
            connections.addElement(connection);
            addStringURL.setValue( "CONNECTIONS", connections );
            md.addElement( addStringURL );
	  } catch(Exception e) { throw new Error( "addStringURL::"+" "+e.toString() ); }

	try{  //getRepeat //------------------------------------------------------------------
	    // Class.getMethod treats a null parameter array as empty, so this selects the no-argument
	    // getRepeat.
	    Class args[] = null;
	    MethodDescriptor getRepeat = new MethodDescriptor (	
			beanClass.getMethod("getRepeat", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            connection = new ConnectionDescriptor(
               "output", "int", "", 	
               "%name%.getRepeat()",   
                conn.getString("getRepeat") 
			);
            
            connections.addElement(connection);
            getRepeat.setValue( "CONNECTIONS", connections );
            md.addElement( getRepeat );
	  } catch(Exception e) { throw new Error( "getRepeat::"+" "+e.toString() ); }

	try{  //isSyncMode //------------------------------------------------------------------
	    Class args[] = null;
	    MethodDescriptor isSyncMode = new MethodDescriptor (	
			beanClass.getMethod("isSyncMode", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            connection = new ConnectionDescriptor(
               "output", "boolean", "", 	
               "%name%.isSyncMode()",   
                conn.getString("isSyncMode") 
			);
            
            connections.addElement( connection );
            isSyncMode.setValue( "CONNECTIONS", connections );
            md.addElement( isSyncMode );
	  } catch(Exception e) { throw new Error( "isSyncMode::"+" "+e.toString() ); }

	try{  //setSyncMode //------------------------------------------------------------------
	    // Boolean.TYPE is primitive boolean, matching setSyncMode(boolean); Boolean.class would
	    // find no method and raise an Error.
	    Class args[] = { Boolean.TYPE };
	    MethodDescriptor setSyncMode = new MethodDescriptor (	
			beanClass.getMethod("setSyncMode", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            connection = new ConnectionDescriptor(
               "input", "boolean", "", 
               "%name%.setSyncMode(%arg%);",
                conn.getString("setSyncMode") 
			);
            
            connections.addElement( connection );
            setSyncMode.setValue( "CONNECTIONS", connections );
            md.addElement( setSyncMode );
	  } catch(Exception e) { throw new Error( "setSyncMode::"+" "+e.toString() ); }

	try{  //stop //------------------------------------------------------------------
	    // A null array picks stop() rather than stop(int), yet this one descriptor carries
	    // connections for both overloads.
	    Class args[] = null;
	    MethodDescriptor stop = new MethodDescriptor (	
			beanClass.getMethod("stop", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            connection = new ConnectionDescriptor(
               "input", "void", "", 
               "%name%.stop();",
                conn.getString("stopSP") 
			);
            
            connections.addElement( connection );
	    // Second connection on the same descriptor; its template calls stop(int) with the argument
	    // as a delay in milliseconds.
	    connection = new ConnectionDescriptor(
               "input", "int", "", 
               "%name%.stop(%arg%);",
                conn.getString("stopSPDelay") 
			);
            
            connections.addElement( connection );
            stop.setValue( "CONNECTIONS", connections );
            md.addElement( stop );
	  } catch(Exception e) { throw new Error( "stop::"+" "+e.toString() ); }

	try{  //setRepeat //------------------------------------------------------------------
	    Class args[] = { Integer.TYPE };
	    MethodDescriptor setRepeat = new MethodDescriptor (	
			beanClass.getMethod("setRepeat", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            connection = new ConnectionDescriptor(
               "input", "int", "", 
               "%name%.setRepeat(%arg%);",
                conn.getString("setRepeatSP") 
			);
            
            connections.addElement( connection );
            setRepeat.setValue( "CONNECTIONS", connections );
            md.addElement( setRepeat );
	  } catch(Exception e) { throw new Error( "setRepeat::"+" "+e.toString() ); }

	try{  //play //------------------------------------------------------------------
	    Class args[] = null;
	    MethodDescriptor play = new MethodDescriptor (	
			beanClass.getMethod("play", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            connection = new ConnectionDescriptor(
               "input", "void", "", 
               "%name%.play();",
                conn.getString("play") 
			);
            
            connections.addElement( connection );
            play.setValue( "CONNECTIONS", connections );
            md.addElement( play );
	  } catch(Exception e) { throw new Error( "play::"+" "+e.toString() ); }

	try{  //addURL //------------------------------------------------------------------
	    // Loaded once and cached in urlClass, like stringClass above.
	    Class args[] = { (urlClass != null ? urlClass : (urlClass = SoundPlayerBeanInfo.loadClass( "java.net.URL" )))  };
	    MethodDescriptor addURL = new MethodDescriptor (	
			beanClass.getMethod("addURL", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection;
            // This connection takes a relative URL and wraps the argument in RelativeURL.getURL
            // inside the template before passing it to addURL.
            connection = new ConnectionDescriptor(
               "input", "RelativeURL", "", 
               "%name%.addURL(symantec.itools.net.RelativeURL.getURL(%arg%));",
                conn.getString("addURLRelative") 
			);
            
            connections.addElement( connection );
            connection = new ConnectionDescriptor(
               "input", "URL", "", 
               "%name%.addURL(%arg%);",
                conn.getString("addURL") 
			);
            
            connections.addElement( connection );
            addURL.setValue( "CONNECTIONS", connections );
            md.addElement( addURL );
	  } catch(Exception e) { throw new Error( "addURL::"+" "+e.toString() ); }

	MethodDescriptor[] rv = new MethodDescriptor [md.size()];
	md.copyInto(rv);
	return rv;
    }

    /**
     * Array of PropertyDescriptors describing the editable
     * properties supported by this bean.
     */
    public PropertyDescriptor[] getPropertyDescriptors ()
    {
     // Only IntrospectionException is caught below; a missing PropBundle key escapes as
     // MissingResourceException.
     ResourceBundle prop = ResourceBundle.getBundle( "symantec.itools.resources.PropBundle");

		//syncMode property //------------------------------------------------------------------
		try {
			// The name is capitalized to SyncMode, so introspection finds isSyncMode and
			// setSyncMode; bound and constrained match the veto and change events setSyncMode
			// fires.
			PropertyDescriptor syncMode = new PropertyDescriptor( "syncMode", beanClass );
			syncMode.setBound( true );
			syncMode.setConstrained( true );
			syncMode.setDisplayName( prop.getString("syncMode") );

		//repeat property //------------------------------------------------------------------
			PropertyDescriptor repeat = new PropertyDescriptor( "repeat", beanClass );
			repeat.setBound( true );
			repeat.setConstrained( true );
			repeat.setDisplayName( prop.getString("repeatSP") );

		//uRLList property //------------------------------------------------------------------
			PropertyDescriptor uRLList = new PropertyDescriptor( "uRLList", beanClass );
			uRLList.setBound( true );
			uRLList.setConstrained( true );
			uRLList.setDisplayName( prop.getString("uRLList") );
			// Attaches a bundle-supplied filter string to the property under the "URLFILTER" key.
			uRLList.setValue( "URLFILTER", prop.getString("soundURLFILTER") );

			// Properties are returned in this fixed order: syncMode, repeat, uRLList.
			PropertyDescriptor[] rv = { syncMode, repeat, uRLList };
			return rv;
		} catch (IntrospectionException e) { throw new Error(e.toString()); }
	}


  static Class stringClass;
  static Class urlClass;
  /**
   * Loads a class by name.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
