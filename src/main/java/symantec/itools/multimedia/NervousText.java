/*
 * Draws a string on a canvas with each character shifted by a random offset, redrawing it from a
 * background thread so the text shimmers. setText splits the text into a char array that paint and
 * getMinimumSize read. The thread starts when the component gains a peer and is stopped when it
 * loses it; hide suspends it and show resumes it. The paused flag only suppresses its repaint
 * requests, and listeners can veto changes to text or paused before they take effect.
 */
package symantec.itools.multimedia;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class NervousText extends java.awt.Canvas implements java.lang.Runnable {
	//This Bean displays its text in a Canvas, with each character
	//a few pixels askew from where it's meant to be.
	char separated[];
	boolean paused = false;
	String text;

	//Public constructor
	public NervousText() {
		try {
			// The vetos and changes field initializers run before this body, so setText already
			// has its support objects. With no listeners registered yet, no veto can occur.
			setText("text");
		} catch (PropertyVetoException e) {}
	}

	//Property setText string methods
	public void setText(String newText) throws PropertyVetoException {
		if (!GeneralUtils.objectsEqual(text, newText)) {
			String oldText = text;
			// The veto fires before any state changes, so a rejected text leaves both text and
			// separated as they were.
			vetos.fireVetoableChange("Text", oldText, newText);
			text = newText;
			changes.firePropertyChange("Text", oldText, newText);
			// Null text gives an empty array, so paint draws nothing and getMinimumSize reports 0
			// by 50.
			int length = (text != null) ? text.length() : 0;
			separated = new char[length];
			if (text != null)
				text.getChars(0, length, separated, 0);
		}
	}//Property getText method

	public String getText() {
		return text;
	}//Property setPaused boolean methods

	public void setPaused(boolean newIsPaused) throws PropertyVetoException {
		if (paused != newIsPaused) {
			Boolean oldPausedBool = new Boolean(paused);
			Boolean newPausedBool = new Boolean(newIsPaused);
			vetos.fireVetoableChange("Paused", oldPausedBool, newPausedBool);
			paused = newIsPaused;
			changes.firePropertyChange("Paused", oldPausedBool, newPausedBool);
		}
	}//Property isPaused boolean method

	public boolean isPaused() {
		return paused;
	}//Convenience pause method

	/**
	 * A vetoed change is swallowed here, leaving paused as it was without telling the caller.
	 */
	public void pause(boolean f) {
		try {
			setPaused(f);
		} catch (PropertyVetoException e) {}
	}//Multithread this Bean for the shimmy effect

	transient Thread jitter;

	public void run() {
		// Loops until removeNotify stops the thread; interruptions of the 150 ms sleep are
		// ignored.
		for (; ;) {
			try {
				Thread.sleep(150);
			} catch (Exception e) {}

			if (!paused)
				repaint();
		}
	}

	public void addNotify() {
		super.addNotify();
		jitter = new Thread(this);
		jitter.start();
	}

	public synchronized void removeNotify() {
		if (jitter != null) {
			jitter.stop();
			jitter = null;
		}
		super.removeNotify();
	}

	public synchronized void show() {
		super.show();
		if (isVisible() && jitter != null)
			jitter.resume();
	}

	public synchronized void hide() {
		super.hide();
		if (!isVisible() && jitter != null)
			jitter.suspend();
	}

	public void paint(java.awt.Graphics g) {
		int x_coord, y_coord;
		for (int i = 0; i < separated.length; i++) {
			// Character i lands 20*i plus 0 to 9 pixels across, on a baseline from 36 to 45. For i
			// = 3, x falls between 60 and 69.
			x_coord = (int) (20 * i + Math.random() * 10);
			y_coord = (int) (26 + 10 + Math.random() * 10);
			g.drawChars(separated, i, 1, x_coord, y_coord);
		}
	}

	public java.awt.Dimension getPreferredSize() {
		java.awt.Dimension dim = size();
		java.awt.Dimension min = getMinimumSize();
		return new java.awt.Dimension(Math.max(dim.width, min.width), Math.max(dim.height, min.height));
	}

	public java.awt.Dimension getMinimumSize() {
		// paint places the characters 20 pixels apart, on baselines down to 46
		return new java.awt.Dimension(separated.length * 20, Math.max(separated.length * 10, 50));
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	public void addVetoableChangeListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener(listener);
	}

	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener(listener);
	}

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

}
