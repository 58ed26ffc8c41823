/*
 * Paints the parent and the sibling components that overlap a component into that component's
 * Graphics, so the component shows what lies behind it. paintComponentsBehind paints the parent
 * first and then each sibling in getComponents order, so later siblings land on top. Each one goes
 * through paintComponent, which renders it offscreen with update and draws it shifted by the
 * offset between the two bounds. Components that are TransparencyTrick instances are skipped.
 */
package symantec.itools.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import symantec.itools.lang.OS;

public class TransparencyTrickUtils {
	private TransparencyTrickUtils() {}

	/**
	 * The component must have a parent; with none, paintComponent fails on the null parent.
	 */
	public static void paintComponentsBehind(Component drawingComponent, Graphics g) {
		Rectangle  myBounds = drawingComponent.bounds();
		Container  myParent = drawingComponent.getParent();

		paintComponent(drawingComponent, myParent, myBounds, g);
		Component[]  list = myParent.getComponents();
		for (int i=0; i < list.length; i++) {
			Component  c = list[i];
			if (c != drawingComponent)
				paintComponent(drawingComponent, c, myBounds, g);
		}
	}



	public static void paintComponent(Component drawingComponent, Component intersectingComponent,
	                                  Rectangle myBounds, Graphics g) {
		// Skipping these stops one transparent component from painting another.
		if (intersectingComponent instanceof TransparencyTrick)
			return;

		// The parent's own area starts at (0,0), in the coordinates of myBounds.
		Rectangle  icBounds = (intersectingComponent == drawingComponent.getParent())
			? new Rectangle(intersectingComponent.getSize()) : intersectingComponent.bounds();

		if (icBounds.intersects(myBounds)) {
			Image  img = drawingComponent.createImage(icBounds.width, icBounds.height);

			if (img != null) {
				Graphics  imageGraphics = img.getGraphics();
				if (imageGraphics != null) {
					intersectingComponent.update(imageGraphics);
					// The image is drawn at the difference of origins: a sibling at (10,20) behind
					// a component at (30,25) lands at (-20,-5), so only its overlapping part
					// shows.
					g.drawImage(img, icBounds.x - myBounds.x, icBounds.y - myBounds.y, null);
					imageGraphics.dispose();
				}

				// When createImage or getGraphics returns null, nothing is drawn, and the image,
				// if there is one, is still flushed.
				img.flush();

				// On the Mac, force collection of the flushed image right away.
				if (OS.isMacintosh()) {
					System.gc();
					System.runFinalization();
				}
			}
		}
	}
}
