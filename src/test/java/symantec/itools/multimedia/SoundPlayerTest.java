/*
 * Checks SoundPlayer's timing by writing a short generated .au clip, timing play() until the
 * SoundViewerThread threads end, and comparing the elapsed time with how many clips were due. It
 * also covers asynchronous mode, stopping an endless repeat, a second play() ending the first
 * series, and a serialized copy that plays again.
 */
package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

public class SoundPlayerTest
{
	/** An .au clip of 2150 samples at 8 kHz: the player waits 300 ms after starting it. */
	static URL clip() throws Exception
	{
		byte[] samples = new byte[2150];
		for (int i = 0; i < samples.length; i++)
			samples[i] = (byte) (60 * Math.sin(i / 3.0));
		AudioFormat format = new AudioFormat(8000, 8, 1, true, true);
		File file = File.createTempFile("clip", ".au");
		file.deleteOnExit();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
			AudioFileFormat.Type.AU, file);
		return file.toURI().toURL();
	}

	/** How long the player's thread plays, in ms. */
	static long playing(SoundPlayer player) throws Exception
	{
		long start = System.currentTimeMillis();
		player.play();
		finish();
		return System.currentTimeMillis() - start;
	}

	static void finish() throws Exception
	{
		// Joins each live SoundViewerThread for up to 5 s, so the caller resumes once playback
		// threads end or the wait runs out.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof SoundViewerThread)
				t.join(5000);
	}

	@Test
	public void playsItsClipsInTurnAndRepeats() throws Exception
	{
		URL clip = clip();
		SoundPlayer player = new SoundPlayer();
		player.addURL(clip);
		player.addStringURL(clip.toString());
		// This string is not a URL, so it is dropped and the list stays at two entries.
		player.addStringURL("no such url");
		assertEquals(2, player.getURLList().length);
		long t = playing(player);
		// Two clips at about 300 ms each give the 580 ms floor, which leaves a little slack below
		// 600.
		assertTrue("took " + t, t >= 580 && t < 1500);

		player.setRepeat(2);
		t = playing(player);
		// A repeat of 2 plays the two-clip list twice, four clips in all, hence 1180 ms.
		assertTrue("took " + t, t >= 1180);
		player.setSyncMode(false);
		assertTrue(playing(player) < 300);

		player.setSyncMode(true);
		player.setURLList(new URL[] {clip});
		player.setRepeat(SoundPlayer.INFINITE);
		long start = System.currentTimeMillis();
		player.play();
		player.stop(100);
		finish();
		// The infinite repeat must end soon after stop(100) rather than run on.
		assertTrue(System.currentTimeMillis() - start < 800);

		player.play();
		player.play();                                      // the first series is stopped
		player.stop();
		finish();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			assertFalse(thread instanceof SoundViewerThread);
	}

	@Test
	public void clipsAreLoadedAgainAfterDeserialization() throws Exception
	{
		SoundPlayer player = new SoundPlayer();
		player.setURLList(new URL[] {clip()});
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(player);
		SoundPlayer copy = (SoundPlayer) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(player.getURLList()[0], copy.getURLList()[0]);
		// Reaching 280 ms shows the copy really played its clip, not only kept the URL.
		assertTrue(playing(copy) >= 280);
	}
}
