/*
 * Describes the ImageListBox component to a bean builder: it supplies the superclass's bean info,
 * a bean descriptor with folder, toolbar and connection entries, icons by size, a list of callable
 * methods, and the editable properties. Every descriptor is built against beanClass, which is
 * resolved by name once when this class initializes. stringClass is filled the first time a String
 * parameter type is needed. Methods and properties are found by reflection, so a renamed or
 * removed member on the component makes the matching getter throw an Error instead of returning a
 * shorter list. Each connection entry pairs a direction, a value type and a code template using
 * the %name% and %arg% placeholders.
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
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

/**
 * Methods not overridden here, such as the event set descriptors, keep SimpleBeanInfo's null
 * default, which leaves them to ordinary introspection.
 */
public class ImageListBoxBeanInfo extends SimpleBeanInfo {
	/**
	 * Returns a one-element array holding the superclass's BeanInfo, so features the component
	 * inherits are merged with the ones declared in this class.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] bi = new BeanInfo[1];
			// Introspecting the superclass instead of beanClass itself avoids finding this same
			// BeanInfo again and calling back into this method.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		} catch (IntrospectionException e) {
			// IntrospectionException is checked and this override cannot declare it, so it is
			// rethrown as an Error that carries only the exception's text.
			throw new Error(e.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		// The descriptor adds builder-specific settings on top of the standard BeanDescriptor for
		// beanClass; the folder and the toolbar get the same label.
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);

		bd.setCanAddChild(false);

		bd.setWinHelp("0x1238F");

		bd.setFolder("追加");

		bd.setToolbar("追加");

		// Both bean-level connections are int outputs that read a constant from the component
		// named by %name%. They use the same two names that the borderType ENUMERATION lists in
		// getPropertyDescriptors, so either one can feed the setBorderType connection.
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int",
				"", "%name%.BORDER_REGULAR", "枠をﾃﾞﾌｫﾙﾄにする"));

		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int",
				"", "%name%.BORDER_NONE", "枠を無しにする"));

		return bd;
	}

	/**
	 * Package-visible cache for the component's Class. It has no initializer, so it is still null
	 * when beanClass is initialized just below, and the classForName branch runs.
	 */
	static Class imageListBoxClass;

	/**
	 * Resolved by name during static initialization. If the component class cannot be found,
	 * classForName throws NoClassDefFoundError, and this BeanInfo class fails to initialize at
	 * all.
	 */
	private static final Class beanClass = imageListBoxClass != null ? imageListBoxClass
			: (imageListBoxClass = classForName("symantec.itools.awt.ImageListBox"));

	/**
	 * This method returns an image object that can be used to represent the
	 * bean in toolboxes, toolbars, etc. Icon images will typically be GIFs,
	 * but may in future include other formats. The iconType parameter is
	 * used to indicate the type of icon being requested. The valid values
	 * are:
	 * <ul>
	 * <li>BeanInfo.ICON_COLOR_16x16</li>
	 * <li>BeanInfo.ICON_COLOR_32x32</li>
	 * <li>BeanInfo.ICON_MONO_16x16</li>
	 * <li>BeanInfo.ICON_MONO_32x32</li>
	 * </ul>
	 * If an icon is not available in the requested type, then null should be
	 * returned. Where a bean only supports a single icon, then it should be
	 * available in all four sizes, and paletted or two colors as
	 * appropriate.
	 * 
	 * @param iconType
	 *            The type of icon requested
	 * @return An image object representing the image list box
	 */
	public Image getIcon(int iconType) {
		// The colour and mono requests of the same size get the same colour GIF; there is no
		// separate monochrome image.
		if (iconType == BeanInfo.ICON_COLOR_16x16
				|| iconType == BeanInfo.ICON_MONO_16x16) {
			// SimpleBeanInfo.loadImage resolves the name as a resource next to this class and
			// returns null if it cannot be loaded, so a missing file yields null rather than an
			// exception.
			Image img = loadImage("ImageListBoxC16.gif");
			return img;
		}

		if (iconType == BeanInfo.ICON_COLOR_32x32
				|| iconType == BeanInfo.ICON_MONO_32x32) {
			Image img = loadImage("ImageListBoxC32.gif");
			return img;
		}

		// Any other iconType value, for example an unrecognised constant, gets null, as the
		// BeanInfo contract allows.
		return null;
	}

