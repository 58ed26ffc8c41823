/*
 * Describes the Label3D component to a visual builder through the JavaBeans introspection API.
 * getBeanDescriptor sets the palette group and help id, and attaches connection descriptors for
 * the component's ten indent, alignment and bevel constants. getMethodDescriptors looks up twelve
 * public getters and setters by reflection and tags each with a one-entry "CONNECTIONS" vector
 * holding a code template. getPropertyDescriptors declares six bound and constrained properties,
 * with enumeration hints for the style properties. Every reflective lookup goes through beanClass,
 * which is loaded when the class initializes, and any failure becomes an Error, so a partial
 * description is never returned.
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

public class Label3DBeanInfo extends SimpleBeanInfo {
	/*+++++++++++++++++++++++++++++++*/
	// BeanInfo methods 
	/*+++++++++++++++++++++++++++++++*/
	public BeanInfo[] getAdditionalBeanInfo() {
		// Return the superclass's BeanInfo
		try {
			BeanInfo[] bi = new BeanInfo[1];
			// Introspector.getBeanInfo on the superclass lets the builder merge inherited features
			// with the ones declared here.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		}
		catch(IntrospectionException e) {
			// IntrospectionException is checked and the overridden signature cannot declare it, so
			// it is rethrown as an unchecked Error carrying only its text.
			throw new Error(e.toString());
			}
		}
	
	public BeanDescriptor getBeanDescriptor() {
		// The one localized group name serves as both the folder and the toolbar name; getString
		// throws MissingResourceException if the key is absent.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAdditional");	
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setToolbar(s);
		// The help identifier string is passed through unchanged.
		bd.setWinHelp("0x123AD");
		
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		// Each pair reads a label from ConnBundle under the constant's own name, then adds an
		// "output" int connection whose template "%name%.CONSTANT" is expanded with the instance
		// name. The ten constants are three indents, three alignments and four bevels.
		s = conn.getString("INDENT_ZERO");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.INDENT_ZERO", s));
		s = conn.getString("INDENT_ONE");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.INDENT_ONE", s));
		s = conn.getString("INDENT_TWO");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.INDENT_TWO", s));
		s = conn.getString("ALIGN_LEFT");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_LEFT", s));
		s = conn.getString("ALIGN_CENTERED");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_CENTERED", s));
		s = conn.getString("ALIGN_RIGHT");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_RIGHT", s));
		s = conn.getString("BEVEL_LOWERED");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_LOWERED", s));
		s = conn.getString("BEVEL_RAISED");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_RAISED", s));
		s = conn.getString("BEVEL_LINE");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_LINE", s));
		s = conn.getString("BEVEL_NONE");
		bd.addConnectionDescriptor( new ConnectionDescriptor("output", "int", "", "%name%.BEVEL_NONE", s));
			
		return bd;
		}
		
	public Image getIcon(int iconKind) {
		Image img = null;

		// Colour and mono requests of the same size get the same image, and any other icon kind
		// falls through to null. loadImage resolves the file name relative to this class.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			img = loadImage("Label3DC16.gif");
			return img;
			}
		
		if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
			img = loadImage("Label3DC32.gif");
			return img;
			}

		return null;
		}
	
	public MethodDescriptor[]  getMethodDescriptors() {
		// Descriptors are collected in the order of the blocks below and copied into an array at
		// the end.
		Vector md = new Vector();
	
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
			
		// getBevelStyle
		try {
			Class[]args;
			// An empty argument array asks getMethod for the no-argument overload. getMethod finds
			// public methods only, inherited ones included, and throws NoSuchMethodException
			// otherwise.
			args = new Class[0];
			MethodDescriptor getBevelStyle = new MethodDescriptor(beanClass.getMethod("getBevelStyle", args));		
				{
				Vector connections = new Vector();
				// The arguments are direction, value type, an empty string, an expression template
				// and a localized label; output templates are expressions with no trailing
				// semicolon.
				ConnectionDescriptor connection = new ConnectionDescriptor( "output",
				"int", 
				"", 
				"%name%.getBevelStyle()",
				conn.getString("getBevelStyleLabel"));	
				connections.addElement(connection);
				// The builder reads the connections from the "CONNECTIONS" attribute as a Vector
				// of ConnectionDescriptor, even when there is only one.
				getBevelStyle.setValue("CONNECTIONS", connections);
				md.addElement(getBevelStyle);
				}
			}
		catch(Exception e) {
			// The method name is prefixed so the Error shows which lookup failed; the first
			// failure aborts the whole method.
			throw new Error("getBevelStyle:: " + e.toString());
			}
			
		// getBorderIndent
		try {
			Class[]args;
			args = new Class[0];
			MethodDescriptor getBorderIndent = new MethodDescriptor(beanClass.getMethod("getBorderIndent", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "output",
				"int", 
				"", 
				"%name%.getBorderIndent()",
				conn.getString("getBorderIndent"));
					
				connections.addElement(connection);
				getBorderIndent.setValue("CONNECTIONS", connections);
				md.addElement(getBorderIndent);
				}
			}
		catch(Exception e) {
			throw new Error("getBorderIndent:: " + e.toString());
			}
	
		// setText
		try {
			Class[]args;
			args = new Class[1];
			// Loads the String Class object on first use and keeps it in stringClass, so later
			// calls skip loadClass.
			args[0] = stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));		
			MethodDescriptor setText = new MethodDescriptor(beanClass.getMethod("setText", args));		
				{
				Vector connections = new Vector();
				// Input templates are statements ending in a semicolon, and %arg% stands for the
				// value fed into the connection.
				ConnectionDescriptor connection = new ConnectionDescriptor( "input",
				"String", 
				"", 
				"%name%.setText(%arg%);",
				conn.getString("setText"));
	
				connections.addElement(connection);
				setText.setValue("CONNECTIONS", connections);
				md.addElement(setText);
				}
			}
		catch(Exception e) {
			throw new Error("setText:: " + e.toString());
			}
	
		// getBorderedColor
		try {
			Class[]args;
			args = new Class[0];
			MethodDescriptor getBorderedColor = new MethodDescriptor(beanClass.getMethod("getBorderedColor", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "output",
				"Color", 
				"", 
				"%name%.getBorderedColor()",
				conn.getString("getBorderedColor"));					

				connections.addElement(connection);
				getBorderedColor.setValue("CONNECTIONS", connections);
				md.addElement(getBorderedColor);
			}
			}
		catch(Exception e) {
			throw new Error("getBorderedColor:: " + e.toString());
			}
	
		// setTextColor
		try {
			Class[]args;
			args = new Class[1];
			// colorClass is shared with the setBorderedColor block, so whichever block runs first
			// loads it.
			args[0] = colorClass != null ? colorClass : (colorClass = loadClass("java.awt.Color"));		
			MethodDescriptor setTextColor = new MethodDescriptor(beanClass.getMethod("setTextColor", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "input",
				"Color", 
				"", 
				"%name%.setTextColor(%arg%);",
				conn.getString("setTextColor"));					
	
				connections.addElement(connection);
				setTextColor.setValue("CONNECTIONS", connections);
				md.addElement(setTextColor);
				}
			}
		catch(Exception e) {
			throw new Error("setTextColor:: " + e.toString());
			}
		
		// setAlignStyle
		try {
			Class[]args;
			args = new Class[1];
			// int.class is the primitive type and needs no loading. getMethod matches
			// setAlignStyle(int) exactly, not a variant taking Integer.
			args[0] = int.class;
			MethodDescriptor setAlignStyle = new MethodDescriptor(beanClass.getMethod("setAlignStyle", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "input",
				"int", 
				"", 
				"%name%.setAlignStyle(%arg%);",
				conn.getString("setAlignStyleLabel"));					

				connections.addElement(connection);
				setAlignStyle.setValue("CONNECTIONS", connections);
				md.addElement(setAlignStyle);
				}
			}
		catch(Exception e) {
			throw new Error("setAlignStyle:: " + e.toString());
			}
	
		// getTextColor
		try {
			Class[]args;
			args = new Class[0];
			MethodDescriptor getTextColor = new MethodDescriptor(beanClass.getMethod("getTextColor", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "output",
				"Color", 
				"", 
				"%name%.getTextColor()",
				conn.getString("getTextColorLabel"));					
			
				connections.addElement(connection);
				getTextColor.setValue("CONNECTIONS", connections);
				md.addElement(getTextColor);
				}
			}
		catch(Exception e) {
			throw new Error("getTextColor:: " + e.toString());
			}
		
		// setBevelStyle
		try {
			Class[]args;
			args = new Class[1];
			args[0] = int.class;
			MethodDescriptor setBevelStyle = new MethodDescriptor(beanClass.getMethod("setBevelStyle", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "input",
				"int", 
				"", 
				"%name%.setBevelStyle(%arg%);",
				conn.getString("setBevelStyleLabel"));					
			
				connections.addElement(connection);
				setBevelStyle.setValue("CONNECTIONS", connections);
				md.addElement(setBevelStyle);
				}
			}
		catch(Exception e) {
			throw new Error("setBevelStyle:: " + e.toString());
			}
	
		// getText
		try {
			Class[]args;
			args = new Class[0];
			MethodDescriptor getText = new MethodDescriptor(beanClass.getMethod("getText", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "output",
				"String", 
				"", 
				"%name%.getText()",
				conn.getString("getText"));					

				connections.addElement(connection);
				getText.setValue("CONNECTIONS", connections);
				md.addElement(getText);
				}
			}
		catch(Exception e) {
			throw new Error("getText:: " + e.toString());
			}
	
		// setBorderedColor
		try {
			Class[]args;
			args = new Class[1];
			args[0] = colorClass != null ? colorClass : (colorClass = loadClass("java.awt.Color"));		
			MethodDescriptor setBorderedColor = new MethodDescriptor(beanClass.getMethod("setBorderedColor", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "input",
				"Color", 
				"", 
				"%name%.setBorderedColor(%arg%);",
				conn.getString("setBorderedColor"));					

				connections.addElement(connection);
				setBorderedColor.setValue("CONNECTIONS", connections);
				md.addElement(setBorderedColor);
				}
			}
		catch(Exception e) {
			throw new Error("setBorderedColor:: " + e.toString());
			}
		
		// setBorderIndent
		try {
			Class[]args;
			args = new Class[1];
			args[0] = int.class;
			MethodDescriptor setBorderIndent = new MethodDescriptor(beanClass.getMethod("setBorderIndent", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "input",
				"int", 
				"", 
				"%name%.setBorderIndent(%arg%);",
				conn.getString("setBorderIndent"));					
	
				connections.addElement(connection);
				setBorderIndent.setValue("CONNECTIONS", connections);
				md.addElement(setBorderIndent);
				}
			}
		catch(Exception e) {
			throw new Error("setBorderIndent:: " + e.toString());
			}
	
		// getAlignStyle
		try {
			Class[]args;
			args = new Class[0];
			MethodDescriptor getAlignStyle = new MethodDescriptor(beanClass.getMethod("getAlignStyle", args));		
				{
				Vector connections = new Vector();
				ConnectionDescriptor connection = new ConnectionDescriptor( "output",
				"int", 
				"", 
				"%name%.getAlignStyle()",
				conn.getString("getAlignStyle"));					
	
				connections.addElement(connection);
				getAlignStyle.setValue("CONNECTIONS", connections);
				md.addElement(getAlignStyle);
				}
			}
		catch(Exception e) {
			throw new Error("getAlignStyle:: " + e.toString());
			}
		
		// The array is sized from the vector, so it holds exactly the twelve descriptors added
		// above, in block order.
		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
		}
			
	public PropertyDescriptor[] getPropertyDescriptors() {
		// A missing PropBundle key throws MissingResourceException, which the catch below does not
		// handle.
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
		try{
			// Text
			PropertyDescriptor defProperty = new PropertyDescriptor("text", beanClass);
			// The "text" name makes PropertyDescriptor look for getText and setText and throw
			// IntrospectionException if either is missing. The flags mark the property as bound
			// and constrained.
			defProperty.setBound(true);
			defProperty.setConstrained(true);
			defProperty.setDisplayName(prop.getString("text"));
			
			// AlignStyle
			PropertyDescriptor alignStyle = new PropertyDescriptor("alignStyle", beanClass);
			alignStyle.setBound(true);
			alignStyle.setConstrained(true);
			alignStyle.setDisplayName(prop.getString("alignStyle"));
		  	// The hint pairs each constant name with its int value, for example ALIGN_CENTERED
		  	// with 1, for the property editor's choice list.
		  	alignStyle.setValue("ENUMERATION", 	"ALIGN_LEFT=0, " +
												"ALIGN_CENTERED=1, " +
												"ALIGN_RIGHT=2");
			
			// Bevel
			PropertyDescriptor bevelStyle = new PropertyDescriptor("bevelStyle", beanClass);
			bevelStyle.setBound(true);
			bevelStyle.setConstrained(true);
			bevelStyle.setDisplayName(prop.getString("bevelStyle"));
		  	// Four bevel names, numbered 0 through 3 in the same order as the bevel connection
		  	// descriptors.
		  	bevelStyle.setValue("ENUMERATION", "BEVEL_LOWERED=0, " +
											   "BEVEL_RAISED=1, " +
											   "BEVEL_LINE=2, " +
											   "BEVEL_NONE=3");
			// Border Indent
			PropertyDescriptor borderIndent = new PropertyDescriptor("borderIndent", beanClass);
			borderIndent.setBound(true);
			borderIndent.setConstrained(true);
			borderIndent.setDisplayName(prop.getString("borderIndent"));
		  	// Unlike the two hints above, this one lists names without "=value" pairs.
		  	borderIndent.setValue("ENUMERATION", "INDENT_ZERO, INDENT_ONE, INDENT_TWO");
		  	
		  	// Bordered Color	
		  	PropertyDescriptor borderedColor = new PropertyDescriptor("borderedColor", beanClass);
			// The colour properties carry no enumeration hint, so the builder falls back to its
			// default editor for the property type.
			borderedColor.setBound(true);
			borderedColor.setConstrained(true);
			borderedColor.setDisplayName(prop.getString("borderedColor"));

			// Text Color
		  	PropertyDescriptor textColor = new PropertyDescriptor("textColor", beanClass);
			textColor.setBound(true);
			textColor.setConstrained(true);
			textColor.setDisplayName(prop.getString("textColor"));

			// The array order matters, because getDefaultPropertyIndex refers to a position in it.
			PropertyDescriptor rv[] =  {
								defProperty,
								alignStyle,
								bevelStyle,
								borderIndent,
								borderedColor,
								textColor 
								};
			
			return rv;
			}
		catch(IntrospectionException e) {
			throw new Error(e.toString());
			}
		}
		
	public int getDefaultPropertyIndex(){
	 	// Index 0 is the "text" descriptor; reordering rv in getPropertyDescriptors changes the
	 	// default property.
	 	return 0;
	 	}


	/**
	 * Static initializers run in textual order, so label3DClass still holds its default null here
	 * and loadClass runs, caching the result in label3DClass.
	 */
	private static final Class beanClass = (Label3DBeanInfo.label3DClass != null) ? Label3DBeanInfo.label3DClass : (label3DClass = loadClass("symantec.itools.awt.Label3D"));
	static Class label3DClass;

	/*+++++++++++++++++++++++++++++++*/
	// Class Helper methods
	/*+++++++++++++++++++++++++++++++*/
	static Class loadClass(String className) {
		try {
			// Class.forName uses this class's loader and initializes the named class.
			return Class.forName(className);
			}
		catch (ClassNotFoundException notFound) {
			// The checked exception becomes NoClassDefFoundError, so static field initializers and
			// expression-level lookups can call this helper without a try block; only the message
			// is kept.
			throw new NoClassDefFoundError(notFound.getMessage());
			}
		}

	/**
	 * Stays null until getMethodDescriptors first needs it.
	 */
	static Class stringClass;
	static Class colorClass;

}
