/*
 * Scrollable AWT list box whose rows pair an optional small image with a line of text, with single
 * or multiple selection, a combo-style hover mode and per-row borders, colors and enabled states.
 * Rows are ListItem records in the items Vector carrying selection and dirty flags, with
 * countSelected and lastSelected kept alongside them. Mouse, key and scrollbar listeners,
 * registered in addNotify and removed in removeNotify, turn input into row indexes for
 * setSelectedIndex, shiftSelect, ctrlSelect and the scroll methods, and notifyHelper then raises
 * item or action events. Most setters fire a vetoable change, update state, then fire a property
 * change.
 */
package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.lang.OS;
import symantec.itools.resources.ErrorsBundle;
import symantec.itools.util.GeneralUtils;

/**
 * Uses a null layout and positions its two scrollbars itself in paint; the rows themselves are
 * drawn directly by paint rather than by child components.
 */
public class ImageListBox extends Panel implements ItemSelectable
{
   /**
    * setBorderType switches this between 4 and 0; halfBorderWidth is the inset paint uses for
    * rows, scrollbars and the clip.
    */
   protected int borderWidth = 4;  // Must be an even number
   protected int halfBorderWidth = 2;  // Half of borderWidth;
   /**
    * Multicaster chains built by addActionListener and addItemListener; null while no listener is
    * registered, which sourceActionEvent and sourceItemEvent test before firing.
    */
   ActionListener actionListener;
   ItemListener itemListener;
   /**
    * updateWidth and updateWidths add this many pixels to each measured text width before
    * comparing it with longestLineValue.
    */
   protected final int LINE_SLOP=6;
   public static final int EVT_IMAGE_SELECT = 16388;

   protected String ilbLabel;
   protected Scrollbar VBar;
   protected Scrollbar HBar;
   protected Vector items;
   protected Font font;
   protected transient FontMetrics fm;
   /**
    * Set when the whole visible area must be redrawn (scrolling, resizing, font change, deletion);
    * while it is true paint clears every visible row, and paint resets it to false at the end.
    */
   protected transient boolean bAllDirty=true;
   protected boolean bMultipleSelections=false;
   /**
    * bBlockPaint is the public switch set through blockPaint; bInternalBlockPaint is raised around
    * batches of internal changes. update draws nothing while either is true, and most mutators
    * skip their repaint call while the internal flag is set.
    */
   protected boolean bBlockPaint=false;
   protected boolean bVBarVisible=false;
   protected boolean bHBarVisible=false;
   protected transient boolean bInternalBlockPaint=false;
   /**
    * Rows asked for by the size methods; a value of zero or below makes sizing use the current
    * item count instead.
    */
   protected int rowsToShow=-1;
   protected int colsToShow=10;
   /**
    * visibleRows is recomputed by paint from the height left for rows; it is -1 until the first
    * paint and 0 while the list is empty.
    */
   protected transient int visibleRows=-1;
   protected transient int visibleCols=-1;
   /**
    * Index of the first drawn item; scrollVertical clamps it to 0 .. items.size()-visibleRows.
    */
   protected int nTopRow;
   /**
    * Index last passed to setVisibleIndex; setSelectedIndex passes every row it selects or
    * deselects, so it follows the selection.
    */
   protected int visibleIndex=-1;
   protected transient int fontHeight;
   protected transient int fontDescent;
   protected transient int lastDownModifiers= -1;
   /**
    * lastSelected is the most recent selection and the anchor for shift ranges; lastIndex is the
    * row keyboard and drag logic move from; lastTempIndex holds the row pressed in
    * single-selection mode so a release off the rows can fall back to it.
    */
   protected transient int lastSelected=-1;
   protected transient int lastIndex=-1;
   protected transient int lastTempIndex=-1;
   /**
    * Number of items whose bSelected is set; getSelectedIndexes sizes its result from it, so the
    * paths that flip bSelected adjust it as they go.
    */
   protected transient int countSelected;
   protected int borderType;
   /**
    * Widest line in pixels (text width plus LINE_SLOP, plus IMAGE_WIDTH when the item has an
    * image); paint uses it as the horizontal scrollbar maximum and to decide whether that bar
    * appears.
    */
   protected int longestLineValue;
   protected transient int barSize;
   /**
    * Horizontal scroll offset, zero or negative; paint adds it to every row's x positions and the
    * horizontal scrollbar holds its negation.
    */
   protected int xCoord;
   /**
    * Width of the row area: panel width less the border and, when shown, the vertical scrollbar.
    * Mouse handlers treat x outside 0..lWidth-1 as off the rows.
    */
   protected int lWidth;
   /**
    * Row height: font height plus 1, or plus 5 with cell borders; set by paint and getMinimumSize.
    */
   protected int cellHt;
   /**
    * Offset subtracted from a mouse y before dividing by cellHt in mouseCalcIndex; setComboMode
    * sets it to 3 and setMultiColumnMode to 2.
    */
   protected int yAdj;
   /**
    * Time and row of the last release that did not count as a double click, or -1 after a reset; a
    * second release on the same row within 250 ms becomes a double click.
    */
   protected transient long prevSelectTime=-1;
   protected transient long prevSelectRow=-1;
   protected boolean bComboMode=false;
   protected boolean bCellBorders=false;
   protected boolean bAllowShowVBar=true;
   protected boolean bAllowShowHBar=true;
   protected Color borderLighterColor;
   protected Color borderDarkerColor;
   protected Color borderLightColor;
   protected Color borderDarkColor;
   protected Color cachedBackground;
   public static final int BORDER_REGULAR=0;
   public static final int BORDER_NONE=1;
   public static final int IMAGE_WIDTH=19;

   /**
    * Fixed colors on Macintosh, platform system colors elsewhere. paint uses them for selected,
    * enabled and disabled rows, and an item's own color overrides enabledColor.
    */
   protected Color textHighlight = (OS.isMacintosh() ? new Color(0, 0, 128) : SystemColor.textHighlight);
   protected Color textHighlightText = (OS.isMacintosh() ? Color.white : SystemColor.textHighlightText);
   protected Color enabledColor = (OS.isMacintosh() ? Color.black : SystemColor.textText);
   protected Color disabledColor = (OS.isMacintosh() ? Color.gray : SystemColor.textInactiveText);

