/*
 * Describes the key press manager panel to the Introspector. The superclass's bean info is merged
 * in, and the bean descriptor sets folder, toolbar and help values. Two method descriptors expose
 * removeDefaultButton and removeCancelButton as input connections. The property list is empty, so
 * this class adds no properties of its own. Class lookup goes through loadClass and is cached in a
 * static field, and failures surface as Errors rather than checked exceptions.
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

public class KeyPressManagerPanelBeanInfo extends SimpleBeanInfo       
{
    public KeyPressManagerPanelBeanInfo() {}     
  
    public BeanInfo[] getAdditionalBeanInfo()        
    {
        try
        {
            BeanInfo[] bi = new BeanInfo[1];
            // Introspects the direct superclass so its features appear alongside the two methods;
            // an IntrospectionException becomes an Error.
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
        // The GroupPanel label is used for both folder and toolbar, and no connections are added
        // to the bean descriptor itself.
        String s = group.getString("GroupPanel");                             

        BeanDescriptor bd = new SymantecBeanDescriptor(beanClass);   

        ((SymantecBeanDescriptor)bd).setFolder(s);                              
        ((SymantecBeanDescriptor)bd).setToolbar(s);                             
        ((SymantecBeanDescriptor)bd).setWinHelp("0x123B4");                        

        return bd;                                                                    
    }                                                                      



    public Image getIcon(int iconKind)        
    {
        Image img = null;                                                        

        // The mono and color kinds of each size share one color GIF loaded relative to this class;
        // any other kind, or a missing image, yields null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || 
            iconKind == BeanInfo.ICON_MONO_16x16)                                
        {                                                                        
            img = super.loadImage("KeyPressManagerPanelC16.gif");     
            return img;                                                          
        }
        else if (iconKind == BeanInfo.ICON_COLOR_32x32 || 
                 iconKind == BeanInfo.ICON_MONO_32x32)                          
        {
            img = super.loadImage("KeyPressManagerPanelC32.gif");      
            return img;
        }                                                                      
                                                                                 
        return img;                                                              
    }                                                                      



    public MethodDescriptor[] getMethodDescriptors()        
    {
        // Collects removeDefaultButton and then removeCancelButton, so the returned array has two
        // entries whenever no Error is thrown.
        Vector md = new Vector();                                                

        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle"); 
        Vector connections;                                                   
        String s;                                                             
        ConnectionDescriptor connection;                                      

        /*
         * void removeDefaultButton()
         *
         */

        try
        {
            // A null argument array makes getMethod find the no-argument method; the input
            // connection's template calls it on %name% with no value passed, hence the void type.
            Class[] args = null;                                                 
            MethodDescriptor removeDefaultButton = new MethodDescriptor
                                  (beanClass.getMethod("removeDefaultButton", args));        
            connections = new Vector();                                          
        
            s = conn.getString("removeDefaultButton");                                        
            connection = new ConnectionDescriptor
                ("input", "void", "", "%name%.removeDefaultButton();", s);     
            connections.addElement(connection);                                  

            removeDefaultButton.setValue("CONNECTIONS", connections); 
            md.addElement(removeDefaultButton);
        }                                                                        
        catch(Exception e)                        
        {
            // A missing method or ConnBundle key is rethrown as an Error prefixed with the method
            // name, which aborts the whole descriptor list.
            throw new Error("removeDefaultButton:: " + e.toString());            
        }

        /*
         * void removeCancelButton()
         *
         */

        try
        {
            Class[] args = null;                                                 
            MethodDescriptor removeCancelButton = new MethodDescriptor
                                  (beanClass.getMethod("removeCancelButton", args));        
            connections = new Vector();                                          
        
            s = conn.getString("removeCancelButton");                                        
            // Same shape as the default-button block, for the method that clears cancelButton.
            connection = new ConnectionDescriptor
                ("input", "void", "", "%name%.removeCancelButton();", s);     
            connections.addElement(connection);                                  

            removeCancelButton.setValue("CONNECTIONS", connections); 
            md.addElement(removeCancelButton);
        }                                                                        
        catch(Exception e)                        
        {
            throw new Error("removeCancelButton:: " + e.toString());            
        }
                                                                                 
        MethodDescriptor[] rv = new MethodDescriptor[md.size()];                 
        md.copyInto(rv);                                                         

        return rv;                                                               
    }



    public PropertyDescriptor[] getPropertyDescriptors()        
    {
        // Returning an empty array rather than null stops the Introspector from deriving
        // properties for this class by reflection.
        return new PropertyDescriptor[0];
    }



    /**
     * keyPressManagerPanelClass is declared after this line and is still null when it runs, so
     * loadClass always executes and its result is cached in that field.
     */
    private static final Class beanClass = KeyPressManagerPanelBeanInfo.keyPressManagerPanelClass != null ? KeyPressManagerPanelBeanInfo.keyPressManagerPanelClass : (KeyPressManagerPanelBeanInfo.keyPressManagerPanelClass = loadClass("symantec.itools.awt.KeyPressManagerPanel"));
    static Class keyPressManagerPanelClass;



    static Class loadClass(String className)
    {
        try
        {
            // A ClassNotFoundException is turned into a NoClassDefFoundError carrying the same
            // message, so class-loading failures propagate unchecked out of the static
            // initializer.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
