/*
 * Provides JavaBeans metadata for Rect, the class HorizontalLine extends: shape-group placement
 * from GroupBundle, its superclass's bean info as additional info and connections, and icons in
 * two sizes.
 */
package symantec.itools.awt.shape;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;

import symantec.itools.beans.SymantecBeanDescriptor;

public class RectBeanInfo extends SimpleBeanInfo {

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
  * Rebuilds the descriptor on every call, so the bundle lookup and the superclass introspection
  * repeat; a missing GroupShape key throws MissingResourceException.
  */
 public BeanDescriptor getBeanDescriptor() {
  ResourceBundle resource = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
  String folder = resource.getString("GroupShape");
  SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
  rv.setFolder(folder);
     rv.setToolbar(folder);
  rv.addAdditionalConnections(getAdditionalBeanInfo());
  return rv;
 }

 /**
  * Rect is loaded by name during static initialization; a missing class stops initialization with
  * NoClassDefFoundError.
  */
 private static final Class beanClass = RectBeanInfo.rectClass != null ? RectBeanInfo.rectClass : (RectBeanInfo.rectClass = RectBeanInfo.classForName("symantec.itools.awt.shape.Rect"));

 /**
  * Mono requests reuse the color GIFs; unknown icon types return null.
  */
 public Image getIcon(int iconType) {
        if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16) {
            Image img16 = loadImage("RectC16.gif");
            return img16;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) {
            Image img32 = loadImage("RectC32.gif");
            return img32;
        }
        return null;
 }

 static Class rectClass;

 static Class classForName(String className) {
  try {
   return Class.forName(className);
  }
  catch (ClassNotFoundException exception) {
   throw new NoClassDefFoundError(exception.getMessage());
  }
 }


}