   /**
    * Raised on each press and lowered on each release; if still above zero after a release, a
    * second press came before this release and mouseReleased treats it as a double click.
    */
   protected int fastDownCount;
   /**
    * Set when a press or drag has already applied a shift, control or drag selection, so the
    * following release only notifies and does not select again.
    */
   protected boolean bMouseDrawHandled=false;
	/**
	 * Error message bundle loaded in addNotify; readObject loads it itself if it is still null.
	 */
	protected transient ResourceBundle errors;   

//----------------------------------------------------------------------------

public ImageListBox()
{
  this("");
	
}

//----------------------------------------------------------------------------

public ImageListBox(String label)
{
	this(label, -1, false);
}

//----------------------------------------------------------------------------

public ImageListBox(String label, boolean bMultipleSelections)
{
 this(label, -1, bMultipleSelections);	
}

//----------------------------------------------------------------------------

public ImageListBox(String slabel, int rows, boolean bMultipleSelections)
{
	// Creates the empty item list and both scrollbars, added hidden; paint later shows, sizes and
	// positions them. rows of -1 lets the preferred height follow the item count.
	super();
	items=new Vector();
	ilbLabel=slabel;
	rowsToShow=rows;
	this.bMultipleSelections=bMultipleSelections;
	setLayout(null);   // Do our own layout
	VBar=new Scrollbar();
	VBar.setBackground(Color.lightGray);
	VBar.hide();
	add(VBar);
	HBar=new Scrollbar(Scrollbar.HORIZONTAL);
	HBar.setBackground(Color.lightGray);
	HBar.hide();
	add(HBar);
	// Remembered so paint recomputes the border colors only after the background changes.
	cachedBackground=getBackground();
}

//----------------------------------------------------------------------------

public ImageListBox(Component parent, String slabel, int rows, boolean bMultipleSelections)
{
	this(slabel, rows, bMultipleSelections);
}

//----------------------------------------------------------------------------

public ImageListBox(Component parent, String label)
{
	this(label);
}

//----------------------------------------------------------------------------

private Mouse mouse;

/**
 * Mouse listener holding its list box explicitly, turning presses and releases into selections,
 * double clicks and events.
 */
static class Mouse extends MouseAdapter implements java.io.Serializable
{
private ImageListBox owner;

/**
 * On a press inside the row area picks the row under the pointer and applies the modifier rule:
 * shift with control extends from the anchor without clearing, shift alone replaces the selection
 * with the range, control toggles one row, and no modifier selects just this row. Vetoed changes
 * are dropped.
 */
public void mousePressed(MouseEvent e)
{
int x=e.getX();
int y=e.getY();
int index=-1;
// Take keyboard focus so arrow keys act on this list after a click.
owner.requestFocus();

   // Increment count to help with double-select

   owner.fastDownCount++;

   // Cleared on every press; set below when a modifier path handles the selection itself.
   owner.bMouseDrawHandled=false;

   if(x>-1&&x<owner.lWidth)
      {  // Within x bounds...
      // mouseCalcIndex returns -1 for a point past the last item, so a click in the empty area
      // below the rows changes nothing.
      index=owner.mouseCalcIndex(y);
      if(index==-1)
         return;
      if(owner.bMultipleSelections)
         {  // Multiple selections...
         if(e.isShiftDown()&&e.isControlDown())
            {   // Shift and control - add to current selection
            owner.bMouseDrawHandled=true;
            try
            {
            owner.shiftSelect(index, true);
            }
            catch(PropertyVetoException e1)
            {
            }
            }
           else
            {
            if(e.isShiftDown())
               {  // Shift only
               owner.bMouseDrawHandled=true;
               try
               {
               owner.shiftSelect(index, false);
               }
               catch(PropertyVetoException e1)
               {
               }
               }
              else
               {  // No shift key
               if(e.isControlDown())
                  {  // Toggle control
                  owner.bMouseDrawHandled=true;
                  owner.ctrlSelect(index);
                  }
                 else
                  {  // No modifier - select only this item
                  try
                  {
                  owner.setSelectedIndex(index, true);
                  }
                  catch(PropertyVetoException e1)
                  {
                  }
                  }
               }
            }
         }
        else
         {  // Single selection...
         // Kept so mouseReleased can fall back to this row if the pointer is released off the
         // rows.
         owner.lastTempIndex=index;
         try
         {
         owner.setSelectedIndex(index, true);
         }
         catch(PropertyVetoException e1)
         {
         }
         }
      owner.repaint();
      }
}

/**
 * Decides whether this release completes a double click, makes sure the released row is selected,
 * then reports it through notifyHelper. Tracking fields are reset at the end so the next press
 * starts fresh.
 */
public void mouseReleased(MouseEvent e)
{
int x=e.getX();
int y=e.getY();
int index=-1;
boolean bDoubleClick;
owner.fastDownCount--;
// After a shift, control or drag selection the release fires only an item event; x of -1 keeps
// notifyHelper from treating it as an image click.
if(owner.bMouseDrawHandled)
   {  // Mouse already handled - don't process it
   owner.notifyHelper(-1, y, -1, false);
   return;
   }
index=owner.mouseCalcIndex(y);
// Released off the rows: fall back to the row pressed, which only single-selection presses record;
// with no such row nothing else happens.
if(index==-1||x<0||x>=owner.lWidth)
   {
   owner.fastDownCount=0;
   index=owner.lastTempIndex;
   if(index==-1)
      return;
   }
// In combo mode a release never counts as a double click.
if(owner.bComboMode)
   {
   owner.fastDownCount=0;
   bDoubleClick=false;
   }
 else
   {
   // A count still above zero means a second press arrived before this release.
   if(owner.fastDownCount>0)
      {  // "Double click via focus shift" occurred
      owner.fastDownCount=0;
      bDoubleClick=true;
      owner.prevSelectTime=-1;
      owner.prevSelectRow=-1;
      }
    else
      {
      long selectTime=System.currentTimeMillis();
      // Example: a release on row 4 at time 1000 stores (1000, 4); another on row 4 at 1200 falls
      // within 250 ms and is a double click, while one at 1250 or on row 5 only restarts the
      // timing.
      if(owner.prevSelectTime==-1||owner.prevSelectRow!=index||owner.prevSelectTime + 250 <= selectTime)   // Quarter second
         {
         bDoubleClick=false;
         owner.prevSelectTime=selectTime;
         owner.prevSelectRow=index;
         }
       else
         {
         bDoubleClick=true;
         owner.prevSelectTime=-1;
         owner.prevSelectRow=-1;
         }
      }
   }
// Dragging or a fallback can leave a different row under the release; select it so the
// notification below refers to the selected row.
if(owner.lastSelected!=index)
   {
   try
   {
   owner.setSelectedIndex(index, true);
   }
   catch(PropertyVetoException e1)
   {
   }
   owner.repaint();
   }
// In multiple-selection mode the report names lastSelected, which shift selections keep as the
// anchor, rather than the row under the pointer.
if(owner.bMultipleSelections)
   {
   owner.notifyHelper(x, y, owner.lastSelected, bDoubleClick);
   owner.lastIndex=owner.lastSelected;
   }
 else
   {
   owner.notifyHelper(x, y, index, bDoubleClick);
   owner.lastIndex=index;
   }
owner.lastTempIndex=-1;
owner.lastDownModifiers= -1;
}

/**
 * In combo mode leaving the list forgets the hovered row, so re-entering over the same row selects
 * it again in mouseMoved.
 */
public void mouseExited(MouseEvent e)
{
if(owner.bMultipleSelections==false)   // Single selection...
   {
   if(owner.bComboMode)
      owner.lastIndex=-1;
   }
}

Mouse(ImageListBox owner)
{
this.owner=owner;
}

}

//----------------------------------------------------------------------------

class MouseMotion implements MouseMotionListener, java.io.Serializable
{

/**
 * Only in single-selection combo mode does hovering select the row under the pointer, so the
 * highlight follows the mouse; lastIndex avoids reselecting the same row on every move.
 */
public void mouseMoved(MouseEvent e)
{
if(bMultipleSelections==false)   // Single selection...
   {
   int x=e.getX();
   int y=e.getY();
   int index=-1;
   if(x>-1&&x<lWidth)
      {  // Within x bounds...
      if(bComboMode)
         {  // Combo mode
         index=mouseCalcIndex(y);
         if(index==-1||index==lastIndex)
            return;
         lastIndex=index;
         try
         {
         setSelectedIndex(index, true);
         }
         catch(PropertyVetoException e1)
         {
         }
         repaint();
         }
      }
   }
}

/**
 * In combo mode dragging behaves like hovering. Otherwise each new row reached either extends the
 * range from the anchor (multiple selection with no modifier besides the dragging button) or moves
 * the single selection.
 */
public void mouseDragged(MouseEvent e)
{
int mods;
int x=e.getX();
int y=e.getY();
int index=-1;
if(x>-1&&x<lWidth)
   {  // Within x bounds...
   if(bComboMode)
      {  // Combo mode
      index=mouseCalcIndex(y);
      if(index==-1||index==lastIndex)
         return;
      lastIndex=index;
      try
      {
      setSelectedIndex(index, true);
      }
      catch(PropertyVetoException e1)
      {
      }
      repaint();
      }
     else
      {  // Not combo mode
      index=mouseCalcIndex(y);
      if(index==-1||index==lastIndex)
         return;
      if(bMultipleSelections)
         {  // Multiple selections...
         mods=e.getModifiers()&~MouseEvent.BUTTON1_MASK;  // the dragging button itself
         // A drag with shift, control or another button held does nothing here.
         if(mods!=0)
            return;
         // Scroll the reached row into view with painting held back, so the scroll does not
         // repaint and shiftSelect repaints once afterward.
         bInternalBlockPaint=true;
         try
         {
         setVisibleIndex(index);
         }
         catch(PropertyVetoException e1)
         {
         }
         bInternalBlockPaint=false;
         try
         {
         shiftSelect(index, false);
         }
         catch(PropertyVetoException e1)
         {
         }
         bMouseDrawHandled=true;   // the release keeps what the drag selected
         }
        else
         {  // Single selection...
         try
         {
         setSelectedIndex(index, true);
         }
         catch(PropertyVetoException e1)
         {
         }
         }
      // Remember the reached row so moves within the same row are skipped.
      lastIndex=index;
      }
   }
}

}

//----------------------------------------------------------------------------

static class Key extends KeyAdapter implements java.io.Serializable
{
private ImageListBox owner;

/**
 * Arrow, page and Home/End keys move from lastIndex through keyCalcIndex; with shift in
 * multiple-selection mode the move extends the range from the anchor, otherwise the new row
 * becomes the only selection and listeners are notified.
 */
public void keyPressed(KeyEvent evt)
{
   if(evt.isControlDown()||evt.isMetaDown()||evt.isAltDown())
      return;   // Only allow buttons, no text at this time

int index=-1;

switch(evt.getKeyCode())
   {
   case KeyEvent.VK_PAGE_UP:
      // Page keys move by the number of rows the last paint found room for.
      index=owner.keyCalcIndex(-owner.visibleRows, false);
      break;

   case KeyEvent.VK_PAGE_DOWN:
      index=owner.keyCalcIndex(owner.visibleRows, false);
      break;

   case KeyEvent.VK_END:

      index=owner.keyCalcIndex(owner.items.size()-1, true);
      break;

   case KeyEvent.VK_HOME:
      index=owner.keyCalcIndex(0, true);
      break;

   case KeyEvent.VK_UP:
      index=owner.keyCalcIndex(-1, false);
      break;

   case KeyEvent.VK_DOWN:
      index=owner.keyCalcIndex(1, false);
      break;

   default:
      break;
   }

// Keys not handled above leave index at -1.
if(index==-1) return;

if(owner.bMultipleSelections&&evt.isShiftDown())
   {
   try
   {
   owner.setVisibleIndex(index);
   }
   catch(PropertyVetoException e)
   {
   }
   try
   {
   owner.shiftSelect(index, false);
   }
   catch(PropertyVetoException e1)
   {
   }
   }
  else
   {
   try
   {
   owner.setSelectedIndex(index, true);
   }
   catch(PropertyVetoException e)
   {
   }
   owner.repaint();
   owner.notifyHelper(-1, -1, index, false);
   // Reset double-click timing so a keyboard selection followed by a click is not read as a double
   // click.
   owner.prevSelectTime=-1;
   owner.prevSelectRow=-1;
   }
}

Key(ImageListBox owner)
{
this.owner=owner;
}

}

//----------------------------------------------------------------------------

class Adjustment implements AdjustmentListener, java.io.Serializable
{

/**
 * TRACK events carry the thumb position and are applied as an absolute scroll; every other
 * adjustment type is passed on as the kind of step for a relative scroll.
 */
public void adjustmentValueChanged(AdjustmentEvent e)
{
   if(e.getSource()==VBar)
      {
      if(e.getAdjustmentType()==AdjustmentEvent.TRACK)
         {
         scrollVertical(e.getValue(), true);
         }
      else
         scrollVertical(e.getAdjustmentType(), false);
      }
     else if(e.getSource()==HBar)
            {
            if(e.getAdjustmentType()==AdjustmentEvent.TRACK)
               {
               scrollHorizontal(e.getValue(), true);
               }
            else
               scrollHorizontal(e.getAdjustmentType(), false);
            }
}

}

//----------------------------------------------------------------------------

private Adjustment adjustment;

//----------------------------------------------------------------------------

public void setComboMode(boolean cond) throws PropertyVetoException
{
   // Combo mode makes hovering select and stops releases from counting as double clicks; the mouse
   // y offset is set to 3 whichever way the mode is switched.
   if(bComboMode!=cond)
      {
      Boolean oldValue=new Boolean(bComboMode);
      Boolean newValue=new Boolean(cond);
      vetos.fireVetoableChange("ComboMode", oldValue, newValue);
      bComboMode=cond;
      yAdj=3;
      invalidate();
      changes.firePropertyChange("ComboMode", oldValue, newValue);
      }
}

public boolean isComboMode()
{
return bComboMode;
}

//----------------------------------------------------------------------------

public boolean getComboMode()
{
return isComboMode();
}

//----------------------------------------------------------------------------

public void setRowsToShow(int rows) throws PropertyVetoException
{
   // The new count affects only the size methods; invalidate lets the container lay out again.
   if(rowsToShow!=rows)
      {
      Integer oldValue=new Integer(rowsToShow);
      Integer newValue=new Integer(rows);
      vetos.fireVetoableChange("RowsToShow", oldValue, newValue);
      rowsToShow=rows;
      invalidate();
      changes.firePropertyChange("RowsToShow", oldValue, newValue);
      }
}

public int getRowsToShow()
{
return rowsToShow;
}

//----------------------------------------------------------------------------

public void setShowVerticalScroll(boolean cond) throws PropertyVetoException
{
   if(bAllowShowVBar!=cond)
      {
      Boolean oldValue=new Boolean(bAllowShowVBar);
      Boolean newValue=new Boolean(cond);
      vetos.fireVetoableChange("ShowVerticalScroll", oldValue, newValue);
      bAllowShowVBar=cond;
      invalidate();
      changes.firePropertyChange("ShowVerticalScroll", oldValue, newValue);
      }
}

public boolean isShowVerticalScroll()
{
return bAllowShowVBar;
}

//----------------------------------------------------------------------------

public boolean getShowVerticalScroll()
{
return isShowVerticalScroll();
}

//----------------------------------------------------------------------------

public void setShowHorizontalScroll(boolean cond) throws PropertyVetoException
{
   if(bAllowShowHBar!=cond)
      {
      Boolean oldValue=new Boolean(bAllowShowHBar);
      Boolean newValue=new Boolean(cond);
      vetos.fireVetoableChange("ShowHorizontalScroll", oldValue, newValue);
      bAllowShowHBar=cond;
      invalidate();
      changes.firePropertyChange("ShowHorizontalScroll", oldValue, newValue);
      }
}

public boolean isShowHorizontalScroll()
{
return bAllowShowHBar;
}

//----------------------------------------------------------------------------

public boolean getShowHorizontalScroll()
{
return isShowHorizontalScroll();
}

//----------------------------------------------------------------------------

public void setBorderType(int type) throws PropertyVetoException
{
   if(borderType!=type)
      {
      Integer oldValue=new Integer(borderType);
      Integer newValue=new Integer(type);
      vetos.fireVetoableChange("BorderType", oldValue, newValue);
      borderType=type;
      // BORDER_REGULAR draws the two-pixel bevel and needs a 4-pixel border; any other type
      // removes it. halfBorderWidth must stay half of borderWidth because paint uses it as the
      // inset.
      if(type==BORDER_REGULAR)
         {
         borderWidth=4;
         halfBorderWidth=2;
         }
        else
         {
         borderWidth=0;
         halfBorderWidth=0;
         }
      invalidate();
      changes.firePropertyChange("BorderType", oldValue, newValue);
      }
}

//----------------------------------------------------------------------------

public int getBorderType()
{
return borderType;
}

//----------------------------------------------------------------------------

public void setCellBorder(int index, boolean bOn) throws PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem li=(ListItem)items.elementAt(index);
      if(li.bCellBorder!=bOn)
         {
         Boolean oldValue=new Boolean(li.bCellBorder);
         Boolean newValue=new Boolean(bOn);
         vetos.fireVetoableChange("CellBorder", oldValue, newValue);
         li.bCellBorder=bOn;
         li.bDirty=true;
         invalidate();
         changes.firePropertyChange("CellBorder", oldValue, newValue);
         }
      }
}

