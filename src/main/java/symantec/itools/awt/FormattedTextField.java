package symantec.itools.awt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.io.Serializable;

import symantec.itools.util.GeneralUtils;

/**
 * The FormattedTextField class implements one-line string edit control.
 * Optional template strings can be used to restrict the input of characters.
 */
public class FormattedTextField extends TextField
{
   /**************************************************************
   * Mask special characters.
    **************************************************************/
   /**
    * Character which indicates that the next character is special; i.e. escaped.
    */
   public final char ESCAPE             = '/';

   /**************************************************************
   * Mask rules.
    **************************************************************/
   /**
    * Only digits are allowed.
    */
   public final char DIGIT            = '9';
   /**
    * Either '+' or '-' is allowed.
    */
   public final char SIGN             = '+';
   /**
    * Digits '+' or '-' is allowed.
    */
   public final char DIGIT_OR_SIGN    = '-';
   /**
    * Only upper case alpha is allowed.
    */
   public final char ALPHA_UPPER      = 'A';
   /**
    * Only lower case alpha is allowed.
    */
    public final char ALPHA_LOWER      = 'a';
   /**
    * Lower or upper case alpha is allowed, but is converted into an upper case character.
    */
   public final char ALPHA_TO_UPPER   = 'U';
   /**
    * Lower or upper case alpha is allowed, but is converted into a lower case character.
    */
    public final char ALPHA_TO_LOWER   = 'L';
   /**
    * Upper case alphanumeric is allowed.
    */
    public final char ALPHANUMERIC_UPPER = 'X';
   /**
    * Lower case alphanumeric is allowed.
    */
    public final char ALPHANUMERIC_LOWER = 'x';
   /**
    * Either upper case alphanumeric or lower case alphanumeric is allowed,
    * but converted into an upper case.
    */
    public final char ALPHANUMERIC_TO_UPPER = 'N';
   /**
    * Upper case alphanumeric or lower case alphanumeric is allowed, but converted into a lower case.
    */
    public final char ALPHANUMERIC_TO_LOWER = 'n';
   /**
    * Any character is allowed.
    */
    public final char ANY                = '*';

    protected String designTimeText; // text of the control at design time

    protected final int BACKSPACE = 8;   // Backspace ASCII code
    protected final int ENTER     = 10;  // Enter ASCII code
    protected final int DEL       = 127; // Delete ASCII code

    protected int caret = 0; // current caret position

    protected String mask;     // formatting mask
    protected String unformattedCurrent = ""; // current string - entered characters only, without literals

    protected String maskStripEscapes; // mask with each escape sequence collapsed to a single ESCAPE character
    protected int maskStripEscapesLen; // length of maskStripEscapes

    private Key keyListener; // keyboard listener

    private transient boolean textForAWT; // while set, getText() gives AWT the formatted text

   /**************************************************************
   * Constructs a new FormattedTextField.
    **************************************************************/
   public FormattedTextField()
   {
      this(256);
   }

   /**************************************************************
   * Constructs a new FormattedTextField.
   * @param columns The number of columns in the text edit control.
    **************************************************************/
   public FormattedTextField(int columns)
   {
      this("", columns);
   }

   /**************************************************************
   * Constructs a new FormattedTextField.
   * @param text The initial text.
    **************************************************************/
   public FormattedTextField(String text)
   {
      this(text, 256);

   }

   /**************************************************************
   * Constructs a new FormattedTextField.
   * @param text The initial text.
   * @param columns The number of columns in the text edit control.
    **************************************************************/
   public FormattedTextField(String text, int columns)
   {
      super(text, columns); // construct java.awt.TextField
      unformattedCurrent = (text != null) ? text : "";
      designTimeText = ""; // remember that it is initially empty
   }



