/*
 * One loaded sound clip, and how long to wait after starting it (in milliseconds) before the
 * next one plays.
 */
package symantec.itools.multimedia;

import sun.audio.AudioData;

class SoundViewerItem
{
	AudioData data;
	int delay;

	SoundViewerItem(AudioData data, int delay)
	{
		this.data = data;
		this.delay = delay;
	}
}