//----------------------------------------------------------------------------

public void setCellBorders(boolean bOn) throws PropertyVetoException
{
   if(bCellBorders!=bOn)
      {
      Boolean oldValue=new Boolean(bCellBorders);
      Boolean newValue=new Boolean(bOn);
      vetos.fireVetoableChange("CellBorders", oldValue, newValue);
      bCellBorders=bOn;
      // Apply the flag to every existing item, overwriting per-cell settings from setCellBorder;
      // items added later take it from bCellBorders.
      int s=items.size();
      ListItem li=null;
      for(int x=0;x<s;x++)
         {
         li=(ListItem)items.elementAt(x);
         li.bCellBorder=bOn;
         }
      bAllDirty=true;
      invalidate();
      changes.firePropertyChange("CellBorders", oldValue, newValue);
      }
}

public boolean isCellBorders()
{
return bCellBorders;
}

//----------------------------------------------------------------------------

public boolean getCellBorders()
{
return isCellBorders();
}

//----------------------------------------------------------------------------

public void setEnabledTextColor(int index, Color color) throws PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      if(!GeneralUtils.objectsEqual(tempItem.color, color))
         {
         Color oldValue=tempItem.color;
         vetos.fireVetoableChange("EnabledTextColor", oldValue, color);
         tempItem.color=color;
         changes.firePropertyChange("EnabledTextColor", oldValue, color);
         }
      }
}

//----------------------------------------------------------------------------

public Color getEnabledTextColor(int index)
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      return tempItem.color;
      }
return null;
}

//----------------------------------------------------------------------------

public synchronized void setMultiColumnMode(boolean bCellBorders) throws PropertyVetoException
{
   // Acts only when the cell-border state differs; it then also leaves combo mode and removes the
   // outer border.
   if(isCellBorders()!=bCellBorders)
      {
      setComboMode(false);
      setBorderType(BORDER_NONE);
      setCellBorders(bCellBorders);
      // Mouse y offset for the borderless layout.
      yAdj=2;
      }
}

//----------------------------------------------------------------------------

public void setListItems(String[] items) throws PropertyVetoException
{
// The veto sees the old and new arrays; clear then resets selection and scrolling, and each
// addItem fires its own ListItems events.
String oldValue[]=getListItems();
vetos.fireVetoableChange("ListItems", oldValue, items);
clear();
for(int i=0;i<items.length;i++)
   addItem(items[i]);
changes.firePropertyChange("ListItems", oldValue, items);
}

//----------------------------------------------------------------------------

public String[] getListItems()
{
int len=countItems();
String items[]=new String[len];
for(int i=0;i<len;i++)
   items[i]=getItem(i);
return items;
}

//----------------------------------------------------------------------------

public void setEdited(int index, boolean bCond) throws PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      if(tempItem.bEdited!=bCond)
         {
         Boolean oldValue=new Boolean(tempItem.bEdited);
         Boolean newValue=new Boolean(bCond);
         vetos.fireVetoableChange("Edited", oldValue, newValue);
         tempItem.bEdited=bCond;
         changes.firePropertyChange("Edited", oldValue, newValue);
         }
      }
}

//----------------------------------------------------------------------------

public boolean isEdited(int index)
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      return tempItem.bEdited;
      }
return false;
}

//----------------------------------------------------------------------------

public boolean getEdited(int index)
{
return isEdited(index);
}

//----------------------------------------------------------------------------

public void setMultipleSelections(boolean cond) throws PropertyVetoException
{
   if(bMultipleSelections!=cond)
      {
      Boolean oldValue=new Boolean(bMultipleSelections);
      Boolean newValue=new Boolean(cond);
      vetos.fireVetoableChange("MultipleSelections", oldValue, newValue);
      // Leaving multiple-selection mode first clears the selection so the list does not enter
      // single-selection mode with several rows selected.
      if(cond==false)
         deselectAll();
      bMultipleSelections=cond;
      changes.firePropertyChange("MultipleSelections", oldValue, newValue);
      }
}

//----------------------------------------------------------------------------

public boolean isMultipleSelections()
{
return bMultipleSelections;
}

//----------------------------------------------------------------------------

public void setEnabled(int index, boolean cond) throws PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      if(tempItem.bEnabled!=cond)
         {
         Boolean oldValue=new Boolean(tempItem.bEnabled);
         Boolean newValue=new Boolean(cond);
         vetos.fireVetoableChange("Enabled", oldValue, newValue);
         tempItem.bEnabled=cond;
         // Disabling also deselects the row.
         if(cond==false)
            deselect(index); // This forces redraw

         tempItem.bDirty=true;

         if(bInternalBlockPaint==false)
            repaint();

         changes.firePropertyChange("Enabled", oldValue, newValue);
         }
      }
}

//----------------------------------------------------------------------------

public boolean isEnabled(int index)
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      return tempItem.bEnabled;
      }
return false;
}

//----------------------------------------------------------------------------

public void setText(int index, String text) throws PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      if(!GeneralUtils.objectsEqual(tempItem.sText, text))
         {
         String oldValue=tempItem.sText;
         vetos.fireVetoableChange("Text", oldValue, text);
         tempItem.sText=text;
         tempItem.bDirty=true;
         // Remeasure the item and widen longestLineValue if the new text is wider.
         tempItem.updateWidth(fm);
         updateWidth(tempItem);

         if(bInternalBlockPaint==false)
            repaint();

         changes.firePropertyChange("Text", oldValue, text);
         }
      }
}

//----------------------------------------------------------------------------

public String getText(int index)
{
   if(validIndex(index))
      {
      ListItem temp=(ListItem)items.elementAt(index);
      return temp.sText;
      }
return null;
}

//----------------------------------------------------------------------------

public String getItem(int index)
{
return getText(index);
}

//----------------------------------------------------------------------------

