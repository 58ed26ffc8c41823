/*
 * Describes the link bean to the Introspector and to a visual builder. The superclass's bean info
 * is merged in. The bean descriptor carries folder, toolbar and help settings plus frame-target
 * connections, and the method and property descriptors expose the URL and frame accessors. Each
 * accessor gets ConnectionDescriptor entries whose labels come from resource bundles and whose
 * code text is a template with %name% and %arg% placeholders. Classes are resolved through
 * loadClass and cached in static fields, and any lookup failure is rethrown as an Error, so a
 * missing method or resource key fails introspection at once.
 */
package symantec.itools.awt;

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

public class InvisibleHTMLLinkBeanInfo extends SimpleBeanInfo       
{
    public InvisibleHTMLLinkBeanInfo() {}                                                                                                     
  
    public BeanInfo[] getAdditionalBeanInfo()        
    {
        try
        {
            BeanInfo[] bi = new BeanInfo[1];
            // Introspects the direct superclass so its features are offered alongside this class's
            // own; an IntrospectionException becomes an Error.
            bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return bi;                               
        }  
        catch (IntrospectionException e)                                    
        {
            throw new Error(e.toString());
        }
    }                                                                      



    public BeanDescriptor getBeanDescriptor()        
    {
        ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle"); 
        // One group label serves as both the folder and the toolbar name.
        String s = group.getString("GroupAdditional");                             

        BeanDescriptor bd = new SymantecBeanDescriptor(beanClass);   

        ((SymantecBeanDescriptor)bd).setWinHelp("0x12392");                        

        ((SymantecBeanDescriptor)bd).setFolder(s);                              
        ((SymantecBeanDescriptor)bd).setToolbar(s);                             

        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle"); 
        // Each of the four frame connections outputs a fixed string literal, "_self", "_parent",
        // "_top" or "_blank", the standard HTML target names, with a label read from ConnBundle; a
        // missing key throws MissingResourceException.
        s = conn.getString("currentFrame");                                   
        ((SymantecBeanDescriptor)bd).addConnectionDescriptor(
            new ConnectionDescriptor("output", "String", "", "\"_self\"", s)); 
      
        s = conn.getString("parentFrame");                                    
        ((SymantecBeanDescriptor)bd).addConnectionDescriptor(
            new ConnectionDescriptor("output", "String", "", "\"_parent\"", s));
       
        s = conn.getString("topmostFrame");                                  
        ((SymantecBeanDescriptor)bd).addConnectionDescriptor(
            new ConnectionDescriptor("output", "String", "", "\"_top\"", s)); 

        s = conn.getString("unnamedFrame");                                  
        ((SymantecBeanDescriptor)bd).addConnectionDescriptor(
            new ConnectionDescriptor("output", "String", "", "\"_blank\"", s)); 

        ((SymantecBeanDescriptor)bd).addAdditionalConnections(getAdditionalBeanInfo());

        // Returned after the superclass's connections are added through a second call to
        // getAdditionalBeanInfo, which introspects the superclass again.
        return bd;                                                                    
    }                                                                      



    public Image getIcon(int iconKind)        
    {
        Image img = null;                                                        

        // The color and mono kinds of each size map to the same color GIF, loaded relative to this
        // class; any other kind returns null, as does loadImage when the resource is missing.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || 
            iconKind == BeanInfo.ICON_MONO_16x16)                                
        {                                                                        
            img = super.loadImage("InvisibleHTMLLinkC16.gif");         
            return img;                                                          
        }
        else if (iconKind == BeanInfo.ICON_COLOR_32x32 || 
                 iconKind == BeanInfo.ICON_MONO_32x32)                          
        {
            img = super.loadImage("InvisibleHTMLLinkC32.gif");         
            return img;
        }                                                                      
                                                                                 
