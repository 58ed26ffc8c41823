/*
 * Supplies the English display text for bean property names through the standard ResourceBundle
 * lookup: a caller loads the bundle by this class's name and asks for a key such as "maxValue",
 * and ListResourceBundle finds the text in the table that getContents hands it. Besides property
 * labels, the table holds file-type filter labels under the keys ending in FILTER and one
 * descriptive sentence under TVSDescription.
 */
package symantec.itools.resources;

import java.util.ListResourceBundle;

//-//////////////////////////////////////////////////////////////////
//				The names of the beans' properties, as a builder shows them.
//-//////////////////////////////////////////////////////////////////
public class PropBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
	 * map; each inner array must be a {String key, Object value} pair, a null key or value makes
	 * that load throw NullPointerException, and a repeated key would replace the earlier one.
	 */
	public Object[][] getContents() 
	{
		// Returns the shared static array itself rather than a copy.
		return contents;
	}

	/**
	 * Keys are listed alphabetically, but lookup does not depend on that order; "repeat" and
	 * "repeatSP" both map to "Repeat", so two properties show the same label.
	 */
	static final Object[][] contents =
	{
			{"TVSDescription", "Use spaces before items to denote depth in the tree hierarchy."},
			{"alignStyle", "Align style"},
			{"allowDynamicMoving", "Allow dynamic moving"},
			{"autoStart", "Auto start"},
			{"bevelStyle", "Bevel style"},
			{"borderColor", "Border color"},
			{"borderIndent", "Border indent"},
			{"borderedColor", "Bordered color"},
			{"caseSensitive", "Case sensitive"},
			{"currentPanelNdx", "Current panel index"},
			{"delay", "Delay"},
			{"editable", "Editable"},
			{"enforceMinDim", "Enforce min dim"},
			{"fillColor", "Fill color"},
			{"fillMode", "Fill mode"},
			{"frame", "Frame"},
			{"gapColor", "Gap color"},
			{"htmlURLFILTER", "HTML files (*.html;*.htm)"},
			{"iPadBottom", "Inset padding bottom"},
			{"iPadSides", "Inset padding sides"},
			{"iPadTop", "Inset padding top"},
			{"imageStyle", "Image style"},
			{"imageURL", "Image URL"},
			{"imageURLFILTER", "Image files (*.jpg;*.gif)"},
			{"increment", "Increment"},
			{"lineThickness", "Line thickness"},
			{"linkURL", "Link URL"},
			{"listDown", "List down"},
			{"listItems", "List items"},
			{"mask", "Mask"},
			{"maxValue", "Max value"},
			{"maximum", "Maximum"},
			{"minValue", "Min value"},
			{"minimum", "Minimum"},
			{"orientation", "Orientation"},
			{"paddingBottom", "Padding bottom"},
			{"paddingLeft", "Padding left"},
			{"paddingRight", "Padding right"},
			{"paddingTop", "Padding top"},
			{"panelLabels", "Panel labels"},
			{"paused", "Paused"},
			{"positiveSlope", "Positive slope"},
			{"previewMode", "Preview mode"},
			{"propResize", "Prop resize"},
			{"repeat", "Repeat"},
			{"repeatSP", "Repeat"},
			{"rightToLeft", "Right to left"},
			{"roMask", "Mask (read only)"},
			{"scrollClean", "Scroll clean"},
			{"searchable", "Searchable"},
			{"selectedRadioButtonIndex", "Selected radio button index"},
			{"shiftOffset", "Shift offset"},
			{"showBorder", "Show border"},
			{"showHorizontalScroll", "Show horizontal scroll"},
			{"showVerticalScroll", "Show vertical scroll"},
			{"soundURLFILTER", "Sound files (*.au)"},
			{"state", "State"},
			{"statusText", "Status text"},
			{"statusTextColor", "Status text color"},
			{"string", "String"},
			{"style", "Style"},
			{"syncMode", "Sync mode"},
			{"tabsOnBottom", "Tabs on bottom"},
			{"text", "Text"},
			{"textColor", "Text color"},
			{"tickFreq", "Tick freq"},
			{"tickStyle", "Tick style"},
			{"treeStructure", "Tree structure"},
			{"uRLList", "URL list"},
			{"use3DBorder", "Use3 d border"},
			{"value", "Value"},
			{"verticalAlignStyle", "Vertical align style"},
			{"wrappable", "Wrappable"},
	};
}
