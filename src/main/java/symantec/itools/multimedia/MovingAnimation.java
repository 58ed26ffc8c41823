package symantec.itools.multimedia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class MovingAnimation extends symantec.itools.multimedia.Animator
	implements java.lang.Runnable {
	protected transient int loopslot = 0; // slot being shown

	public MovingAnimation() {
		curXOffset = 0;
		forever = true; //populate the animation with default values
		vetos = new VetoableChangeSupport(this);
		changes = new PropertyChangeSupport(this);
	}
	protected int shiftOffset = 10; // x-direction shift per iteration

	private transient int curXOffset;

	/**
	 * Set the shiftOffset of the MovingAnimation.
	 */
	public void setShiftOffset(int newShiftOffset) throws PropertyVetoException {
		if (shiftOffset != newShiftOffset) {
			Integer oldShiftOffsetInt = new Integer(shiftOffset);
			Integer newShiftOffsetInt = new Integer(newShiftOffset);
			vetos.fireVetoableChange("ShiftOffset", oldShiftOffsetInt, newShiftOffsetInt);
			shiftOffset = newShiftOffset;
			changes.firePropertyChange("ShiftOffset", oldShiftOffsetInt, newShiftOffsetInt);
		}
	}

	/**
	 * Returns the shiftOffset of the MovingAnimation.
	 */
	public int getShiftOffset() {
		return shiftOffset;
	}

	/**
	 * This method is called in the Thread of the animator. It is
	 * here where the animation happens.
	 */
	public void run() {
		Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);

		Dimension d = size();
		int imageCount = images.size();
		if (imageCount > 1) {
			// Initially position image all the way left or right
			// depending upon shiftOffset direction.
			if (shiftOffset < 0) {
				curXOffset = d.width - maxWidth;
			}
			int count = 0;
			loopslot = 0;
			while (true)  {
				d = size();
				++loopslot;
				if (loopslot >= imageCount) {
					++count;
					if (count <= numLoops || forever) {
						loopslot = 0;
						curXOffset = curXOffset + shiftOffset;
						// check for going all the way to the end whether that
						// be left or right.
						if (curXOffset < 0) {
							curXOffset = d.width - maxWidth;
						}
						else {
							if (curXOffset + maxWidth > d.width) {
								curXOffset = 0;
							}
						}
					}
					else {
						break;
					}
				}
				repaint();
				try {
					Thread.sleep(delay);
				}
				catch (InterruptedException e) {
					break;
				}
			}
		}
	}

	/**
	 * Provides feedback to the component as only legal data becomes
	 * available in the image.
	 */
	public boolean imageUpdate(Image img, int infoFlags, int x, int y, int w, int h) {
		//If any component of the image is loaded
		if ((infoFlags & (SOMEBITS | FRAMEBITS | ALLBITS)) != 0) {
			//Check if the available image is the current slot's 
			//and if so, repaint
			if ((images != null) && (loopslot < images.size()) && (((AnimatorImage)images.elementAt(loopslot)).image == img)) {
				repaint(100);
			}
		}
		//Keep receiving updates until the image is complete or has failed.
		return ((infoFlags & (ALLBITS | ERROR)) == 0);
	}

	/**
	 * Draws the current slot in the animation at the specified offset.
	 */
	public void paint(Graphics g) {
		int loopslot = this.loopslot;  // the animation thread may move it meanwhile
		if ((images != null) && (loopslot < images.size())) {
			Image img = ((AnimatorImage)images.elementAt(loopslot)).image;
			if (img != null) {
				g.drawImage(img, curXOffset, 0, this);
			}
		}
	}
	//------------------------------------------------------------------------------
	/**
	 * Adds a PropertyChangeListener to the listener list
	 * @param listener	java.beans.PropertyChangeListener object that listens to the events
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		super.addPropertyChangeListener(listener);
		changes.addPropertyChangeListener(listener);
	}
	//------------------------------------------------------------------------------
	/**
	 * Removes an existing property change listener from the listener list
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
		changes.removePropertyChangeListener(listener);
	}
	//------------------------------------------------------------------------------
	/**
	 * Adds a single vetoable change listener to the listener list
	 */
	public void addVetoableChangeListener(VetoableChangeListener listener) {
		super.addVetoableChangeListener(listener);
		vetos.addVetoableChangeListener(listener);
	}
	//------------------------------------------------------------------------------
	/**
	 * Removes an existing vetoable change listener from the listener list
	 */
	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		super.removeVetoableChangeListener(listener);
		vetos.removeVetoableChangeListener(listener);
	}

	private VetoableChangeSupport vetos;
	private PropertyChangeSupport changes;

}
