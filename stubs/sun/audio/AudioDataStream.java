/*
 * Stands in for the old JDK's sun.audio, which Java 17 no longer has: a stream over a decoded
 * clip, which AudioPlayer plays.
 */
package sun.audio;

import java.io.ByteArrayInputStream;

public class AudioDataStream extends ByteArrayInputStream
{
	final AudioData data;

	public AudioDataStream(AudioData data)
	{
		super(data.bytes);
		this.data = data;
	}
}