   /**************************************************************
   * Set the formatting mask.
   * <p>
   * <b>Masks</b><br>
   * <p>
   * The format for the mask is as follows:
   * <p>
   * <tt>"&lt;Template&gt;"</tt>
   * <p>
   * <tt>&lt;TEMPLATE&gt;</tt> is a character which describes the character class to
   * which the corresponding (i.e. the character at the same position) character in
   * the text must belong. A character preceded by ESCAPE is inserted literally.
   * <br><br>
   * Classes currently provided are:
   * <br>
   * <ul>
   * <li>DIGIT
   * <li>SIGN
   * <li>DIGIT_OR_SIGN
   * <li>ALPHA_UPPER
   * <li>ALPHA_LOWER
   * <li>ALPHA_TO_UPPER
   * <li>ALPHA_TO_LOWER
   * <li>ALPHANUMERIC_UPPER
   * <li>ALPHANUMERIC_LOWER
   * <li>ALPHANUMERIC_TO_UPPER
   * <li>ALPHANUMERIC_TO_LOWER
   * <li>ANY
   * </ul>
   * <br>
   * Each character class is represented by a Java <i>char</i>.  For example, DIGIT is a <tt>'9'</tt>.
   * <br><br>
   * <b>Example Masks</b>
   * <table BORDER >
   * <tr>
   * <td><tt>"99/:99/:99" </tt></td>
   * <td>6 digits, separated by colons (e.g. "09:39:00")</td>
   * </tr>
   *
   * <tr>
   * <td><tt>"AA/-AAA/-AAAA" </tt></td>
   * <td>Upper case letters and dashes (e.g. "AB-CAT-FOOT")</td>
   * </tr>
   * </table>
   * <br><br>
   * It is up to the programmer to create a mask which fits the needs of the application.
   * <p>
   * Note: setting the mask re-applies it to the current text.
   * </p>
   * @param newMask   string conforming to the format described above for <code>Mask</code>.
    **************************************************************/
   public void setMask(String newMask)
   {
      if ((newMask != null) && (newMask.length() < 1) )
         mask = null;
      else  mask = newMask;

      // Keep this updated
      maskStripEscapes = stripMaskEscapes();
      maskStripEscapesLen = maskStripEscapes.length();

      setText(getText()); // get current text and re-apply it with new mask
   }


   /**************************************************************
    * Get the formatting mask.
    **************************************************************/
    public String getMask()
    {
       return mask;
    }


   /**************************************************************
   * Sets the font that the text is being edited in.
   * @param font The new font.
    **************************************************************/
   public void setEditFont(Font font)
   {
       setFont(font);
   }

   /**************************************************************
   * Returns the font that the text is being edited in.
   * @return Font   edit font
    **************************************************************/
   public Font getEditFont()
   {
      return getFont();
   }

   /**************************************************************
   * Sets the text for this field to vl, applying the mask if one is set.
   * @param vl The new text.
    **************************************************************/
   public void setText(String vl)
   {
      if (Beans.isDesignTime())
      {
         designTimeText = vl;
      }
      String newString;
      // Mask or not?
      if (mask == null)
      {
         // No mask.  Just go with new string.
         newString = vl;
         unformattedCurrent = newString;
      }
      else
         newString = applyMask(vl);    // Filter

      super.setText(newString); // display the changed string
   }

   /**************************************************************
   * Gets the text for this field.
   * @return String  Unformatted text (the formatted text while AWT itself works on the field).
    **************************************************************/
   public String getText()
   {
      if (textForAWT)
         return super.getText();
      return Beans.isDesignTime() ? designTimeText : unformattedCurrent;
   }

   /**************************************************************
   * Selects the text between the given positions of the formatted text.
   * @param selectionStart The first character of the selection.
   * @param selectionEnd The position after its last character.
    **************************************************************/
   public synchronized void select(int selectionStart, int selectionEnd)
   {
      // AWT limits the selection to the length of getText()
      textForAWT = true;
      try {
         super.select(selectionStart, selectionEnd);
      } finally {
         textForAWT = false;
      }
   }

   /**************************************************************
   * Gets the formatted text for this field (includes the mask literals).
   * @return String  Formatted text.
    **************************************************************/
   public String getFormattedText()
   {
      return super.getText();
   }

   /**************************************************************
    * Sets the edit status of an FormattedTextField;
    * enables or disables editing capabilities.
     **************************************************************/
   public void setEditable(boolean b)
   {
      super.setEditable(b);
      setEnabled(b);
   }

   /**************************************************************
   * Gets the mask template string corresponding to the current mask.
   * <p>
   * Each escaped mask character appears as itself, every other
   * mask position as a space.
   * @return String  Template string.
   * @see #setMask setMask
    **************************************************************/
   public String getMaskTemplateString()
   {
      if (mask != null)
      {
         int ml = mask.length();
         int maskIndex;
         String newString = "";
         for (maskIndex = 0; maskIndex < ml; ++maskIndex)
         {
            char maskChar = mask.charAt(maskIndex);
            newString += ((maskChar == ESCAPE) ? mask.charAt(++maskIndex) : ' ');
         }
         return newString;
      }
      else return "";
   }

