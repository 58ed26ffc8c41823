/*
 * Holds the shared state and event handling of an AWT slider, and leaves drawing and tick layout
 * to subclasses through do_reshape and the tick array. The position is kept as a tick index,
 * curPos, and the value shown to callers is always curPos * freq + min. Until addNotify runs, the
 * setters only record temp values. addNotify then registers the min and max vetoers and replays
 * those values in the order min, max, tick frequency, value. Each setter fires a vetoable change
 * before it stores a value and a property change after it. A move through doMove repaints at once
 * and sends an ActionEvent to listeners.
 */
package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.util.ResourceBundle;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.resources.ErrorsBundle;
import symantec.itools.util.GeneralUtils;

public abstract class Slider extends Canvas {
	/**
	 * TICK_LEFT and TICK_BOTTOM share code 0, and TICK_RIGHT and TICK_TOP share code 1, so a style
	 * number alone does not say which side is meant.
	 */
	public static final int TICK_LEFT = 0;
	public static final int TICK_RIGHT = 1;
	public static final int TICK_BOTTOM = 0;
	public static final int TICK_TOP = 1;
	public static final int TICK_BOTH = 2;
	public static final int TICK_NONE = 3;
	/**
	 * Size seen by the last paint and passed to do_reshape; the 50 set in the constructor is
	 * replaced at the first paint.
	 */
	protected int width;
	protected int height;
	protected Dimension cachedSize;

	protected Slider() {
		// The temp fields start equal to the defaults, so the getters return these values before
		// addNotify.
		style = TICK_BOTH;
		min = 1;
		max = 10;
		freq = 1;
		curPos = prevPos = 0;
		height = 50;
		showBorder = true;
		tick = null;
		tempMinValue = min;
		tempMaxValue = max;
		tempTickFreq = freq;
		tempValue = min;
		isAdded = false;
	}
	
	/**
	 * Only flags a reshape and requests no repaint, so the new layout shows at the next paint. A
	 * veto is thrown before the assignment, so it leaves style unchanged.
	 */
	public void setTickStyle(int style) throws PropertyVetoException {
	    if (this.style != style) {
	        Integer o = new Integer(this.style);
	        Integer n = new Integer(style);
	        vetos.fireVetoableChange("tickStyle", o, n);
	        
	        this.style = style;
	        changes.firePropertyChange("tickStyle", o, n);
	        forceCallDoReshape = true;
	    }
	}
	public int getTickStyle() {
	    return style;
	}
	/**
	 * While the slider is not added, only the temp is stored, with no veto and no events; MinVeto
	 * checks the value later, when addNotify replays it.
	 */
	public void setMinValue(int min) throws PropertyVetoException {
		if(isAdded) {
			if(this.min != min) {
			    Integer o = new Integer(this.min);
			    Integer n = new Integer(min);
			    vetos.fireVetoableChange("minValue", o, n);
			    
				// Keeps the value, raised to the new minimum if below it, as setMaxValue does.
				int value = Math.max(curPos * freq + this.min, min);
				this.min = min;
				tempMinValue = min;
				curPos = prevPos = (value - min) / freq;
				changes.firePropertyChange("minValue", o, n);
				forceCallDoReshape = true;
				repaint();
			}
		} else
			tempMinValue = min;
	}
	
	public int getMinValue() {
		return isAdded ? min : tempMinValue;
	}
	public void setMaxValue(int max) throws PropertyVetoException {
		if(isAdded) {
			if(this.max != max) {
			    Integer o = new Integer(this.max);
			    Integer n = new Integer(max);
			    vetos.fireVetoableChange("maxValue", o, n);

				this.max = max;
				tempMaxValue = max;
				if (curPos * freq + min > max)
					curPos = prevPos = (max - min) / freq;
				changes.firePropertyChange("maxValue", o, n);
				forceCallDoReshape = true;
				repaint();
			}
		} else
			tempMaxValue = max;
	}
	