public void setImageURL(int index, URL aUrl) throws MalformedURLException, PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      URL oldValue=tempItem.url;
      // The image goes through setImage, which fires its own vetoable and property events; the URL
      // itself is then recorded and reported only as a property change. readObject reloads images
      // from these URLs.
      Image image=getToolkit().getImage(aUrl);
      if(image!=null)
         setImage(index, image);
      tempItem.url=aUrl;
      changes.firePropertyChange("ImageURL", oldValue, aUrl);
      }
}

//----------------------------------------------------------------------------

public URL getImageURL(int index)
{
   if(validIndex(index))
      {
      ListItem temp=(ListItem)items.elementAt(index);
      return temp.url;
      }
return null;
}

//----------------------------------------------------------------------------

public void setImage(int index, Image image) throws PropertyVetoException
{
   if(validIndex(index))
      {
      ListItem tempItem=(ListItem)items.elementAt(index);
      if(!GeneralUtils.objectsEqual(tempItem.image, image))
         {
         Image oldValue=tempItem.image;
         vetos.fireVetoableChange("Image", oldValue, image);
         tempItem.image=image;
         tempItem.bDirty=true;

         if(bInternalBlockPaint==false)
            repaint();

         changes.firePropertyChange("Image", oldValue, image);
         }
      }
}

//----------------------------------------------------------------------------

public Image getImage(int index)
{
   if(validIndex(index))
      {
      ListItem temp=(ListItem)items.elementAt(index);
      return temp.image;
      }
return null;
}

//----------------------------------------------------------------------------

public synchronized void setSelectedItem(String str, boolean isSelected) throws PropertyVetoException
{
   // Acts on the first item whose text matches and returns after it; the veto sees the selected
   // texts with that text added or removed. No match means no change and no events.
   int z=items.size();
   for(int i=0;i<z;i++)
      {
      ListItem li=(ListItem)items.elementAt(i);
      if(GeneralUtils.objectsEqual(li.sText, str))
         {
         String oldValue[]=getSelectedItems();
         Vector tempVect=new Vector(oldValue.length);
         for(int count=0;count<oldValue.length;count++)
            tempVect.insertElementAt(oldValue[count], count);
         if(isSelected)
            tempVect.addElement(li.sText);
           else
            tempVect.removeElement(li.sText);
         String newValue[]=new String[tempVect.size()];
         tempVect.copyInto(newValue);
         vetos.fireVetoableChange("SelectedItems", oldValue, newValue);
         // setSelectedIndex fires its own index events in addition to the SelectedItems events
         // here.
         setSelectedIndex(i, isSelected);
         if(bInternalBlockPaint==false)
            repaint();
         changes.firePropertyChange("SelectedItems", oldValue, getSelectedItems());
         return;
         }
      }
}

//----------------------------------------------------------------------------

public synchronized String getSelectedItem()
{
// Text of the most recently selected row, or null when there is none.
if(lastSelected<0)
   return null;
return getItem(lastSelected);
}

//----------------------------------------------------------------------------

public synchronized void setSelectedIndex(int index, boolean isSelected) throws PropertyVetoException
{
// Marks one row selected or not, keeps countSelected and lastSelected in step, scrolls the row
// into view and repaints. In multiple-selection mode selecting first clears every other row, so
// the result is a single selection; ranges and toggles go through shiftSelect and ctrlSelect
// instead.
ListItem listItem=null;
// See if listbox is in multiple-selection mode...
if(bMultipleSelections)
   {
   // Multiple-selection mode reads the item without a range check, so callers must pass an index
   // inside the list.
   listItem=(ListItem)items.elementAt(index);
   int oldValue[]=getSelectedIndexes();
   Vector tempVect=new Vector(oldValue.length);
   for(int count=0;count<oldValue.length;count++)
      tempVect.insertElementAt(new Integer(oldValue[count]), count);
   if(isSelected)
      tempVect.addElement(new Integer(index));
     else
      tempVect.removeElement(new Integer(index));
   int newValue[]=new int[tempVect.size()];
   for(int count=0;count<tempVect.size();count++)
      newValue[count]=((Integer)tempVect.elementAt(count)).intValue();
   vetos.fireVetoableChange("SelectedIndex", oldValue, newValue);
   if(isSelected)
      {
      try
      {
      deselectAll();  // This forces a redraw
      }
      catch(PropertyVetoException e)
      {
      }
      }
   // When selecting, deselectAll has already cleared the flag and zeroed the count, so the count
   // step below adds one; deselecting subtracts only if the row was selected.
   boolean wasSelected=listItem.bSelected;
   listItem.bSelected=isSelected;
   listItem.bDirty=true;
   if(isSelected)
      countSelected++;
     else if(wasSelected)
      countSelected--;
   changes.firePropertyChange("SelectedIndex", oldValue, getSelectedIndexes());
   }
  else
   {
   int s=items.size();
   // An index outside the list changes no selection in this mode.
   if(index<s&&index>-1)
      {  // Single selection
      int oldValue[]=getSelectedIndexes();
      int newValue[]=new int[0];
      if(isSelected)
         {
         newValue=new int[1];
         newValue[0]=index;
         }
      vetos.fireVetoableChange("SelectedIndexes", oldValue, newValue);
      listItem=(ListItem)items.elementAt(index);
      boolean wasSelected=listItem.bSelected;
      if(isSelected)
         {
         // Set all items to isSelected=false
         for(int i=0;i<s;i++)
            {
            listItem=(ListItem)items.elementAt(i);
            if(listItem.bSelected)
               {
               listItem.bSelected=false;
               listItem.bDirty=true;
               }
            }
         listItem=(ListItem)items.elementAt(index);
         listItem.bSelected=true;
         // Re-selecting the row that was already selected needs no redraw of that row.
         if(wasSelected)
            listItem.bDirty=false;
         countSelected=1;
         }
        else
         {
         listItem.bSelected=false;
         if(wasSelected)
            {
            listItem.bDirty=true;
            countSelected--;
            }
         }
      changes.firePropertyChange("SelectedIndexes", oldValue, getSelectedIndexes());
      }
   }
// lastSelected follows the last row selected and is dropped only when that same row is deselected.
if(isSelected)
   lastSelected=index;
  else if(lastSelected==index)
   lastSelected=-1;

// Every call also scrolls so the row is visible, which is how keyboard and drag selections keep
// the view up to date.
setVisibleIndex(index);

if(bInternalBlockPaint==false)
   repaint();
}

//----------------------------------------------------------------------------

public synchronized int getSelectedIndex()
{
return lastSelected;
}

//----------------------------------------------------------------------------

public synchronized int[] getSelectedIndexes()
{
ListItem tempItem=null;
// Sized from countSelected; the scan stops once that many selected rows are found, and with
// nothing selected the empty array is returned without scanning.
int[] sel=new int[countSelected];
if(countSelected>0)
   {
   int x=0;
   int s=items.size();
   for(int i=0;i<s;i++)
      {
      tempItem=(ListItem)items.elementAt(i);
      if(tempItem.bSelected)
         {
         sel[x++]=i;
         if(x==countSelected)
            break;
         }
      }
   }
return sel;
}

//----------------------------------------------------------------------------

public synchronized String[] getSelectedItems()
{
ListItem tempItem=null;
String[] str=new String[Math.max(1, countSelected)];
// Single-selection mode reads the text straight from lastSelected.
if(bMultipleSelections==false)
   {  // Single selection
   if(lastSelected!=-1)
      {
      tempItem=(ListItem)items.elementAt(lastSelected);
      str[0]=tempItem.sText;
      }
   }
  else if(countSelected>0)   // Multiple selections...
      {
      int x=0;
      int s=items.size();
      for(int i=0;i<s;i++)
         {
         tempItem=(ListItem)items.elementAt(i);
         if(tempItem.bSelected)
            {
            str[x]=tempItem.sText;
            x++;
            if(x==countSelected)
               break;
            }
         }
      }
return str;
}

//----------------------------------------------------------------------------

public Object[] getSelectedObjects()
{
return getSelectedItems();
}

//----------------------------------------------------------------------------

public synchronized boolean isSelected(int index)
{
   if(validIndex(index))
      {
      ListItem listItem=(ListItem)items.elementAt(index);
      return listItem.bSelected;
      }
return false;
}

//----------------------------------------------------------------------------

public synchronized void setLabel(String label) throws PropertyVetoException
{
   if(!GeneralUtils.objectsEqual(ilbLabel, label))
      {
      String oldValue=ilbLabel;
      vetos.fireVetoableChange("Label", oldValue, label);
      ilbLabel=label;
      changes.firePropertyChange("Label", oldValue, label);
      }
}

//----------------------------------------------------------------------------

public synchronized String getLabel()
{
return new String(ilbLabel);
}

//----------------------------------------------------------------------------

public synchronized void setVisibleIndex(int index) throws PropertyVetoException
{
   if(visibleIndex!=index)
      {
      Integer oldValue=new Integer(visibleIndex);
      Integer newValue=new Integer(index);
      vetos.fireVetoableChange("VisibleIndex", oldValue, newValue);
      visibleIndex=index;
      // Scroll only when the row is off screen: above the top it becomes the top row, below the
      // last visible row it becomes the bottom one. Example: nTopRow 0, visibleRows 8, index 10
      // gives a top row of 3.
      if(nTopRow>index)
         scrollVertical(index, true);
        else if(index>=nTopRow+visibleRows)
            scrollVertical(index-visibleRows+1, true);
      changes.firePropertyChange("VisibleIndex", oldValue, newValue);
      }
}

//----------------------------------------------------------------------------

public int getVisibleIndex()
{
return visibleIndex;
}

//----------------------------------------------------------------------------

public void setTopRow(int index) throws PropertyVetoException
{
int s=items.size();
   // Keep the last page full: 20 items with 8 visible rows turn a request for 15 into 12, and
   // fewer items than visible rows force 0.
   if(s<visibleRows)
      index=0; // Force topRow to be 0
    else if(index>s-visibleRows)
	 index=s-visibleRows;

   if(nTopRow!=index)
      {
      Integer oldValue=new Integer(nTopRow);
      Integer newValue=new Integer(index);
      vetos.fireVetoableChange("TopRow", oldValue, newValue);
      nTopRow=index;
      bAllDirty=true;  // A full redraw is needed
      invalidate();
      changes.firePropertyChange("TopRow", oldValue, newValue);
      }
}

