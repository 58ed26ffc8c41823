/*
 * One frame of an animation.
 */
package symantec.itools.multimedia;

import java.awt.Image;

class AnimatorImage
{
	Image image;

	AnimatorImage(Image image)
	{
		this.image = image;
	}
}
