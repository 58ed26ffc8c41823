/*
 * Checks a bean that scrolls a string across an applet status line on a background thread. The
 * first test captures System.out to see the status text that gets printed, and the second hammers
 * setString while the thread runs. The last test introspects the bean's BeanInfo for the builder
 * connection that toggles right-to-left.
 */
package symantec.itools.awt.util;

import static org.junit.Assert.*;

import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import host.TestHost;
import symantec.itools.beans.ConnectionDescriptor;

public class StatusScrollerTest
{
	/** Whether the thread has suspended itself. */
	static boolean waiting(Thread thread)
	{
		// Detects a parked thread by looking for the native suspend0 frame in its stack trace, the
		// method Thread.suspend ends in.
		return Arrays.stream(thread.getStackTrace()).anyMatch(e -> e.getMethodName().equals("suspend0"));
	}

	@Test
	public void scrollsItsStringToTheStatusLine() throws Exception
	{
		TestHost.applet();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The status text appears as printed "showStatus" lines, so System.out is redirected into
		// a buffer and restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			StatusScroller scroller = new StatusScroller();
			scroller.setDelay(30);
			scroller.setRepeat(false);
			scroller.start();
			// Before any string is set, the scroller thread is expected to suspend itself.
			assertTrue(TestHost.waitFor(() -> waiting(scroller.thread), 5000)); // no string yet
			scroller.setString("Hi");
			assertTrue(TestHost.waitFor(() -> printed.toString().contains("showStatus Hi"), 3000));
			// "i " shows the string shifted one character, with a space following.
			assertTrue(printed.toString().contains("showStatus i "));
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void newStringsWhileScrollingKeepTheThreadAlive() throws Exception
	{
		StatusScroller scroller = new StatusScroller();
		scroller.setDelay(30);
		long end = System.currentTimeMillis() + 1000;
		// Cycles null, a long string and a short string as fast as possible for up to a second.
		// The loop stops early if the thread dies, and the assertion after it fails in that case.
		for (int i = 0; System.currentTimeMillis() < end && scroller.thread.isAlive(); i++)
			scroller.setString(i % 3 == 0 ? null : i % 3 == 1 ? "a long status line" : "ab");
		assertTrue(scroller.thread.isAlive());
		// Interrupting ends the thread, so it does not outlive the test.
		scroller.thread.interrupt();
	}

	@Test
	public void rightToLeftToggleConnectionNegates() throws Exception
	{
		for (MethodDescriptor m : Introspector.getBeanInfo(StatusScroller.class).getMethodDescriptors())
			if (m.getName().equals("setRightToLeft")) {
				// The first entry in the "CONNECTIONS" vector of the setRightToLeft method
				// descriptor is expected to be the toggle.
				ConnectionDescriptor toggle = (ConnectionDescriptor) ((Vector) m.getValue("CONNECTIONS")).get(0);
				assertEquals("%name%.setRightToLeft(!%name%.isRightToLeft());", toggle.getCode());
				return;
			}
		fail();
	}
}
