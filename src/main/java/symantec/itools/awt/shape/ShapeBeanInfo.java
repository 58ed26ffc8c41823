/*
 * Describes the Shape class to JavaBeans tools. Its bean descriptor publishes the four bevel
 * constants as output connections, and its method descriptors attach connection templates to the
 * bevel and fill accessors. Its property descriptors expose bevelStyle, fillMode and fillColor
 * while hiding font. Shape is loaded by name once; java.awt.Color is loaded on first use and
 * cached in colorClass.
 */
package symantec.itools.awt.shape;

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

public class ShapeBeanInfo extends SimpleBeanInfo {

 /**
  * Returns only Shape's direct superclass, fully introspected; an IntrospectionException becomes
  * an Error.
  */
 public BeanInfo[] getAdditionalBeanInfo() {
  try {
   BeanInfo rv[] = new BeanInfo[1];
   rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
   return rv;
  }
  catch (IntrospectionException exception) {
   throw new Error(exception.toString());
  }
 }

 /**
  * Unlike the subclass bean infos, this sets no folder or toolbar and adds no additional
  * connections; it only registers the constant outputs.
  */
 public BeanDescriptor getBeanDescriptor() {
        SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
           // Each constant's template is a bare field expression with no %arg%. The labels come
           // from ConnBundle, and a missing key throws MissingResourceException out of this
           // method.
           rv.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_LOWERED", conn.getString("BEVEL_LOWERED")));
           rv.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_RAISED", conn.getString("BEVEL_RAISED")));
           rv.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_LINE", conn.getString("BEVEL_LINE")));
           rv.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_NONE", conn.getString("BEVEL_NONE")));
        return rv;
    }

 private static final Class beanClass = ShapeBeanInfo.shapeClass != null ? ShapeBeanInfo.shapeClass : (ShapeBeanInfo.shapeClass = ShapeBeanInfo.classForName("symantec.itools.awt.shape.Shape"));

