/*
 * Scrolls a text string through an applet's status bar from a background thread. The constructor
 * starts that thread at once. Every delay milliseconds, run() calls scrollString(), which rotates
 * workingBuffer by one character and returns its first sslength characters for
 * AppletContext.showStatus. setString and setScrollClean rebuild workingBuffer through
 * updateWorkingBuffer, holding the scroller's lock as scrollString does. Meanwhile index counts
 * rotation steps, so run() can suspend the thread after one full pass when repeat is off. Every
 * setter fires a vetoable change before storing and a property change after, so a veto leaves the
 * old value in place.
 */
package symantec.itools.awt.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.lang.Context;
import symantec.itools.util.GeneralUtils;

//******************************************
//            StatusScroller 
//******************************************
 
public class StatusScroller implements Runnable {

   /**
    * Direction of rotation: true moves the first character to the end each step, false moves the
    * last character to the front.
    */
   protected boolean isRightToLeft;
   protected boolean isRepeat;
   /**
    * When true, the working buffer gets sslength trailing spaces, so the text scrolls fully out of
    * view before it reappears.
    */
   protected boolean isScrollClean;
   protected AppletContext context;
   protected Thread thread;
   /**
    * Milliseconds the scroll thread sleeps between steps; setDelay keeps it at 30 or more.
    */
   protected int delay ;
   /**
    * wblength is the working buffer's length and sslength the string's, so wblength >= sslength;
    * index counts rotation steps from the unrotated buffer and stays in 0..wblength-1.
    */
   protected int wblength, sslength, index;
   protected String statusString;
   /**
    * Rotated copy of statusString plus any padding; null while no string is set.
    */
   protected StringBuffer workingBuffer;
   /**
    * Gates whether run() advances and shows the text; stop() clears it without ending the thread.
    */
   private boolean execute;
   private boolean loopFlag = false;

   public StatusScroller()
   {
      isRightToLeft = true;
      isRepeat = true;
      isScrollClean = true;
      execute = true;
      statusString = null;
      delay = 100;
      thread = new Thread(this);
      // vetos and changes are set by their field declarations before this body runs, so listener
      // support already exists here. This calls the Applet overload, which stores a null context
      // when there is no applet; a veto is ignored and leaves context null.
      try { setAppletContext(Context.getApplet()); } catch (PropertyVetoException ex) {}
      // The thread starts looping at once but shows nothing until a string is set, because
      // scrollString returns null for an empty buffer.
      thread.start();
   }

   public synchronized void setString(String str) throws PropertyVetoException
   {

      // Setting the same value again, including null after null, does nothing and fires no events.
      if ( !GeneralUtils.objectsEqual(statusString,str) ) {

         String oldValue = statusString;
         // A veto throws here, before any field has changed.
         vetos.fireVetoableChange("String", oldValue, str);

         statusString   = str;
         // Restarts the rotation count, since the new buffer is built unrotated.
         index = 0;

         // An empty string is stored as null, so listeners see null as the new value and getString
         // never returns an empty string.
         if ( statusString == null || statusString.equals("") ) {

            statusString   = null;
            workingBuffer  = null;
            wblength       = 0;
            sslength       = 0;
            
            // Blanks the status bar only while scrolling is enabled.
            if ( execute )
               clear();

         }
         else {

            sslength = statusString.length();
            updateWorkingBuffer();
            // Wakes the thread if it waits for a string or after a pass.
            thread.resume();

         }
         
         changes.firePropertyChange("String", oldValue, statusString);
      }
   }


   public String getString() 
   {
      return statusString;
   }

   public void setRightToLeft(boolean trueFalse) throws PropertyVetoException
   {
      // No equality check here: both events fire even when the direction is unchanged.
      Boolean oldValue = new Boolean( isRightToLeft );
      Boolean newValue = new Boolean( trueFalse );
      vetos.fireVetoableChange("RightToLeft", 
                                oldValue, newValue);
      isRightToLeft = trueFalse;
      changes.firePropertyChange("RightToLeft", 
                                oldValue, newValue);
   }
   
   
   public boolean  isRightToLeft() 
   {
      return isRightToLeft;
   }
   
   
   public boolean  getRightToLeft() 
   {
      return isRightToLeft();
   }


   public synchronized void setScrollClean(boolean  trueFalse) throws PropertyVetoException
   {
      if( isScrollClean != trueFalse ){
         Boolean oldValue = new Boolean( isScrollClean );
         Boolean newValue = new Boolean( trueFalse );
         vetos.fireVetoableChange("ScrollClean", oldValue, newValue);
         // Rebuilding starts again from the unrotated string, discarding the current rotation.
         isScrollClean  = trueFalse;
         index = 0;
         // No buffer to rebuild until a string has been set
         if ( statusString != null )
            updateWorkingBuffer();
         changes.firePropertyChange("ScrollClean", oldValue, newValue);
      }

   }

   
   public boolean  isScrollClean() 
   {
      return isScrollClean;
   }
   
   public boolean  getScrollClean() 
   {
      return isScrollClean();
   }

   public void setAutoStart(boolean  f) throws PropertyVetoException
   {
      // AutoStart has no field of its own; it reads execute and drives it through start() and
      // stop().
      Boolean oldValue = new Boolean( isAutoStart() );
      Boolean newValue = new Boolean( f );
      vetos.fireVetoableChange("AutoStart", oldValue, newValue);

      if ( f )
         start();
      else
         stop();
      changes.firePropertyChange("AutoStart", oldValue, newValue);
   }

   public boolean  isAutoStart() 
   {
      return execute;
   }

