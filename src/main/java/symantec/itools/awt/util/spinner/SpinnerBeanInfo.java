/*
 * Supplies JavaBeans introspection data for Spinner. It provides a bean descriptor that publishes
 * the two orientation constants as outputs, up to twelve method descriptors each carrying a list
 * of connections, and seven property descriptors. The bean class is resolved once during class
 * initialization, and the superclass's BeanInfo is returned as additional information. Descriptors
 * are rebuilt on every call, with display text read from ConnBundle or PropBundle. Reflection and
 * lookup failures are rethrown as an Error carrying the exception text, which in the method blocks
 * is prefixed with the method name.
 */
package symantec.itools.awt.util.spinner;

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

public class SpinnerBeanInfo extends SimpleBeanInfo
{
  /**
   * Declaration order matters here: spinnerClass has no initializer and is still null, so
   * loadClass runs exactly once and its result is cached in both fields. Adding an initializer to
   * spinnerClass would reset the cache after this line has run.
   */
  private final static Class beanClass =
    SpinnerBeanInfo.spinnerClass != null ? SpinnerBeanInfo.spinnerClass :
      (spinnerClass = loadClass("symantec.itools.awt.util.spinner.Spinner"));
  static Class spinnerClass;

  public BeanInfo[] getAdditionalBeanInfo()
  {
     try
     {
       BeanInfo rv[] = new BeanInfo[1];
       // Reporting the superclass's BeanInfo lets the builder show inherited properties and
       // methods together with the ones listed here; IntrospectionException is rethrown as an
       // Error.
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
    // setCanAddChild(false) is the only flag set on this descriptor; unlike the numeric spinner,
    // no folder, toolbar or help value is set here.
    SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);

    bd.setCanAddChild(false);
    // The two connections below belong to the bean itself rather than to a method. Each one
    // exposes an orientation constant as an int output, and its ConnBundle key has the same name
    // as the constant.
    ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

    bd.addConnectionDescriptor(new ConnectionDescriptor(
                                   "output",
                                   "int",
                                   "",
                                   "%name%.ORIENTATION_VERTICAL",
                                   conn.getString("ORIENTATION_VERTICAL")));
    bd.addConnectionDescriptor(new ConnectionDescriptor(
                                   "output",
                                   "int",
                                   "",
                                   "%name%.ORIENTATION_HORIZONTAL",
                                   conn.getString("ORIENTATION_HORIZONTAL")));
    return bd;
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
     // Each braced block below builds one MethodDescriptor, stores its Vector of
     // ConnectionDescriptors under the CONNECTIONS key and appends it to md. The returned array
     // keeps this insertion order. The braces scope the locals so the next block can reuse the
     // same names.
     Vector md = new Vector();

     ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

     { // isEditable MethodDescriptor - Method
       try
       {
         // A null parameter array makes getMethod find the no-argument isEditable.
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("isEditable", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output", 
                        "boolean", 
                        "",
                        "%name%.isEditable()", 
                        conn.getString("isEditable")
                        );
          connections.addElement(connection);

          // This is a second output on the same getter. Its template negates the result so that a
          // connection can use the non-editable state directly. Note that its key is
          // isNonEditable, while the matching key for wrappable is isNotWrappable.
          connection = new ConnectionDescriptor(
                         "output",
                         "boolean", 
                         "",
                         "!%name%.isEditable()", 
                         conn.getString("isNonEditable")
                         );
          connections.addElement(connection);

          mtd.setValue("CONNECTIONS", connections);

          md.addElement(mtd);
       }
       catch(Exception ex)
       {
         // This catch takes any Exception, including NoSuchMethodException from getMethod and
         // MissingResourceException from getString, and puts the method name first so the failing
         // block can be found.
         throw new Error("isEditable:: " + ex.toString()); 
       }
     }
     { // getOrientation MethodDescriptor - Method
       try
       {
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("getOrientation", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output",
                        "int",
                        "",
                        "%name%.getOrientation()",
                        conn.getString("getOrientation")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
          throw new Error("getOrientation:: " + ex.toString()); 
       }
     }
     { // setWrappable MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         // Boolean.TYPE and Integer.TYPE stand for the primitive types; passing Boolean.class
         // instead would not match a setter declared with a boolean parameter, and getMethod would
         // throw.
         args[0] = Boolean.TYPE;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setWrappable", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         // The first input passes the connected boolean value through %arg%.
         connection = new ConnectionDescriptor(
                        "input",
                        "boolean",
                        "",
                        "%name%.setWrappable(%arg%);",
                        conn.getString("setWrappable")
                        );
         connections.addElement(connection);

         // The other two inputs are typed void and call the setter with a fixed literal, so they
         // take no incoming value.
         connection = new ConnectionDescriptor(
                        "input",
                        "void",
                        "",
                        "%name%.setWrappable(true);",
                        conn.getString("setWrappableTrue")
                        );
         connections.addElement(connection);

         connection = new ConnectionDescriptor(
                        "input",
                        "void",
                        "",
                        "%name%.setWrappable(false);",
                        conn.getString("setWrappableFalse")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setWrappable:: " + ex.toString()); 
       }
     }
     { // getMax MethodDescriptor - Method
       try
       {
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("getMax", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output",
                        "int",
                        "",
                        "%name%.getMax()",
                        conn.getString("getMax")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
          throw new Error("getMax:: " + ex.toString()); 
       }
     }
     { // setMax MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         args[0] = Integer.TYPE;
         // getMethod finds only public methods, so setMax(int) must be public on Spinner or an
         // inherited class, or this block throws.
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setMax", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "input",
                        "int",
                        "",
                        "%name%.setMax(%arg%);",
                        conn.getString("setMax")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setMax:: " + ex.toString()); 
       }
     }
     { // setOrientation MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         args[0] = Integer.TYPE;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setOrientation", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "input",
                        "int",
                        "",
                        "%name%.setOrientation(%arg%);",
                        conn.getString("setOrientation")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setOrientation:: " + ex.toString()); 
       }
     }
     { // setCurrent MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         args[0] = Integer.TYPE;
         // setCurrent and getCurrent, near the end, are the same pair the current property
         // descriptor relies on; renaming either breaks both places.
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setCurrent", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "input",
                        "int",
                        "",
                        "%name%.setCurrent(%arg%);",
                        conn.getString("setCurrent")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setCurrent:: " + ex.toString()); 
       }
     }
     { // getMin MethodDescriptor - Method
       try
       {
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("getMin", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output",
                        "int",
                        "",
                        "%name%.getMin()",
                        conn.getString("getMin")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
          throw new Error("getMin:: " + ex.toString()); 
       }
     }
     { // setMin MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         args[0] = Integer.TYPE;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setMin", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "input",
                        "int",
                        "",
                        "%name%.setMin(%arg%);",
                        conn.getString("setMin")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setMin:: " + ex.toString()); 
       }
     }
     { // setEditable MethodDescriptor - Method
       try
       {
         Class[] args = new Class[1];
         args[0] = Boolean.TYPE;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("setEditable", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "input",
                        "boolean",
                        "",
                        "%name%.setEditable(%arg%);",
                        conn.getString("setEditable")
                        );
         connections.addElement(connection);

         // This follows the same three-connection pattern as setWrappable: one input that takes an
         // argument, then two void inputs with fixed values.
         connection = new ConnectionDescriptor(
                        "input",
                        "void",
                        "",
                        "%name%.setEditable(true);",
                        conn.getString("setEditableTrue")
                        );
         connections.addElement(connection);

         connection = new ConnectionDescriptor(
                        "input",
                        "void",
                        "",
                        "%name%.setEditable(false);",
                        conn.getString("setEditableFalse")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("setEditable:: " + ex.toString()); 
       }
     }
     { // isWrappable MethodDescriptor - Method
       try
       {
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("isWrappable", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output",
                        "boolean",
                        "",
                        "%name%.isWrappable()",
                        conn.getString("isWrappable")
                        );
         connections.addElement(connection);

         // This mirrors the negated isEditable output, using the isNotWrappable text key.
         connection = new ConnectionDescriptor(
                        "output",
                        "boolean",
                        "",
                        "!%name%.isWrappable()",
                        conn.getString("isNotWrappable")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
         throw new Error("isWrappable:: " + ex.toString());
       }
     }
     { // getCurrent MethodDescriptor - Method
       try
       {
         Class[] args = null;
         MethodDescriptor mtd = new MethodDescriptor(beanClass.getMethod("getCurrent", args));
         Vector connections = new Vector();
         ConnectionDescriptor connection;

         connection = new ConnectionDescriptor(
                        "output",
                        "int",
                        "",
                        "%name%.getCurrent()",
                        conn.getString("getCurrent")
                        );
         connections.addElement(connection);

         mtd.setValue("CONNECTIONS", connections);

         md.addElement(mtd);
       }
       catch(Exception ex)
       {
          throw new Error("getCurrent:: " + ex.toString()); 
       }
     }
     // Sizing the array from md.size() lets copyInto fill it exactly; when every block succeeds,
     // it holds twelve descriptors.
     MethodDescriptor rv[] = new MethodDescriptor[md.size()];
     md.copyInto(rv);
     return rv;
   }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
     // A missing bundle or key throws MissingResourceException, which escapes unchanged because
     // the catch below handles only IntrospectionException.
     ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
     try
     {
       // orientation PropertyDescriptor - Int property
       PropertyDescriptor p_orientation = new PropertyDescriptor("orientation", beanClass);
       // Each visible property is flagged as bound and constrained. These flags only describe the
       // property to the builder; setting them does not make Spinner fire change or veto events.
       p_orientation.setBound(true);
       p_orientation.setConstrained(true);
       // The ENUMERATION value set next pairs the names ORIENTATION_VERTICAL and
       // ORIENTATION_HORIZONTAL with 0 and 1 for the orientation property.
       p_orientation.setDisplayName(prop.getString("orientation"));
       // enumeration parameter
       p_orientation.setValue("ENUMERATION", "ORIENTATION_VERTICAL=0, ORIENTATION_HORIZONTAL=1");
       // min PropertyDescriptor - Int property
       PropertyDescriptor p_min = new PropertyDescriptor("min", beanClass);
       p_min.setBound(true);
       p_min.setConstrained(true);
       // Display keys do not always match property names: min uses minimum, max uses maximum and
       // current uses value.
       p_min.setDisplayName(prop.getString("minimum"));
       // max PropertyDescriptor - Int property
       PropertyDescriptor p_max = new PropertyDescriptor("max", beanClass);
       p_max.setBound(true);
       p_max.setConstrained(true);
       p_max.setDisplayName(prop.getString("maximum"));
       // current PropertyDescriptor - Int property
       PropertyDescriptor p_current = new PropertyDescriptor("current", beanClass);
       p_current.setBound(true);
       p_current.setConstrained(true);
       p_current.setDisplayName(prop.getString("value"));
       // editable PropertyDescriptor - Boolean property
       PropertyDescriptor p_editable = new PropertyDescriptor("editable", beanClass);
       p_editable.setBound(true);
       p_editable.setConstrained(true);
       p_editable.setDisplayName(prop.getString("editable"));
       // wrappable PropertyDescriptor - Boolean property
       PropertyDescriptor p_wrappable = new PropertyDescriptor("wrappable", beanClass);
       p_wrappable.setBound(true);
       p_wrappable.setConstrained(true);
       p_wrappable.setDisplayName(prop.getString("wrappable"));
       // "layout" property should be hidden
       PropertyDescriptor p_layout = new PropertyDescriptor("layout", beanClass);
       // layout is described only so it can be hidden. The constructor above still needs getLayout
       // and setLayout to be reachable from beanClass, possibly through inheritance, or it throws.
       p_layout.setHidden(true);

       // This array order is the order returned to the caller, and a new property must be added
       // here as well as constructed above.
       PropertyDescriptor rv[] = { p_orientation, p_min, p_max, p_current, p_editable, p_wrappable, p_layout };

       return rv;
     }
     catch(IntrospectionException ex)
     {
       throw new Error(ex.toString());
     }
  }

  static Class loadClass(String className) {
    try {
      // Class.forName uses the caller's class loader; a ClassNotFoundException becomes
      // NoClassDefFoundError, which fails the static initialization of beanClass.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