	/**
	 * Builds one MethodDescriptor per block below, in block order. Each block looks the method up
	 * by reflection, attaches a Vector of ConnectionDescriptors under the CONNECTIONS key and
	 * appends the result. Every block either appends or throws, so a successful call always
	 * returns 34 descriptors, and one missing method aborts the whole call.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		// <this>.getBorderType()

		Vector md = new Vector();

		try {
			// A null parameter array makes Class.getMethod look for the method that takes no
			// arguments.
			Class[] args = null;

			// getMethod finds only public methods, inherited ones included, and needs an exact
			// match of name and parameter types; otherwise NoSuchMethodException reaches the catch
			// below.
			MethodDescriptor _getBorderType = new MethodDescriptor(beanClass
					.getMethod("getBorderType", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			// Arguments are direction, value type, an empty third argument (empty in every entry
			// here), the code template and the description shown to the user. An output reads a
			// value from the component named by %name%.
			connection = new ConnectionDescriptor("output", "int",
					"",
					"%name%.getBorderType()",
					"枠の形式を取得する");
			connections.addElement(connection);

			// The connections are stored as a named attribute of the descriptor. Every block in
			// this method uses the same CONNECTIONS key.
			_getBorderType.setValue("CONNECTIONS", connections);

			// The descriptor is appended only after the lookup and the attribute have both
			// succeeded.
			md.addElement(_getBorderType);
		} catch (Exception e) {
			// The Error message starts with the method name, so the failing lookup can be
			// identified. Catching Exception also turns runtime failures into the same Error.
			throw new Error("getBorderType:: " + e.toString());
		}

		// <this>.addItem(java.lang.String)
		try {
			Class[] args = new Class[1];
			// Lazily caches String's Class in stringClass. Whichever block needs it first loads it
			// by name, and setSelectedItem later reuses the cached value.
			args[0] = stringClass != null ? stringClass
					: (stringClass = classForName("java.lang.String"));

			MethodDescriptor _addItem = new MethodDescriptor(beanClass
					.getMethod("addItem", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			// An input connection writes to the component; %arg% marks where the connected value
			// goes in the template.
			connection = new ConnectionDescriptor("input", "String",
					"", "%name%.addItem(%arg%);",
					"項目を追加する");
			connections.addElement(connection);

			_addItem.setValue("CONNECTIONS", connections);

			md.addElement(_addItem);
		} catch (Exception e) {
			throw new Error("addItem:: " + e.toString());
		}

		// <this>.selectAll()
		try {
			Class[] args = null;

			MethodDescriptor _selectAll = new MethodDescriptor(beanClass
					.getMethod("selectAll", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			// A void input takes no value, so its template has no %arg% and simply calls the
			// method.
			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.selectAll();",
					"すべての項目を選択する");
			connections.addElement(connection);

			_selectAll.setValue("CONNECTIONS", connections);

			md.addElement(_selectAll);
		} catch (Exception e) {
			throw new Error("selectAll:: " + e.toString());
		}

		// <this>.getVisibleIndex()
		try {
			Class[] args = null;

			MethodDescriptor _getVisibleIndex = new MethodDescriptor(beanClass
					.getMethod("getVisibleIndex", args));

			
			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "int",
					"",
					"%name%.getVisibleIndex()",
					"表示可能な最後の項目のｲﾝﾃﾞｸｽを取得する");
			connections.addElement(connection);

			_getVisibleIndex.setValue("CONNECTIONS", connections);

			md.addElement(_getVisibleIndex);
		} catch (Exception e) {
			throw new Error("getVisibleIndex:: " + e.toString());
		}

		// <this>.setVisibleIndex(int)
		try {
			Class[] args = new Class[1];
			// The primitive int.class is required here; Integer.class would not match an int
			// parameter and the lookup would fail.
			args[0] = int.class;

			MethodDescriptor _setVisibleIndex = new MethodDescriptor(beanClass
					.getMethod("setVisibleIndex", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("input", "int",
					"",
					"%name%.setVisibleIndex(%arg%);",
					"ﾘｽﾄ中の特定の項目を表示可にする");
			connections.addElement(connection);

			_setVisibleIndex.setValue("CONNECTIONS", connections);

			md.addElement(_setVisibleIndex);
		} catch (Exception e) {
			throw new Error("setVisibleIndex:: " + e.toString());
		}

		// <this>.setComboMode(boolean)
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;

			MethodDescriptor _setComboMode = new MethodDescriptor(beanClass
					.getMethod("setComboMode", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "boolean",
					"", "%name%.setComboMode(%arg%);",
					"条件によってｺﾝﾎﾞﾎﾞｯｸｽにする");
			connections.addElement(connection);

			_setComboMode.setValue("CONNECTIONS", connections);

			md.addElement(_setComboMode);
		} catch (Exception e) {
			throw new Error("setComboMode:: " + e.toString());
		}

		// <this>.isMultipleSelections()
		try {
			Class[] args = null;

			MethodDescriptor _isMultipleSelections = new MethodDescriptor(
					beanClass.getMethod("isMultipleSelections", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			// Boolean getters expose two outputs, the value and its negation, so either state can
			// be tested directly without a separate not step.
			connection = new ConnectionDescriptor("output", "boolean",
					"",
					"%name%.isMultipleSelections()",
					"複数選択可の場合");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("output", "boolean",
					"",
					"!%name%.isMultipleSelections()",
					"複数選択可でない場合");
			connections.addElement(connection);

			_isMultipleSelections.setValue("CONNECTIONS", connections);

			md.addElement(_isMultipleSelections);
		} catch (Exception e) {
			throw new Error("isMultipleSelections:: " + e.toString());
		}

		// <this>.setSelectedIndex(int,boolean)
		try {
			Class[] args = new Class[2];
			args[0] = int.class;
			args[1] = boolean.class;

			MethodDescriptor _setSelectedIndex = new MethodDescriptor(
					beanClass.getMethod("setSelectedIndex", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			// One int input is offered twice with the boolean argument fixed. For example, an
			// incoming 3 becomes setSelectedIndex(3, true) here and setSelectedIndex(3, false) in
			// the next entry.
			connection = new ConnectionDescriptor("input", "int",
					"",
					"%name%.setSelectedIndex(%arg%, true);",
					"ﾘｽﾄ中の特定の項目を選択する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "int",
					"",
					"%name%.setSelectedIndex(%arg%, false);",
					"ﾘｽﾄ中の特定の項目の選択を解除する");
			connections.addElement(connection);

			_setSelectedIndex.setValue("CONNECTIONS", connections);

			md.addElement(_setSelectedIndex);
		} catch (Exception e) {
			throw new Error("setSelectedIndex:: " + e.toString());
		}

		// <this>.isShowVerticalScroll()
		try {
			Class[] args = null;

			MethodDescriptor _isShowVerticalScroll = new MethodDescriptor(
					beanClass.getMethod("isShowVerticalScroll", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "boolean",
					"",
					"%name%.isShowVerticalScroll()",
					"垂直ｽｸﾛｰﾙﾊﾞｰが表示の場合");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("output", "boolean",
					"",
					"!%name%.isShowVerticalScroll()",
					"垂直ｽｸﾛｰﾙﾊﾞｰが非表示の場合");
			connections.addElement(connection);

			_isShowVerticalScroll.setValue("CONNECTIONS", connections);

			md.addElement(_isShowVerticalScroll);
		} catch (Exception e) {
			throw new Error("isShowVerticalScroll:: " + e.toString());
		}

		// <this>.setCellBorders(boolean)
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;

			MethodDescriptor _setCellBorders = new MethodDescriptor(beanClass
					.getMethod("setCellBorders", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			// Boolean setters get three entries: one passes the incoming boolean through %arg%,
			// and two void entries call the setter with a fixed true or false.
			connection = new ConnectionDescriptor("input", "boolean",
					"", "%name%.setCellBorders(%arg%);",
					"条件によってｾﾙの枠を表示する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setCellBorders(true);",
					"ｾﾙの枠を表示する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setCellBorders(false);",
					"ｾﾙの枠を非表示にする");
			connections.addElement(connection);

			_setCellBorders.setValue("CONNECTIONS", connections);

			md.addElement(_setCellBorders);
		} catch (Exception e) {
			throw new Error("setCellBorders:: " + e.toString());
		}

		// <this>.setMultipleSelections(boolean)
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;

			MethodDescriptor _setMultipleSelections = new MethodDescriptor(
					beanClass.getMethod("setMultipleSelections", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("input", "boolean",
					"", "%name%.setMultipleSelections(%arg%);",
					"条件によって複数選択可にする");
			connections.addElement(connection);

			_setMultipleSelections.setValue("CONNECTIONS", connections);

			md.addElement(_setMultipleSelections);
		} catch (Exception e) {
			throw new Error("setMultipleSelections:: " + e.toString());
		}

		// <this>.setSelectedItem(java.lang.String,boolean)
		try {
			Class[] args = new Class[2];
			// Reuses stringClass when addItem's block has already filled it; the second parameter
			// is the primitive boolean.
			args[0] = stringClass != null ? stringClass
					: (stringClass = classForName("java.lang.String"));

			args[1] = boolean.class;

			MethodDescriptor _setSelectedItem = new MethodDescriptor(
					beanClass.getMethod("setSelectedItem", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			// As with setSelectedIndex, one String input is split into a select template and a
			// deselect template by fixing the second argument.
			connection = new ConnectionDescriptor("input", "String",
					"", "%name%.setSelectedItem(%arg%, true);",
					"文字列により特定の項目を選択する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "String",
					"", "%name%.setSelectedItem(%arg%, false);",
					"文字列により特定の項目の選択を解除する");
			connections.addElement(connection);

			_setSelectedItem.setValue("CONNECTIONS", connections);

			md.addElement(_setSelectedItem);
		} catch (Exception e) {
			throw new Error("setSelectedItem:: " + e.toString());
		}

		// <this>.isShowHorizontalScroll()
		try {
			Class[] args = null;

			MethodDescriptor _isShowHorizontalScroll = new MethodDescriptor(
					beanClass.getMethod("isShowHorizontalScroll", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "boolean",
					"",
					"%name%.isShowHorizontalScroll()",
					"水平ｽｸﾛｰﾙﾊﾞｰが表示の場合");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("output", "boolean",
					"",
					"!%name%.isShowHorizontalScroll()",
					"水平ｽｸﾛｰﾙﾊﾞｰが非表示の場合");
			connections.addElement(connection);

			_isShowHorizontalScroll.setValue("CONNECTIONS", connections);

			md.addElement(_isShowHorizontalScroll);
		} catch (Exception e) {
			throw new Error("isShowHorizontalScroll:: " + e.toString());
		}

		// <this>.delItem(int)
		try {
			Class[] args = new Class[1];
			args[0] = int.class;

			MethodDescriptor _delItem = new MethodDescriptor(beanClass
					.getMethod("delItem", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "int",
					"", "%name%.delItem(%arg%);",
					"指定項目を削除する");
			connections.addElement(connection);

			_delItem.setValue("CONNECTIONS", connections);

			md.addElement(_delItem);
		} catch (Exception e) {
			throw new Error("delItem:: " + e.toString());
		}

		// <this>.deselectAll()
		try {
			Class[] args = null;

			MethodDescriptor _deselectAll = new MethodDescriptor(beanClass
					.getMethod("deselectAll", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.deselectAll();",
					"すべての項目の選択を解除する");
			connections.addElement(connection);

			_deselectAll.setValue("CONNECTIONS", connections);

			md.addElement(_deselectAll);
		} catch (Exception e) {
			throw new Error("deselectAll:: " + e.toString());
		}

		// <this>.setShowVerticalScroll(boolean)
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;

			MethodDescriptor _setShowVerticalScroll = new MethodDescriptor(
					beanClass.getMethod("setShowVerticalScroll", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("input", "boolean",
					"", "%name%.setShowVerticalScroll(%arg%);",
					"条件によって垂直ｽｸﾛｰﾙﾊﾞｰを表示する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setShowVerticalScroll(true);",
					"垂直ｽｸﾛｰﾙﾊﾞｰを表示する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setShowVerticalScroll(false);",
					"垂直ｽｸﾛｰﾙﾊﾞｰを非表示にする");
			connections.addElement(connection);

			_setShowVerticalScroll.setValue("CONNECTIONS", connections);

			md.addElement(_setShowVerticalScroll);
		} catch (Exception e) {
			throw new Error("setShowVerticalScroll:: " + e.toString());
		}

		// <this>.setRowsToShow(int)
		try {
			Class[] args = new Class[1];
			args[0] = int.class;

			MethodDescriptor _setRowsToShow = new MethodDescriptor(beanClass
					.getMethod("setRowsToShow", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "int",
					"", "%name%.setRowsToShow(%arg%);",
					"表示行数を設定する");
			connections.addElement(connection);

			_setRowsToShow.setValue("CONNECTIONS", connections);

			md.addElement(_setRowsToShow);
		} catch (Exception e) {
			throw new Error("setRowsToShow:: " + e.toString());
		}

		// <this>.isEdited(int)
		try {
			Class[] args = new Class[1];
			args[0] = int.class;

			MethodDescriptor _isEdited = new MethodDescriptor(beanClass
					.getMethod("isEdited", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			// The template supplies getSelectedIndex() as the argument instead of %arg%, so this
			// output checks only the currently selected item's index.
			connection = new ConnectionDescriptor("output", "boolean",
					"", "%name%.isEdited(%name%.getSelectedIndex());",
					"選択された項目が編集された場合");
			connections.addElement(connection);

			_isEdited.setValue("CONNECTIONS", connections);

			md.addElement(_isEdited);
		} catch (Exception e) {
			throw new Error("isEdited:: " + e.toString());
		}

		// <this>.getRows()
		try {
			Class[] args = null;

			MethodDescriptor _getRows = new MethodDescriptor(beanClass
					.getMethod("getRows", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "int",
					"",
					"%name%.getRows()", "表示可能な行数を取得する");
			connections.addElement(connection);

			_getRows.setValue("CONNECTIONS", connections);

			md.addElement(_getRows);
		} catch (Exception e) {
			throw new Error("getRows:: " + e.toString());
		}

		// <this>.isCellBorders()
		try {
			Class[] args = null;

			MethodDescriptor _isCellBorders = new MethodDescriptor(beanClass
					.getMethod("isCellBorders", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "boolean",
					"", "%name%.isCellBorders()",
					"ｾﾙ枠がｵﾝの場合");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("output", "boolean",
					"", "!%name%.isCellBorders()",
					"ｾﾙ枠がｵﾌの場合");
			connections.addElement(connection);

			_isCellBorders.setValue("CONNECTIONS", connections);

			md.addElement(_isCellBorders);
		} catch (Exception e) {
			throw new Error("isCellBorders:: " + e.toString());
		}

		// <this>.setBorderType(int)
		try {
			Class[] args = new Class[1];
			args[0] = int.class;

			MethodDescriptor _setBorderType = new MethodDescriptor(beanClass
					.getMethod("setBorderType", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("input", "int",
					"",
					"%name%.setBorderType(%arg%);",
					"枠の形式を設定する");
			connections.addElement(connection);

			_setBorderType.setValue("CONNECTIONS", connections);

			md.addElement(_setBorderType);
		} catch (Exception e) {
			throw new Error("setBorderType:: " + e.toString());
		}

		// <this>.getLabel()
		try {
			Class[] args = null;

			MethodDescriptor _getLabel = new MethodDescriptor(beanClass
					.getMethod("getLabel", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "String",
					"", "%name%.getLabel()",
					"現在のﾘｽﾄﾎﾞｯｸｽのﾗﾍﾞﾙを取得する");
			connections.addElement(connection);

			_getLabel.setValue("CONNECTIONS", connections);

			md.addElement(_getLabel);
		} catch (Exception e) {
			throw new Error("getLabel:: " + e.toString());
		}

		// <this>.getSelectedItem()
		try {
			Class[] args = null;

			MethodDescriptor _getSelectedItem = new MethodDescriptor(beanClass
					.getMethod("getSelectedItem", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "String",
					"", "%name%.getSelectedItem()",
					"選択項目の文字列を取得する");
			connections.addElement(connection);

			_getSelectedItem.setValue("CONNECTIONS", connections);

			md.addElement(_getSelectedItem);
		} catch (Exception e) {
			throw new Error("getSelectedItem:: " + e.toString());
		}

		// <this>.isAllSelected()
		try {
			Class[] args = null;

			MethodDescriptor _isAllSelected = new MethodDescriptor(beanClass
					.getMethod("isAllSelected", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "boolean",
					"", "%name%.isAllSelected()",
					"すべての項目が選択されている場合");
			connections.addElement(connection);

			_isAllSelected.setValue("CONNECTIONS", connections);

			md.addElement(_isAllSelected);
		} catch (Exception e) {
			throw new Error("isAllSelected:: " + e.toString());
		}

		// <this>.countItems()
		try {
			Class[] args = null;

			MethodDescriptor _countItems = new MethodDescriptor(beanClass
					.getMethod("countItems", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "int",
					"", "%name%.countItems()", "項目数を取得する");
			connections.addElement(connection);

			_countItems.setValue("CONNECTIONS", connections);

			md.addElement(_countItems);
		} catch (Exception e) {
			throw new Error("countItems:: " + e.toString());
		}

		// <this>.isComboMode()
		try {
			Class[] args = null;

			MethodDescriptor _isComboMode = new MethodDescriptor(beanClass
					.getMethod("isComboMode", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "boolean",
					"", "%name%.isComboMode()",
					"ｺﾝﾎﾞﾎﾞｯｸｽﾓｰﾄﾞの場合");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("output", "boolean",
					"", "!%name%.isComboMode()",
					"ﾏﾙﾁｶﾗﾑﾓｰﾄﾞの場合");
			connections.addElement(connection);

			_isComboMode.setValue("CONNECTIONS", connections);

			md.addElement(_isComboMode);
		} catch (Exception e) {
			throw new Error("isComboMode:: " + e.toString());
		}

		// <this>.clear()
		try {
			Class[] args = null;

			MethodDescriptor _clear = new MethodDescriptor(beanClass.getMethod(
					"clear", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.clear();",
					"ﾘｽﾄをｸﾘｱする");
			connections.addElement(connection);

			_clear.setValue("CONNECTIONS", connections);

			md.addElement(_clear);
		} catch (Exception e) {
			throw new Error("clear:: " + e.toString());
		}

		// <this>.setShowHorizontalScroll(boolean)
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;

			MethodDescriptor _setShowHorizontalScroll = new MethodDescriptor(
					beanClass.getMethod("setShowHorizontalScroll", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("input", "boolean",
					"", "%name%.setShowHorizontalScroll(%arg%);",
					"条件によって水平ｽｸﾛｰﾙﾊﾞｰを表示する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setShowHorizontalScroll(true);",
					"水平ｽｸﾛｰﾙﾊﾞｰを表示する");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setShowHorizontalScroll(false);",
					"水平ｽｸﾛｰﾙﾊﾞｰを非表示にする");
			connections.addElement(connection);

			_setShowHorizontalScroll.setValue("CONNECTIONS", connections);

			md.addElement(_setShowHorizontalScroll);
		} catch (Exception e) {
			throw new Error("setShowHorizontalScroll:: " + e.toString());
		}

		// <this>.delSelectedItems()
		try {
			Class[] args = null;

			MethodDescriptor _delSelectedItems = new MethodDescriptor(
					beanClass.getMethod("delSelectedItems", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.delSelectedItems();",
					"選択項目を削除する");
			connections.addElement(connection);

			_delSelectedItems.setValue("CONNECTIONS", connections);

			md.addElement(_delSelectedItems);
		} catch (Exception e) {
			throw new Error("delSelectedItems:: " + e.toString());
		}

		// <this>.setMultiColumnMode(boolean)
		try {
			Class[] args = new Class[1];
			args[0] = boolean.class;

			MethodDescriptor _setMultiColumnMode = new MethodDescriptor(
					beanClass.getMethod("setMultiColumnMode", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			// This setter is offered only as two fixed void actions; unlike the other boolean
			// setters, no entry passes a value through %arg%.
			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setMultiColumnMode(true);",
					"枠付きのﾏﾙﾁｶﾗﾑにする");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "void",
					"", "%name%.setMultiColumnMode(false);",
					"枠無しのﾏﾙﾁｶﾗﾑにする");
			connections.addElement(connection);

			_setMultiColumnMode.setValue("CONNECTIONS", connections);

			md.addElement(_setMultiColumnMode);
		} catch (Exception e) {
			throw new Error("setMultiColumnMode:: " + e.toString());
		}

		// <this>.getRowsToShow()
		try {
			Class[] args = null;

			MethodDescriptor _getRowsToShow = new MethodDescriptor(beanClass
					.getMethod("getRowsToShow", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("output", "int",
					"", "%name%.getRowsToShow()",
					"表示行数を取得する");
			connections.addElement(connection);

			_getRowsToShow.setValue("CONNECTIONS", connections);

			md.addElement(_getRowsToShow);
		} catch (Exception e) {
			throw new Error("getRowsToShow:: " + e.toString());
		}

		// <this>.setTopRow(int)
		try {
			Class[] args = new Class[1];
			args[0] = int.class;

			MethodDescriptor _setTopRow = new MethodDescriptor(beanClass
					.getMethod("setTopRow", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "int",
					"", "%name%.setTopRow(%arg%);",
					"指定項目を先頭行にする");
			connections.addElement(connection);

			_setTopRow.setValue("CONNECTIONS", connections);

			md.addElement(_setTopRow);
		} catch (Exception e) {
			throw new Error("setTopRow:: " + e.toString());
		}

		// <this>.setEnabled(int,boolean)
		try {
			Class[] args = new Class[2];
			args[0] = int.class;
			args[1] = boolean.class;

			MethodDescriptor _setEnabled = new MethodDescriptor(beanClass
					.getMethod("setEnabled", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;
			connection = new ConnectionDescriptor("input", "int",
					"", "%name%.setEnabled(%arg%, true);",
					"ｲﾝﾃﾞｯｸｽが指す項目をｲﾈｰﾌﾞﾙにする");
			connections.addElement(connection);

			connection = new ConnectionDescriptor("input", "int",
					"", "%name%.setEnabled(%arg%, false);",
					"ｲﾝﾃﾞｯｸｽが指す項目をﾃﾞｨｽｴｰﾌﾞﾙにする");
			connections.addElement(connection);

			_setEnabled.setValue("CONNECTIONS", connections);

			md.addElement(_setEnabled);
		} catch (Exception e) {
			throw new Error("setEnabled:: " + e.toString());
		}

		// <this>.getSelectedIndex()
		try {
			Class[] args = null;

			MethodDescriptor _getSelectedIndex = new MethodDescriptor(
					beanClass.getMethod("getSelectedIndex", args));

			Vector connections = new Vector();
			ConnectionDescriptor connection;

			connection = new ConnectionDescriptor("output", "int",
					"", "%name%.getSelectedIndex()",
					"選択項目のｲﾝﾃﾞｸｽを取得する");
			connections.addElement(connection);

			_getSelectedIndex.setValue("CONNECTIONS", connections);

			md.addElement(_getSelectedIndex);
		} catch (Exception e) {
			throw new Error("getSelectedIndex:: " + e.toString());
		}

		// The array is sized from the Vector's count, so its length always equals the number of
		// blocks that succeeded, which is all of them whenever this line is reached.
		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);

		return rv;
	}

	/**
	 * Package-visible lazy cache for String's Class. It stays null until the first block that
	 * takes a String parameter fills it through classForName.
	 */
	static Class stringClass;