   public boolean  getAutoStart() 
   {
      return isAutoStart();
   }

   
   public void setRepeat(boolean  trueFalse) throws PropertyVetoException
   {
      Boolean oldValue = new Boolean( isRepeat );
      Boolean newValue = new Boolean( trueFalse );
      vetos.fireVetoableChange("Repeat", oldValue, newValue);
      isRepeat = trueFalse;
      changes.firePropertyChange("Repeat", oldValue, newValue);
   }

   
   public boolean  isRepeat() 
   {
      return isRepeat;
   }
   
   public boolean  getRepeat() 
   {
      return isRepeat();
   }

   
   public void setDelay(int  delayVal) throws PropertyVetoException
   {
      int temp = 0;
      // Values under 30 are raised to 30 before the veto, so listeners see the clamped value; for
      // example, setDelay(10) stores 30.
      if (delayVal < 30)
         temp = 30;
      else
         temp = delayVal;
      Integer oldValue = new Integer( delay );
      Integer newValue = new Integer( temp );
      vetos.fireVetoableChange("Delay", oldValue, newValue);
      delay = temp;
      changes.firePropertyChange("Delay", oldValue, newValue);
   }
   
   public int  getDelay() 
   {
      return delay;
   }

   public void setAppletContext(AppletContext ac) throws PropertyVetoException
   {
      AppletContext oldValue = context;
      vetos.fireVetoableChange("AppletContext", oldValue, ac);
      context = ac;
      changes.firePropertyChange("AppletContext", oldValue, ac);
   }
   
   public void setAppletContext(Applet a) throws PropertyVetoException
   {
      // A null applet becomes a null context rather than being dereferenced.
      if(a == null)
         setAppletContext((AppletContext)null);
      else
         setAppletContext(a.getAppletContext());
   }
   
   public void start()
   {
      execute = true;
      // Wakes the thread if run() suspended it, either after one pass with repeat off or because
      // execute was false when it began.
      thread.resume();
   }
   
   public void stop()
   {
      // The thread keeps sleeping and looping; it only stops advancing and showing the text.
      execute = false;
   }

   public void clear()
   {
      // Showing empty text blanks the status bar; with no context there is nothing to clear.
      if (context != null)
         context.showStatus("");
   }

   public void run() 
   {
      String workingString = null;
      
      // Insure a correct initial state.
      if ( !execute )
         thread.suspend();

      // Loops for the life of the object; only an interrupt during sleep ends it.
      while (true) {
         try {
            Thread.sleep(delay);
            if ( execute ) {
               workingString = scrollString();
               if (context != null && workingString != null)
                  context.showStatus(workingString);
            }
            // index returns to 0 after wblength steps, one full pass, and then the thread waits
            // for start() or a new string. It also waits when no string is set, or when stopped
            // at index 0, since index does not move then.
            if ( index == 0 && !isRepeat) {
               thread.suspend();
            }
         }
         catch (InterruptedException ie) {
            return;
         }
      }
   }


   //----- Event Listeners

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
      changes.addPropertyChangeListener(l);
   }

   public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
      changes.removePropertyChangeListener(l);
   }
    public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
      vetos.addVetoableChangeListener(l);
   }

   public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
      vetos.removeVetoableChangeListener(l);
   }

   // This returns a correctly formatted and cropped view of the working buffer.
   protected synchronized String scrollString() 
   {
      // No string set: nothing to show, and index stays 0.
      if (workingBuffer == null)
         return null;
      // A one-character buffer cannot rotate, so it is shown as is and index stays 0.
      if (wblength < 2)
         return workingBuffer.toString();

      // Holds every character except the one being moved to the other end.
      char[] temp = new char[wblength -1];
         
      // With string "AB" and scroll clean on, the buffer is "AB  " (wblength 4, sslength 2). Steps
      // give "B  A", "  AB", " AB ", "AB  ", showing "B ", "  ", " A", "AB", while index runs 1,
      // 2, 3, then 4 > 3 wraps to 0.
      if ( isRightToLeft ) {
         char ch = workingBuffer.charAt(0);
         workingBuffer.getChars(1, wblength, temp, 0);
         workingBuffer = new StringBuffer((new String(temp)));
         workingBuffer = workingBuffer.append(ch);
         ++index;
         if (index > wblength - 1)
            index = 0;
      }
      else {
         char ch = workingBuffer.charAt(wblength - 1);
         workingBuffer.getChars(0, wblength - 1, temp, 0);
         workingBuffer = new StringBuffer(String.valueOf(ch));
         workingBuffer = workingBuffer.append(temp);
         // Counts down: the first step from 0 wraps to wblength-1, so index again reaches 0 after
         // wblength steps.
         --index;
         if (index < 0)
            index = wblength - 1;
      }
      // Crops to the string's own length, so the visible window never changes width.
      return workingBuffer.toString().substring(0,sslength);
   }

   protected String makePadding(int howBig) 
   {
      // Returns howBig spaces, or an empty string when howBig is 0 or less.
      StringBuffer str = new StringBuffer(0);
      for( int ic = 0; ic < howBig; ic++ )
         str.append(" ");
      return str.toString();
   }

   protected void updateWorkingBuffer() 
   {
      // Callers reach here only with statusString non-null. The padding equals the string's
      // length, so the text travels completely out of the window before it comes back.
      if ( isScrollClean ){
         String temp = makePadding(sslength);
         workingBuffer = new StringBuffer(statusString + temp);
      }
      else
         workingBuffer = new StringBuffer(statusString);
      // wblength is set only here or reset to 0 in setString, keeping it in step with
      // workingBuffer's length.
      wblength = workingBuffer.length();
   }

   //********************************************
   //                        Member Data
   //********************************************

   private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
   private PropertyChangeSupport changes = new PropertyChangeSupport(this);

}
