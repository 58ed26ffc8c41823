package symantec.itools.awt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Image;
import java.io.Serializable;
import java.net.URL;

/** Keeps the image and the text of a list item. */

class ListItem implements Serializable
{
	// -- Instance Variables --------------

	/** The image in the item */
	transient Image image;
	/** The text in the item */
	String sText;
	/** Whether it is enabled */
	boolean bEnabled;
	/** Whether it is selected */
	boolean bSelected;
	/** Its color */
	Color color;
	/** If it needs to be rendered again */
	transient boolean bDirty;
	/** Width of its text */
	int  lineWidth;
	/** Whether a drawing a border line */
	boolean bCellBorder;
	/** The color of the border line */
	Color cellBorderColor;
	/** Whether the text has been edited */
	boolean bEdited = false;
	/** A URL for the link */
	URL url;

	// -- Constructors ----------------------------

	public ListItem(Image image, String text, boolean bEnabled, FontMetrics fm, boolean bCellBorder)
	{
		super();

		this.image = image;
		this.sText = text;
		this.bEnabled = bEnabled;
		bSelected = false;
		bDirty = true;
		color = null;
		this.bCellBorder = bCellBorder;
		cellBorderColor = Color.black;

		updateWidth(fm);
	}

	public ListItem(Image image, URL url, String text, boolean bEnabled, FontMetrics fm, boolean bCellBorder)
	{
		this(image, text, bEnabled, fm, bCellBorder);
		this.url = url;
	}

	public void updateWidth(FontMetrics fm)
	{
		if (fm != null)
			lineWidth = fm.stringWidth(sText);
		else
			lineWidth = 0;
	}

	public String toString()
	{
		String s = "ListItem " + sText;
		if (image != null)
			s += " [Image]";
		if (color != null && color != Color.black)
			s += " [Colored]";
		if (bEnabled)
			s += " [Enabled]";
		else
			s += " [Disabled]";
		if (bSelected)
			s += " [Selected]";
		else
			s += " [Not Selected]";
		if (bDirty)
			s += " [Dirty]";
		return s;
	}

}