        return img;                                                              
    }                                                                      



    public MethodDescriptor[] getMethodDescriptors()        
    {
        // Descriptors are collected in the order getURL, setURL, setFrame, getFrame and copied
        // into an array at the end.
        Vector md = new Vector();                                                

        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle"); 
        Vector connections;                                                   
        String s;                                                             
        ConnectionDescriptor connection;                                      

        /*
         * URL getURL()
         *
         */

        try
        {
            // A null parameter array makes getMethod look for the no-argument getURL.
            Class[] args = null;                                                 
            MethodDescriptor getURL = new MethodDescriptor(beanClass.getMethod
                    ("getURL", args));        
            connections = new Vector();                                          
        
            s = conn.getString("getURL");                                        
            // The output connection's template calls getURL on the %name% object.
            connection = new ConnectionDescriptor
                ("output", "URL", "", "%name%.getURL()", s);     
            connections.addElement(connection);                                  

            getURL.setValue("CONNECTIONS", connections); 
            md.addElement(getURL);
        }                                                                        
        catch(Exception e)                        
        {
            // Any failure, such as NoSuchMethodException or a missing bundle key, is rethrown as
            // an Error prefixed with the method name.
            throw new Error("getURL:: " + e.toString());            
        }

        /*
         * void setURL(URL)
         *
         */

        try
        {
            Class[] args = new Class[1];                                                 
            // Loads java.net.URL on first use and caches it in urlClass; later calls reuse the
            // cached class.
            args[0] = urlClass != null ? urlClass :
                        (urlClass = loadClass("java.net.URL"));                                         
            MethodDescriptor setURL = new MethodDescriptor(beanClass.getMethod
                    ("setURL", args));        
            connections = new Vector();                                          
        
            s = conn.getString("setURLRelative");                                        
            // The first input accepts a RelativeURL and converts it through RelativeURL.getURL
            // before calling setURL; the second passes a URL straight through.
            connection = new ConnectionDescriptor
                ("input", "RelativeURL", "", "%name%.setURL(symantec.itools.net.RelativeURL.getURL(%arg%));", 
                 s);                 
            connections.addElement(connection);                                  
        
            s = conn.getString("setURL");                                        
            connection = new ConnectionDescriptor
                ("input", "URL", "", "%name%.setURL(%arg%);", s);     
            connections.addElement(connection);

            setURL.setValue("CONNECTIONS", connections); 
            md.addElement(setURL);
        }                                                                        
        catch(Exception e)                        
        {
            throw new Error("setURL:: " + e.toString());            
        }

        /*
         * void setFrame(String)
         *
         */

        try
        {
            Class[] args = new Class[1];                                                 
            // Same lazy caching as urlClass, here for java.lang.String.
            args[0] = stringClass != null ? stringClass :
                        (stringClass = loadClass("java.lang.String"));                                         
            MethodDescriptor setFrame = new MethodDescriptor(beanClass.getMethod
                    ("setFrame", args));        
            connections = new Vector();                                          
        
            s = conn.getString("setFrame");                                        
            // An input connection whose template passes the incoming String to setFrame.
            connection = new ConnectionDescriptor
                ("input", "String", "", "%name%.setFrame(%arg%);", s);     
            connections.addElement(connection);                                  

            setFrame.setValue("CONNECTIONS", connections); 
            md.addElement(setFrame);
        }                                                                        
        catch(Exception e)                        
        {
            throw new Error("setFrame:: " + e.toString());            
        }

        /*
         * String getFrame()
         *
         */

        try
        {
            Class[] args = null;                                                 
            MethodDescriptor getFrame = new MethodDescriptor(beanClass.getMethod
                    ("getFrame", args));        
            connections = new Vector();                                          
        
            s = conn.getString("getFrame");                                        
            // Mirrors the getURL block, with a String output for getFrame.
            connection = new ConnectionDescriptor
                ("output", "String", "", "%name%.getFrame()", s);     
            connections.addElement(connection);                                  

            getFrame.setValue("CONNECTIONS", connections);
            md.addElement(getFrame);
        }                                                                        
        catch(Exception e)                        
        {
            throw new Error("getFrame:: " + e.toString());            
        }
                                                                                 
        // Sized from the Vector, so the array holds exactly the four descriptors added above.
        MethodDescriptor[] rv = new MethodDescriptor[md.size()];                 
        md.copyInto(rv);                                                         

        return rv;                                                               
    }



    public PropertyDescriptor[] getPropertyDescriptors()        
    {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle"); 
        try
        {
            String s;

            // Property feature descriptions

            PropertyDescriptor defProperty = new PropertyDescriptor("uRL", beanClass);
            // The name uRL is capitalized to URL when accessor names are built, so the descriptor
            // binds getURL and setURL; bound and constrained match the change and veto events
            // those setters fire.
            defProperty.setBound(true);
            defProperty.setConstrained(true);
            s = prop.getString("linkURL");
            defProperty.setDisplayName(s);

            s = prop.getString("htmlURLFILTER"); 
            // Attaches the PropBundle string under the URLFILTER key for tools that read
            // descriptor attributes.
            defProperty.setValue("URLFILTER", s);                              

            // Resolves to getFrame and setFrame by the same naming rule.
            PropertyDescriptor frame = new PropertyDescriptor("frame", beanClass);
            frame.setBound(true);
            frame.setConstrained(true);
            s = prop.getString("frame");
            frame.setDisplayName(s);

            PropertyDescriptor[] rv = {defProperty, frame};

            return rv;
        }
        catch (IntrospectionException e)                                    
        {
            // A missing accessor for either name raises IntrospectionException, which is rethrown
            // as an Error.
            throw new Error(e.toString());
        }
    }



    public int getDefaultPropertyIndex()        
    {
        // Index 0 selects the URL descriptor, which is first in the array built by
        // getPropertyDescriptors.
        return 0;
    }                                                                      



    /**
     * Static initializers run in textual order, so htmlLinkClass is still null here; loadClass
     * therefore always runs, and its result is also stored in htmlLinkClass.
     */
    private static final Class beanClass = InvisibleHTMLLinkBeanInfo.htmlLinkClass != null ? InvisibleHTMLLinkBeanInfo.htmlLinkClass : (InvisibleHTMLLinkBeanInfo.htmlLinkClass = loadClass("symantec.itools.awt.InvisibleHTMLLink"));
    static Class htmlLinkClass;
    static Class urlClass;
    static Class stringClass;



    static Class loadClass(String className)
    {
        try
        {
            // Class.forName also initializes the class; a ClassNotFoundException becomes a
            // NoClassDefFoundError with the same message, an unchecked error that callers need not
            // catch.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
