/*
 * Gives JavaBeans tools the metadata for HorizontalLine: grouping under the shape folder, the bean
 * info of its superclass, icons, and a property list that hides the fill settings. HorizontalLine
 * is resolved by name once during class initialization and cached in horizontalLineClass.
 */
package symantec.itools.awt.shape;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;

import symantec.itools.beans.SymantecBeanDescriptor;

public class HorizontalLineBeanInfo extends SimpleBeanInfo {

 /**
  * Builds a one-element array holding the introspected info of HorizontalLine's direct superclass;
  * an introspection failure becomes an Error.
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

 public BeanDescriptor getBeanDescriptor() {
  ResourceBundle resource = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
  String folder = resource.getString("GroupShape");
  SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
  rv.setFolder(folder);
  rv.setToolbar(folder);
  rv.addAdditionalConnections(getAdditionalBeanInfo());
  return rv;
 }

 private static final Class beanClass = HorizontalLineBeanInfo.horizontalLineClass != null ? HorizontalLineBeanInfo.horizontalLineClass : (HorizontalLineBeanInfo.horizontalLineClass = HorizontalLineBeanInfo.classForName("symantec.itools.awt.shape.HorizontalLine"));

 /**
  * Color and mono requests of the same size return the same image; other icon types return null.
  */
 public Image getIcon(int iconType) {
        if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16) {
            Image img16 = loadImage("HorizontalLineC16.gif");
            return img16;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) {
            Image img32 = loadImage("HorizontalLineC32.gif");
            return img32;
        }
        return null;
 }

 /**
  * Each PropertyDescriptor needs a reader and a writer for fillColor and fillMode on the class,
  * inherited ones included, or the IntrospectionException surfaces as an Error. Both properties
  * are marked hidden.
  */
 public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor fillColor = new PropertyDescriptor( "fillColor", beanClass );
            fillColor.setHidden(true);

            PropertyDescriptor fillMode = new PropertyDescriptor( "fillMode", beanClass );
            fillMode.setHidden(true);

           PropertyDescriptor[] rv = {fillColor, fillMode};
           return rv;
        }
        catch (IntrospectionException ex) {
            throw new Error(ex.toString());
        }
 }

 static Class horizontalLineClass;

 /**
  * Converts the checked ClassNotFoundException into NoClassDefFoundError, so that the static field
  * initializer can call it.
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
