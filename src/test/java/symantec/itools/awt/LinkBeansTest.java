/*
 * Clicks LabelButton, LabelHTMLLink and InvisibleHTMLLink with dispatched press, release and click
 * events. It reads the showDocument and showStatus lines they print to System.out, which
 * captureTheBrowser redirects into printed before each test and tearDown restores.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import host.TestHost;

public class LinkBeansTest
{
	Frame frame;
	PrintStream out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void captureTheBrowser()
	{
		out = System.out;
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void tearDown()
	{
		System.setOut(out);
		if (frame != null)
			frame.dispose();
	}

	static void mouse(java.awt.Component c, int id)
	{
		// Every event lands at 5,5 with no modifiers, inside each component tested.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	static void click(java.awt.Component c)
	{
		mouse(c, MouseEvent.MOUSE_PRESSED);
		mouse(c, MouseEvent.MOUSE_RELEASED);
		mouse(c, MouseEvent.MOUSE_CLICKED);
	}

	@Test
	public void labelButtonClickSendsAnActionEvent() throws Exception
	{
		LabelButton button = new LabelButton();
		button.setText("Go");
		List<ActionEvent> events = new ArrayList<>();
		button.addActionListener(events::add);
		frame = TestHost.show(button, 100, 40);
		TestHost.edt(() -> {
			click(button);
			assertEquals(1, events.size());
			assertEquals("Go", events.get(0).getActionCommand());
			// A plain button prints nothing.
			assertEquals("", printed.toString());
		});
	}

	@Test
	public void labelHTMLLinkShowsItsDocument() throws Exception
	{
		LabelHTMLLink link = new LabelHTMLLink();
		link.setURL(new URL("http://localhost/help.html"));
		frame = TestHost.show(link, 100, 40);
		TestHost.edt(() -> {
			click(link);
			assertEquals("showDocument http://localhost/help.html\n", printed.toString().replace("\r", ""));
		});
	}

	@Test
	public void invisibleHTMLLinkShowsItsDocumentInItsFrame() throws Exception
	{
		InvisibleHTMLLink link = new InvisibleHTMLLink();
		link.setURL(new URL("http://localhost/a.html"));
		link.setFrame("_top");
		Panel panel = new Panel(null);
		panel.add(link);
		link.setBounds(0, 0, 50, 50);
		frame = TestHost.show(panel, 100, 100);
		TestHost.edt(() -> {
			// Entering shows the URL as status, clicking opens it in frame _top and leaving clears
			// the status; once the frame is null, the document line names no target.
			mouse(link, MouseEvent.MOUSE_ENTERED);
			click(link);
			mouse(link, MouseEvent.MOUSE_EXITED);
			link.setURL(new URL("http://localhost/b.html"));
			link.setFrame(null);
			click(link);
			assertEquals("showStatus http://localhost/a.html\nshowDocument http://localhost/a.html _top\nshowStatus \n"
				+ "showDocument http://localhost/b.html\n", printed.toString().replace("\r", ""));
			// The link must still serialize after use.
			new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(link);
		});
	}
}