//----------------------------------------------------------------------------

public synchronized int getTopRow()
{
return nTopRow;
}

//----------------------------------------------------------------------------

public synchronized void setColumns(int columns) throws PropertyVetoException
{
   if(colsToShow!=columns)
      {
      Integer oldValue=new Integer(colsToShow);
      Integer newValue=new Integer(columns);
      vetos.fireVetoableChange("Columns", oldValue, newValue);
      colsToShow=columns;
      invalidate();
      changes.firePropertyChange("Columns", oldValue, newValue);
      }
}

//----------------------------------------------------------------------------

public synchronized int getColumns()
{
return colsToShow;
}

//----------------------------------------------------------------------------

public int getRows()
{
return visibleRows;
}

//----------------------------------------------------------------------------

public synchronized void setFont(Font f)
{
super.setFont(f);
// Read the font back, since a null argument leaves the component using its parent's font; metrics
// are refreshed, every line is remeasured and the horizontal scroll returns to the left edge.
f=getFont();
   if(f!=null)
      {
      fm=getFontMetrics(f);
      updateWidths(fm);
      xCoord=0;
      bAllDirty=true;
      invalidate();
      }
}

//----------------------------------------------------------------------------

public synchronized void setDirty(boolean isDirty) throws PropertyVetoException
{
Boolean oldValue=new Boolean(bAllDirty);
Boolean newValue=new Boolean(isDirty);
vetos.fireVetoableChange("Dirty", oldValue, newValue);
bAllDirty=isDirty;
changes.firePropertyChange("Dirty", oldValue, newValue);
}

//----------------------------------------------------------------------------

public synchronized boolean isDirty()
{
return bAllDirty;
}

//----------------------------------------------------------------------------

public synchronized void setDirty() throws PropertyVetoException
{
setDirty(true);
}

//----------------------------------------------------------------------------

public boolean isAllSelected()
{
// Compares the running count with the item count, so an empty list reports true.
return countSelected==items.size();
}

//----------------------------------------------------------------------------

public boolean allSelected()
{
return isAllSelected();
}

//----------------------------------------------------------------------------

public synchronized void addItem(String item) throws PropertyVetoException
{
// Each String and Image overload builds a ListItem with the current font metrics and the list-wide
// cell-border setting and passes it to addItem(ListItem).
addItem(new ListItem(null, item, true, fm, bCellBorders));
}

//----------------------------------------------------------------------------

public synchronized void addItem(String item, boolean bEnabled) throws PropertyVetoException
{
addItem(new ListItem(null, item, bEnabled, fm, bCellBorders));
}

//----------------------------------------------------------------------------

public synchronized void addItem(Image image, String item) throws PropertyVetoException
{
addItem(new ListItem(image, item, true, fm, bCellBorders));
}

//----------------------------------------------------------------------------

public synchronized void addItem(Image image, String item, boolean bEnabled) throws PropertyVetoException
{
addItem(new ListItem(image, item, bEnabled, fm, bCellBorders));
}

//----------------------------------------------------------------------------

public synchronized void addItem(Image image, String item, boolean bEnabled, Color color) throws PropertyVetoException
{
ListItem li=new ListItem(image, item, bEnabled, fm, bCellBorders);
li.color=color;
addItem(li);
}

//----------------------------------------------------------------------------

public synchronized void insertItem(int index, Image image, String item, boolean bEnabled)
{
ListItem li=null;
   // An index outside the list appends instead. Inserting at or before the selected row moves
   // lastSelected so it still names the same item. No vetoable or property events are fired here.
   if(validIndex(index))
      {
      items.insertElementAt(li=new ListItem(image, item, bEnabled, fm, bCellBorders), index);
      bAllDirty=true;
      if(lastSelected>=index)
         lastSelected++;
      }
     else
      items.addElement(li=new ListItem(image, item, bEnabled, fm, bCellBorders));
updateWidth(li);

if(bInternalBlockPaint==false)
   repaint();
}

//----------------------------------------------------------------------------

public synchronized void insertItems(int index, Vector itemVector, Image image, boolean bEnabled) throws PropertyVetoException
{
int s=itemVector.size();
int x=0;
int idx=index;
   // Items are inserted in vector order starting at index, or all appended for an invalid index;
   // afterward the selection is cleared and every line width is remeasured.
   if(validIndex(index))
      for(x=0;x<s;x++)
         items.insertElementAt(new ListItem(image, (String)itemVector.elementAt(x), bEnabled, fm, bCellBorders), index++);
     else
      for(x=0;x<s;x++)
         items.addElement(new ListItem(image, (String)itemVector.elementAt(x), bEnabled, fm, bCellBorders));
deselectAll();
bAllDirty=true;
updateWidths(fm);
if(bInternalBlockPaint==false)
   repaint();
}

//----------------------------------------------------------------------------

public int countItems()
{
return items.size();
}

//----------------------------------------------------------------------------

public void changeImage(int index, Image image) throws PropertyVetoException
{
setImage(index, image);
}

//----------------------------------------------------------------------------

public void changeText(int index, String text) throws PropertyVetoException
{
setText(index, text);
}

//----------------------------------------------------------------------------

public boolean allowsMultipleSelections()
{
return isMultipleSelections();
}

//----------------------------------------------------------------------------

public void enable(int index, boolean cond) throws PropertyVetoException
{
setEnabled(index, cond);
}

//----------------------------------------------------------------------------

public void enable(int index) throws PropertyVetoException
{
setEnabled(index, true);
}

//----------------------------------------------------------------------------

public void disable(int index) throws PropertyVetoException
{
setEnabled(index, false);
}

//----------------------------------------------------------------------------

public synchronized void clear()
{
// Replaces the vector and resets every scroll, selection and click-tracking field to its
// empty-list value; no vetoable or property events are fired.
items=new Vector();
nTopRow=0;
visibleIndex=-1;
lastDownModifiers= -1;
lastSelected=-1;
lastIndex=-1;
lastTempIndex=-1;
countSelected=0;
prevSelectTime=-1;
prevSelectRow=-1;
// Minimal scrollbar range while hidden; paint sets real values once the bar is shown again.
VBar.setValues(1, 1, 0, 2);
VBar.hide();
bVBarVisible=false;
HBar.setValues(1, 1, 0, 2);
HBar.hide();
bHBarVisible=false;
bAllDirty=true;
bInternalBlockPaint=false;
bBlockPaint=false;
longestLineValue=0;
xCoord=0;
repaint();
}

//----------------------------------------------------------------------------

public synchronized void delItem(int index) throws PropertyVetoException
{
   if(validIndex(index))
      {
      // Builds the proposed list without the item for the veto before anything is removed.
      String oldValue[]=getListItems();
      String newValue[]=new String[oldValue.length-1];
      Vector tempVect=new Vector(oldValue.length);
      for(int count=0;count<oldValue.length;count++)
         tempVect.insertElementAt(new String(oldValue[count]), count);
      tempVect.removeElementAt(index);
      for(int count=0;count<tempVect.size();count++)
         newValue[count]=new String((String)tempVect.elementAt(count));
      vetos.fireVetoableChange("ListItems", oldValue, newValue);
      // Deselecting first keeps countSelected and lastSelected correct for the removed row.
      setSelectedIndex(index, false); // Ensure index remains accurate
      if(bInternalBlockPaint==false)
         repaint();
      items.removeElementAt(index);
      // Rows after the removed one move up by one.
      if(lastSelected>index)
         lastSelected--;
      bAllDirty=true;
      // Re-clamp the top row against the shorter list.
      scrollVertical(nTopRow, true);
      updateWidths(null);
      if(bInternalBlockPaint==false)
         repaint();
      changes.firePropertyChange("ListItems", oldValue, getListItems());
      }
}

//----------------------------------------------------------------------------

public synchronized void delItems(int start, int end) throws PropertyVetoException
{
int s=items.size();
   if(s>0)
      {
      // The range is inclusive and clipped to the list; an empty list or start after end does
      // nothing. Example: 10 items with start -2 and end 15 becomes 0..9.
      if(end>=s)
         end=s-1;
      if(start<0)
         start=0;
      if(start<=end)
         {
         String oldValue[]=getListItems();
         // New length is the old length less the end-start+1 removed rows.
         String newValue[]=new String[oldValue.length-(end-start)-1];
         Vector tempVect=new Vector(newValue.length);
         for(int count=0;count<start;count++)
            tempVect.insertElementAt(new String(oldValue[count]), count);
         for(int count=end+1;count<oldValue.length;count++)
            tempVect.insertElementAt(new String(oldValue[count]),start+(count-(end+1)));
         for(int count=0;count<tempVect.size();count++)
            newValue[count]=new String((String)tempVect.elementAt(count));
         vetos.fireVetoableChange("ListItems", oldValue, newValue);
         bInternalBlockPaint=true;
         // Removing from end back to start leaves the indexes of rows not yet removed unchanged.
         for(int i=end;i>=start;i--)
            {
            setSelectedIndex(i, false); // Ensure index remains accurate
            items.removeElementAt(i);
            if(lastSelected>i)
               lastSelected--;
            }
         bInternalBlockPaint=false;
         bAllDirty=true;
         scrollVertical(nTopRow, true);
         updateWidths(null);
         repaint();
         changes.firePropertyChange("ListItems", oldValue, getListItems());
         }
      }
}

//----------------------------------------------------------------------------

