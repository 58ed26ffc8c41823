/*
 * Checks that a modal dialog built with or without a title is modal and keeps its title. It also
 * checks that a window-closing event releases a caller blocked in setVisible(true).
 */
package symantec.itools.awt.util.dialog;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import org.junit.Test;

import host.TestHost;

public class ModalDialogTest
{
	@Test
	public void modalDialogHasItsHeader()
	{
		Frame frame = new Frame();
		ModalDialog dialog = new ModalDialog(frame, "Header");
		assertTrue(dialog.isModal());
		assertEquals("Header", dialog.getTitle());
		assertTrue(new ModalDialog(frame).isModal());
		frame.dispose();
	}

	@Test
	public void theCloseBoxEndsAModalDialog() throws Exception
	{
		Frame frame = new Frame();
		ModalDialog dialog = new ModalDialog(frame, "Header");
		dialog.setSize(200, 100);
		// setVisible(true) on a modal dialog blocks until the dialog closes, so it runs on its own
		// thread.
		Thread caller = new Thread(() -> dialog.setVisible(true));
		caller.start();
		// Polls until the caller's stack shows the AWT modal wait loop, so the close event arrives
		// while the dialog is really open.
		assertTrue(TestHost.waitFor(() -> Arrays.stream(caller.getStackTrace())   // in the modal loop
			.anyMatch(e -> e.getClassName().endsWith("WaitDispatchSupport")), 5000));
		TestHost.edt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		caller.join(5000);
		// The caller must have returned from setVisible, which shows the close box ended the modal
		// loop.
		assertFalse(caller.isAlive());
		frame.dispose();
	}
}