    /**************************************************************
   * Fills the current text with the template character for each mask position.
   * <p>
   * This method uses the getMaskTemplateString() to fill the mask.
   * @see #getMaskTemplateString
    **************************************************************/
   public void setFillMask()
   {
      // Come up with template string corresponding to mask
      String newString = getMaskTemplateString();
      unformattedCurrent = ""; // no unformatted yet
      super.setText(newString); // display this string
   }


   /**************************************************************
   * Adds the keyboard listener and creates the peer.
    **************************************************************/
   public synchronized void addNotify()
   {
      if (keyListener == null)
      {
         keyListener = new Key(this);
         this.addKeyListener(keyListener);
      }
      // the peer starts with the formatted text
      textForAWT = true;
      try {
         super.addNotify();
      } finally {
         textForAWT = false;
      }
   }

   /**************************************************************
   * Removes the keyboard listener and destroys the peer.
    **************************************************************/
   public synchronized void removeNotify()
   {
      if (keyListener != null)
      {
         this.removeKeyListener(keyListener);
         keyListener = null;
      }
      super.removeNotify();
   }

   /**************************************************************
   * Returns the preferred size (minimum size needed to display itself) for the field.
   * If the font is not set returns Dimension(30,15).
   * @return Dimension  Preferred size.
    **************************************************************/
   public Dimension preferredSize()
   {
      Font f = getFont();
      if (f != null)
      {
         FontMetrics fm = getFontMetrics(f);
         if (mask != null)
            return new Dimension( (fm.stringWidth("W") * maskStripEscapesLen) + 4, fm.getHeight() + 4);
         else
            return new Dimension(fm.stringWidth("ABCDE") + 4, fm.getHeight() + 4);
      }
      else
         return new Dimension(30, 15);
   }

   /**************************************************************
   * Returns the preferred size (minimum size needed to display itself) for the field.
   * If the font is not set returns Dimension(30,15).
   * @return Dimension  Preferred size.
    **************************************************************/
   public Dimension getPreferredSize()
   {
      return preferredSize();
   }

   /**************************************************************
   * Returns the minimum size (minimum size needed to display itself) for the field.
   * If the font is not set returns Dimension(30,15).
   * @return Dimension  Minimum size.
    **************************************************************/
   public Dimension minimumSize()
   {
      return preferredSize();
   }

   /**************************************************************
   * Returns the minimum size (minimum size needed to display itself) for the field.
   * If the font is not set returns Dimension(30,15).
   * @return Dimension  Minimum size.
    **************************************************************/
   public Dimension getMinimumSize()
   {
      return minimumSize();
   }

   /**************************************************************
   * Returns the index of the first character in <i>str</i>,
   * starting at <i>startIndex</i>, which is valid for the
   * mask rule <i>maskChar</i>.
   * @param str String to examine.
   * @param startIndex Index to start the search at.
   * @param maskChar Mask rule character.
   * @return int Index of the next character which matches the <i>maskChar</i>.
   * -1 if no character matches on the rest of <i>str</i>.
    **************************************************************/
   protected int validChar(String str, int startIndex, char maskChar)
   {
      int len = str.length();
      for (int i = startIndex; i < len; ++i)
      {
         boolean isReturn = false;
         char c = str.charAt(i);
         switch (maskChar)
         {
         case DIGIT:
            if (Character.isDigit(c))
               isReturn = true;
            break;
         case SIGN:
            if ((c == '+') || (c == '-'))
               isReturn = true;
            break;
         case DIGIT_OR_SIGN:
            if (Character.isDigit(c) || (c == '+') || (c == '-'))
               isReturn = true;
            break;
         case ALPHA_UPPER:
            if (Character.isUpperCase(c) )
               isReturn = true;
            break;
         case ALPHA_TO_UPPER:
            if ((Character.isUpperCase(c) || Character.isLowerCase(c)))
               isReturn = true;
            break;
         case ALPHA_LOWER:
            if (Character.isLowerCase(c))
               isReturn = true;
            break;
         case ALPHA_TO_LOWER:
            if ((Character.isUpperCase(c) || Character.isLowerCase(c)))
               isReturn = true;
            break;
         case ALPHANUMERIC_UPPER:
            if (Character.isUpperCase(c)  || Character.isDigit(c))
               isReturn = true;
            break;
           case ALPHANUMERIC_LOWER:
            if (Character.isLowerCase(c)  || Character.isDigit(c))
               isReturn = true;
            break;
           case ALPHANUMERIC_TO_LOWER:
            if ((Character.isUpperCase(c)
                || Character.isLowerCase(c)
                || Character.isDigit(c) ) )
               isReturn = true;
            break;
         case ALPHANUMERIC_TO_UPPER:
            if ((Character.isUpperCase(c)
                || Character.isLowerCase(c)
                || Character.isDigit(c) ) )
               isReturn = true;
            break;
         case ANY:
            isReturn = true;
            break;
            }

            if (isReturn)
               return i;
        }

      return -1; // if we get this far, no valid char was found
   }

