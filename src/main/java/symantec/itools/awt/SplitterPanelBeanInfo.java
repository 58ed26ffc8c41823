/*
 * Describes the SplitterPanel bean to JavaBeans introspection and to a builder tool. The bean
 * class is loaded once into a static field. The descriptor methods build their results from that
 * class by reflection, plus display strings read from resource bundles. getAdditionalBeanInfo
 * hands back the superclass's introspected info so that inherited features are merged in.
 * getMethodDescriptors attaches to each listed method a "CONNECTIONS" vector of
 * ConnectionDescriptor templates. Failures there, of any kind, are rethrown as an Error naming the
 * method, and introspection failures elsewhere also become Errors, so a name that does not match
 * the bean class surfaces the first time a descriptor is requested.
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

public class SplitterPanelBeanInfo extends SimpleBeanInfo
{
    /**
     * Resolved during class initialization. splitterPanelClass has no initializer and is still
     * null at this point, so classForName loads the bean class and also caches it in that field. A
     * missing class ends initialization with NoClassDefFoundError.
     */
    private static final Class beanClass =
        (SplitterPanelBeanInfo.splitterPanelClass != null) ? SplitterPanelBeanInfo.splitterPanelClass :
        (SplitterPanelBeanInfo.splitterPanelClass = classForName("symantec.itools.awt.SplitterPanel"));

    /**
     * Cache for the bean class, filled by the initializer of beanClass above.
     */
    static Class splitterPanelClass;
    /**
     * Cache for java.awt.Color, filled lazily the first time getMethodDescriptors builds the
     * parameter list for setGapColor.
     */
    static Class colorClass;

    // Overrides -----------------------------------------------------

    public BeanInfo[] getAdditionalBeanInfo()
    {
        try {
            BeanInfo[] bi = new BeanInfo[1];
            // Introspecting the direct superclass lets the Introspector merge inherited
            // properties, events and methods with the descriptors given here, which name only the
            // features listed in this class.
            bi[0] =
                Introspector.getBeanInfo(beanClass.getSuperclass());

            return bi;
        } catch (IntrospectionException e) {
            // IntrospectionException is checked and this override cannot declare it, so it is
            // rethrown as an Error carrying only the exception's text.
            throw new Error(e.toString());
        }
    }

    public BeanDescriptor getBeanDescriptor() {
       
	// getString throws MissingResourceException if the GroupPanel key is absent, and nothing here
	// catches it.
	ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String s  = group.getString("GroupPanel");
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        // The same group label is used for both the folder placement and the toolbar placement.
        bd.setFolder(s);
        bd.setToolbar(s);
	bd.setWinHelp("0x123BA");

        return bd; 	
    }
    

    public Image getIcon(int iconKind)
    {
        // Colour and monochrome requests get the same colour GIF of the matching size. loadImage
        // resolves the name relative to this class and yields null if the resource cannot be read.
        switch (iconKind)
        {
        case BeanInfo.ICON_COLOR_16x16:
        case BeanInfo.ICON_MONO_16x16:
            {
                Image img = loadImage("SplitterPanelC16.gif");
                return img;
            }
        case BeanInfo.ICON_COLOR_32x32:
        case BeanInfo.ICON_MONO_32x32:
            {
                Image img = loadImage("SplitterPanelC32.gif");
                return img;
            }
        default:
            // Any other icon kind has no image, which the BeanInfo contract reports as null.
            return null;
        }
    }

    // Method descriptors -------------------------------------------

    public MethodDescriptor[] getMethodDescriptors() {
	
        // Collects the descriptors in the order the blocks below add them, and that order becomes
        // the order of the returned array.
        Vector md = new Vector();
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
	    
        try {
            // A null parameter array asks getMethod for the public no-argument method of that
            // name, inherited ones included.
            Class args[] = null;
            MethodDescriptor isEnforceMinDim = new MethodDescriptor(beanClass.getMethod("isEnforceMinDim", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            // Output connections carry an expression template, with no trailing semicolon, whose
            // value has the stated type. The second entry offers the negated value of the same
            // getter under its own label.
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "%name%.isEnforceMinDim()",
						  conn.getString("isEnforceMinDim"));
            connections.addElement(connection);
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "!%name%.isEnforceMinDim()",
						  conn.getString("isNotEnforceMinDim"));
            connections.addElement(connection);

            isEnforceMinDim.setValue("CONNECTIONS", connections);
            md.addElement(isEnforceMinDim);
        } catch (Exception e) {
            // Both NoSuchMethodException from getMethod and MissingResourceException from the
            // bundle end here. The Error message is prefixed with the method name so the failing
            // entry can be identified.
            throw new Error("isEnforceMinDim:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            // Integer.TYPE selects setGapSizes(int), not a method taking an Integer object.
            args[0] = Integer.TYPE;

            MethodDescriptor setGapSizes = new MethodDescriptor(beanClass.getMethod("setGapSizes", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            // Input connections carry a statement template ending in a semicolon, with %arg%
            // marking where the incoming value of the stated type goes.
            connection = new ConnectionDescriptor("input", "int",
						  "",
						  "%name%.setGapSizes(%arg%);",
						  conn.getString("setGapSizes"));
            connections.addElement(connection);
            setGapSizes.setValue("CONNECTIONS", connections);
            md.addElement(setGapSizes);
        } catch (Exception e) {
            throw new Error("setGapSizes:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor iBdrSize = new MethodDescriptor(beanClass.getMethod("iBdrSize", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("output", "int",
						  "",
						  "%name%.iBdrSize()",
						  conn.getString("iBdrSize"));
            connections.addElement(connection);

            iBdrSize.setValue("CONNECTIONS", connections);
            md.addElement(iBdrSize);
        } catch (Exception e) {
            throw new Error("iBdrSize:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor isPropResize = new MethodDescriptor(beanClass.getMethod("isPropResize", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "%name%.isPropResize()",
						  conn.getString("isPropResize"));
            connections.addElement(connection);
	    connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "!%name%.getPropResize()",
						  conn.getString("getPropResize"));  
            connections.addElement(connection);

            isPropResize.setValue("CONNECTIONS", connections);
            md.addElement(isPropResize);
        } catch (Exception e) {
            throw new Error("isPropResize:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor oBdrSize = new MethodDescriptor(beanClass.getMethod("oBdrSize", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("output", "int",
						  "",
						  "%name%.oBdrSize()",
						  conn.getString("oBdrSize"));
            connections.addElement(connection);
            oBdrSize.setValue("CONNECTIONS", connections);
            md.addElement(oBdrSize);
        } catch (Exception e) {
            throw new Error("oBdrSize:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            args[0] = Boolean.TYPE;

            MethodDescriptor setEnforceMinDim = new MethodDescriptor(beanClass.getMethod("setEnforceMinDim", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("input", "boolean",
						  "",
						  "%name%.setEnforceMinDim(%arg%);",
						  conn.getString("setEnforceMinDimValue"));
            connections.addElement(connection);
            // The void toggle entry needs no argument. It reads the current value back through
            // isEnforceMinDim and passes the negation to the setter, so the getter must exist
            // alongside the setter.
            connection = new ConnectionDescriptor("input", "void",
						  "",
						  "%name%.setEnforceMinDim(!%name%.isEnforceMinDim());",
						  conn.getString("setEnforceMinDimToggle"));
            connections.addElement(connection);
            setEnforceMinDim.setValue("CONNECTIONS", connections);
            md.addElement(setEnforceMinDim);
        } catch (Exception e) {
            throw new Error("setEnforceMinDim:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor getGapColor = new MethodDescriptor(beanClass.getMethod("getGapColor", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("output", "Color",
						  "",
						  "%name%.getGapColor()",
						  conn.getString("getGapColor"));
            connections.addElement(connection);
            getGapColor.setValue("CONNECTIONS", connections);
            md.addElement(getGapColor);
        } catch (Exception e) {
            throw new Error("getGapColor:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            // Uses the cached Color class when present, otherwise loads and stores it, so later
            // calls skip the lookup by name.
            args[0] = (colorClass != null ? colorClass :
                               (colorClass = classForName("java.awt.Color")));

            MethodDescriptor setGapColor = new MethodDescriptor(beanClass.getMethod("setGapColor", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("input", "Color",
						  "",
						  "%name%.setGapColor(%arg%);",
						  conn.getString("setGapColor"));
            connections.addElement(connection);
            setGapColor.setValue("CONNECTIONS", connections);
            md.addElement(setGapColor);
        } catch (Exception e) {
            throw new Error("setGapColor:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            args[0] = Integer.TYPE;

            MethodDescriptor setBdrSizes = new MethodDescriptor(beanClass.getMethod("setBdrSizes", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("input", "int",
						  "",
						  "%name%.setBdrSizes(%arg%);", 
						  conn.getString("setBdrSizes"));
            connections.addElement(connection);
            setBdrSizes.setValue("CONNECTIONS", connections);
            md.addElement(setBdrSizes);
        } catch (Exception e) {
            throw new Error("setBdrSizes:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            args[0] = Boolean.TYPE;

            MethodDescriptor setPropResize = new MethodDescriptor(beanClass.getMethod("setPropResize", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("input", "boolean",
						  "",
						  "%name%.setPropResize(%arg%);",
						  conn.getString("setPropResizeValue"));
            connections.addElement(connection);
            connection = new ConnectionDescriptor("input", "void",
						  "",
						  "%name%.setPropResize(!%name%.isPropResize());",
						  conn.getString("setPropResizeToggle"));
            connections.addElement(connection);
            setPropResize.setValue("CONNECTIONS", connections);
            md.addElement(setPropResize);
        } catch (Exception e) {
            throw new Error("setPropResize:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor removeAll = new MethodDescriptor(beanClass.getMethod("removeAll", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("input", "void",
						  "",
						  "%name%.removeAll();",
						  conn.getString("removeAll"));
            connections.addElement(connection);
            removeAll.setValue("CONNECTIONS", connections);
            md.addElement(removeAll);
        } catch (Exception e) {
            throw new Error("removeAll:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            args[0] = Boolean.TYPE;

            MethodDescriptor setUse3DBorder = new MethodDescriptor(beanClass.getMethod("setUse3DBorder", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            // Here the toggle entry is added before the value entry, the reverse of the other
            // boolean setters, so it comes first in this method's connection list.
            connection = new ConnectionDescriptor("input", "void",
						  "",
						  "%name%.setUse3DBorder(!%name%.isUse3DBorder());",
						  conn.getString("setUse3DBorderToggle"));
            connections.addElement(connection);
            connection = new ConnectionDescriptor("input", "boolean",
						  "",
						  "%name%.setUse3DBorder(%arg%);",
						  conn.getString("setUse3DBorderValue"));
            connections.addElement(connection);
            setUse3DBorder.setValue("CONNECTIONS", connections);
            md.addElement(setUse3DBorder);
        } catch (Exception e) {
            throw new Error("setUse3DBorder:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor isUse3DBorder = new MethodDescriptor(beanClass.getMethod("isUse3DBorder", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "%name%.isUse3DBorder()",
						  conn.getString("isUse3DBorder"));
            connections.addElement(connection);
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "!%name%.isUse3DBorder()",
						  conn.getString("isNotUse3DBorder")); 
            connections.addElement(connection);
            isUse3DBorder.setValue("CONNECTIONS", connections);
            md.addElement(isUse3DBorder);
        } catch (Exception e) {
            throw new Error("isUse3DBorder:: " + e.toString());
        }

        try {
            Class args[] = new Class[1];
            args[0] = Boolean.TYPE;

            MethodDescriptor setAllowDynamicMoving = new MethodDescriptor(beanClass.getMethod("setAllowDynamicMoving", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("input", "void",
						  "",
						  "%name%.setAllowDynamicMoving(!%name%.isAllowDynamicMoving());",
						  conn.getString("setAllowDynamicMovingToggle"));
            connections.addElement(connection);
            connection = new ConnectionDescriptor("input", "boolean",
						  "",
						  "%name%.setAllowDynamicMoving(%arg%);",
						  conn.getString("setAllowDynamicMovingValue"));
            connections.addElement(connection);
            setAllowDynamicMoving.setValue("CONNECTIONS", connections);
            md.addElement(setAllowDynamicMoving);
        } catch (Exception e) {
            throw new Error("setAllowDynamicMoving:: " + e.toString());
        }

        try {
            Class args[] = null;
            MethodDescriptor isAllowDynamicMoving = new MethodDescriptor(beanClass.getMethod("isAllowDynamicMoving", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection;
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "%name%.isAllowDynamicMoving()",
						  conn.getString("isAllowDynamicMoving"));
            connections.addElement(connection);
            connection = new ConnectionDescriptor("output", "boolean",
						  "",
						  "!%name%.isAllowDynamicMoving()",
						  conn.getString("isNotAllowDynamicMoving")); 
            connections.addElement(connection);
            isAllowDynamicMoving.setValue("CONNECTIONS", connections);
            md.addElement(isAllowDynamicMoving);
        } catch (Exception e) {
            throw new Error("isAllowDynamicMoving:: " + e.toString());
        }

        // Every failure above throws, so when control reaches this point the vector holds one
        // descriptor from each of the fifteen blocks, and copyInto moves them in order into an
        // array of exactly that size.
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
        md.copyInto(rv);
        return rv;
    }

    // Property descriptors -----------------------------------------

    public PropertyDescriptor[] getPropertyDescriptors()
    {
	// Display names come from this bundle. A missing key throws MissingResourceException, which
	// the catch below does not handle.
	ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

        try {
            // This constructor finds the accessors by naming convention (is or get, plus set, with
            // the capitalised name) and throws IntrospectionException if they are not found on
            // beanClass.
            PropertyDescriptor gapColor = new PropertyDescriptor("gapColor", beanClass);
            // Each visible property is marked both bound and constrained, telling tools that
            // changes are announced to listeners and may be vetoed.
            gapColor.setBound(true);
            gapColor.setConstrained(true);
	    gapColor.setDisplayName(prop.getString("gapColor"));

            PropertyDescriptor enforceMinDim = new PropertyDescriptor("enforceMinDim", beanClass);
            enforceMinDim.setBound(true);
            enforceMinDim.setConstrained(true);
	    enforceMinDim.setDisplayName(prop.getString("enforceMinDim"));

            PropertyDescriptor propResize = new PropertyDescriptor("propResize", beanClass);
            propResize.setBound(true);
            propResize.setConstrained(true);
	    propResize.setDisplayName(prop.getString("propResize"));

            PropertyDescriptor use3DBorder = new PropertyDescriptor("use3DBorder", beanClass);
            use3DBorder.setBound(true);
            use3DBorder.setConstrained(true);
	    use3DBorder.setDisplayName(prop.getString("use3DBorder"));

            PropertyDescriptor allowDynamicMoving = new PropertyDescriptor("allowDynamicMoving", beanClass);
            allowDynamicMoving.setBound(true);
            allowDynamicMoving.setConstrained(true);
	    allowDynamicMoving.setDisplayName(prop.getString("allowDynamicMoving"));

            // layout is described only so it can be hidden, which keeps a builder's property sheet
            // from offering the container's layout manager for editing.
            PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
            layout.setHidden(true);

            // This is the order tools see. One failed descriptor aborts the whole array rather
            // than returning a partial list.
            PropertyDescriptor[] rv = new PropertyDescriptor[]
            {
	      gapColor,
	      enforceMinDim,
	      propResize,
	      use3DBorder,
	      allowDynamicMoving,
	      layout
            };

            return rv;
        }
        catch (IntrospectionException e)
        {
            throw new Error(e.toString());
        }
    }


    /**
     * Wraps Class.forName so that callers, including the static field initializer, need no try
     * block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // ClassNotFoundException is checked, so it is turned into the unchecked
            // NoClassDefFoundError with the same message.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
