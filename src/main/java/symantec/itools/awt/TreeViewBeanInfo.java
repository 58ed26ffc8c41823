/*
 * Describes the TreeView bean to a bean builder tool. It supplies the superclass's introspected
 * info, a descriptor placed in the GroupUtility folder and toolbar, 16 and 32 pixel icons, five
 * method descriptors that each carry a "CONNECTIONS" vector, and two property descriptors. Class
 * objects are resolved by name through loadClass and cached in static fields. Introspection and
 * reflection failures are rethrown as Error, so a bad descriptor stops the tool instead of being
 * skipped.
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

public class TreeViewBeanInfo extends SimpleBeanInfo{
	/**
	 * Runs at class initialization; treeViewClass is still null then, so loadClass runs and its
	 * result is cached in both fields. A missing TreeView class raises NoClassDefFoundError here.
	 */
	private static final Class beanClass = (TreeViewBeanInfo.treeViewClass!= null)? TreeViewBeanInfo.treeViewClass : (TreeViewBeanInfo.treeViewClass = loadClass("symantec.itools.awt.TreeView"));
	static Class treeViewClass;
	/**
	 * Parameter types for the remove and printTree lookups, filled on the first call to
	 * getMethodDescriptors.
	 */
	static Class stringClass;
	static Class treeNodeClass;
/**
	 * The method returns additional informations about bean.
	 * @return The array of additional informations about bean.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] bi = new BeanInfo[1];
			// Returning the superclass info lets the inherited features appear along with the ones
			// declared here.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		} catch (IntrospectionException e){
		throw new Error(e.toString());
		}
	}
/**
	 * The method returns the description of bean.
	 * @return The description of bean.
	 */
	public BeanDescriptor getBeanDescriptor(){
		// A missing bundle or key throws MissingResourceException out of this method.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupUtility");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setCanAddChild(false);
		bd.setFolder(s);
		bd.setToolbar(s);
		bd.setWinHelp("0x12398");
		return(bd);
	}
	public Image getIcon(int iconKind){
		// A colour request and a mono request of the same size get the same colour image; any
		// other kind gets null.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ) {
			Image img = loadImage("TreeViewC16.gif");
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32|| iconKind == BeanInfo.ICON_MONO_32x32 ) {
			Image img = loadImage("TreeViewC32.gif");
			return img;
		}
		return null;
	}
/**
	 * The method returns the methods of bean.
	 * @return The methods of bean.
	 */
	public MethodDescriptor[] getMethodDescriptors(){
		// Each block looks up one public method by name and parameter types and attaches a single
		// ConnectionDescriptor under "CONNECTIONS". A failure in any block throws an Error
		// prefixed with the method name, so no partial list is returned.
		Vector md = new Vector();

		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		try {
			// A null parameter array makes getMethod look for the no-argument overload.
			Class [] args = null;
			MethodDescriptor getCount = new MethodDescriptor(beanClass.getMethod("getCount", args));
			Vector connections = new Vector();
			// The connection text comes from ConnBundle under the method's name. The template
			// names the bean through %name%.
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getCount()",conn.getString("getCount"));
			connections.addElement(connection);
			getCount.setValue("CONNECTIONS" , connections);
			md.addElement(getCount);
		} catch(Exception e) {
			throw new Error("getCount:: "+e.toString());
		}
		try {
			Class [] args = null;
			MethodDescriptor getSelectedText = new MethodDescriptor(beanClass.getMethod("getSelectedText", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getSelectedText()",conn.getString("getSelectedText"));
			connections.addElement(connection);
			getSelectedText.setValue("CONNECTIONS" , connections);
			md.addElement(getSelectedText);
		} catch(Exception e) {
			throw new Error("getSelectedText:: "+e.toString());
		}
		try {
			Class [] args = null;
			MethodDescriptor getViewCount = new MethodDescriptor(beanClass.getMethod("getViewCount", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getViewCount()",conn.getString("getViewCount"));
			connections.addElement(connection);
			getViewCount.setValue("CONNECTIONS" , connections);
			md.addElement(getViewCount);
		} catch(Exception e) {
			throw new Error("getViewCount:: "+e.toString());
		}
		try {
			Class [] args = new Class[1];
			args[0] = (stringClass != null)? stringClass : (stringClass = loadClass("java.lang.String")) ;
			MethodDescriptor remove = new MethodDescriptor(beanClass.getMethod("remove", args));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.remove(%arg%);",conn.getString("remove"));
			connections.addElement(connection);
			remove.setValue("CONNECTIONS" , connections);
			md.addElement(remove);
		} catch(Exception e) {
			throw new Error("remove:: "+e.toString());
		}
		try {
			Class [] args = new Class[2];
			args[0] = (treeNodeClass != null)? treeNodeClass : (treeNodeClass = loadClass("symantec.itools.awt.TreeNode")) ;
			// Primitive parameters need the primitive class, so printTree(TreeNode, boolean) does
			// not match a Boolean argument.
			args[1] = boolean.class;
			MethodDescriptor printTree = new MethodDescriptor(beanClass.getMethod("printTree", args));
			Vector connections = new Vector();
			// This template fills both arguments itself, with the root node and true, although it
			// is listed as an input.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.printTree(%name%.getRootNode(), true);",conn.getString("printTree"));
			connections.addElement(connection);
			printTree.setValue("CONNECTIONS" , connections);
			md.addElement(printTree);
		} catch(Exception e) {
			throw new Error("printTree:: "+e.toString());
		}
		// The array keeps insertion order: getCount, getSelectedText, getViewCount, remove,
		// printTree.
		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
	}
/**
	 * The method returns the properties of bean.
	 * @return The properties of bean.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			// The standard PropertyDescriptor constructor needs getTreeStructure and
			// setTreeStructure on TreeView, or it throws IntrospectionException, which becomes an
			// Error.
			PropertyDescriptor treeStructure = new PropertyDescriptor("treeStructure",beanClass);
			treeStructure.setBound(true);
			treeStructure.setConstrained(false);
			treeStructure.setDisplayName(prop.getString("treeStructure"));
			treeStructure.setShortDescription(prop.getString("TVSDescription"));

			PropertyDescriptor layout = new PropertyDescriptor("layout",beanClass);
			// Hiding layout keeps it out of the tool's property sheet while it stays a real
			// property.
			layout.setHidden(true);

			// Only these two properties are listed here.
			PropertyDescriptor[] rv = { treeStructure ,layout};
			return rv;
		} catch (IntrospectionException e){
		throw new Error(e.toString());
		}
	}
/**
 * Turns the checked ClassNotFoundException into an unchecked error, so it can be used in static
 * initializers.
 */
private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