	/**
	 * Returns the eleven properties in a fixed order. Each one except layout is marked bound and
	 * constrained and given a display label. Every descriptor is created before the array is
	 * built, so any single IntrospectionException means no properties are returned.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {

			// The two-argument PropertyDescriptor constructor derives the accessor names from the
			// property name, for example isBorderType or getBorderType and setBorderType. It
			// throws IntrospectionException if either accessor is missing.
			PropertyDescriptor borderType = new PropertyDescriptor(
					"borderType", beanClass);

			// The bound and constrained flags only tell tools to expect property-change and
			// vetoable-change events; they do not make the component fire them.
			borderType.setBound(true);

			borderType.setConstrained(true);

			borderType.setDisplayName("枠の形式");

			// Named attribute pairing constant names with their int values, for example
			// BORDER_NONE=1, so a tool can offer a choice list instead of a raw number.
			borderType.setValue("ENUMERATION",
					"BORDER_REGULAR=0, BORDER_NONE=1");

			PropertyDescriptor cellBorders = new PropertyDescriptor(
					"cellBorders", beanClass);

			cellBorders.setBound(true);

			cellBorders.setConstrained(true);

			cellBorders.setDisplayName("ｾﾙの枠表示");

			PropertyDescriptor columns = new PropertyDescriptor("columns",
					beanClass);

			columns.setBound(true);

			columns.setConstrained(true);

			columns.setDisplayName("ｶﾗﾑ表示");

			PropertyDescriptor comboMode = new PropertyDescriptor("comboMode",
					beanClass);

			comboMode.setBound(true);

			comboMode.setConstrained(true);

			comboMode.setDisplayName("ｺﾝﾎﾞﾎﾞｯｸｽ");

			PropertyDescriptor listItems = new PropertyDescriptor("listItems",
					beanClass);

			listItems.setBound(true);

			listItems.setConstrained(true);

			listItems.setDisplayName("項目のﾘｽﾄ");

			// Passing null as the read method name makes this property write-only; only
			// setMultiColumnMode must exist, and no getter is looked up.
			PropertyDescriptor multiColumnMode = new PropertyDescriptor(
					"multiColumnMode", beanClass, null, "setMultiColumnMode");

			multiColumnMode.setBound(true);

			multiColumnMode.setConstrained(true);

			multiColumnMode.setDisplayName("ﾏﾙﾁｶﾗﾑﾓｰﾄﾞ");

			PropertyDescriptor multipleSelections = new PropertyDescriptor(
					"multipleSelections", beanClass);

			multipleSelections.setBound(true);

			multipleSelections.setConstrained(true);

			multipleSelections.setDisplayName("複数選択");

			PropertyDescriptor rowsToShow = new PropertyDescriptor(
					"rowsToShow", beanClass);

			rowsToShow.setBound(true);

			rowsToShow.setConstrained(true);

			rowsToShow.setDisplayName("表示行数");

			PropertyDescriptor showHorizontalScroll = new PropertyDescriptor(
					"showHorizontalScroll", beanClass);

			showHorizontalScroll.setBound(true);

			showHorizontalScroll.setConstrained(true);

			showHorizontalScroll.setDisplayName("水平ｽｸﾛｰﾙﾊﾞｰの表示");

			PropertyDescriptor showVerticalScroll = new PropertyDescriptor(
					"showVerticalScroll", beanClass);

			showVerticalScroll.setBound(true);

			showVerticalScroll.setConstrained(true);

			showVerticalScroll.setDisplayName("垂直ｽｸﾛｰﾙﾊﾞｰの表示");

			// Marked hidden so this property is still described but kept off the normal property
			// sheet; it gets no display name or flags.
			PropertyDescriptor layout = new PropertyDescriptor("layout",
					beanClass);

			layout.setHidden(true);

			// The array order is the order the properties are listed in.
			PropertyDescriptor[] rv = { borderType, cellBorders, columns,
					comboMode, listItems, multiColumnMode, multipleSelections,
					rowsToShow, showHorizontalScroll, showVerticalScroll,
					layout };

			return rv;
		} catch (IntrospectionException e) {
			// As in getAdditionalBeanInfo, the checked exception is rethrown as an Error so that a
			// bad property name cannot pass unnoticed.
			throw new Error(e.toString());
		}
	}

	/**
	 * Shared by the static beanClass initializer and the lazy stringClass lookups. It turns the
	 * checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can be called
	 * inside field initializers and conditional expressions.
	 */
	static Class classForName(String className) {
		try {
			// Class.forName with one argument uses the class loader that loaded this class and
			// initializes the named class.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