public synchronized void delSelectedItems() throws PropertyVetoException
{
int s=items.size();
bInternalBlockPaint=true;
int x=0;
ListItem tempItem=null;
// x advances only past kept rows, since deleting row x moves the next row into position x; each
// delItem fires its own vetoable and property events.
while(x<s)
   {
   tempItem=(ListItem)items.elementAt(x);
   if(tempItem.bSelected)
      {
      delItem(x);
      s--;
      }
    else
      x++;
   }
bAllDirty=true;
scrollVertical(nTopRow, true);
updateWidths(null);
bInternalBlockPaint=false;
repaint();
}

//----------------------------------------------------------------------------

public synchronized void select(int index) throws PropertyVetoException
{
setSelectedIndex(index, true);
}

//----------------------------------------------------------------------------

public synchronized void select(String str) throws PropertyVetoException
{
setSelectedItem(str, true);
}

//----------------------------------------------------------------------------

public synchronized void selectMultiple(int index, boolean bShift, boolean bControl) throws PropertyVetoException
{
   // Outside multiple-selection mode both modifiers are dropped, so the call becomes a plain
   // selection.
   if(!bMultipleSelections)
      bShift=bControl=false;
   if(bShift)  // Shift key
      shiftSelect(index, bControl);
    else if(bControl) // Control key
            ctrlSelect(index);
           else
           setSelectedIndex(index, true);
}

//----------------------------------------------------------------------------

public synchronized void selectAll()
{
   // Selects every enabled row; disabled rows keep their state but are counted if already
   // selected, and lastSelected ends on the last selected row.
   if(!bMultipleSelections)  // Only valid for multiple selection mode
      return;
int s=items.size();
ListItem li=null;
int n=0;
for(int i=0;i<s;i++)
   {
   li=(ListItem)items.elementAt(i);
   if(li.bEnabled)
      li.bSelected=true;
   if(li.bSelected)
      {  // Disabled items keep their state
      n++;
      lastSelected=i;
      }
   }
countSelected=n;
repaint();
}

//----------------------------------------------------------------------------

public synchronized void deselect(int index) throws PropertyVetoException
{
   if(validIndex(index))
      {
      setSelectedIndex(index, false);
      if(bInternalBlockPaint==false)
         repaint();
      }
}

//----------------------------------------------------------------------------

public synchronized void deselectAll() throws PropertyVetoException
{
int oldValue[]=getSelectedIndexes();
int newValue[]=new int[0];
vetos.fireVetoableChange("SelectedIndexes", oldValue, newValue);
// Multiple-selection mode scans every item; single-selection mode touches only lastSelected, the
// one row that can be marked there.
if(bMultipleSelections)
   {
   int s=items.size();
   ListItem li=null;
   for(int i=0;i<s;i++)
      {
      li=(ListItem)items.elementAt(i);
      if(li.bSelected==true)
         {
         li.bSelected=false;
         li.bDirty=true;
         }
      }
   }
  else
   {  // Single selection
   if(lastSelected!=-1)
      {
      ListItem li=(ListItem)items.elementAt(lastSelected);
      li.bSelected=false;
      li.bDirty=true;
      }
   }
lastSelected=-1;
countSelected=0;
repaint();
changes.firePropertyChange("SelectedIndexes", oldValue, getSelectedIndexes());
}

//----------------------------------------------------------------------------

public synchronized void makeVisible(int index) throws PropertyVetoException
{
setVisibleIndex(index);
}

//----------------------------------------------------------------------------

public int getCellHeight()
{
return cellHt;
}

//----------------------------------------------------------------------------

public int getBorderWidth()
{
return borderWidth;
}

//----------------------------------------------------------------------------

public Dimension getPreferredSize(int rows)
{
Dimension d=getMinimumSize(rows);
Dimension s=size();
// Never smaller than the current size or the minimum for the given rows.
return new Dimension(Math.max(d.width, s.width), Math.max(d.height, s.height));
}

//----------------------------------------------------------------------------

public Dimension getPreferredSize()
{
// Height follows rowsToShow when positive, otherwise room for every item.
if(rowsToShow>0)
	return getPreferredSize(rowsToShow);

return getPreferredSize(items.size());
}

//----------------------------------------------------------------------------

public Dimension getMinimumSize(int rows)
{
font = getFont();
   if(font!=null)
      {
      fm=getFontMetrics(font);
      if(fm!=null)
         {
         fontHeight=fm.getHeight();
         if(bCellBorders)
            cellHt=fontHeight+5;
          else
            cellHt=fontHeight+1;
         // Width estimates colsToShow characters from half the width of "WN": a 20-pixel "WN" and
         // 10 columns give 106. Height is rows times cellHt plus the border, so 5 rows of 16 with
         // a 4-pixel border give 84.
         return new Dimension((fm.stringWidth("WN")*colsToShow)/2+6, (rows*cellHt)+borderWidth);
         }
      }

// Without a font only the border plus 6 pixels is reserved.
return new Dimension(borderWidth+6, borderWidth);
}

//----------------------------------------------------------------------------

public Dimension getMinimumSize()
{
if(rowsToShow>0)
	return getMinimumSize(rowsToShow);

return getMinimumSize(items.size());
}

//----------------------------------------------------------------------------

public Dimension preferredSize(int rows)
{
return getPreferredSize(rows);
}

//----------------------------------------------------------------------------

public Dimension preferredSize()
{
return getPreferredSize();
}

//----------------------------------------------------------------------------

public Dimension minimumSize(int rows)
{
return getMinimumSize(rows);
}

//----------------------------------------------------------------------------

public Dimension minimumSize()
{
return getMinimumSize();
}

//----------------------------------------------------------------------------

public synchronized void addNotify()
{
super.addNotify();

	try
	{
		// Load the error messages by name; if the lookup fails the bundle class is created
		// directly.
		errors=ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
	}
	catch(Throwable e)
	{
		// Fall back to the bundle class directly
		errors=new ErrorsBundle();
	}

// The vertical bar's preferred width serves as the thickness of both scrollbars in paint.
barSize=VBar.getPreferredSize().width;
// Listeners are created only if absent, so repeated addNotify calls do not register them twice;
// removeNotify drops them so a later addNotify registers new ones.
if(mouse==null)
   {
   mouse=new Mouse(this);
   addMouseListener(mouse);
   }
if(mouseMotion==null)
   {
   mouseMotion=new MouseMotion();
   addMouseMotionListener(mouseMotion);
   }
if(key==null)
   {
   key=new Key(this);
   addKeyListener(key);
   }
if(adjustment==null)
   {
   adjustment=new Adjustment();
   VBar.addAdjustmentListener(adjustment);
   HBar.addAdjustmentListener(adjustment);
   }
// Metrics must exist before the first paint or addItem measures lines.
font=getFont();
fm=getFontMetrics(font);
fontHeight=fm.getHeight();
updateWidths(fm);   
}

//----------------------------------------------------------------------------

public boolean isFocusTraversable()
{
return true;
}

//---------------------------------------------------------------------------

public synchronized void removeNotify()
{
if(mouse!=null)
   {
   removeMouseListener(mouse);
   mouse=null;
   }
if(mouseMotion!=null)
   {
   removeMouseMotionListener(mouseMotion);
   mouseMotion=null;
   }
if(key!=null)
   {
   removeKeyListener(key);
   key=null;
   }
if(adjustment!=null)
   {
   VBar.removeAdjustmentListener(adjustment);
   HBar.removeAdjustmentListener(adjustment);
   adjustment=null;
   }

super.removeNotify();
}

//----------------------------------------------------------------------------

public synchronized void blockPaint(boolean cond)
{
// Turning blocking off repaints at once to show changes made while blocked.
bBlockPaint=cond;
if(bBlockPaint==false)
   repaint();
}

//----------------------------------------------------------------------------

public synchronized void scrollVertical(int info, boolean bAbsolute)
{
// info is an absolute row when bAbsolute is set, otherwise an AdjustmentEvent type: unit steps
// move one row, block steps move visibleRows rows. The result is clamped to
// 0..items.size()-visibleRows, so 20 items with 8 visible allow tops 0 to 12, and the scrollbar is
// moved to match.
int temp=nTopRow;
   // With no visible rows (empty list or no height) the top row is forced to 0.
   if(visibleRows==0)
      temp=0;
     else
      {
      if(bAbsolute)
         temp=info;
        else
         {
         switch(info)
         {
         case AdjustmentEvent.UNIT_INCREMENT:
            temp++;
            break;
                
         case AdjustmentEvent.UNIT_DECREMENT:
            temp--;
            break;
         case AdjustmentEvent.BLOCK_DECREMENT:
            temp-=visibleRows;
            break;
               
         case AdjustmentEvent.BLOCK_INCREMENT:
            temp+=visibleRows;
            break;
                
         default:
            break;
         }
         }
      if(temp<0)
         {
         temp=0;
         }
       else if(temp>items.size()-visibleRows)
	    {
		 temp=items.size()-visibleRows;
		 if(temp<0)  // This can happen in case visibleRows>items.size()
		   temp=0;
		 }
      }

      if(nTopRow!=temp)
         {
         nTopRow=temp;
         // Keep the thumb in step when scrolling comes from keys or code.
         VBar.setValue(temp);
         bAllDirty=true; // A full redraw is needed
         if(bInternalBlockPaint==false)
            repaint();
         }
}

//----------------------------------------------------------------------------

public synchronized void scrollHorizontal(int info, boolean bAbsolute)
{
// xCoord is the negated scrollbar value, so an increment moves text left by lowering xCoord and
// block steps move by the row width. The result stays between -(HBar maximum - lWidth) and 0: a
// 300-pixel longest line in a 200-pixel row area allows offsets -100 to 0.
int temp=xCoord;
   if(bAbsolute)
      temp=-info;
     else
      {
      switch(info)
      {
      case AdjustmentEvent.UNIT_INCREMENT:
         temp--;
         break;
                
      case AdjustmentEvent.UNIT_DECREMENT:
         temp++;
         break;
                
      case AdjustmentEvent.BLOCK_DECREMENT:
         temp+=lWidth;
         break;
               
      case AdjustmentEvent.BLOCK_INCREMENT:
         temp-=lWidth;
         break;
                
      default:
         break;
      }
      }

   if(temp>0)
      {
      temp=0;
      }
     else if(-temp>HBar.getMaximum()-lWidth)
         temp=-(HBar.getMaximum()-lWidth);

   if(xCoord!=temp)
      {
      xCoord=temp;
      HBar.setValue(-temp);
      bAllDirty=true;
      if(bInternalBlockPaint==false)
         repaint();
      }
}

