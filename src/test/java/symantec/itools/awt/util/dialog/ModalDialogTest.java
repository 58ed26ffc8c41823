package symantec.itools.awt.util.dialog;

import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.Test;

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
}
