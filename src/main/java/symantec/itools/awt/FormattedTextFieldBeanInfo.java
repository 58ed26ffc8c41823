/*
 * Supplies design-time JavaBeans metadata for the formatted text field. It provides a descriptor
 * placed in a folder and toolbar named from a resource bundle, 16- and 32-pixel icons, method
 * descriptors for getMask and setMask with their connection lists, and one "mask" property. The
 * superclass's bean info is added alongside these. Class objects are looked up by name and cached
 * in static fields, and any lookup or introspection failure is rethrown as an Error.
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

public class FormattedTextFieldBeanInfo extends SimpleBeanInfo
{
   static Class formattedTextFieldClass;
   static Class stringClass;

  /**
   * Static fields initialize in textual order, so formattedTextFieldClass is still null here; this
   * always loads the class by name and caches it in that field.
   */
  private static final Class beanClass =
	(formattedTextFieldClass != null) ? formattedTextFieldClass : (formattedTextFieldClass = classForName("symantec.itools.awt.FormattedTextField"));

   public BeanInfo[] getAdditionalBeanInfo() {
      try {
         BeanInfo[] bi = new BeanInfo[1];
         // Chains the superclass's bean info so the features TextField inherits stay visible next
         // to the ones described here.
         bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
         return bi;
      } catch (IntrospectionException e) {
         throw new Error(e.toString());
      }
   }

   public BeanDescriptor getBeanDescriptor()
   {
      ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
      String s = group.getString("GroupAdditional");
      SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
      bd.setFolder(s);
      bd.setToolbar(s);
      bd.setWinHelp("0x123AE");
      return bd;
   }

   public Image getIcon(int iconKind)
   {
      // Mono requests get the same color images.
      if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
         Image img = loadImage("FormattedTextFieldC16.gif");
         return img;
      }
      if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
         Image img = loadImage("FormattedTextFieldC32.gif");
         return img;
      }
      // Any other icon kind yields null, meaning no icon.
      return null;
   }

   public MethodDescriptor[] getMethodDescriptors()
   {
      Vector md = new Vector();
      ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
      Vector connections;
      MethodDescriptor mDescrs[];
      ConnectionDescriptor connection;

      try
      {
         // A null parameter array makes getMethod look up the no-argument overload.
         Class[] args = null;
         MethodDescriptor getMask = new MethodDescriptor(beanClass.getMethod("getMask", args));

	 // OUTPUT connections
	 connections = new Vector();
	 connection = new ConnectionDescriptor("output","String","","%name%.getMask()",
					       conn.getString("getMask"));
	 connections.addElement(connection);
	 // The connection list is attached under the "CONNECTIONS" key, and its label text is read
	 // from ConnBundle under the method's name.
	 getMask.setValue("CONNECTIONS",connections);

         md.addElement(getMask);
      }
      catch (Exception e)
      {
         // Any failure, including a missing bundle key, aborts with an Error that names the
         // method.
         throw new Error("getMask:: " + e.toString());
      }

      try
      {
         Class[] args = new Class[1];
         args[0] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));

         MethodDescriptor setMask = new MethodDescriptor(beanClass.getMethod("setMask", args));

	 // INPUT connections
	 connections = new Vector();
	 connection = new ConnectionDescriptor("input","String","","%name%.setMask(%arg%);",
					       conn.getString("setMask"));
	 connections.addElement(connection);
	 setMask.setValue("CONNECTIONS",connections);

         md.addElement(setMask);
      }
      catch (Exception e)
      {
         throw new Error("setMask:: " + e.toString());
      }

      // The array keeps insertion order: getMask first, then setMask.
      mDescrs = new MethodDescriptor[md.size()];
      md.copyInto(mDescrs);
      return mDescrs;
   }

   public PropertyDescriptor[] getPropertyDescriptors()
   {
      ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

      try
      {
         // Finds getMask and setMask by name; if either is absent, the IntrospectionException is
         // rethrown below as an Error.
         PropertyDescriptor mask = new PropertyDescriptor( "mask", beanClass);
         mask.setBound( true);
         mask.setConstrained( false);
         mask.setDisplayName(prop.getString("mask"));

         PropertyDescriptor rv[] = {mask};
         return rv;
      }
      catch (IntrospectionException e)
      {
         throw new Error(e.toString());
      }
   }

   static Class classForName(String s) {
      try {
      return Class.forName(s);
      } catch(ClassNotFoundException e) {
         // Turning the checked exception into an unchecked error means a missing class makes the
         // static initializer of beanClass fail.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