//----------------------------------------------------------------------------

public synchronized void update(Graphics g)
{
   // Paints directly without the default background clear, leaving paint to clear dirty rows;
   // nothing is drawn while painting is blocked.
   if(bBlockPaint==false&&bInternalBlockPaint==false)
      paint(g);
}

//----------------------------------------------------------------------------

public synchronized void paint(Graphics g)
{
int x;
int vWid=0;
int hHt=0;
int gridAdj=0;
int yLoc=0;
int ySLoc=0;
ListItem item=null;
int xSelectStartLoc;
boolean bShowV=false;
boolean bShowH=false;

// Border colors are derived from the background and recomputed only after it changes.
Color curBackground=getBackground();
if(!GeneralUtils.objectsEqual(curBackground, cachedBackground))
   {
   cachedBackground=curBackground;
   calculateBorderColors(curBackground);
   }

Rectangle rect=bounds();

// Metrics come from the Graphics font on every paint, so the row height follows the font in use.
font=g.getFont();
fm=g.getFontMetrics(font);
fontHeight=fm.getHeight();
fontDescent=fm.getDescent();

int nItems=items.size();
int i;
int dp;

if(bCellBorders)
   cellHt=fontHeight+5;
 else
   cellHt=fontHeight+1;

   // An empty list shows no scrollbars and resets scrolling.
   if(nItems==0)
      {
      nTopRow=0;
      visibleRows=0;
	  bShowH=false;
	  bShowV=false;
      xCoord=0;
      }
     else
      {
      // Horizontal bar first: needed when the longest line is wider than the panel less its
      // border.
      if(bAllowShowHBar&&longestLineValue>rect.width-borderWidth)
         {
         bShowH=true;
         hHt=barSize;
         }
        else
         {
         bShowH=false;
         hHt=0;
         }
      // Number of rows that fit
      x=(rect.height-hHt-borderWidth)/cellHt;
      // The vertical bar narrows the row area, so the horizontal test is repeated without its
      // width and, if the horizontal bar now appears, rows are recounted. Example: height 100,
      // border 4, cellHt 16 fit 6 rows, or 5 once a 16-pixel horizontal bar is added.
      if(bAllowShowVBar&&nItems>x)
         {  // Need vertical scrollbar
            bShowV=true;
	        vWid=barSize;
			if(bShowH==false&&bAllowShowHBar&&longestLineValue>rect.width-borderWidth-vWid)
				{
				bShowH=true;
				hHt=barSize;
				x=(rect.height-hHt-borderWidth)/cellHt;  // Recalculate visible rows with horizontal scrollbar
				}
         }
        else
		 {
		 bShowV=false;
         vWid=0;
		 }
   // A change in row count invalidates every row position.
   if(visibleRows!=x)
         {
         visibleRows=x;
         bAllDirty=true;
         }
      if(bShowV)
         {
         // Inside the right border and above the horizontal bar; the range is the item count with
         // visibleRows as the thumb and page size.
         VBar.reshape(rect.width-barSize-halfBorderWidth, halfBorderWidth, barSize, rect.height-borderWidth-hHt);
         VBar.setValues(nTopRow, visibleRows, 0, nItems);
         VBar.setPageIncrement(visibleRows);
         lWidth=rect.width-vWid-borderWidth;
         if(bVBarVisible==false)
            {
            bVBarVisible=true;
            VBar.show();
			}
         }
        else
         {
         lWidth=rect.width-borderWidth;
         if(bVBarVisible)
            {
            bVBarVisible=false;
            VBar.hide();
            }
         }
      if(bShowH)
         {
         HBar.reshape(halfBorderWidth, rect.height-barSize-halfBorderWidth, rect.width-borderWidth-vWid, barSize);
		 // Range is the longest line with the row width as thumb and page size; the value is the
		 // negated xCoord.
		 HBar.setValues(-xCoord, lWidth, 0, longestLineValue);
         HBar.setPageIncrement(lWidth);
         if(bHBarVisible==false)
            {
            bHBarVisible=true;
            HBar.show();
            }
         }
        else
		 if(bHBarVisible)
            {
            bHBarVisible=false;
            HBar.hide();            
            }
      }

   // Clear only inside the border so the bevel is not erased when some rows change.
   if(nItems==0||bAllDirty)   // Clear a space for border and list items
      {  // Keep the right and bottom borders if possible
      g.clearRect(halfBorderWidth, halfBorderWidth, rect.width-borderWidth-1, rect.height-borderWidth-1);
      }

   // Bevel: darker then dark on top and left, light then lighter on bottom and right.
   if(borderType==BORDER_REGULAR)
      {
      g.setColor(borderDarkerColor);
      g.drawLine(0, 0, rect.width-1, 0);  // Top line
      g.drawLine(0, 0, 0, rect.height-1); // Left line
      g.setColor(borderDarkColor);
      g.drawLine(1, 1, rect.width-2, 1);  // Inner top line
      g.drawLine(1, 1, 1, rect.height-2); // Inner left line
      g.setColor(borderLightColor);
      g.drawLine(1, rect.height-2, rect.width-2, rect.height-2);  // Inner bottom line
      g.drawLine(rect.width-2, 1, rect.width-2, rect.height-2);   // Inner right line
      g.setColor(borderLighterColor);   
      g.drawLine(0, rect.height-1, rect.width-1, rect.height-1);  // Bottom line
      g.drawLine(rect.width-1, 0, rect.width-1, rect.height-1);   // Right line
      }

   // Clip to the row area so text and images do not spill onto the scrollbars or border.
   g.clipRect(halfBorderWidth, halfBorderWidth, lWidth, rect.height-borderWidth);

   // After deletions the top row can lie past the end; step it back by visibleRows+1 and clamp at
   // 0.
   if(nTopRow>=nItems)
      nTopRow-=visibleRows+1;
   if(nTopRow<0)
      nTopRow=0;

   // Draw only the rows from nTopRow that fit, stopping at the last item.
   int endRow=Math.min(nTopRow + visibleRows, nItems);

   for(i=nTopRow,dp=0; i < endRow && items.size() > 0; i++,dp++)
      {
      yLoc=dp*cellHt+halfBorderWidth;
      ySLoc=(dp+1)*cellHt+halfBorderWidth;
      item=(ListItem)items.elementAt(i);
      // Only dirty rows, or all rows after a full invalidation, are cleared before drawing; clean
      // rows are drawn over their earlier pixels.
      if(item.bDirty||bAllDirty)
         {
         item.bDirty=false;
         g.clearRect(halfBorderWidth, yLoc, lWidth, cellHt);
		 }

	  // Text and highlight start after the image column when the item has an image.
	  if(item.image!=null)    
         xSelectStartLoc=halfBorderWidth + IMAGE_WIDTH + 2;
	  else
         xSelectStartLoc=halfBorderWidth;

	  if(item.bCellBorder)
	 	  gridAdj=2;
       else
         gridAdj=0;

      // The highlight runs from the text start to the right edge of the row area, shifted by the
      // horizontal scroll.
      if(item.bSelected)
         {
         g.setColor(textHighlight);
         g.fillRect(xCoord+xSelectStartLoc+gridAdj, yLoc, lWidth-xCoord, cellHt);
         g.setColor(textHighlightText);
         }
        else if(item.bEnabled)
			{
			if(item.color == null)
				g.setColor(enabledColor);
			 else
				g.setColor(item.color);
			}
           else
            g.setColor(disabledColor);

         // Text sits on a baseline fontDescent above the row's bottom edge ySLoc.
         g.drawString(item.sText, xCoord+xSelectStartLoc+gridAdj+2, ySLoc-fontDescent);

         // The image is scaled to IMAGE_WIDTH by the row height less 3 pixels.
         if(item.image!=null)
            g.drawImage(item.image, xCoord+halfBorderWidth + gridAdj + 2, yLoc+2,IMAGE_WIDTH, cellHt-3,this);

	     if(item.bCellBorder)
		    {      
            g.setColor(item.cellBorderColor);
            g.drawRect(halfBorderWidth, yLoc, lWidth, cellHt);
		    }
      }

// Hook for subclasses to draw over the finished list, still within the row clip.
extraPaint(g, rect);

// Every visible row has been redrawn, so the full-redraw request is met.
bAllDirty=false;
}

//-----------------------------------------------------------------------------

public void extraPaint(Graphics g, Rectangle rect)
{
}

//----------------------------------------------------------------------------

public synchronized void show()
{
// Showing needs a full redraw because the screen may not match the stored rows.
bAllDirty=true;
super.show();
}

//----------------------------------------------------------------------------

public synchronized void reshape(int x, int y, int width, int height)
{
// A new size changes row count and scrollbar layout, so every row is redrawn.
bAllDirty=true;
super.reshape(x, y, width, height);
}

//****************************************************************************

public synchronized void addItemListener(ItemListener l)
{
itemListener=AWTEventMulticaster.add(itemListener, l);
}

//----------------------------------------------------------------------------

public synchronized void removeItemListener(ItemListener l)
{
itemListener=AWTEventMulticaster.remove(itemListener, l);
}

//----------------------------------------------------------------------------

public synchronized void addActionListener(ActionListener l)
{
actionListener=AWTEventMulticaster.add(actionListener, l);
}

//----------------------------------------------------------------------------

public synchronized void removeActionListener(ActionListener l)
{
actionListener=AWTEventMulticaster.remove(actionListener, l);
}

//****************************************************************************

public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
{
changes.addPropertyChangeListener(listener);
}

//----------------------------------------------------------------------------

