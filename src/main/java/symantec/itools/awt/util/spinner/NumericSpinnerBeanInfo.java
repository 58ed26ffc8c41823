/*
 * Describes the NumericSpinner bean to a JavaBeans builder. The bean class is loaded once during
 * class initialization, and the methods then answer introspection queries with icons, a bean
 * descriptor, one increment property and two method descriptors. Display text is read from
 * ResourceBundles on every call. The superclass's BeanInfo is introspected and offered as
 * additional information, so inherited features are reported as well. Failures while building
 * descriptors are raised as an Error rather than a checked exception.
 */
package symantec.itools.awt.util.spinner;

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

public class NumericSpinnerBeanInfo extends SimpleBeanInfo
{
  /**
   * This field is initialized before numericSpinnerClass in declaration order. Because that field
   * has no initializer, it is still null at this point, so loadClass runs once and its result is
   * stored in both fields. Giving numericSpinnerClass an explicit initializer would overwrite the
   * cached value after this line has run.
   */
  private final static Class beanClass =
    NumericSpinnerBeanInfo.numericSpinnerClass != null ? NumericSpinnerBeanInfo.numericSpinnerClass :
      (numericSpinnerClass = loadClass("symantec.itools.awt.util.spinner.NumericSpinner")); 
  static Class numericSpinnerClass;

  public BeanInfo[] getAdditionalBeanInfo()
  {
     try
     {
       BeanInfo rv[] = new BeanInfo[1];
       // Introspecting the superclass lets the builder merge its features with the ones declared
       // here; an IntrospectionException is rethrown as an unchecked Error.
       rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
       return rv;
     }
     catch(IntrospectionException ex)
     {
       throw new Error(ex.toString());
     }
  }

  public BeanDescriptor getBeanDescriptor()
  {
    ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle"); 
    String s = group.getString("GroupAdditional"); 

    SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
    bd.setCanAddChild(false);
    bd.setFolder(s);
    bd.setToolbar(s);
    bd.setWinHelp("0x123A8");
    // This calls getAdditionalBeanInfo, so every descriptor request also introspects the
    // superclass again.
    bd.addAdditionalConnections(getAdditionalBeanInfo());

    return bd;
  }

  public java.awt.Image getIcon(int iconKind)
  {
    // The mono and color kinds of each size share one GIF, and any other kind gets null;
    // SimpleBeanInfo.loadImage also returns null if the resource cannot be read.
    if( iconKind == BeanInfo.ICON_MONO_16x16 ||
         iconKind == BeanInfo.ICON_COLOR_16x16 ) 
    {
      Image img = loadImage("NumericSpinnerC16.gif");
      return img;
    }
    if( iconKind == BeanInfo.ICON_MONO_32x32 ||
         iconKind == BeanInfo.ICON_COLOR_32x32 ) 
    {
      Image img = loadImage("NumericSpinnerC32.gif");
      return img;
    }
    return null;
  }
  
  public MethodDescriptor[] getMethodDescriptors()
  {
     Vector md = new Vector();

     ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

     { // setIncrement MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         args[0] = Integer.TYPE;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setIncrement", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         // Exposes setIncrement as an input that takes an int, with %name% and %arg% in its code
         // template. Its text is read from ConnBundle under the method's name, so a missing key
         // throws and is rethrown below as an Error tagged with setIncrement.
         connection = new ConnectionDescriptor(
                        "input", 
                        "int", 
                        "",
                        "%name%.setIncrement(%arg%);", 
                        conn.getString("setIncrement")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setIncrement:: " + ex.toString()); 
       }
     }
     { // getIncrement MethodDescriptor - Method
       try
       {
         // With a null parameter array, getMethod looks up the no-argument getIncrement.
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("getIncrement", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output",
                        "int",
                        "",
                        "%name%.getIncrement()",
                        conn.getString("getIncrement")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
          throw new Error("getIncrement:: " + ex.toString()); 
       }
     }
     MethodDescriptor rv[] = new MethodDescriptor[md.size()];
     md.copyInto(rv);
     return rv;
   }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
     ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
     // The PropertyDescriptor constructor needs getIncrement and setIncrement on beanClass or an
     // ancestor; if either is absent it throws IntrospectionException, which is rethrown as an
     // Error. A missing PropBundle key throws MissingResourceException, which the catch does not
     // handle.
     try
     {
       // increment PropertyDescriptor - Int property
       PropertyDescriptor p_increment = new PropertyDescriptor("increment", beanClass);
       p_increment.setBound(true);
       p_increment.setConstrained(true);
       p_increment.setDisplayName(prop.getString("increment"));
 
       PropertyDescriptor rv[] = { p_increment };

       return rv;
     }
     catch(IntrospectionException ex)
     {
       throw new Error(ex.toString());
     }
  }

  static Class loadClass(String className) {
    try {
      // A missing class is turned into NoClassDefFoundError, which makes the static initialization
      // of beanClass fail.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
