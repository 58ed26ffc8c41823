/*
 * Describes the ComboBox bean to JavaBeans introspection and to a visual builder. It merges in the
 * superclass's bean info and supplies a bean descriptor whose folder and toolbar come from a
 * resource bundle. It also gives icons, method descriptors that each carry a Vector of
 * ConnectionDescriptor templates under "CONNECTIONS", and property descriptors. The bean class is
 * resolved once, while the class initializes, into the static field beanClass, and every method
 * reads that field. A reflected method that can't be found, or a failed introspection, is rethrown
 * as an Error, so a mismatch with ComboBox aborts the whole lookup rather than dropping one entry.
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

public class ComboBoxBeanInfo extends SimpleBeanInfo
{
	/**
	 * Returns a one-element array with the introspected BeanInfo of ComboBox's direct superclass,
	 * so introspection merges the inherited features with the ones declared here. The override
	 * cannot declare IntrospectionException, so that exception is wrapped in an unchecked Error
	 * carrying its text.
	 */
	public BeanInfo[] getAdditionalBeanInfo( )
	{
		try {
			BeanInfo bi[] = new BeanInfo[ 1 ];
			bi[ 0 ] = Introspector.getBeanInfo( beanClass.getSuperclass() );
			return bi;
		} catch ( IntrospectionException e ) {
			throw new Error( e.toString() );
		}
	}

	public BeanDescriptor getBeanDescriptor() 
	{
		// The bundle is loaded outside any try, so a missing GroupBundle surfaces as
		// MissingResourceException, not as Error.
		ResourceBundle group =
		    ResourceBundle.getBundle( "symantec.itools.resources.GroupBundle" );
		// The same string s goes to both setFolder and setToolbar, so changing the GroupAdditional
		// entry moves both at once.
		String s = group.getString( "GroupAdditional" );
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setCanAddChild(false);
		bd.setWinHelp( "0x1238E" );
		bd.setFolder( s );
		bd.setToolbar( s );
		return bd;
	}

	/**
	 * Monochrome requests get the same colour GIF as colour requests of that size, so only two
	 * image files are needed. loadImage, inherited from SimpleBeanInfo, resolves the name relative
	 * to this class. Any kind other than the four standard constants returns null, which BeanInfo
	 * callers read as no icon.
	 */
	public Image getIcon(int iconKind)
	{
		if ( iconKind==java.beans.BeanInfo.ICON_COLOR_16x16 || iconKind==java.beans.BeanInfo.ICON_MONO_16x16  ) {
		    Image img = loadImage("ComboBoxC16.gif");
		    return img;
		}
		if ( iconKind==java.beans.BeanInfo.ICON_COLOR_32x32 || iconKind==java.beans.BeanInfo.ICON_MONO_32x32  ) {
		    Image img = loadImage("ComboBoxC32.gif");
		    return img;
		}
		return null;
	}

	/**
	 * Builds one descriptor per ComboBox method, 23 in all, in fixed order. Each block finds the
	 * public method by exact name and parameter types, wraps it, attaches its connection templates
	 * under "CONNECTIONS" and appends it to md. Any exception in a block, including
	 * NoSuchMethodException or a missing ConnBundle key, becomes an Error prefixed with the method
	 * name, so the array is complete or not returned at all.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		Vector md = new Vector();
		// The bundle is looked up once and shared by every block below; a missing bundle throws
		// before any block runs and is not wrapped.
		ResourceBundle conn =
		    ResourceBundle.getBundle( "symantec.itools.resources.ConnBundle" );

		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;
			// getMethod matches parameter types exactly, so the primitive boolean.class here finds
			// setListDown(boolean) and would not find setListDown(Boolean).
			MethodDescriptor setListDown = new MethodDescriptor( beanClass.getMethod("setListDown", args) ); 
			Vector connections = new Vector();
			// The fourth argument is a code template and the fifth a label read from ConnBundle.
			// The concatenation just yields the single string "%name%.setListDown(%arg%);", with
			// the tokens left for later replacement.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setListDown("+"%arg%);", conn.getString("setListDown"));
			connections.addElement( connection );
			// FeatureDescriptor.setValue stores the Vector as a named attribute, so a tool reads
			// it back with getValue("CONNECTIONS").
			setListDown.setValue("CONNECTIONS", connections);
			md.addElement( setListDown );
		} catch ( Exception e ) {
			throw new Error( "setListDown:: " + e.toString() ); 
		}
        
		try {
			// A null parameter array is treated by getMethod as an empty one, so this finds the
			// no-argument isListDown.
			Class[] args = null;
			MethodDescriptor isListDown = new MethodDescriptor( beanClass.getMethod("isListDown", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isListDown()", conn.getString("isListDown"));
			connections.addElement( connection );
			isListDown.setValue("CONNECTIONS", connections);
			md.addElement( isListDown );
		} catch ( Exception e ) {
			throw new Error( "isListDown:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor isEditable = new MethodDescriptor( beanClass.getMethod("isEditable", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isEditable()", conn.getString("isEditable"));
			connections.addElement( connection );
			// A second output on the same method negates the result with "!", so a tool can offer
			// both the isEditable and the isNonEditable reading without a separate method.
			connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isEditable()", conn.getString("isNonEditable"));
			connections.addElement( connection );
			isEditable.setValue("CONNECTIONS", connections);
			md.addElement( isEditable );
		} catch ( Exception e ) {
			throw new Error( "isEditable:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			// Caches the String class in the static stringClass on first use; the later setText
			// block reuses it instead of calling classForName again.
			args[0] = (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
			MethodDescriptor addItem = new MethodDescriptor( beanClass.getMethod("addItem", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.addItem("+"%arg%);", conn.getString("addItem"));
			connections.addElement( connection );
			addItem.setValue("CONNECTIONS", connections);
			md.addElement( addItem );
		} catch ( Exception e ) {
			throw new Error( "addItem:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;
			MethodDescriptor setSearchable = new MethodDescriptor( beanClass.getMethod("setSearchable", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setSearchable("+"%arg%);", conn.getString("setSearchableValue"));
			connections.addElement( connection );
			// The "void" connections bake true or false into the template, so they take no
			// argument. One method thus yields three choices: pass a boolean, force true, or force
			// false.
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setSearchable(true);", conn.getString("setSearchableTrue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setSearchable(false);", conn.getString("setSearchableFalse"));
			connections.addElement( connection );
			setSearchable.setValue("CONNECTIONS", connections);
			md.addElement( setSearchable );
		} catch ( Exception e ) {
			throw new Error( "setSearchable:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor isCaseSensitive = new MethodDescriptor( beanClass.getMethod("isCaseSensitive", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isCaseSensitive()", conn.getString("isCaseSensitive"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isCaseSensitive()", conn.getString("isNonCaseSensitive"));
			connections.addElement( connection );
			isCaseSensitive.setValue("CONNECTIONS", connections);
			md.addElement( isCaseSensitive );
		} catch ( Exception e ) {
			throw new Error( "isCaseSensitive:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
			MethodDescriptor setText = new MethodDescriptor( beanClass.getMethod("setText", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.setText("+"%arg%);", conn.getString("setTextCB"));
			connections.addElement( connection );
			setText.setValue("CONNECTIONS", connections);
			md.addElement( setText );
		} catch ( Exception e ) {
			throw new Error( "setText:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;
			MethodDescriptor setCaseSensitive = new MethodDescriptor( beanClass.getMethod("setCaseSensitive", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setCaseSensitive("+"%arg%);", conn.getString("setCaseSensitiveValue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setCaseSensitive(true);", conn.getString("setCaseSensitiveTrue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setCaseSensitive(false);", conn.getString("setCaseSensitiveFalse"));
			connections.addElement( connection );
			setCaseSensitive.setValue("CONNECTIONS", connections);
			md.addElement( setCaseSensitive );
		} catch ( Exception e ) {
			throw new Error( "setCaseSensitive:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor isShowVerticalScroll = new MethodDescriptor( beanClass.getMethod("isShowVerticalScroll", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isShowVerticalScroll()", conn.getString("isShowVerticalScrollVisible"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isShowVerticalScroll()", conn.getString("isShowVerticalScrollHidden"));
			connections.addElement( connection );
			isShowVerticalScroll.setValue("CONNECTIONS", connections);
			md.addElement( isShowVerticalScroll );
		} catch ( Exception e ) {
			throw new Error( "isShowVerticalScroll:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = int.class;
			MethodDescriptor select = new MethodDescriptor( beanClass.getMethod("select", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.select("+"%arg%);", conn.getString("selectIndex"));
			connections.addElement( connection );
			// Both connections share the template %name%.select(%arg%) and differ only in declared
			// type, int or String. The descriptor itself wraps the select(int) method looked up
			// above.
			connection = new ConnectionDescriptor("input", "String", "", "%name%.select("+"%arg%);", conn.getString("selectString"));
			connections.addElement( connection );
			select.setValue("CONNECTIONS", connections);
			md.addElement( select );
		} catch ( Exception e ) {
			throw new Error( "select:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;
			MethodDescriptor setEditable = new MethodDescriptor( beanClass.getMethod("setEditable", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setEditable("+"%arg%);", conn.getString("setEditableValue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setEditable(true);", conn.getString("setEditableTrue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setEditable(false);", conn.getString("setEditableFalse"));
			connections.addElement( connection );
			setEditable.setValue("CONNECTIONS", connections);
			md.addElement( setEditable );
		} catch ( Exception e ) {
			throw new Error( "setEditable:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor delSelectedItem = new MethodDescriptor( beanClass.getMethod("delSelectedItem", args) ); 
			Vector connections = new Vector();
			// A void input with a fixed template: the generated call passes nothing and returns
			// nothing.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.delSelectedItem();", conn.getString("delSelectedItem"));
			connections.addElement( connection );
			delSelectedItem.setValue("CONNECTIONS", connections);
			md.addElement( delSelectedItem );
		} catch ( Exception e ) {
			throw new Error( "delSelectedItem:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor isShowHorizontalScroll = new MethodDescriptor( beanClass.getMethod("isShowHorizontalScroll", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isShowHorizontalScroll()", conn.getString("isShowHorizontalScrollVisible"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isShowHorizontalScroll()", conn.getString("isShowHorizontalScrollHidden"));
			connections.addElement( connection );
			isShowHorizontalScroll.setValue("CONNECTIONS", connections);
			md.addElement( isShowHorizontalScroll );
		} catch ( Exception e ) {
			throw new Error( "isShowHorizontalScroll:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = int.class;
			MethodDescriptor delItem = new MethodDescriptor( beanClass.getMethod("delItem", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.delItem("+"%arg%);", conn.getString("delItem"));
			connections.addElement( connection );
			delItem.setValue("CONNECTIONS", connections);
			md.addElement( delItem );
		} catch ( Exception e ) {
			throw new Error( "delItem:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;
			MethodDescriptor setShowVerticalScroll = new MethodDescriptor( beanClass.getMethod("setShowVerticalScroll", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setShowVerticalScroll("+"%arg%);", conn.getString("setShowVerticalScrollValue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setShowVerticalScroll(true);", conn.getString("setShowVerticalScrollTrue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setShowVerticalScroll(false);", conn.getString("setShowVerticalScrollFalse"));
			connections.addElement( connection );
			setShowVerticalScroll.setValue("CONNECTIONS", connections);
			md.addElement( setShowVerticalScroll );
		} catch ( Exception e ) {
			throw new Error( "setShowVerticalScroll:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor isSearchable = new MethodDescriptor( beanClass.getMethod("isSearchable", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isSearchable()", conn.getString("isSearchable"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isSearchable()", conn.getString("isNonSearchable"));
			connections.addElement( connection );
			isSearchable.setValue("CONNECTIONS", connections);
			md.addElement( isSearchable );
		} catch ( Exception e ) {
			throw new Error( "isSearchable:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor getSelectedItem = new MethodDescriptor( beanClass.getMethod("getSelectedItem", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getSelectedItem()", conn.getString("getSelectedItem"));
			connections.addElement( connection );
			getSelectedItem.setValue("CONNECTIONS", connections);
			md.addElement( getSelectedItem );
		} catch ( Exception e ) {
			throw new Error( "getSelectedItem:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor getText = new MethodDescriptor( beanClass.getMethod("getText", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getText()", conn.getString("getTextCB"));
			connections.addElement( connection );
			// The second output wraps the text in Integer.parseInt, so generated code gets an int.
			// For example, text "12" yields 12, while non-numeric text makes that generated code
			// throw NumberFormatException at run time.
			connection = new ConnectionDescriptor("output", "int", "", "Integer.parseInt(%name%.getText())", conn.getString("parseInt"));
			connections.addElement( connection );
			getText.setValue("CONNECTIONS", connections);
			md.addElement( getText );
		} catch ( Exception e ) {
			throw new Error( "getText:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor countItems = new MethodDescriptor( beanClass.getMethod("countItems", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.countItems()", conn.getString("countItems"));
			connections.addElement( connection );
			countItems.setValue("CONNECTIONS", connections);
			md.addElement( countItems );
		} catch ( Exception e ) {
			throw new Error( "countItems:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;
			MethodDescriptor setShowHorizontalScroll = new MethodDescriptor( beanClass.getMethod("setShowHorizontalScroll", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setShowHorizontalScroll("+"%arg%);", conn.getString("setShowHorizontalScrollValue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setShowHorizontalScroll(true);", conn.getString("setShowHorizontalScrollTrue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "void", "", "%name%.setShowHorizontalScroll(false);", conn.getString("setShowHorizontalScrollFalse"));
			connections.addElement( connection );
			setShowHorizontalScroll.setValue("CONNECTIONS", connections);
			md.addElement( setShowHorizontalScroll );
		} catch ( Exception e ) {
			throw new Error( "setShowHorizontalScroll:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[1];
			args[0] = int.class;
			MethodDescriptor deselect = new MethodDescriptor( beanClass.getMethod("deselect", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.deselect("+"%arg%);", conn.getString("deselect"));
			connections.addElement( connection );
			deselect.setValue("CONNECTIONS", connections);
			md.addElement( deselect );
		} catch ( Exception e ) {
			throw new Error( "deselect:: " + e.toString() ); 
		}
        
		try {
			Class[] args = new Class[2];
			args[0] = int.class;
			args[1] = boolean.class;
			MethodDescriptor setEnabled = new MethodDescriptor( beanClass.getMethod("setEnabled", args) ); 
			Vector connections = new Vector();
			// setEnabled takes (int, boolean), but each template fixes the boolean. The connection
			// thus supplies only the int; an argument of 3 gives "%name%.setEnabled(3, true);".
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setEnabled(%arg%, true);", conn.getString("setEnabledTrue"));
			connections.addElement( connection );
			connection = new ConnectionDescriptor("input", "int", "", "%name%.setEnabled(%arg%, false);", conn.getString("setEnabledFalse"));
			connections.addElement( connection );
			setEnabled.setValue("CONNECTIONS", connections);
			md.addElement( setEnabled );
		} catch ( Exception e ) {
			throw new Error( "setEnabled:: " + e.toString() ); 
		}
        
		try {
			Class[] args = null;
			MethodDescriptor getSelectedIndex = new MethodDescriptor( beanClass.getMethod("getSelectedIndex", args) ); 
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getSelectedIndex()", conn.getString("getSelectedIndex"));
			connections.addElement( connection );
			getSelectedIndex.setValue("CONNECTIONS", connections);
			md.addElement( getSelectedIndex );
		} catch ( Exception e ) {
			throw new Error( "getSelectedIndex:: " + e.toString() ); 
		}
        
		// The array is sized to exactly md.size(), which copyInto needs at minimum. Because any
		// failure throws earlier, this count is always the full 23 when reached.
		MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto( rv );
		return rv;
	}

	/**
	 * Declares eight visible properties, each marked bound and constrained with a display name
	 * from PropBundle, plus a hidden "layout". The PropertyDescriptor(name, class) constructor
	 * requires read and write accessors following the get/is and set naming pattern. It throws
	 * IntrospectionException otherwise, which is rethrown as Error. A missing PropBundle key
	 * throws MissingResourceException, which is not caught here.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		ResourceBundle prop =
		    ResourceBundle.getBundle( "symantec.itools.resources.PropBundle" );
		try {
			// "text" must stay first in rv, because getDefaultPropertyIndex returns 0; reordering
			// the array changes which property is the default.
			PropertyDescriptor defProperty = new PropertyDescriptor("text", beanClass);
			defProperty.setBound(true);
			defProperty.setConstrained(true);
			defProperty.setDisplayName(prop.getString("text"));
			PropertyDescriptor listDown = new PropertyDescriptor("listDown", beanClass);
			listDown.setBound(true);
			listDown.setConstrained(true);
			listDown.setDisplayName(prop.getString("listDown"));
			PropertyDescriptor caseSensitive = new PropertyDescriptor("caseSensitive", beanClass);
			caseSensitive.setBound(true);
			caseSensitive.setConstrained(true);
			caseSensitive.setDisplayName(prop.getString("caseSensitive"));
			PropertyDescriptor editable = new PropertyDescriptor("editable", beanClass);
			editable.setBound(true);
			editable.setConstrained(true);
			editable.setDisplayName(prop.getString("editable"));
			PropertyDescriptor listItems = new PropertyDescriptor("listItems", beanClass);
			listItems.setBound(true);
			listItems.setConstrained(true);
			listItems.setDisplayName(prop.getString("listItems"));
			PropertyDescriptor searchable = new PropertyDescriptor("searchable", beanClass);
			searchable.setBound(true);
			searchable.setConstrained(true);
			searchable.setDisplayName(prop.getString("searchable"));
			PropertyDescriptor showHorizontalScroll = new PropertyDescriptor("showHorizontalScroll", beanClass);
			showHorizontalScroll.setBound(true);
			showHorizontalScroll.setConstrained(true);
			showHorizontalScroll.setDisplayName(prop.getString("showHorizontalScroll"));
			PropertyDescriptor showVerticalScroll = new PropertyDescriptor("showVerticalScroll", beanClass);
			showVerticalScroll.setBound(true);
			showVerticalScroll.setConstrained(true);
			showVerticalScroll.setDisplayName(prop.getString("showVerticalScroll"));
			PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
			// layout gets no display name and is only marked hidden. It still needs accessors on
			// ComboBox or a superclass, or this constructor throws and no properties are returned.
			layout.setHidden(true);
			PropertyDescriptor rv[] = {
			    defProperty,
			    listDown,
			    caseSensitive,
			    editable,
			    listItems,
			    searchable,
			    showHorizontalScroll,
			    showVerticalScroll,
			    layout,
			};
			return rv;
		} catch ( IntrospectionException e ) {
			throw new Error( e.toString() );
		}
	}

	/**
	 * Index 0 into the array from getPropertyDescriptors, which is the "text" property.
	 */
	public int getDefaultPropertyIndex()
	{
		return 0;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping its message.
	 * That lets the call sit inside field initializers and conditional expressions with no try
	 * block.
	 */
	static Class classForName( String className )
	{
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

    /**
     * comboBoxClass has no initializer, so it is still null here; classForName runs once and its
     * result is stored in both fields. The qualified name ComboBoxBeanInfo.comboBoxClass is what
     * lets this initializer read a field declared below it, since a simple-name read would be an
     * illegal forward reference.
     */
    private static final Class  beanClass = (ComboBoxBeanInfo.comboBoxClass != null ? ComboBoxBeanInfo.comboBoxClass : (ComboBoxBeanInfo.comboBoxClass = classForName("symantec.itools.awt.ComboBox") ));
    static Class comboBoxClass;
    /**
     * Null until the first block needing a String parameter fills it.
     */
    static Class stringClass;
}