public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
{
changes.removePropertyChangeListener(listener);
}

//----------------------------------------------------------------------------

public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
{
vetos.addVetoableChangeListener(listener);
}

//----------------------------------------------------------------------------

public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
{
vetos.removeVetoableChangeListener(listener);
}

//****************************************************************************

protected void sourceItemEvent()
{
   // Reports SELECTED with the list itself as the item; listeners read the actual selection from
   // the list.
   if(itemListener!=null)
      itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, ItemEvent.SELECTED));
}

//----------------------------------------------------------------------------

protected void sourceActionEvent(String command)
{
   if(actionListener!=null)
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
}

//****************************************************************************

protected boolean validIndex(int index)
{
   // Range check used by the per-item accessors before touching the vector.
   if(index>=0&&index<items.size())
      return true;
     else
      return false;
}

//----------------------------------------------------------------------------

protected boolean isVisibleIndex(int index)
{
 // True when the row lies in the window drawn by the last paint, since it depends on visibleRows.
 if(index>=nTopRow&&index<nTopRow+visibleRows)
	 return true;
 return false;
}

//----------------------------------------------------------------------------

protected String paramString()
{
return super.paramString() + ", selected=" + getSelectedItem();
}

//****************************************************************************

protected void shiftSelect(int index, boolean bControl) throws PropertyVetoException
{
// Extends a selection between the anchor lastSelected and index, and the anchor stays put. With
// bControl only rows from the anchor up to index change, adding to the current selection; without
// it the whole list is scanned and rows outside the range are cleared. With no anchor the row is
// simply selected; a disabled target stops the call.
int i=0;
int s=0;
if(lastSelected==-1)
   setSelectedIndex(index, true);
  else if(lastSelected==index)
      {
      // Shift-clicking the anchor without control resets the selection to that one row, with
      // painting left to the repaint at the end.
      if(bControl==false)
         {
         bInternalBlockPaint=true;         
         setSelectedIndex(index, true);
         bInternalBlockPaint=false;
	      }
      }
     else if(lastSelected < index)
            {
            if(!isEnabled(index))
                return;

            if(bControl)
               {
               i=lastSelected+1;
               s=Math.min(items.size(), index+1);
               }
            else
               {
               i=0;
               s=items.size();
               }
            ListItem li;
            for(;i<s;i++)
               {
               li=(ListItem)items.elementAt(i);
               // Example: anchor 2, index 5, no control: rows 2 to 5 end up selected and all
               // others cleared, with countSelected adjusted for each row that flips.
               if(i >= lastSelected && i <= index)
                  {
                  if(!li.bSelected)
                     {
                     li.bDirty=true;
                     li.bSelected=true;
                     countSelected++;
                     }
                  }
                 else
                  {
                  if(li.bSelected)
                     {
                     li.bDirty=true;
                     li.bSelected=false;
                     countSelected--;
                     }
                  }
               }
            }
           else if(lastSelected > index)
                  {  // Shift select up
                   if(!isEnabled(index))
                      return;
                   if(bControl)
                      {
                      i=index;
                      s=Math.min(items.size(), lastSelected);
                      }
                    else
                      {
                      i=0;
                      s=items.size();
                      }
                  ListItem li=null;
                  for(;i<s;i++)
                     {
                     li=(ListItem)items.elementAt(i);
                     if(i >= index && i <= lastSelected)
                        {
                        if(!li.bSelected)
                           {
                           li.bDirty=true;
                           li.bSelected=true;
                           countSelected++;
                           }
                        }
                       else
                        {
                        if(li.bSelected)
                           {
                           li.bDirty=true;
                           li.bSelected=false;
                           countSelected--;
                           }
                        }
                     }
                  }

if(bInternalBlockPaint==false)
   repaint();
}

//----------------------------------------------------------------------------

protected void ctrlSelect(int index)
{
ListItem listItem = (ListItem)items.elementAt(index);
	// Toggles one row without touching the others; selecting makes it the new anchor and
	// deselecting leaves no anchor. Disabled rows cannot be toggled.
	if(listItem.bEnabled == false)
		return;

if(listItem.bSelected)
   {
   listItem.bSelected=false;
   countSelected--;
   lastSelected=-1;
   }
 else
   {
   listItem.bSelected=true;
   countSelected++;
   lastSelected=index;
   }
listItem.bDirty=true;

if(bInternalBlockPaint==false)
   repaint();
}

//----------------------------------------------------------------------------

protected int mouseCalcIndex(int y)
{
int mci;
// Subtract yAdj, divide by cellHt and add the top row. Example: yAdj 3, cellHt 16, nTopRow 5, y 40
// gives 37/16 = 2, so row 7. A point above yAdj maps to the row before the top, clamped to 0; a
// row at or past the end returns -1.
if(y < yAdj)
   mci=nTopRow-1;  // Above the first row: the row before the top one
  else
   mci=((y-yAdj)/cellHt)+nTopRow;
if(mci>=items.size())
   mci=-1;
  else if(mci<0)
 	  mci=0;
return mci;
}

//----------------------------------------------------------------------------

protected void addItem(ListItem li) throws PropertyVetoException
{
   if(li!=null)
      {
      // The veto sees the current texts with the new text appended, before the item is stored.
      String oldValue[]=getListItems();
      String newValue[]=new String[oldValue.length+1];
      for(int count=0;count<oldValue.length;count++)
         newValue[count]=new String(oldValue[count]);
      newValue[oldValue.length]=new String(li.sText);
      vetos.fireVetoableChange("ListItems", oldValue, newValue);
      // A negative top row is reset before the list grows.
      if(nTopRow < 0)
         nTopRow=0;
      items.addElement(li);
      updateWidth(li);
      if(bInternalBlockPaint==false)
         repaint();
      changes.firePropertyChange("ListItems", oldValue, getListItems());
      }
}

//----------------------------------------------------------------------------

private void updateWidth(ListItem li)
{
// Widens longestLineValue when this item is the widest so far but does not narrow it; deletions
// and font changes call updateWidths to rescan instead.
int lineWidth=li.lineWidth+LINE_SLOP;
if(li.image!=null)
   lineWidth+=IMAGE_WIDTH;
if(lineWidth>longestLineValue)
   longestLineValue=lineWidth;
}

//----------------------------------------------------------------------------

private void updateWidths(FontMetrics fm)
{
// Rebuilds longestLineValue from zero, remeasuring every item with the given metrics.
longestLineValue=0;
ListItem li=null;
int s=items.size();
int lineWidth=0;
for(int x=0;x<s;x++)
   {
   li=(ListItem)items.elementAt(x);
   li.updateWidth(fm);
   lineWidth=li.lineWidth+LINE_SLOP;
   if(li.image!=null)
      lineWidth+=IMAGE_WIDTH;
   if(lineWidth>longestLineValue)
      longestLineValue=lineWidth;
   }
}

//----------------------------------------------------------------------------

protected void notifyHelper(int x, int y, int index, boolean bDoubleClick)
{
   // A double click sends DoubleClicked; otherwise a click whose x, less the horizontal scroll,
   // lies in the first IMAGE_WIDTH pixels of a row with an image also sends ImageSelected, and an
   // item event follows. A negative x skips the image test.
   if(bDoubleClick)
      sourceActionEvent("DoubleClicked");
     else
      {
      // See if we clicked on the image..
      if(x>=0&&(x-xCoord)<IMAGE_WIDTH)
         {
         ListItem listItem=(ListItem)items.elementAt(index);
         if(listItem.image!=null)
            {
            sourceActionEvent("ImageSelected");
            }
         }
      sourceItemEvent();
      }
}

//----------------------------------------------------------------------------

protected void calculateBorderColors(Color c)
{
// Outer lines use the background's highlight and shadow; inner lines are each of those darkened by
// 0.2.
this.borderLighterColor=ColorUtils.calculateHilightColor(c);
this.borderDarkerColor=ColorUtils.calculateShadowColor(c);
this.borderLightColor=ColorUtils.darken(borderLighterColor, 0.2);
this.borderDarkColor=ColorUtils.darken(borderDarkerColor, 0.2);
}

//----------------------------------------------------------------------------

protected int keyCalcIndex(int offset, boolean bAbsolute)
{
// Moves lastIndex to offset or by offset, clamps it into the list and returns it. Example: 10
// items, lastIndex 8 and a page down with 5 visible rows give 13, clamped to 9; with lastIndex -1
// a down step gives row 0.
if(bAbsolute)
   lastIndex=offset;
  else
   lastIndex+=offset;
if(lastIndex>=items.size())
   lastIndex=items.size()-1;
  else if(lastIndex<0)
      lastIndex=0;
return lastIndex;
}

//----------------------------------------------------------------------------

// Reload urls.

private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
{
// Restores the serialized fields, then reloads each item's image from its URL and waits for it, so
// images are ready before the list is used.
in.defaultReadObject();

ListItem li=null;

int i;

for(i=0;i<items.size();i++)
	{
	li=(ListItem)items.elementAt(i);
	if(li.url!=null)
		{
		li.image=getToolkit().getImage(li.url);

        // The tracker blocks until the image finishes loading; an interruption is turned into an
        // IOException naming the URL.
        MediaTracker tracker=new MediaTracker(this);
        tracker.addImage(li.image,0);
        try
         {
           tracker.waitForAll();
		 }
		catch (InterruptedException e)
		 {
          Object[] args = { li.url };
          if (errors == null)   // set by addNotify, which has not run yet
             errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
          throw new IOException(MessageFormat.format(errors.getString("ErrorLoadingImageForURL"), args));
		 }
		}
	}
}
	
//****************************************************************************

private MouseMotion mouseMotion;
private Key key;
/**
 * Support objects behind the vetoable and bound property events; setters fire the vetoable event
 * before changing state and the property event after.
 */
private VetoableChangeSupport vetos=new VetoableChangeSupport(this);
private PropertyChangeSupport changes=new PropertyChangeSupport(this);	
}
