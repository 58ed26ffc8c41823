/*
 * Checks that KeyPressManagerPanel turns Enter into its default button's action and Escape into
 * its cancel button's. It also turns Tab and Shift-Tab into focus moves that wrap among its own
 * children. press dispatches a key press and returns the event so the test can check it was
 * consumed, and focusOn waits up to five seconds for the focus owner.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class KeyPressManagerPanelTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	static KeyEvent press(Component c, int key, int modifiers) throws Exception
	{
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED);
		TestHost.edt(() -> c.dispatchEvent(e));
		return e;
	}

	static boolean focusOn(Component c) throws Exception
	{
		return TestHost.waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == c, 5000);
	}

	@Test
	public void enterEscapeAndTabAreHandled() throws Exception
	{
		KeyPressManagerPanel panel = new KeyPressManagerPanel();
		TextField first = new TextField();
		Button ok = new Button("OK"), cancel = new Button("Cancel");
		Button untraversable = new Button("x");
		untraversable.setFocusable(false);
		Label last = new Label("last");
		// Both the unfocusable button and the label are children that Tab is expected to pass
		// over.
		for (Component c : new Component[] {first, ok, cancel, untraversable, last})
			panel.add(c);
		first.setBounds(0, 0, 100, 25);
		ok.setBounds(0, 30, 60, 25);
		cancel.setBounds(70, 30, 60, 25);
		untraversable.setBounds(140, 30, 20, 25);
		last.setBounds(0, 60, 60, 25);
		panel.setDefaultButton(ok);
		panel.setCancelButton(cancel);
		List<String> pressed = new ArrayList<>();
		ok.addActionListener(e -> pressed.add("ok"));
		cancel.addActionListener(e -> pressed.add("cancel"));
		Panel form = new Panel(new BorderLayout());
		form.add(panel, BorderLayout.CENTER);
		form.add(new TextField("outside"), BorderLayout.SOUTH);
		frame = TestHost.show(form, 200, 150);

		// Enter in the text field fires OK and Escape on OK fires Cancel, and each consumes its
		// key.
		assertTrue(press(first, KeyEvent.VK_ENTER, 0).isConsumed());
		assertTrue(press(ok, KeyEvent.VK_ESCAPE, 0).isConsumed());
		assertEquals(List.of("ok", "cancel"), pressed);

		// The panel handles Tab itself, with the traversal keys of its children turned off.
		assertFalse(TestHost.get(first::getFocusTraversalKeysEnabled));
		assertTrue(press(cancel, KeyEvent.VK_TAB, 0).isConsumed());   // wraps to the first
		assertTrue(focusOn(first));
		press(cancel, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);  // back one
		assertTrue(focusOn(ok));
		press(ok, KeyEvent.VK_TAB, 0);
		assertTrue(focusOn(cancel));

		// Removing the text field from the panel gives back its traversal keys.
		TestHost.edt(() -> panel.remove(0));
		assertTrue(TestHost.get(first::getFocusTraversalKeysEnabled));
	}
}