	public int getMaxValue() {
		return isAdded ? max : tempMaxValue;
	}
	public void setTickFreq(int freq) throws PropertyVetoException {
		if(isAdded && this.freq != freq) {
			// A frequency above the range is cut to the range, and to 1 at least; for example, min 1
			// and max 10 with freq 12 gives 9.
			if(freq > max - min)
				freq = Math.max(max - min, 1);
		    Integer o = new Integer(this.freq);
            Integer n = new Integer(freq);
            vetos.fireVetoableChange("tickFreq", o, n);
            
			// Keeps the current value across the frequency change. With min 1, old freq 1 and
			// curPos 4, the value is 5. New freq 2 gives index (5 - 1) / 2 = 2, which still shows
			// 5. Freq 3 gives index 1 and value 4, because the division rounds down to a tick.
			int pos = (curPos * this.freq + min);
			this.freq = freq;
			forceCallDoReshape = true;
			doMove((pos - min) / this.freq, false);
			changes.firePropertyChange("tickFreq", o, n);
			repaint();
		} 
		// Runs whether or not the slider is added, so the temp always holds the clamped frequency.
		tempTickFreq = freq;
	}
	public int getTickFreq() {
		if(isAdded)
			return freq;
		else
			return tempTickFreq;
	}
	/**
	 * There is no equality check, so every call made while added fires both the vetoable and the
	 * property event, even for the current value.
	 */
	public void setValue(int pos) throws PropertyVetoException {
		if (isAdded) {
		    // Listeners receive the unclamped request as the new value; the clamping happens only
		    // below.
		    Integer o = new Integer(curPos * freq + min);
		    Integer n = new Integer(pos);
		    vetos.fireVetoableChange("value", o, n);
		    
			if (pos < getMinValue())
				pos = getMinValue();
			else if (pos > getMaxValue())
				pos = getMaxValue();
			// Integer division snaps down to a tick. With min 1 and freq 2, setValue(6) gives
			// index 2, so getValue reports 5.
			doMove((pos - min) / freq, false);
			changes.firePropertyChange("value", o, n);
			forceCallDoReshape = true;
			repaint();
		}
		// Stored even while added, so after removeNotify getValue returns the clamped request (6
		// in the example above), not the value snapped to a tick.
		tempValue = pos;
	}
	public int getValue() {
		if(isAdded)
			return curPos * freq + min;
		else
			return tempValue;
	}
	public void setShowBorder(boolean f) throws PropertyVetoException {
	    if (showBorder != f) {
	        Boolean o = new Boolean(showBorder);
	        Boolean n = new Boolean(f);
	        vetos.fireVetoableChange("showBorder", o, n);
	        
	        showBorder = f;
	        changes.firePropertyChange("showBorder", o, n);
	        repaint();
	    }
	}
	public boolean getShowBorder() {
		return isShowBorder();
	}
	public boolean isShowBorder() {
		return showBorder;
	}
	/**
	 * Fires the vetoable and property events even when the command is unchanged.
	 */
	public void setActionCommand(String command) throws PropertyVetoException {
	    String o = actionCommand, n = command;
	    vetos.fireVetoableChange("actionCommand", o, n);
	    
		actionCommand = command;
        changes.firePropertyChange("actionCommand", o, n);
	}
	public String getActionCommand() {
		return actionCommand;
	}
	public synchronized void addNotify() {
		super.addNotify();
		// errors is transient, so it is loaded here. If the lookup throws anything, an
		// ErrorsBundle is built directly, so the vetoers always have messages to use.
		try {
    		errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
		} catch (Throwable t) {
		    errors = new ErrorsBundle();
		}
		
    	// The null checks mean repeated addNotify calls register each vetoer only once.
    	if (maxVeto == null) {
    	    maxVeto = new MaxVeto();
    	    addMaxValueListener((VetoableChangeListener)maxVeto);
    	}
    	if (minVeto == null) {
    	    minVeto = new MinVeto();
    	    addMinValueListener((VetoableChangeListener)minVeto);
    	}

		// isAdded must be true before the replay; otherwise the setters would only rewrite the
		// temps.
		isAdded = true;
		// Vetoes are caught and ignored, so a rejected value is dropped. Max is replayed before
		// and after min, so temps min 20 and max 30 are both taken on a fresh slider (max 10), and
		// so are min -10 and max -5 (min 1).
		verifyContstrainedPropertyValues();
	}
	/**
	 * Removes the vetoers and clears isAdded, so later setters only fill the temps, and the
	 * getters read them back.
	 */
	public synchronized void removeNotify() {
	    if (maxVeto != null) {
	        removeMaxValueListener((VetoableChangeListener)maxVeto);
	        maxVeto = null;
	    }
	    if (minVeto != null) {
	        removeMinValueListener((VetoableChangeListener)minVeto);
	        minVeto = null;
	    }
		super.removeNotify();
		isAdded = false;
	}
    public synchronized void addMaxValueListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener("maxValue", listener);
    }
    public synchronized void removeMaxValueListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener("maxValue", listener);
    }
    public synchronized void addMaxValueListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener("maxValue", listener);
    }
    public synchronized void removeMaxValueListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener("maxValue", listener);
    }

    public synchronized void addMinValueListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener("minValue", listener);
    }
    public synchronized void removeMinValueListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener("minValue", listener);
    }
    public synchronized void addMinValueListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener("minValue", listener);
    }
    public synchronized void removeMinValueListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener("minValue", listener);
    }

    /**
     * MaxVeto and MinVeto call these two checks against the current opposite bound, so min equal
     * to max passes both.
     */
    protected boolean isValidMaxValue(int value) {
        return value >= min;
    }
    protected boolean isValidMinValue(int value) {
        return value <= max;
    }
    
    protected void verifyContstrainedPropertyValues() {
        try {
            setMaxValue(tempMaxValue);
        } catch (PropertyVetoException e) {}
        try {
            setMinValue(tempMinValue);
        } catch (PropertyVetoException e) {}
        try {
            setMaxValue(tempMaxValue);
        } catch (PropertyVetoException e) {}
        try {
            setTickFreq(tempTickFreq);
        } catch (PropertyVetoException e) {}
        try {
            setValue(tempValue);
        } catch (PropertyVetoException e) {}
    }

	protected abstract void do_reshape(int width, int height);

	/**
	 * Without a tick array, the index is stored as given, with no clamp, no paint and no event.
	 * Otherwise it is clamped to the last tick of the current range and frequency. A real change,
	 * or forcePost, records the old index in prevPos, paints at once through getGraphics and
	 * notifies action listeners.
	 */
	protected void doMove(int pos, boolean forcePost) {
		if (tick == null) {
			curPos = prevPos = pos;
			return;
		}
		if (pos > (max - min) / freq)
			pos = (max - min) / freq;
		if (pos != curPos || forcePost) {
			prevPos = curPos;
			curPos = pos;
			Graphics g = getGraphics();
			if (g != null) {
				paint(g);
				g.dispose();
			}
			g = null;
			sourceActionEvent();
		}
	}
	
	/**
	 * Calls do_reshape when the size differs from the one cached at the last paint, or when a
	 * setter has set forceCallDoReshape. The flag is cleared right after, so each change causes
	 * one reshape.
	 */
	public void paint(Graphics g) {
		boolean callDoReshape = false;
		
		Dimension currentSize = getSize();
		if (!GeneralUtils.objectsEqual(cachedSize, currentSize)) {
			cachedSize = currentSize;
			width = cachedSize.width;
			height = cachedSize.height;
			callDoReshape = true;
		}
		
		if (forceCallDoReshape || callDoReshape) {
			do_reshape(width, height);
			forceCallDoReshape = false;
			// The previous position may index the ticks of the old frequency or range.
			if (prevPos >= tick.length)
				prevPos = curPos;
		}
	}

	/**
	 * Maps pixel coordinate i to the nearest tick, using tick[0].c as the origin and the gap to
	 * tick[1] as the spacing. tick must be non-null; with fewer than two ticks or a zero gap,
	 * nothing moves. Example: c0 15, c1 35 and i 47 give 32 / 20 = 1 with remainder 12, which is
	 * above 10, so the index becomes 2.
	 */
	protected void moveThumb(int i, boolean forcePost) {
		if (tick.length > 1) {
			int dist = tick[1].c - tick[0].c;
			if (dist == 0)
				return;
			int newPos=(i - tick[0].c) / dist;
			// A point before the first tick gives a quotient of zero or less, which is clamped to
			// 0. Its remainder is never positive, so it is not rounded up.
			if (newPos < 0)
				newPos = 0;
			if ((i - tick[0].c) % dist > dist / 2) 
				newPos++;
			doMove(newPos, forcePost);
		}
	}
	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
    }
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
    }
    public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener(listener);
    }
    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener(listener);
    }	
	/**
	 * 1001 is ActionEvent.ACTION_PERFORMED; the event carries the current actionCommand.
	 */
	protected void sourceActionEvent() {
		if(actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this, 1001, actionCommand));
	}

	/**
	 * Set by setters whose change affects layout, and cleared by paint once do_reshape has run.
	 */
	protected boolean forceCallDoReshape = false;
	protected int style;
	protected int freq;
	/**
	 * Each temp field holds its property while the slider is not added; addNotify replays them.
	 */
	protected int tempTickFreq;
	protected int min;
	protected int tempMinValue;
	protected int max;
	protected int tempMaxValue;
	/**
	 * prevPos and curPos are tick indexes, not values.
	 */
	protected int prevPos;
	protected int curPos;
	protected int tempValue;
	protected boolean showBorder;
	protected ActionListener actionListener;
	protected String actionCommand = "Slider Moved";
	protected boolean isAdded = false;
	/**
	 * Stays null until filled; while it is null, doMove skips clamping, painting and events.
	 */
	protected transient SliderTick tick[];
	protected static final int BORDER_X = 15;
	protected static final int BORDER_Y = 10;
    protected transient ResourceBundle errors;
    
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private MinVeto minVeto;
    private MaxVeto maxVeto;
    /**
     * Rejects a minimum above the current max. It uses the errors bundle, which is loaded before
     * this vetoer is registered in addNotify.
     */
    class MinVeto implements VetoableChangeListener, Serializable {
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
            int value = ((Integer)e.getNewValue()).intValue();
            if (!isValidMinValue(value))
                throw new PropertyVetoException(errors.getString("InvalidMinValue") + value, e);
        }
    }
    /**
     * Rejects a maximum below the current min, with the message key InvalidMaxValue followed by
     * the rejected value.
     */
    class MaxVeto implements VetoableChangeListener, Serializable {
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
            int value = ((Integer)e.getNewValue()).intValue();
            if (!isValidMaxValue(value))
                throw new PropertyVetoException(errors.getString("InvalidMaxValue") + value, e);
        }
    }}