   /**************************************************************
   * Returns the string <i>str</i>, with <i>mask</i>
   * applied to it.
   * <p>
   * Characters which do not fit the mask rule at the current position
   * are skipped. The unformatted text is updated as well, and any
   * remaining mask positions are filled from the mask template.
   * </p>
   * @param str       The string to be masked.
   * @return String   Masked string.
   * @see #validChar validChar
    **************************************************************/
   protected String applyMask(String str)
   {
      if (mask == null)
      {
         unformattedCurrent = str;
         return str;
      }
      unformattedCurrent = ""; // (re)set this string
      int maskLength = mask.length();
      int stringLength = (str == null) ? 0 : str.length();
      String newString = "";
      int maskIndex = 0;
      int stringIndex = 0;
      while ( (stringIndex < stringLength)
             && (maskIndex < maskLength) )
      {
         char maskChar = mask.charAt(maskIndex);
         if (maskChar == ESCAPE)
         {
            if (++maskIndex < maskLength)
               newString += mask.charAt(maskIndex);
            ++maskIndex;
         }
         else
         {
            char stringChar = str.charAt(stringIndex);
            boolean isValidChar = (validChar(String.valueOf(stringChar), 0, maskChar) != -1);
            if (isValidChar)
            {
               stringChar = filterChar(stringChar, maskChar);
               newString += stringChar;
               unformattedCurrent += stringChar;
               ++maskIndex;
            }
            ++stringIndex;
         }
      }

      int newLength = newString.length();
      if (newLength < maskStripEscapesLen)
      {
         String maskTemplate = getMaskTemplateString();
         newString += maskTemplate.substring(newLength);
      }
      return newString;
   }

   /**************************************************************
   * Returns the char <i>targetChar</i> after the mask rule at the
   * given position has been applied to it, or an empty string if
   * the char does not conform to the mask.
   * @param targetChar              The char to be filtered.
   * @param maskStripEscapesIndex   Position in the escape-stripped mask.
   * @return String                 String with matching char.
   * @see #applyMask applyMask
    **************************************************************/
   protected String applyMaskToChar(char targetChar, int maskStripEscapesIndex)
   {
      if (mask == null) // no mask
            return String.valueOf(targetChar);

      if (isEscape(maskStripEscapesIndex)) return ""; // can't be escaped (special)

      // calculate number of escapes up to the index
      int numEscapes = 0;
      for (int i = 0; i < maskStripEscapesIndex; ++i)
         if (isEscape(i)) ++numEscapes;

      char maskChar = mask.charAt(maskStripEscapesIndex + numEscapes);
      boolean isValidChar = (validChar(String.valueOf(targetChar), 0, maskChar) != -1);
      if (isValidChar)
      {
         targetChar = filterChar(targetChar, maskChar);
         return String.valueOf(targetChar);
      }
      else
          return ""; // invalid char
   }



   /**************************************************************
   * Returns the char <i>targetChar</i> with its case converted
   * as required by the mask rule <i>maskChar</i>.
   * @param targetChar  The char to be filtered.
   * @param maskChar    The mask rule
   * @return char       Filtered char.
   * @see #applyMask applyMask
    **************************************************************/
   protected char filterChar(char targetChar, char maskChar)
   {
      char returnChar = targetChar;
      switch (maskChar)
      {
      case ALPHA_TO_UPPER:
      case ALPHANUMERIC_TO_UPPER: // Convert alpha to upper
         if (Character.isLowerCase(targetChar) )
            returnChar = Character.toUpperCase(targetChar);
         break;
      case ALPHA_TO_LOWER:
      case ALPHANUMERIC_TO_LOWER: // Convert alpha to lower
         if (Character.isUpperCase(targetChar) )
            returnChar = Character.toLowerCase(targetChar);
         break;
      }
      return returnChar;
   }

