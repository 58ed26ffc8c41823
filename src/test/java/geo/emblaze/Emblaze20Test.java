/*
 * Drives the Emblaze20 player through TestHost and checks what it draws and reports. play writes
 * movie bytes, mostly from MovieBuilder, to a temporary file, gives the player its URL, shows it
 * in a frame and starts it, then waits until the play thread sleeps between cycles. Other helpers
 * read the frame counter, pixels of the player's off-screen image, or send mouse events. Tests
 * touch the player on the event thread, except for its thread controls. Some tests end the play
 * thread and run playerCycle themselves so the order of cycles is exact. tearDown ends the thread
 * and disposes the frame.
 */
package geo.emblaze;

import static geo.emblaze.MovieBuilder.*;
import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class Emblaze20Test
{
	/**
	 * Null until play runs; every helper except stage expects play to have set it.
	 */
	Emblaze20 movie;
	Frame frame;

	@After
	public void tearDown() throws Exception
	{
		// Player is the play thread; kill ends its loop, and join waits at most five seconds so a
		// stuck thread cannot hang the suite. Joining a thread a test has already killed returns
		// at once.
		if (movie != null && movie.Player != null) {
			movie.kill();
			movie.Player.join(5000);
		}
		if (frame != null)
			frame.dispose();
	}

	/** Shows the player, sets its file and starts it; stopped before the first frame if asked. */
	void play(byte[] bytes, boolean stopped) throws Exception
	{
		// The player is given a URL, not bytes, so the bytes go to a temporary .blz file;
		// getMovieName reports its name, which the first test matches against movie*.blz.
		File file = File.createTempFile("movie", ".blz");
		file.deleteOnExit();
		Files.write(file.toPath(), bytes);
		movie = new Emblaze20();
		movie.setFileURL(file.toURI().toURL());
		frame = TestHost.show(movie, 260, 220);
		// When stopped is true, movieStop runs before start in the same event-thread task, so the
		// first cycle of the loop already finds the movie stopped.
		TestHost.edt(() -> {
			if (stopped)
				movie.movieStop();
			movie.start();
		});
		// A non-null movieGraphics shows the player has set up its drawing surface; betweenCycles
		// then shows its loop is running.
		assertTrue(TestHost.waitFor(() -> movie.movieGraphics != null, 5000));
		assertTrue(TestHost.waitFor(this::betweenCycles, 5000));   // the play loop has started
	}

	/** Whether the play thread sleeps between two cycles of its loop. */
	boolean betweenCycles()
	{
		// TIMED_WAITING alone could be any timed wait, so the stack is walked from the innermost
		// frame and the first Emblaze20 method found decides: only a wait called directly from run
		// counts as between cycles.
		Thread player = movie.Player;
		if (player.getState() != Thread.State.TIMED_WAITING)
			return false;
		for (StackTraceElement e : player.getStackTrace())
			if (e.getClassName().equals(Emblaze20.class.getName()))
				return e.getMethodName().equals("run");
		// No Emblaze20 method on the stack, as when the thread has ended.
		return false;
	}

	/** Stops the movie once every frame has been read, and waits for the play thread's cycle to pass. */
	void stop() throws Exception
	{
		// frameLoaded holds one flag per frame, so a set last flag means every frame has been
		// read; getFrame() > 0 means playback has moved past frame 0.
		boolean[] loaded = movie.movieInfo.frameLoaded;
		assertTrue(TestHost.waitFor(() -> loaded[loaded.length - 1] && movie.getFrame() > 0, 5000));
		// Waiting for betweenCycles after the stop lets any cycle running at that moment finish
		// before the test draws or reads pixels.
		TestHost.edt(movie::movieStop);
		assertTrue(TestHost.waitFor(this::betweenCycles, 5000));
	}

	int pixel(int x, int y)
	{
		// The mask drops the alpha byte so results compare with plain 0xRRGGBB constants.
		return ((BufferedImage) movie.screenImage).getRGB(x, y) & 0xffffff;
	}

	void mouse(int id, int x, int y) throws Exception
	{
		// Modifiers 0, click count 1, not a popup trigger; the event goes straight to the bean's
		// listeners because this runs on the event thread.
		TestHost.edt(() -> movie.dispatchEvent(new MouseEvent(movie, id, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	/** Whether the frame changes within the time given. */
	boolean advancing(long millis) throws Exception
	{
		int f = movie.getFrame();
		// A false result always takes the whole time given, so tests that expect no movement pass
		// short times such as 300 ms.
		return TestHost.waitFor(() -> movie.getFrame() != f, millis);
	}

	@Test
	public void playsFramesInOrderInTheirColoursAndLoops() throws Exception
	{
		play(Files.readAllBytes(new File("example/sample.blz").toPath()), false);
		assertTrue(movie.getMovieName().matches("movie.*\\.blz"));
		List<Integer> seen = new ArrayList<>();
		long end = System.currentTimeMillis() + 5000;
		// Sampling every 2 ms ends after five seconds or once frame 1 reappears after frame 4: for
		// seen = [0, 1, 2, 3, 4, 1], lastIndexOf(1) is 5 and indexOf(4) is 4.
		while (System.currentTimeMillis() < end && !(seen.contains(4) && seen.lastIndexOf(1) > seen.indexOf(4))) {
			int f = movie.getFrame();
			// Only changes are recorded, so seen never holds the same frame twice in a row.
			if (seen.isEmpty() || seen.get(seen.size() - 1) != f)
				seen.add(f);
			Thread.sleep(2);
		}
		assertTrue("frames seen " + seen, seen.containsAll(List.of(1, 2, 3, 4)));
		for (int i = 1; i < seen.size(); i++)
			assertTrue("frames seen " + seen, seen.get(i) == seen.get(i - 1) + 1 || seen.get(i) == 1);
		assertTrue("loops back to 1: " + seen, seen.lastIndexOf(1) > seen.indexOf(4));

		stop();
		TestHost.edt(() -> {
			for (int f = 1; f < 5; f++) {
				movie.goFrame(f);
				// In frame f the 30x30 red square sits at x = 10 + 30f, y = 50, so (x + 15, 65) is
				// its centre and (x - 15, 65) lies left of it; for f = 2 the square spans 70 to
				// 100, the centre is 85 and 55 must be white.
				int x = 10 + 30 * f;
				assertEquals(0xff0000, pixel(x + 15, 65));  // the red square of frame f
				assertEquals(0xffffff, pixel(x - 15, 65));  // the white stage behind it
			}
			// The sample panel sits at (0, 128), and its green button is the play button.
			assertEquals(0x00ff00, pixel(5, 135));          // play button of the panel
		});
	}

	@Test
	public void controlPanelStopsPlaysAndRewinds() throws Exception
	{
		play(MovieBuilder.sample(), false);
		assertTrue(advancing(5000));
		// Each button gets a move and then a press at the same point, the order a real pointer
		// produces.
		mouse(MouseEvent.MOUSE_MOVED, 30, 137);             // stop button
		mouse(MouseEvent.MOUSE_PRESSED, 30, 137);
		// The stop button sets movieInfo.Stop; waiting for betweenCycles ensures the cycle already
		// running has ended before the 300 ms check that the frame holds.
		assertTrue(TestHost.waitFor(() -> movie.movieInfo.Stop, 5000));
		assertTrue(TestHost.waitFor(this::betweenCycles, 5000));
		assertFalse(advancing(300));

		// Moving to frame 3 first gives the rewind button something to undo; it must bring the
		// counter back to 1.
		TestHost.edt(() -> movie.goFrame(3));
		mouse(MouseEvent.MOUSE_MOVED, 50, 137);             // rewind button
		mouse(MouseEvent.MOUSE_PRESSED, 50, 137);
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 1, 5000));
		assertTrue(TestHost.waitFor(this::betweenCycles, 5000)); // the click is handled

		mouse(MouseEvent.MOUSE_MOVED, 10, 137);             // play button
		mouse(MouseEvent.MOUSE_PRESSED, 10, 137);
		assertTrue(advancing(5000));

		stop();
		TestHost.edt(() -> {
			// Pixels come from the off-screen image, which changes only when refreshScreen
			// redraws, so each panel change is followed by a refresh before reading.
			movie.hidePanel();
			assertFalse(movie.panelVisible());
			movie.refreshScreen();
			assertEquals(0xffffff, pixel(5, 135));
			movie.showPanel();
			// With the panel moved to (100, 20), its play button covers (105, 25), and the old
			// spot at (5, 135) shows the white stage.
			movie.setPanelLoc(100, 20);
			movie.refreshScreen();
			assertEquals(0x00ff00, pixel(105, 25));
			assertEquals(0xffffff, pixel(5, 135));
		});
	}

	@Test
	public void freezeUnfreezeAndKillThePlayThread() throws Exception
	{
		play(MovieBuilder.sample(), false);
		assertTrue(advancing(5000));
		movie.freeze();                                     // returns once the thread is suspended
		assertFalse(advancing(300));
		movie.unfreeze();
		assertTrue(advancing(5000));
		// Once the thread has ended, the frame counter must stay fixed.
		movie.kill();
		movie.Player.join(5000);
		assertFalse(movie.Player.isAlive());
		assertFalse(advancing(300));
	}

	@Test
	public void layersUnderScriptControl() throws Exception
	{
		play(MovieBuilder.sample(), false);
		stop();
		TestHost.edt(() -> {
			movie.goFrame(1);
			// Under layer control, layer 1 stops following the score, so the setters below move
			// it; until then it keeps frame 1's x of 40, which is 10 + 30 * 1.
			movie.setLayerControl(1, true);
			assertTrue(movie.getLayerControl(1));
			assertEquals(40, movie.getLayerX(1));

			movie.setLayerMedia(1, 1);
			movie.setLayerLoc(1, new int[] {100, 60});
			assertArrayEquals(new int[] {100, 60}, movie.getLayerLoc(1));
			// Cast 1 is 30x30, so a 200% zoom gives width 60 and right edge 100 + 60 = 160; with
			// height set to 15 the yellow block spans x 100..160 and y 60..75, so (155, 70) is
			// inside and (155, 80) is below it.
			movie.zoomLayer(1, 200);
			assertEquals(60, movie.getLayerWidth(1));
			assertEquals(160, movie.getLayerRight(1));
			movie.setLayerHeight(1, 15);
			assertEquals(15, movie.getLayerHeight(1));
			movie.setObjFillFore(1, 1, YELLOW);
			assertEquals(YELLOW, movie.getObjFillFore(1, 1));
			// Layer 2 carries the "Movie" text at (10, 10), so (20, 25) must show the stage once
			// it is hidden.
			movie.setLayerVisible(2, false);
			movie.refreshLayer(1);
			movie.refreshScreen();
			assertEquals(0xffff00, pixel(155, 70));             // 60x15 yellow at (100, 60)
			assertEquals(0xffffff, pixel(155, 80));
			assertEquals(0xffffff, pixel(40, 65));               // the frame's own place is empty
			assertEquals(0xffffff, pixel(20, 25));               // the text layer is hidden

			movie.setLayerLeft(1, 0);
			// With height 15, a bottom edge of 100 puts the top at 85; turning control off returns
			// the layer to the score's x of 40.
			movie.setLayerBottom(1, 100);
			assertEquals(0, movie.getLayerLeft(1));
			assertEquals(85, movie.getLayerTop(1));
			movie.setLayerControl(1, false);
			assertFalse(movie.getLayerControl(1));
			assertEquals(40, movie.getLayerLeft(1));
		});
	}

	@Test
	public void keepsLoopingOnceThePointerHasLeft() throws Exception
	{
		// Pointer activity, then leaving the stage, must not pause playback: frame 4 and then
		// frame 2 are reached, and frame 2 can come after 4 only by wrapping through 1.
		play(MovieBuilder.sample(), false);
		mouse(MouseEvent.MOUSE_MOVED, 70, 80);
		mouse(MouseEvent.MOUSE_EXITED, 0, 0);
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 4, 5000));
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 2, 5000));   // past the loop point
	}

	@Test
	public void playsOnAfterAGoFrameWhileStopped() throws Exception
	{
		play(MovieBuilder.sample(), true);
		TestHost.edt(() -> movie.goFrame(4));
		// goFrameCall returning to 0 shows a stopped cycle has handled the goFrame request; after
		// moviePlay the movie runs on from 4, wraps and reaches 2 with the thread still alive.
		assertTrue(TestHost.waitFor(() -> movie.goFrameCall == 0, 5000)); // a stopped cycle passes
		movie.moviePlay();
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 2, 5000));
		assertTrue(movie.Player.isAlive());
	}

	/** Plays the sample stopped and ends its play thread, so that the test runs the play cycles itself. */
	void cyclesByHand() throws Exception
	{
		// The thread is ended so that playerCycle, called on the event thread, is the only thing
		// advancing the movie.
		play(MovieBuilder.sample(), true);
		movie.kill();
		movie.Player.join(5000);
	}

	/** The sample's frame on the stage: the one whose red square covers its own centre. */
	int stage()
	{
		// Frame f's square spans x 10 + 30f to 40 + 30f, so 25 + 30f is its centre; -1 means no
		// sample frame is on the stage.
		for (int f = 0; f < 5; f++)
			if (pixel(25 + 30 * f, 65) == 0xff0000)
				return f;
		return -1;
	}

	@Test
	public void eachFrameTheLastTooStaysOneCycle() throws Exception
	{
		cyclesByHand();
		TestHost.edt(() -> {
			movie.moviePlay();
			List<Integer> shown = new ArrayList<>();
			for (int i = 0; i < 8; i++) {
				movie.playerCycle();
				shown.add(stage());
			}
			// Eight cycles give frames 0 to 4 and then 1, 2, 3: the last frame holds one cycle
			// like the others, and the loop returns to 1, not 0.
			assertEquals(List.of(0, 1, 2, 3, 4, 1, 2, 3), shown);
		});
	}

	@Test
	public void goFrameWhileStoppedDrawsTheFrameTheCounterHoldsAlready() throws Exception
	{
		cyclesByHand();
		TestHost.edt(() -> {
			movie.moviePlay();
			movie.playerCycle();
			movie.playerCycle();
			movie.movieStop();
			// After two cycles the stage shows frame 1 while getFrame already reads 2, so the
			// counter runs one ahead of what is drawn; goFrame(2) while stopped then draws frame
			// 2.
			assertEquals(1, stage());
			assertEquals(2, movie.getFrame());
			movie.goFrame(2);
			assertEquals(2, stage());
		});
	}

	@Test
	public void aStoppedPlayerPaintsItsLastFrame() throws Exception
	{
		play(MovieBuilder.sample(), false);
		stop();
		TestHost.edt(() -> {
			movie.goFrame(2);
			// Painting into a fresh image checks that paint on its own shows frame 2, whose square
			// has its centre at x 85.
			BufferedImage painted = new BufferedImage(movie.getWidth(), movie.getHeight(), BufferedImage.TYPE_INT_RGB);
			movie.paint(painted.getGraphics());
			assertEquals(0xff0000, painted.getRGB(85, 65) & 0xffffff);
		});
	}

	@Test
	public void textIsDrawnInItsFontAndKeepsItsData() throws Exception
	{
		MovieBuilder m = new MovieBuilder();
		m.frame(0, 0, new int[][] {layer(1, 1, 0, 0)}, cast(1, 200, 40, 0, 0, text(0, 0, 200, 40, BLUE, 20, "Monospaced", "iiiiiiii")));
		// The second frame lets the counter pass 0, which stop waits for.
		m.frame(0, 0, new int[][] {layer(1, 1, 0, 0)});
		play(m.build(), false);
		stop();
		TestHost.edt(() -> {
			movieObject text = movie.movieInfo.castArchive[0].objectArchive[0];
			String data = text.Data;
			// Two refreshes check that drawing the text leaves its Data unchanged.
			movie.refreshScreen();
			movie.refreshScreen();
			assertEquals(data, text.Data);
			// The rightmost blue column marks where the eight narrow i's end; their width differs
			// between Monospaced and proportional Dialog, so being nearer the Monospaced width
			// shows the named font was used.
			int right = 0;
			for (int x = 0; x < 200; x++)
				for (int y = 0; y < 40; y++)
					if (pixel(x, y) == 0x0000ff)
						right = x;
			int mono = movie.getFontMetrics(new Font("Monospaced", Font.PLAIN, 20)).stringWidth("iiiiiiii");
			int dialog = movie.getFontMetrics(new Font("Dialog", Font.PLAIN, 20)).stringWidth("iiiiiiii");
			assertTrue(right + " " + mono + " " + dialog, Math.abs(right - mono) < Math.abs(right - dialog));
		});
	}

	@Test
	public void puppetsOnAnEmptyLayerAndOnARegisteredCast() throws Exception
	{
		play(scripted(), true);
		TestHost.edt(() -> {
			movie.goFrame(1);
			movie.setLayerControl(3, true);                 // layer 3 is empty in frame 1
			// Layer 3 has no cast in frame 1, so its width reads 0 until setLayerMedia gives it
			// cast 2.
			assertEquals(0, movie.getLayerWidth(3));
			movie.refreshScreen();
			movie.setLayerMedia(3, 2);                      // registration point (5, 6)
			movie.setLayerLoc(3, new int[] {100, 60});
			assertArrayEquals(new int[] {100, 60}, movie.getLayerLoc(3));
			movie.setLayerX(3, 110);
			movie.setLayerY(3, 70);
			assertEquals(110, movie.getLayerX(3));
			assertEquals(70, movie.getLayerY(3));
			movie.refreshScreen();
			assertEquals(0x00ff00, pixel(113, 73));         // its green corner at (110, 70)
			// (107, 73) lies left of the green corner and must show the white stage.
			assertEquals(0xffffff, pixel(107, 73));
		});
	}

	/**
	 * Frame 0 has an empty layer 4; frame 1 has sound 3, frame script 2, and layers with modes 2
	 * and 3; frame 2 zooms cast 1 by 50% across and 200% down at (30, 40); frame 3 has frame
	 * script 1 and brings in cast 2.
	 */
	static byte[] scripted()
	{
		MovieBuilder m = new MovieBuilder();
		m.frame(0, 0, new int[][] {layer(1, 1, 10, 10), layer(4, 0, 0, 0, 0)},
			cast(1, 20, 20, 0, 0, shape(RECT, 0, 0, 20, 20, RED)));
		m.frame(3, 2, new int[][] {layer(1, 2, 1, 30, 10, 1), layer(2, 3, 1, 60, 10, 1)});
		m.frame(0, 0, new int[][] {layer(1, 6, 1, 30, 40, 50, 200)});
		m.frame(0, 1, new int[][] {layer(3, 1, 2, 100, 100)},
			cast(2, 40, 20, 5, 6, shape(OVAL, 0, 0, 40, 20, BLUE), shape(RECT, 0, 0, 10, 10, GREEN)));
		return m.build();
	}

	@Test
	public void framesAndMediaOnDemand() throws Exception
	{
		play(scripted(), true);
		TestHost.edt(() -> {
			// Cast 2 is first brought in by frame 3, so its flag is still false, and the getters
			// below must read it on demand.
			assertFalse(movie.movieInfo.castFlags[1]);
			assertEquals(40, movie.getMediaWidth(2));       // read on demand
			assertEquals(20, movie.getMediaHeight(2));
			assertEquals(2, movie.getMediaObjCount(2));
			assertEquals(5, movie.getMediaRegX(2));
			assertEquals(6, movie.getMediaRegY(2));
			// The cast size counts 2 bytes of object count, 6 bytes of position, size and
			// registration, and 12 bytes for each of its two shapes: 32.
			assertEquals(2 + 6 + 2 * 12, movie.getMediaSize(2));
			// Zeroing the registration point makes cast 2's origin land exactly on its layer's
			// location in frame 3.
			movie.setMediaRegX(2, 0);
			movie.setMediaRegY(2, 0);

			// Each pair is a script id followed by a kind; the mode 2 and mode 3 layers report
			// kinds 1 and 2.
			assertArrayEquals(new int[] {2, 1}, movie.getFrameScript(1));
			assertArrayEquals(new int[] {1, 1}, movie.getLayerScript(1, 1));
			assertArrayEquals(new int[] {1, 2}, movie.getLayerScript(1, 2));
			assertEquals(3, movie.getFrameSound(1, 1));
			movie.setFrameSound(1, 2, (byte) 4);
			assertEquals(4, movie.getFrameSound(1, 2));
			movie.setFrameScript(2, 7, 1);
			assertArrayEquals(new int[] {7, 1}, movie.getFrameScript(2));
			movie.setLayerScript(2, 1, 1, 2);
			// The layer in frame 2 was built with mode 6; after the call its stored mode reads 5.
			assertEquals(5, movie.movieInfo.frameArchive[2].layerArchive[0].Mode);

			movie.goFrame(3);
			assertEquals(3, movie.getFrame());
			// Cast 2 at (100, 100) puts its 40x20 oval over (120, 110) and its 10x10 green square
			// over (103, 103).
			assertEquals(0x0000ff, pixel(120, 110));            // the oval of cast 2 at (100, 100)
			assertEquals(0x00ff00, pixel(103, 103));
			assertEquals(3, movie.movieInfo.LS2Archive[0].cmdStatus);

			movie.goFrame(2);
			// 50% of 20 is 10 wide and 200% is 40 high, so the red block spans x 30..40 and y
			// 40..80: (45, 45) is right of it and (35, 75) is inside.
			assertEquals(0xff0000, pixel(35, 45));              // cast 1 zoomed to 10x40 at (30, 40)
			assertEquals(0xffffff, pixel(45, 45));
			assertEquals(0xff0000, pixel(35, 75));
			movie.goFrame(1);
			movie.mouseDownScript((byte) 1);                // layer script 1 only
			movie.mouseUpScript((byte) 1);
			assertEquals("", movie.globalScript);
			movie.mouseDownScript((byte) 2);
			// The mode 3 layer's script records its call in globalScript on mouse down.
			assertEquals("mouseDown001 ()", movie.globalScript);
			movie.goFrame(0);                               // layer 4 has no cast
			// Layer 1 still draws cast 1 at (10, 10), so the empty layer 4 must not stop drawing.
			assertEquals(0xff0000, pixel(15, 15));
			movie.moviePlay();
		});
		// Frames 3, 1 and 2 must be reached in turn once moviePlay has been called.
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 3, 5000));
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 1, 5000));
		assertTrue(TestHost.waitFor(() -> movie.getFrame() == 2, 5000));
	}

	@Test
	public void stageMouseAndTimerReads() throws Exception
	{
		play(MovieBuilder.sample(), false);
		TestHost.edt(() -> {
			// 200x150, version 2 and the white background come from MovieBuilder's defaults and
			// the version value build writes.
			assertEquals(200, movie.getStageWidth());
			assertEquals(150, movie.getStageHeight());
			assertEquals(2, movie.getVerion());
			assertEquals(WHITE, movie.getMovieBgColor());
			movie.setMovieBgColor(BLACK);
			assertEquals(BLACK, movie.getMovieBgColor());

			// mouse is already on the event thread here, so TestHost.get runs its body directly
			// instead of waiting on the queue it is running from.
			mouse(MouseEvent.MOUSE_MOVED, 70, 80);
			assertEquals(70, movie.getMouseH());
			assertEquals(80, movie.getMouseV());
			mouse(MouseEvent.MOUSE_PRESSED, 71, 81);
			assertEquals(71, movie.getClickH());
			assertEquals(81, movie.getClickV());
			mouse(MouseEvent.MOUSE_EXITED, 0, 0);
			assertEquals(-1, movie.getMouseH());

			long before = System.currentTimeMillis();
			movie.startTimer();
			long timer = movie.getTimer();
			// The timer must fall between zero and the milliseconds elapsed since just before
			// startTimer.
			assertTrue(timer >= 0 && timer <= System.currentTimeMillis() - before);
			assertEquals(65, movie.charToNum("A"));
			assertEquals("A", movie.numToChar((byte) 65));
			int r = movie.getRandom(3);
			// Any value from 0 to 3 inclusive is accepted.
			assertTrue(r >= 0 && r <= 3);
		});
	}

	@Test
	public void goURLAndScriptErrorsReachTheHost() throws Exception
	{
		play(MovieBuilder.sample(), false);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured because the host reports showDocument calls and script errors as
		// printed lines.
		System.setOut(new PrintStream(printed, true));
		try {
			TestHost.edt(() -> {
				movie.goURL("http://localhost/a.html");
				movie.goURL("http://localhost/b.html", "_blank");
				movie.goURL("not a url");
				movie.scriptError((short) 25, "goFrame");
			});
		} finally {
			// Restored in finally so a failure inside edt does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		// The malformed URL prints nothing, and carriage returns are stripped so the comparison
		// holds with either line separator.
		assertEquals("showDocument http://localhost/a.html\nshowDocument http://localhost/b.html _blank\n"
			+ "Emblaze : Unknown script error (25) at goFrame\n",
			printed.toString().replace("\r", ""));
	}

	@Test
	public void beanInfoDescribesTheBean() throws Exception
	{
		// Introspector uses an explicit BeanInfo class if one exists for Emblaze20; the checks
		// expect the URL display name, connection lists and a 32x32 colour icon.
		BeanInfo info = Introspector.getBeanInfo(Emblaze20.class);
		PropertyDescriptor fileURL = null;
		for (PropertyDescriptor p : info.getPropertyDescriptors())
			if (p.getName().equals("fileURL"))
				fileURL = p;
		assertNotNull(fileURL.getWriteMethod());
		assertEquals("URL", fileURL.getDisplayName());
		List<String> connected = new ArrayList<>();
		for (MethodDescriptor m : info.getMethodDescriptors())
			if (m.getValue("CONNECTIONS") != null)
				connected.add(m.getName() + ((Vector) m.getValue("CONNECTIONS")).size());
		assertTrue(connected.containsAll(List.of("freeze1", "unfreeze1", "start1")));
		assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_32x32));
	}
}