 /**
  * Builds six descriptors, each in its own try so the Error text names the failing method; a
  * missing method or ConnBundle key aborts the whole call.
  */
 public MethodDescriptor[] getMethodDescriptors() {
        Vector md = new Vector();
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
        try {
           // boolean.class matches only a setFillMode taking a primitive boolean.
           Class[] args = { boolean.class };
           MethodDescriptor setFillMode_boolean = new MethodDescriptor(beanClass.getMethod("setFillMode", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setFillMode(%arg%);", conn.getString("setFillMode"));
           connections.addElement(connection);
           setFillMode_boolean.setValue("CONNECTIONS", connections);
           md.addElement(setFillMode_boolean);
        }
        catch (Exception ex) {
           throw new Error("setFillMode:: " + ex.toString());
        }
        try {
           // getMethod treats a null parameter array as empty, which selects the no-argument
           // getter.
           Class[] args = null;
           MethodDescriptor getBevelStyle_ = new MethodDescriptor(beanClass.getMethod("getBevelStyle", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           connection = new ConnectionDescriptor("output", "int", "", "%name%.getBevelStyle()", conn.getString("getBevelStyle"));
           connections.addElement(connection);
           getBevelStyle_.setValue("CONNECTIONS", connections);
           md.addElement(getBevelStyle_);
        }
        catch (Exception ex) {
           throw new Error("getBevelStyle:: " + ex.toString());
        }
        try {
           Class[] args = null;
           MethodDescriptor isFillMode_ = new MethodDescriptor(beanClass.getMethod("isFillMode", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isFillMode()", conn.getString("isFillMode"));
           connections.addElement(connection);
           isFillMode_.setValue("CONNECTIONS", connections);
           md.addElement(isFillMode_);
        }
        catch (Exception ex) {
           throw new Error("isFillMode:: " + ex.toString());
        }
        try {
           Class[] args = null;
           MethodDescriptor getFillColor_ = new MethodDescriptor(beanClass.getMethod("getFillColor", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           // The type string is the short name Color, not java.awt.Color, here and in the
           // setFillColor connection.
           connection = new ConnectionDescriptor("output", "Color", "", "%name%.getFillColor()", conn.getString("getFillColor"));
           connections.addElement(connection);
           getFillColor_.setValue("CONNECTIONS", connections);
           md.addElement(getFillColor_);
        }
        catch (Exception ex) {
           throw new Error("getFillColor:: " + ex.toString());
        }
        try {
           Class[] args = { int.class };
           MethodDescriptor setBevelStyle_int = new MethodDescriptor(beanClass.getMethod("setBevelStyle", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           // The setBevelStyle template is a statement ending in a semicolon, unlike the getter
           // templates.
           connection = new ConnectionDescriptor("input", "int", "", "%name%.setBevelStyle(%arg%);", conn.getString("setBevelStyle"));
           connections.addElement(connection);
           setBevelStyle_int.setValue("CONNECTIONS", connections);
           md.addElement(setBevelStyle_int);
        }
        catch (Exception ex) {
           throw new Error("setBevelStyle:: " + ex.toString());
        }
        try {
           // Loads java.awt.Color by name the first time and caches it in colorClass. A
           // NoClassDefFoundError from classForName passes through unchanged, because catch
           // Exception does not catch Errors.
           Class[] args = { colorClass != null ? colorClass : (colorClass = ShapeBeanInfo.classForName("java.awt.Color")) };
           MethodDescriptor setFillColor_Color = new MethodDescriptor(beanClass.getMethod("setFillColor", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           connection = new ConnectionDescriptor("input", "Color", "", "%name%.setFillColor(%arg%);", conn.getString("setFillColor"));
           connections.addElement(connection);
           setFillColor_Color.setValue("CONNECTIONS", connections);
           md.addElement(setFillColor_Color);
        }
        catch (Exception ex) {
           throw new Error("setFillColor:: " + ex.toString());
        }

           // The array keeps insertion order: setFillMode, getBevelStyle, isFillMode,
           // getFillColor, setBevelStyle, setFillColor.
           MethodDescriptor rv[] = new MethodDescriptor[md.size()];
           md.copyInto(rv);
           return rv;
    }

 /**
  * The three visible properties are bound and constrained, with display names from PropBundle;
  * font is only marked hidden.
  */
 public PropertyDescriptor[] getPropertyDescriptors() {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
        try {
           PropertyDescriptor bevelStyle = new PropertyDescriptor("bevelStyle", beanClass);
           bevelStyle.setBound(true);
           bevelStyle.setConstrained(true);
           bevelStyle.setDisplayName(prop.getString("bevelStyle"));
           // The ENUMERATION string pairs each bevel constant name with an int, giving an editor
           // the choices 0 to 3 for bevelStyle.
           bevelStyle.setValue("ENUMERATION", "BEVEL_LOWERED=0, BEVEL_RAISED=1, BEVEL_LINE=2, BEVEL_NONE=3");
           PropertyDescriptor fillMode = new PropertyDescriptor("fillMode", beanClass);
           fillMode.setBound(true);
           fillMode.setConstrained(true);
           fillMode.setDisplayName(prop.getString("fillMode"));
           PropertyDescriptor fillColor = new PropertyDescriptor("fillColor", beanClass);
           fillColor.setBound(true);
           fillColor.setConstrained(true);
           fillColor.setDisplayName(prop.getString("fillColor"));
           // font still needs a reader and a writer on Shape, inherited or declared, or the
           // constructor throws.
           PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
           font.setHidden(true);
           PropertyDescriptor[] rv = {bevelStyle, fillMode, fillColor, font};
           return rv;
        }
        catch (IntrospectionException ex) {
           throw new Error(ex.toString());
        }
    }

 /**
  * Holds the Shape class, filled during static initialization by the beanClass initializer.
  */
 static Class shapeClass;

 /**
  * Stays null until getMethodDescriptors first needs java.awt.Color; after that it is reused.
  */
 static Class colorClass;

 /**
  * Wraps ClassNotFoundException as NoClassDefFoundError, so the static and inline initializers can
  * call it without handling a checked exception.
  */
 static Class classForName(String className) {
  try {
   return Class.forName(className);
  }
  catch (ClassNotFoundException exception) {
   throw new NoClassDefFoundError(exception.getMessage());
  }
 }


}
