/*
 * Stands in for the old JDK's sun.audio, which Java 17 no longer has: a decoded clip, its format
 * and its sample bytes.
 */
package sun.audio;

import javax.sound.sampled.AudioFormat;

public class AudioData
{
	final AudioFormat format;
	final byte[] bytes;

	AudioData(AudioFormat format, byte[] bytes)
	{
		this.format = format;
		this.bytes = bytes;
	}
}
