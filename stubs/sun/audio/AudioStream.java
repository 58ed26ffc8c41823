/*
 * Stands in for the old JDK's sun.audio, which Java 17 no longer has: a clip read from a stream
 * (an .au file or any other format javax.sound.sampled reads) and decoded at once.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends AudioDataStream
{
	public AudioStream(InputStream in) throws IOException
	{
		super(decode(in));
	}

	public AudioData getData()
	{
		return data;
	}

	/**
	 * The length of the clip's sample data, in bytes.
	 */
	public int getLength()
	{
		return data.bytes.length;
	}

	private static AudioData decode(InputStream in) throws IOException
	{
		try (AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in))) {
			return new AudioData(audio.getFormat(), audio.readAllBytes());
		} catch (UnsupportedAudioFileException e) {
			throw new IOException(e);
		}
	}
}
