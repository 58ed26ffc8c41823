/*
 * Shows one image, read from a URL or a file: tiled over the viewer, centred, scaled to fit it,
 * or at its own size at the top left.
 */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * Each new image is fully waited for in load before it is stored, and paint draws it according to
 * style.
 */
public class ImageViewer extends Canvas
{
	/**
	 * paint treats IMAGE_NORMAL and any value outside 0 to 2 alike: the image at its own size at
	 * the top left.
	 */
	public static final int IMAGE_TILED = 0;
	public static final int IMAGE_CENTERED = 1;
	public static final int IMAGE_SCALED_TO_FIT = 2;
	public static final int IMAGE_NORMAL = 3;

	public ImageViewer()
	{
	}

	public void setImageURL(URL url) throws PropertyVetoException
	{
		// An equal URL does nothing. A veto leaves the current URL and image.
		if (!GeneralUtils.objectsEqual(imageURL, url)) {
			URL oldValue = imageURL;
			vetos.fireVetoableChange("imageURL", oldValue, url);
			imageURL = url;
			// A null URL clears the image. Otherwise load blocks the caller until the image is
			// ready or has failed.
			load(url == null ? null : getToolkit().getImage(url));
			changes.firePropertyChange("imageURL", oldValue, url);
		}
	}

	public URL getImageURL()
	{
		return imageURL;
	}

	/**
	 * Shows the image in the named file.
	 */
	public void setFileName(String name)
	{
		// The file name is neither bound nor constrained. Every call reloads, even for the same
		// name, and fires no events.
		fileName = name;
		load(name == null ? null : getToolkit().getImage(name));
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setStyle(int style) throws PropertyVetoException
	{
		if (this.style != style) {
			Integer oldValue = new Integer(this.style);
			vetos.fireVetoableChange("style", oldValue, new Integer(style));
			this.style = style;
			repaint();
			changes.firePropertyChange("style", oldValue, new Integer(style));
		}
	}

	public int getStyle()
	{
		return style;
	}

	public void paint(Graphics g)
	{
		if (image == null)
			return;
		Dimension s = getSize();
		int w = image.getWidth(this), h = image.getHeight(this);
		// The width or height is -1 while still unknown. Painting is skipped until then.
		if (w <= 0 || h <= 0)
			return;
		switch (style) {
			case IMAGE_TILED:
				// In a 100x50 viewer, a 40x30 image is drawn at x = 0, 40, 80 and y = 0, 30: six
				// copies, with the right and bottom ones clipped.
				for (int y = 0; y < s.height; y += h)
					for (int x = 0; x < s.width; x += w)
						g.drawImage(image, x, y, this);
				break;
			case IMAGE_CENTERED:
				// With a 100x50 viewer and a 40x30 image, the image is placed at (30, 10). An
				// image larger than the viewer gets negative offsets and is cut equally on each
				// side.
				g.drawImage(image, (s.width - w) / 2, (s.height - h) / 2, this);
				break;
			case IMAGE_SCALED_TO_FIT:
				// The image is stretched to the viewer's size, so its aspect ratio is not kept.
				g.drawImage(image, 0, 0, s.width, s.height, this);
				break;
			default:
				g.drawImage(image, 0, 0, this);
				break;
		}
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

	// Waits for the image, then shows it.
	private void load(Image newImage)
	{
		// A null image is not waited for; it simply clears the view.
		if (newImage != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(newImage, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {
			}
		}
		// The field is set only after the wait, so paint sees the new image only after the wait
		// has ended.
		image = newImage;
		repaint();
	}

	protected URL imageURL;
	protected String fileName;
	protected int style = IMAGE_NORMAL;
	/**
	 * The image itself is not serialized with the viewer, only the URL and file name fields.
	 */
	protected transient Image image;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
