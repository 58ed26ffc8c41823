/*
 * Supplies JavaBeans metadata for Ellipse: a descriptor filed under the folder and toolbar named
 * by the GroupShape key, the superclass's bean info as additional info, and icon images. Ellipse
 * is resolved by name once, when this class is initialized.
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

public class EllipseBeanInfo extends SimpleBeanInfo {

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
  * Looks up GroupBundle on every call, and throws MissingResourceException if the bundle or key is
  * absent. It also reruns superclass introspection through getAdditionalBeanInfo each time.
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

 private static final Class beanClass = EllipseBeanInfo.ellipseClass != null ? EllipseBeanInfo.ellipseClass : (EllipseBeanInfo.ellipseClass = EllipseBeanInfo.classForName("symantec.itools.awt.shape.Ellipse"));

 /**
  * 16x16 requests get EllipseC16.gif and 32x32 requests get EllipseC32.gif; loadImage resolves
  * both relative to this class.
  */
 public Image getIcon(int iconType) {
        if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16) {
            Image img16 = loadImage("EllipseC16.gif");
            return img16;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) {
            Image img32 = loadImage("EllipseC32.gif");
            return img32;
        }
        return null;
 }

 static Class ellipseClass;

 static Class classForName(String className) {
  try {
   return Class.forName(className);
  }
  catch (ClassNotFoundException exception) {
   throw new NoClassDefFoundError(exception.getMessage());
  }
 }


}
