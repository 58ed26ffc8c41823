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

	/** Types as a keyboard does: key pressed, key typed and key released for each character. */
	public static void type(Component c, String text) throws Exception
	{
		for (char ch : text.toCharArray()) {
			int code = ch == '\b' ? KeyEvent.VK_BACK_SPACE : ch == 127 ? KeyEvent.VK_DELETE : KeyEvent.getExtendedKeyCodeForChar(ch);
			key(c, KeyEvent.KEY_PRESSED, code, ch);
			key(c, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch);
			key(c, KeyEvent.KEY_RELEASED, code, ch);
		}
		TestHost.sync();
	}

	public static void press(Component c, int code) throws Exception
	{
		key(c, KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
		key(c, KeyEvent.KEY_RELEASED, code, KeyEvent.CHAR_UNDEFINED);
		TestHost.sync();
	}

	static void key(Component c, int id, int code, char ch)
	{
		c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, ch));
	}

	public FormattedTextField shown(FormattedTextField field) throws Exception
	{
		frame = TestHost.show(field, 300, 40);
		field.requestFocus();
		TestHost.waitFor(field::isFocusOwner, 2000);
		return field;
	}

	@Test
	public void typingFollowsTheMask() throws Exception
	{
		FormattedTextField field = new FormattedTextField();
		field.setMask("99/-99/-99");
		shown(field);
		type(field, "12a3456");
		assertEquals("12-34-56", field.getFormattedText());
		assertEquals("123456", field.getText());
		type(field, "7");                                   // past the end: refused
		assertEquals("12-34-56", field.getFormattedText());

		type(field, "\b");
		assertEquals("12-34-5 ", field.getFormattedText());
		assertEquals("12345", field.getText());
		field.select(6, 6);
		type(field, "a");
		assertEquals("12-34-5 ", field.getFormattedText());
		press(field, KeyEvent.VK_SHIFT);
		assertEquals("12-34-5 ", field.getFormattedText());

		field.select(0, 0);
		type(field, "\b");
		assertEquals("12-34-5 ", field.getFormattedText());
		type(field, "\u007f");
		assertEquals("23-45-  ", field.getFormattedText());
		field.select(3, 5);
		type(field, "9");
		assertEquals("23-9 -  ", field.getFormattedText());
		assertEquals("239", field.getText());

		field.setMask("UU/ 99");
		assertEquals("", field.getText());
	}

	@Test
	public void eachRuleCharacterTakesItsClass()
	{
		FormattedTextField field = new FormattedTextField();
		field.setMask("9+-AaULXxNn*//");
		field.setText("z5+-QqwEA1bC?");
		assertEquals("5+-QqWeA1Bc?/", field.getFormattedText());
		assertEquals("5+-QqWeA1Bc?", field.getText());
		assertEquals("            /", field.getMaskTemplateString());
	}

	@Test
	public void withoutAMaskTypingInsertsEachCharacterOnce() throws Exception
	{
		FormattedTextField field = shown(new FormattedTextField("hello"));
		assertEquals("hello", field.getText());
		field.select(5, 5);
		type(field, "x");
		press(field, KeyEvent.VK_SHIFT);
		assertEquals("hellox", field.getText());
		type(field, "\b\b");
		assertEquals("hell", field.getText());
	}

	@Test
	public void textSetBeforeShowingKeepsItsLiterals() throws Exception
	{
		FormattedTextField field = new FormattedTextField();
		field.setMask("99/-99");
		field.setText("1234");
		shown(field);
		assertEquals("12-34", field.getFormattedText());
		assertEquals("1234", field.getText());
	}
}
