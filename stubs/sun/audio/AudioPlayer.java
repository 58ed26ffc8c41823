/*
 * Stands in for the old JDK's sun.audio, which Java 17 no longer has: plays clips on a
 * javax.sound.sampled Clip, and quietly does nothing on a machine with no audio line.
 */
package sun.audio;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

public class AudioPlayer
{
	public static final AudioPlayer player = new AudioPlayer();

	private final Map<InputStream, Clip> playing = new ConcurrentHashMap<>();

	private AudioPlayer()
	{
	}

	public void start(InputStream in)
	{
		if (!(in instanceof AudioDataStream))
			return;
		AudioData data = ((AudioDataStream) in).data;
		try {
			Clip clip = AudioSystem.getClip();
			clip.open(data.format, data.bytes, 0, data.bytes.length);
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) {
					playing.remove(in, clip);
					clip.close();
				}
			});
			playing.put(in, clip);
			clip.start();
		} catch (Exception noAudioLine) {
			// No line to play on: the clip is not heard.
		}
	}

	public void stop(InputStream in)
	{
		Clip clip = playing.remove(in);
		if (clip != null)
			clip.stop();
	}
}