   /**************************************************************
   * Returns a string stripped of the characters at escaped
   * mask positions.
   * @param str   The string to be stripped.
   * @return String Stripped string.
    **************************************************************/
   protected String stripMask(String str)
   {
      int i = 0;
      int sl = str.length();
      String newString = "";
      while ((i < maskStripEscapesLen) && (i < sl))
      {
         if (isEscape(i))
              i++;
         else
              newString += str.charAt(i++);
      }

      return newString;
   }


    /**************************************************************
     * Processes a typed character, backspace or delete against the
     * current selection and mask.
     * @param k key character
      **************************************************************/
    protected void processChar(int k) {
        int maskIndex;
        int i;
        int selStart = getSelectionStart();
        int selEnd = getSelectionEnd();
        boolean isSelection = (selStart != selEnd);
        boolean isBackspace = (k == BACKSPACE);
        boolean isDelete = (k == DEL);

        String keyString = (!isBackspace && !isDelete) ? String.valueOf((char) k) : "";
        String currentString = getFormattedText();
        int currentLength = currentString.length();

        // Piece of string before selection - to the left of the selection
        String leftOfSelection = ((selStart > 0)
                ? currentString.substring(0, selStart) : "");

        // Piece of string after selection - to the right of the selection
        String rightOfSelection = ((selEnd < currentLength)
                ? currentString.substring(selEnd) : "");

        String finalString = "";
        caret = selStart;

        if (mask == null) {
            // No mask
            if (!isBackspace && !isDelete) {
                //insert character to current text
                if (keyString.equals(String.valueOf(((char) 0)))) // null character
                    finalString = currentString;
                else {
                    caret = leftOfSelection.length()+1;
                    // text before caret + new key + text after caret
                    finalString = leftOfSelection + keyString + rightOfSelection;
                }
            } else { // backspace or delete
                if (isSelection) // if selection, delete whole selection
                    finalString = leftOfSelection + rightOfSelection;
                else if (isBackspace) { // backspace deletes char to the left
                    String tempLeft = "";
                    int leftLength = leftOfSelection.length();

                    //if not at beginning of string, take one char off the end
                    if ( leftLength > 0 )  {
                        tempLeft = leftOfSelection.substring(0, leftLength - 1);
                        caret--;
                    }
                    finalString = tempLeft + rightOfSelection;
                } else { // delete
                    String tempRight = "";
                    int rightLength = rightOfSelection.length();

                    //if not at end of string, cut off the first char
                    if (rightLength > 0)
                        tempRight = rightOfSelection.substring(1, rightLength);
                    finalString = leftOfSelection + tempRight;
                }
            }
            unformattedCurrent = finalString;
        } else  { // mask exists
            boolean isBeep = false;
            int unformattedLength = unformattedCurrent.length();
            String newRight = "";
            String tempString = "";
            String newPartialUnformatted = "";
            String maskTemplate = getMaskTemplateString();

            // # of characters to the left of selStart on the formatted control
            int numCharsBeforeSelStart = countNonEscapeChars(0, selStart);

            if (!isBackspace && !isDelete && (k != 0)) { // typed character
                //  The operation will only be successful if the character is valid in the mask
                // where it is placed: at the caret, or after the last entered character when the
                // caret is past it; first valid character another than an escape char
                int place = selStart;
                if (unformattedLength < numCharsBeforeSelStart)
                    for (place = 0, i = 0; i < unformattedLength; ++place)
                        if (!isEscape(place))
                            ++i;
                for (i = place; ((i < maskStripEscapesLen) && isEscape(i)); ++i);
                if ((i >= maskStripEscapesLen) || (applyMaskToChar(keyString.charAt(0), i) == "")) { // no valid characters
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            // # checks on the selection
            if (isSelection) {

                int numCharsInSelection = 0;
                for ( i = 0, maskIndex = 0; // maskIndex is index on formatted (i.e. masked) control
                     (i < unformattedLength) && (maskIndex < maskStripEscapesLen); maskIndex++)
                {
                    if (!isEscape(maskIndex))
                    {
                        ++i;
                        if ( (maskIndex >= selStart) && (maskIndex < selEnd))
                            numCharsInSelection++;
                    }
                }

                if (numCharsInSelection > 0) { // any selection
                    String tempL = (numCharsBeforeSelStart > 0)
                            ? unformattedCurrent.substring(0, numCharsBeforeSelStart) : "";
                    int tempIndex = numCharsBeforeSelStart + numCharsInSelection;
                    String tempR = (tempIndex < unformattedLength)
                            ? unformattedCurrent.substring(tempIndex) : "";

                    unformattedCurrent = tempL + tempR;
                    unformattedLength = unformattedCurrent.length();
                } else {  // selection holds no entered characters - beep if it holds only escapes
                    int numNonEscapeChars = countNonEscapeChars(selStart, selEnd);
                    if (numNonEscapeChars == 0) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
            } else
                // no selection
                if (isBackspace) {
                    // find number of entered characters before the caret position on formatted control
                    int numCharsBeforeSelection = 0;
                    for ( i = 0, maskIndex = 0; (i < unformattedLength) && (maskIndex < maskStripEscapesLen); ++maskIndex) {
                        if (!isEscape(maskIndex)) {
                            ++i;
                            if (maskIndex >= selStart)
                                break;
                            ++numCharsBeforeSelection;
                        }
                    }

                    // move caret to the left past any escapes, then one more position
                    while ((caret >= 0) && isEscape(caret-1))
                        --caret;
                    caret--;
                    if (caret < 0) // at the beginning: nothing to the left
                        caret = 0;
                    if (numCharsBeforeSelection < numCharsBeforeSelStart) {
                        // only move the caret; nothing is deleted
                        select(caret, caret);
                        return;
                    }
                    else {
                        unformattedCurrent = GeneralUtils.removeCharAtIndex(unformattedCurrent, numCharsBeforeSelection-1);
                        unformattedLength = unformattedCurrent.length();
                    }
                } else
                    if (isDelete) {
                        // Count number of non-escape chararcters after selection end
                        int numCharsAfterSelection = 0;
                        for (i = 0, maskIndex = 0; (i < unformattedLength) && (maskIndex < maskStripEscapesLen); ++maskIndex)
                            if (!isEscape(maskIndex)) {
                                ++i;
                                if (maskIndex >= selEnd)
                                    ++numCharsAfterSelection;
                            }

                        if (numCharsAfterSelection > 0) { //not at end
                            // Remove the character at the corresponding index
                            int tempStart = (numCharsBeforeSelStart<unformattedLength)
                                    ? numCharsBeforeSelStart : unformattedLength-1;
                            unformattedCurrent = GeneralUtils.removeCharAtIndex(unformattedCurrent, tempStart);
                            unformattedLength = unformattedCurrent.length();
                        } else { // at end - don't move caret
                            Toolkit.getDefaultToolkit().beep();
                            return;
                        }
                    }

            // recount the characters before the (possibly moved) caret
            numCharsBeforeSelStart = countNonEscapeChars(0, caret);

            if (unformattedLength < numCharsBeforeSelStart) {
                for (i = 0, maskIndex = 0; (i < unformattedLength) && (maskIndex < maskStripEscapesLen); ++maskIndex)
                    if (!isEscape(maskIndex))
                        ++i;
                if (!isBackspace)
                    caret = maskIndex;
            } else {
                maskIndex = caret;
            }

            String newLeft = (maskIndex > 0)
                    ? currentString.substring(0, maskIndex) : "";

            // Build string for processing: the new key followed by
            // the unformatted text after the caret
            String tempUnformatted;

            // null character
            if (keyString.equals(String.valueOf(((char) 0)))) {
                tempUnformatted = unformattedCurrent.substring( (numCharsBeforeSelStart <= unformattedLength)
                        ? numCharsBeforeSelStart : unformattedLength);
                caret--;
            } else tempUnformatted = keyString + unformattedCurrent.substring( (numCharsBeforeSelStart <= unformattedLength)
                    ? numCharsBeforeSelStart : unformattedLength);

            for (i=0; (i < tempUnformatted.length()) && (maskIndex < maskStripEscapesLen); ++maskIndex) {
                // Do not advance this on escapes, but append them
                if (isEscape(maskIndex)) // Append escape character to partial mask.
                    newRight += maskTemplate.charAt(maskIndex);
                else { // Not escape - masked
                    // apply mask to the (i)th character in unformatted source with the maskIndexth (non- escape)
                    tempString = applyMaskToChar(tempUnformatted.charAt(i), maskIndex);

                    if (tempString == "") {
                        isBeep = true;
                        --maskIndex; // the place stays for the next character
                    } else if ((i == 0) && (keyString != "")) { // first char - we know there is a mask char if tempstring != ""
                        // we are always appending. Move caret as long as there are escapes
                        while ((caret < maskStripEscapesLen) && isEscape(caret))
                            ++caret;
                        ++caret;
                        while ((caret < maskStripEscapesLen) && isEscape(caret))
                            ++caret;
                    }

                    newPartialUnformatted += tempString;
                    // Add the new string to the appropriate sections
                    newRight = newRight + tempString; // masked
                    ++i;
                }
            }

            // Update current string from new parts:
            // left (unmasked) + partial & right (masked)
            finalString = newLeft + newRight + maskTemplate.substring( (newLeft.length() + newRight.length()));
            unformattedCurrent = unformattedCurrent.substring(0,
                    (numCharsBeforeSelStart <= unformattedLength) ? numCharsBeforeSelStart : unformattedLength )
                    + newPartialUnformatted;

            if (isBeep)
                Toolkit.getDefaultToolkit().beep(); // there was at least one bad character

        } // mask != null
        super.setText(finalString); // display the changed string
        select(caret, caret); // restore the caret position
    }

    /**************************************************************
     * Counts the non-escape mask positions from <i>start</i> up to,
     * but not including, <i>end</i>.
     *
     *@param start index of first character to check
     *@param end index after the last character to check
      **************************************************************/

    protected int countNonEscapeChars(int start, int end) {
        int numChars = 0;
        for ( int i=start; i<end; ++i)
            if (!isEscape(i) )
                ++numChars ;
        return numChars ;
    }

    /**************************************************************
     *
     * @param index character index in mask
     * @return true if character in mask is a mask escape character
      **************************************************************/

   private boolean isEscape(int index) {
       if ( (index >=0) && (index < maskStripEscapesLen))
            return (maskStripEscapes.charAt(index) == ESCAPE);
       else return false;
   }

   /**************************************************************
     *
     * @return mask with each escape sequence collapsed to a single ESCAPE character
      **************************************************************/

    private String stripMaskEscapes() {
        int maskIndex, ml;
        if (mask == null) return "";
        ml = mask.length();
        String nm = "";
        for (maskIndex = 0; maskIndex < ml; ) {
            char maskChar = mask.charAt(maskIndex++);
            if ( maskChar == ESCAPE) ++maskIndex;
            nm += maskChar;
        }
        return nm;
    }

    /**************************************************************
     * Listener for keystrokes.
      **************************************************************/
    static class Key extends KeyAdapter implements Serializable
    {
        private FormattedTextField textField;

        public void keyPressed(KeyEvent event)
        {
            int keyCode = event.getKeyCode();
            switch ( keyCode)
            {
                case KeyEvent.VK_END:
                    textField.caret = textField.maskStripEscapesLen ;
                    break;
                case KeyEvent.VK_HOME:
                    textField.caret = 0;
                    break;
                case KeyEvent.VK_LEFT:
                    if (--textField.caret < 0) textField.caret = 0;
                    break;
                case KeyEvent.VK_RIGHT:
                    if ( ++textField.caret >= textField.maskStripEscapesLen)
                        textField.caret = textField.maskStripEscapesLen ;
                    break;
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_TAB:
                    break;
                default:
                    // a key with no character (Shift, Ctrl, Caps Lock) leaves text and caret as they are
                    char c = event.getKeyChar();
                    if (c != KeyEvent.CHAR_UNDEFINED)
                        textField.processChar(c);
                    event.consume();
                    break;
            }
        }

        // The key was handled when it was pressed: the peer must not insert it again.
        public void keyTyped(KeyEvent event)
        {
            event.consume();
        }

        Key(FormattedTextField textField) {
            super();
            this.textField = textField ;
        }
    }
}
