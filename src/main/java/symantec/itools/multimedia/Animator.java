/*
 * Shows a list of images in turn, in place, delay milliseconds apart: numLoops times, or for ever
 * in repeat mode. Its thread runs while the animator is shown: it starts in addNotify, and again
 * when a new image list is set, and is interrupted in removeNotify.
 */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;
import java.util.Vector;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
 * The animator is its own Runnable. run advances slot, and paint draws the image at slot.
 */
public class Animator extends Canvas implements Runnable
{
	public Animator()
	{
	}

	/**
	 * Loads the images from the URLs, waiting for them.
	 */
	public void setImageList(URL[] list) throws PropertyVetoException
	{
		// There is no equality check, so every call, even with the same list, consults vetoers,
		// reloads the images and restarts the thread.
		URL[] oldValue = imageList;
		// A veto here leaves the list, the images and the running thread untouched.
		vetos.fireVetoableChange("imageList", oldValue, list);
		imageList = list;
		Vector loaded = new Vector();
		MediaTracker tracker = new MediaTracker(this);
		// A null list yields an empty image vector, so nothing is drawn.
		for (int i = 0; list != null && i < list.length; i++) {
			Image image = getToolkit().getImage(list[i]);
			tracker.addImage(image, i);
			loaded.addElement(new AnimatorImage(image));
		}
		try {
			// The caller is blocked until every image has loaded or failed. An interrupt ends the
			// wait early, going on with whatever has arrived.
			tracker.waitForAll();
		} catch (InterruptedException e) {
		}
		// getWidth returns -1 while an image's width is unknown. Because widest starts at 0,
		// maxWidth is never negative.
		int widest = 0;
		for (int i = 0; i < loaded.size(); i++)
			widest = Math.max(widest, ((AnimatorImage) loaded.elementAt(i)).image.getWidth(this));
		images = loaded;
		maxWidth = widest;
		// The new list is shown from its first image.
		slot = 0;
		// On a shown animator the thread starts again, on the new images.
		synchronized (this) {
			// Locked like addNotify and removeNotify, so the old thread is stopped and a new one
			// started against a settled thread field.
			if (thread != null)
				thread.interrupt();
			// An animator that is not yet displayable gets its thread later, in addNotify.
			if (isDisplayable()) {
				thread = new Thread(this);
				thread.start();
			}
		}
		repaint();
		changes.firePropertyChange("imageList", oldValue, list);
	}

	public URL[] getImageList()
	{
		return imageList;
	}

	public void setDelay(int delay) throws PropertyVetoException
	{
		if (this.delay != delay) {
			Integer oldValue = new Integer(this.delay);
			vetos.fireVetoableChange("delay", oldValue, new Integer(delay));
			this.delay = delay;
			changes.firePropertyChange("delay", oldValue, new Integer(delay));
		}
	}

	public int getDelay()
	{
		return delay;
	}

	public void setNumLoops(int numLoops) throws PropertyVetoException
	{
		if (this.numLoops != numLoops) {
			Integer oldValue = new Integer(this.numLoops);
			vetos.fireVetoableChange("numLoops", oldValue, new Integer(numLoops));
			this.numLoops = numLoops;
			changes.firePropertyChange("numLoops", oldValue, new Integer(numLoops));
		}
	}

	public int getNumLoops()
	{
		return numLoops;
	}

	public void setRepeatMode(boolean forever) throws PropertyVetoException
	{
		if (this.forever != forever) {
			Boolean oldValue = new Boolean(this.forever);
			vetos.fireVetoableChange("repeatMode", oldValue, new Boolean(forever));
			this.forever = forever;
			changes.firePropertyChange("repeatMode", oldValue, new Boolean(forever));
		}
	}

	public boolean isRepeatMode()
	{
		return forever;
	}

	public synchronized void addNotify()
	{
		super.addNotify();
		// Each time the animator gets a peer, a new thread starts from the current slot.
		thread = new Thread(this);
		thread.start();
	}

	public synchronized void removeNotify()
	{
		if (thread != null) {
			// The interrupt makes run's sleep throw, which ends the thread.
			thread.interrupt();
			thread = null;
		}
		super.removeNotify();
	}

	/**
	 * Shows the next image every delay milliseconds, until the loops are done or the thread is
	 * interrupted.
	 */
	public void run()
	{
		int loops = 0;
		// With zero or one image there is nothing to step through, so the thread ends at once. The
		// size is checked again on every step.
		while (images.size() > 1) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				return;
			}
			// Past the last image a loop is counted. With 3 images and numLoops 2, the frames
			// shown are 0,1,2,0,1,2 and the thread stops with image 2 left on screen. In repeat
			// mode the count is never checked.
			if (slot + 1 >= images.size()) {
				if (!forever && ++loops >= numLoops)
					return;
				slot = 0;
			} else {
				slot++;
			}
			repaint();
		}
	}

	public void paint(Graphics g)
	{
		// The guard covers an empty image list.
		if (slot < images.size())
			g.drawImage(((AnimatorImage) images.elementAt(slot)).image, 0, 0, this);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		super.addPropertyChangeListener(listener);
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		super.removePropertyChangeListener(listener);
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

	protected Vector images = new Vector();
	protected int maxWidth;
	/**
	 * The default of one loop makes a single pass through the images and stops on the last one.
	 */
	protected int numLoops = 1;
	protected boolean forever = false;
	protected int delay = 200;
	protected URL[] imageList;
	/**
	 * slot and thread are not serialized. A restored animator starts at slot 0 and has no thread
	 * until addNotify.
	 */
	protected transient int slot;
	protected transient Thread thread;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
