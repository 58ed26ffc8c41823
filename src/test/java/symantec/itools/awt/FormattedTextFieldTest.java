/*
 * Tests FormattedTextField masks by typing through dispatched key events. type sends a press, a
 * typed and a release event for each character; press sends only the press and release of a bare
 * key. Each waits with TestHost.sync afterwards. getFormattedText shows the mask's template filled
 * in, with blanks for empty places, while getText holds only the characters entered. The tests
 * cover the mask rules, backspace and delete, replacing a selection, a click past the text, an
 * unmasked field and text set before showing.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

import host.TestHost;

public class FormattedTextFieldTest
{
	Frame frame;

	@After
	public void tearDown()
	{
		if (frame != null)
			frame.dispose();
	}

	/**
	 * Types as a keyboard does: key pressed, key typed and key released for each character, with
	 * Shift held for a capital.
	 */
	public static void type(Component c, String text) throws Exception
	{
		for (char ch : text.toCharArray()) {
			// Backspace and delete (char 127) get their own virtual keys; every other character
			// takes its extended key code.
			int code = ch == '\b' ? KeyEvent.VK_BACK_SPACE : ch == 127 ? KeyEvent.VK_DELETE : KeyEvent.getExtendedKeyCodeForChar(ch);
			if (Character.isUpperCase(ch))
				key(c, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
			key(c, KeyEvent.KEY_PRESSED, code, ch);
			key(c, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch);
			key(c, KeyEvent.KEY_RELEASED, code, ch);
			if (Character.isUpperCase(ch))
				key(c, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		}
		TestHost.sync();
	}

	public static void press(Component c, int code) throws Exception
	{
		key(c, KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
		key(c, KeyEvent.KEY_RELEASED, code, KeyEvent.CHAR_UNDEFINED);
		TestHost.sync();
	}

	static void key(Component c, int id, int code, char ch) throws Exception
	{
		TestHost.edt(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, ch)));
	}

	public FormattedTextField shown(FormattedTextField field) throws Exception
	{
		frame = TestHost.show(field, 300, 40);
		TestHost.edt(field::requestFocus);
		// Keys are dispatched to the field, and the test waits up to five seconds for it to own
		// the focus before typing.
		TestHost.waitFor(field::isFocusOwner, 5000);
		return field;
	}

	public static String formatted(FormattedTextField field) throws Exception
	{
		return TestHost.get(field::getFormattedText);
	}

	static String text(FormattedTextField field) throws Exception
	{
		return TestHost.get(field::getText);
	}

	static void select(FormattedTextField field, int start, int end) throws Exception
	{
		TestHost.edt(() -> field.select(start, end));
	}

	@Test
	public void typingFollowsTheMask() throws Exception
	{
		FormattedTextField field = new FormattedTextField();
		field.setMask("99/-99/-99");
		shown(field);
		type(field, "12a3456");
		// The letter a cannot fill a digit place and is dropped, so the six digits fill the places
		// around the two literal dashes.
		assertEquals("12-34-56", formatted(field));
		assertEquals("123456", text(field));
		type(field, "7");                                   // past the end: refused
		assertEquals("12-34-56", formatted(field));

		type(field, "\b");
		// Backspace empties the last place, leaving a blank in the template and five digits in the
		// text.
		assertEquals("12-34-5 ", formatted(field));
		assertEquals("12345", text(field));
		select(field, 6, 6);
		type(field, "a");
		// A letter is refused at a digit place, even with the caret placed on it.
		assertEquals("12-34-5 ", formatted(field));
		press(field, KeyEvent.VK_SHIFT);
		assertEquals("12-34-5 ", formatted(field));

		select(field, 0, 0);
		type(field, "\b");
		// Backspace at position 0 has nothing before it, so nothing changes.
		assertEquals("12-34-5 ", formatted(field));
		type(field, "\u007f");
		// Delete at 0 removes the 1, and the later digits shift left across the literals into the
		// earlier places.
		assertEquals("23-45-  ", formatted(field));
		select(field, 3, 5);
		type(field, "9");
		// The selection 3 to 5 covers 4 and 5; typing 9 replaces both, so one place is left blank.
		assertEquals("23-9 -  ", formatted(field));
		assertEquals("239", text(field));

		TestHost.edt(() -> field.setMask("UU/ 99"));
		// Setting a new mask clears the text.
		assertEquals("", text(field));
		TestHost.edt(() -> field.setText("AB12"));
		// Under UU/ 99, AB12 shows as "AB 12"; the caret goes between A and B.
		select(field, 1, 1);
		type(field, "C");                                   // B, pushed onto a digit's place, is dropped
		assertEquals("AC 12", formatted(field));
		assertEquals("AC12", text(field));
	}

	@Test
	public void typingAfterAClickPastTheTextFillsTheFirstFreePlaces() throws Exception
	{
		FormattedTextField field = new FormattedTextField();
		field.setMask("99/-99/-99");
		shown(field);
		select(field, 8, 8);                                // a click right of the blank template
		type(field, "34");
		press(field, KeyEvent.VK_SHIFT);
		type(field, "5");
		// The digits went into places 0, 1 and 3, skipping the dash, and the Shift press in
		// between added nothing and did not move the caret.
		assertEquals("34-5 -  ", formatted(field));
	}

	@Test
	public void eachRuleCharacterTakesItsClass()
	{
		FormattedTextField field = new FormattedTextField();
		// Each rule character here takes one input character, and the escaped slash at the end is
		// a literal, which is why the template is twelve blanks and a slash.
		field.setMask("9+-AaULXxNn*//");
		field.setText("z5+-QqwEA1bC?");
		// The leading z fails the digit rule and is skipped; the rest fill their places in turn,
		// some with their case changed.
		assertEquals("5+-QqWeA1Bc?/", field.getFormattedText());
		assertEquals("5+-QqWeA1Bc?", field.getText());
		assertEquals("            /", field.getMaskTemplateString());
	}

	@Test
	public void withoutAMaskTypingInsertsEachCharacterOnce() throws Exception
	{
		// With no mask, getText returns the text exactly as given.
		FormattedTextField field = shown(new FormattedTextField("hello"));
		assertEquals("hello", text(field));
		select(field, 5, 5);
		type(field, "x");
		press(field, KeyEvent.VK_SHIFT);
		assertEquals("hellox", text(field));
		type(field, "\b\b");
		// The two backspaces remove the x and then the o.
		assertEquals("hell", text(field));
	}

	@Test
	public void textSetBeforeShowingKeepsItsLiterals() throws Exception
	{
		FormattedTextField field = new FormattedTextField();
		field.setMask("99/-99");
		field.setText("1234");
		// Text set before the field is shown must still come out with its literal dash.
		shown(field);
		assertEquals("12-34", formatted(field));
		assertEquals("1234", text(field));
	}
}
