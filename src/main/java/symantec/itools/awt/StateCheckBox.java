/*
 * Draws a fixed 14 by 14 pixel check box on a canvas and cycles it through two or three states
 * when clicked. The mouse handler is attached in addNotify and detached in removeNotify, and it
 * tracks press and release in the pressed and released flags. On a release that follows a press
 * inside the box, it advances the state through setState. setState and setStyle ask vetoable
 * listeners first, then assign the value, notify property listeners and repaint. An action event
 * follows each click-driven state change that is not vetoed.
 */
package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class StateCheckBox extends Canvas
{

    /**
     * Painted size of the box, reapplied on every reshape whatever bounds the layout assigns.
     */
    private static final int WIDTH = 14;
    private static final int HEIGHT = 14;

    /**
     * Styles that select how many states a click cycles through. setStyle accepts any int, and the
     * mouse handler treats every value other than TWO_STATE as three-state.
     */
    public final static int TWO_STATE = 0;
    public final static int THREE_STATE = 1;

    /**
     * STATE_DEFAULT is reachable by clicking only in three-state style. paint draws a mark for
     * CHECKED and DEFAULT, and nothing for UNCHECKED or any other value.
     */
    public final static int STATE_UNCHECKED = 0;
    public final static int STATE_CHECKED = 1;
    public final static int STATE_DEFAULT = 2;

    protected VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);
    protected Mouse mouse;
    /**
     * Head of an AWTEventMulticaster chain, null while no listener is registered.
     */
    protected ActionListener actionListener;
    /**
     * pressed is true while the button is down with the pointer inside the box, and it drives the
     * grey fill. released stays false from a press until the matching release, even after the
     * pointer leaves, so re-entering the box restores the pressed look.
     */
    transient boolean pressed;
    transient boolean released;
    private int width;
    private int height;
    int state = 0;
    int type = TWO_STATE;

    /** Public constructor that must be called by all derived Java classes. */
    public StateCheckBox()
    {
         super();

         width = WIDTH;
         height = HEIGHT;

         state = STATE_UNCHECKED;
         pressed = false;
         released = true;
    }

    /**
     * A PropertyVetoException from a listener propagates before the assignment, leaving type
     * unchanged and firing no change event.
     */
    public void setStyle(int newStyle) throws PropertyVetoException
    {
         if (type != newStyle) {
             Integer oldStyleInt = new Integer(type);
             Integer newStyleInt = new Integer(newStyle);
             vetos.fireVetoableChange("Style", oldStyleInt, newStyleInt);
             
             type = newStyle;
             
             changes.firePropertyChange("Style", oldStyleInt, newStyleInt);
             
             repaint();
         }
    }

    public int getStyle()
    {
         return type;
    }

    /**
     * Follows the same veto, then assign, then notify order as setStyle. Setting the current value
     * does nothing.
     */
    public void setState(int newState) throws PropertyVetoException
    {
         if (state != newState) {
            Integer oldStateInt = new Integer(state);
            Integer newStateInt = new Integer(newState);
            vetos.fireVetoableChange("State", oldStateInt, newStateInt);
            state = newState;
            changes.firePropertyChange("State", oldStateInt, newStateInt);
            repaint();
         }
    }

    public int getState()
    {
         return state;
    }

    /** Add the given ActionListener to receive ActionEvents from this check box. */
    public synchronized void addActionListener(ActionListener l)
    {
          actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /** Remove the given ActionListener from the check box's set of ActionListeners. */
    public synchronized void removeActionListener(ActionListener l)
    {
          actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
          changes.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
          changes.removePropertyChangeListener(listener);
    }

    public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
    {
          vetos.addVetoableChangeListener(listener);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
    {
          vetos.removeVetoableChangeListener(listener);
    }

    public void reshape(int x, int y, int width, int height)
    {
          // the painted box always keeps its fixed size
          this.width = WIDTH;
          this.height = HEIGHT;

          // The component's bounds still take the requested size. Only the painted area stays
          // fixed, and paint clips to it.
          super.reshape(x, y, width, height);
    }

    public Dimension preferredSize()
    {
          return new Dimension(width, height);
    }

    public void paint(Graphics g)
    {
          g.clipRect(0, 0, width, height);

          // fill with WHITE
          g.setColor(Color.white);
          g.fillRect(0, 0, width, height);
          
          // With the 14 pixel size, w and h are 13, so the pressed fill covers the 9 by 9 square
          // from (2,2) inside the two-pixel border.
          int w = width - 1;
          int h = height - 1;

          // fill with grey when pressed
          if (pressed)
               g.setColor(Color.lightGray);

          if (pressed)
               g.fillRect(2, 2, w - 4, h - 4);

          //draw the border
          g.setColor(Color.gray);
          // Outer gray and inner black lines on the top and left, with a light gray inner edge on
          // the bottom and right, give a sunken look.
          g.drawLine(0, h - 1, 0, 0);
          g.drawLine(0, 0, w - 1, 0);
          g.setColor(Color.lightGray);
          g.drawLine(1, h - 2, w - 2, h - 2);
          g.drawLine(w - 2, h - 2, w - 2, 1);
          g.setColor(Color.black);
          g.drawLine(1, h - 2, 1, 1);
          g.drawLine(1, 1, w - 2, 1);

          //draw the mark
          switch(state)
          {
             // There is no break. After the grey fill the colour is reset to black, and control
             // falls into STATE_CHECKED to draw the same mark.
             case STATE_DEFAULT:
                  // grey background, then falls through to draw the check mark
                  g.setColor(Color.lightGray);
                  g.fillRect(2, 2, w - 4, h - 4);
                  g.setColor(Color.black);
             case STATE_CHECKED:
                  // The mark is two joined segments, (3,5) to (5,7) to (9,3), drawn three times,
                  // one pixel lower on each pass, to thicken it. For STATE_CHECKED it uses the
                  // black left over from the border.
                  for (int i = 0; i < 3; i++)
                  {
                      g.drawLine(3, 5 + i, 5, 7 + i);
                      g.drawLine(5, 7 + i, 9, 3 + i);
                  }
          };
    }

    public synchronized void addNotify()
    {
           super.addNotify();

           // The null guard keeps repeated addNotify calls from registering a second listener,
           // which would advance the state twice per click.
           if (mouse == null) {
               mouse = new Mouse(this);
               addMouseListener(mouse);
           }
    }

    public synchronized void removeNotify()
    {
           // Detaching and clearing the handler lets a later addNotify attach a fresh one.
           if (mouse != null) {
               removeMouseListener(mouse);
               mouse = null;
           }
            
           super.removeNotify();
    }

    protected void sendActionEvent()
    {
           // The event carries a null action command.
           if (actionListener != null)
               actionListener.actionPerformed(
                   new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }

    //nested mouse handler
    static class Mouse extends MouseAdapter implements Serializable {

           private StateCheckBox checkBox;

           public void mousePressed(MouseEvent e) {
                  checkBox.pressed = true;
                  checkBox.released = false;
                  checkBox.repaint();
           }

           public void mouseReleased(MouseEvent e) {
                  
                  // Only a release that follows a press still inside the box changes state.
                  // mouseExited clears pressed, so releasing outside does nothing.
                  if (checkBox.pressed) {
                      checkBox.pressed = false;
                      
                      // A veto makes setState throw before sendActionEvent runs, so a vetoed click
                      // leaves the state unchanged and sends no action event. The exception is
                      // swallowed.
                      try {
                          // Advances modulo the style's state count. In three-state style, 2
                          // becomes (2+1)%3 = 0. In two-state style, a programmatically set 2
                          // becomes 3%2 = 1.
                          checkBox.setState((checkBox.state + 1) %
                              ((checkBox.type == TWO_STATE) ? 2 : 3)); // works for [0..1] and [0..2]
                          checkBox.sendActionEvent();
                      } catch (PropertyVetoException ex) {
                      }
                      checkBox.repaint();
                  }

                  checkBox.released = true;
           }

           public void mouseEntered(MouseEvent e) {
                  // While the button is still held from a press in this box, coming back in
                  // re-enters the pressed look.
                  if (!checkBox.released) {
                      mousePressed(e);
                  }
           }

           public void mouseExited(MouseEvent e) {
                  if (checkBox.pressed) {
                      checkBox.pressed = false;
                      checkBox.repaint();
                  }
           }

           Mouse(StateCheckBox checkBox) {
                  this.checkBox = checkBox;
                  this.checkBox = checkBox;
           }
    }
}
