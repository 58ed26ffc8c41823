/*
 * Supplies JavaBeans metadata for Line: a descriptor in the shape group, icons, method descriptors
 * carrying connection templates for slope and thickness, and property descriptors. These expose
 * positiveSlope and lineThickness while hiding background and font. Line is resolved by name once
 * during class initialization and cached in lineClass.
 */
package symantec.itools.awt.shape;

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

public class LineBeanInfo extends SimpleBeanInfo {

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
  * Sets folder and toolbar from the GroupShape string but, unlike the other shape bean infos here,
  * does not pass getAdditionalBeanInfo to addAdditionalConnections.
  */
 public BeanDescriptor getBeanDescriptor() {
        ResourceBundle resource = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String folder = resource.getString("GroupShape");
        SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
        rv.setFolder(folder);
     rv.setToolbar(folder);
        return rv;
    }

 /**
  * lineClass has no initializer of its own, so it is still null here and the name lookup runs once
  * as this class initializes.
  */
 private static final Class beanClass = LineBeanInfo.lineClass != null ? LineBeanInfo.lineClass : (LineBeanInfo.lineClass = LineBeanInfo.classForName("symantec.itools.awt.shape.Line"));

 public Image getIcon(int iconType) {
        if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16) {
            Image img16 = loadImage("LineC16.gif");
            return img16;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) {
            Image img32 = loadImage("LineC32.gif");
            return img32;
        }
        return null;
 }

 /**
  * Each method gets its own try, so the Error text names the one that failed; a missing method or
  * ConnBundle key aborts the whole list.
  */
 public MethodDescriptor[] getMethodDescriptors() {
        Vector md = new Vector();
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
        try {
           // getMethod matches the signature exactly, so boolean.class finds
           // setPositiveSlope(boolean) but not an overload taking Boolean.
           Class[] args = { boolean.class };
           MethodDescriptor setPositiveSlope_boolean = new MethodDescriptor(beanClass.getMethod("setPositiveSlope", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           // Setters are tagged "input" and getters "output" throughout. %name% and %arg% stay as
           // literal text in the template, and the label is the ConnBundle entry keyed by the
           // method name.
           connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setPositiveSlope(%arg%);", conn.getString("setPositiveSlope"));
           connections.addElement(connection);
           // The connection list is stored under the CONNECTIONS attribute of the descriptor.
           setPositiveSlope_boolean.setValue("CONNECTIONS", connections);
           md.addElement(setPositiveSlope_boolean);
        }
        catch (Exception ex) {
           throw new Error("setPositiveSlope:: " + ex.toString());
        }
        try {
           // getMethod treats a null parameter array as empty, which selects the no-argument
           // isPositiveSlope.
           Class[] args = null;
           MethodDescriptor isPositiveSlope_ = new MethodDescriptor(beanClass.getMethod("isPositiveSlope", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           // Getter templates are expressions with no trailing semicolon; setter templates are
           // full statements.
           connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isPositiveSlope()", conn.getString("isPositiveSlope"));
           connections.addElement(connection);
           isPositiveSlope_.setValue("CONNECTIONS", connections);
           md.addElement(isPositiveSlope_);
        }
        catch (Exception ex) {
           throw new Error("isPositiveSlope:: " + ex.toString());
        }
        try {
           Class[] args = { int.class };
           MethodDescriptor setLineThickness_int = new MethodDescriptor(beanClass.getMethod("setLineThickness", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           connection = new ConnectionDescriptor("input", "int", "", "%name%.setLineThickness(%arg%);", conn.getString("setLineThickness"));
           connections.addElement(connection);
           setLineThickness_int.setValue("CONNECTIONS", connections);
           md.addElement(setLineThickness_int);
        }
        catch (Exception ex) {
           throw new Error("setLineThickness:: " + ex.toString());
        }
        try {
           Class[] args = null;
           MethodDescriptor getLineThickness_ = new MethodDescriptor(beanClass.getMethod("getLineThickness", args));
           Vector connections = new Vector();
           ConnectionDescriptor connection;
           connection = new ConnectionDescriptor("output", "int", "", "%name%.getLineThickness()", conn.getString("getLineThickness"));
           connections.addElement(connection);
           getLineThickness_.setValue("CONNECTIONS", connections);
           md.addElement(getLineThickness_);
        }
        catch (Exception ex) {
           throw new Error("getLineThickness:: " + ex.toString());
        }

           // The array keeps insertion order: setPositiveSlope, isPositiveSlope, setLineThickness,
           // getLineThickness.
           MethodDescriptor rv[] = new MethodDescriptor[md.size()];
           md.copyInto(rv);
           return rv;
    }

 /**
  * Both visible properties are bound and constrained, with display names from PropBundle;
  * background and font are listed only so they can be marked hidden.
  */
 public PropertyDescriptor[] getPropertyDescriptors() {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
        try {
           // Needs a reader such as isPositiveSlope and a setPositiveSlope writer on Line,
           // inherited or declared; otherwise IntrospectionException is rethrown below as an
           // Error.
           PropertyDescriptor positiveSlope = new PropertyDescriptor("positiveSlope", beanClass);
           positiveSlope.setBound(true);
           positiveSlope.setConstrained(true);
           positiveSlope.setDisplayName(prop.getString("positiveSlope"));
           PropertyDescriptor lineThickness = new PropertyDescriptor("lineThickness", beanClass);
           lineThickness.setBound(true);
           lineThickness.setConstrained(true);
           lineThickness.setDisplayName(prop.getString("lineThickness"));
           PropertyDescriptor background = new PropertyDescriptor("background", beanClass);
           background.setHidden(true);
           PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
           font.setHidden(true);
           PropertyDescriptor[] rv = {positiveSlope, lineThickness, background, font};
           return rv;
        }
        catch (IntrospectionException ex) {
           throw new Error(ex.toString());
        }
    }

 static Class lineClass;

 /**
  * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error that a
  * static field initializer may throw.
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
