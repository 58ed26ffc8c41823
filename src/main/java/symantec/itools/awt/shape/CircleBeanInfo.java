/*
 * Describes Circle to JavaBeans introspection. Its bean descriptor is filed under the GroupShape
 * folder and toolbar, its superclass's bean info is offered as additional info, and it supplies
 * icons in two sizes. Circle is loaded by name once, when this class initializes.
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

public class CircleBeanInfo extends SimpleBeanInfo {

 /**
  * Introspects only Circle's direct superclass and returns the result in a one-element array; an
  * IntrospectionException is rethrown as an Error.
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

 /**
  * Reuses circleClass when it is set, otherwise loads Circle by name and stores it there; a
  * missing class fails with NoClassDefFoundError.
  */
 private static final Class beanClass = CircleBeanInfo.circleClass != null ? CircleBeanInfo.circleClass : (CircleBeanInfo.circleClass = CircleBeanInfo.classForName("symantec.itools.awt.shape.Circle"));

 /**
  * Color and mono requests of one size share a GIF; any other icon type gets null.
  */
 public Image getIcon(int iconType) {
        if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16) {
            Image img16 = loadImage("CircleC16.gif");
            return img16;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) {
            Image img32 = loadImage("CircleC32.gif");
            return img32;
        }
        return null;
 }

 static Class circleClass;

 static Class classForName(String className) {
  try {
   return Class.forName(className);
  }
  catch (ClassNotFoundException exception) {
   throw new NoClassDefFoundError(exception.getMessage());
  }
 }


}
