/*
 * Types raw input into each predefined formatted field and compares the displayed text with the
 * expected mask. The typing and reading go through helpers from the formatted text field test.
 */
package symantec.itools.awt.util.edit;

import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.Test;

import host.TestHost;
import symantec.itools.awt.FormattedTextField;
import symantec.itools.awt.FormattedTextFieldTest;

public class PredefinedFieldsTest
{
	/**
	 * Each field gets its own frame, which is disposed in finally even when the assertion fails.
	 */
	static void check(FormattedTextField field, String typed, String shown) throws Exception
	{
		Frame frame = TestHost.show(field, 300, 40);
		try {
			FormattedTextFieldTest.type(field, typed);
			assertEquals(shown, FormattedTextFieldTest.formatted(field));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void eachFieldAcceptsItsFormat() throws Exception
	{
		check(new LocalPhoneNumber(), "5551234", "555-1234");
		check(new USLongDistPhoneNumber(), "2125551234", "(212) 555-1234");
		check(new IntlLongDistPhoneNumber(), "442075551234", "+44 (207) 555-1234");
		check(new LongZipCode(), "123456789", "12345-6789");
		// Lowercase letters typed into the postal code are expected to show as capitals, and the
		// space in the mask is filled in.
		check(new PostalCode(), "k1a0b1", "K1A 0B1");
		// Typing the already formatted form, including capitals and the space, gives the same
		// result.
		check(new PostalCode(), "K1A 0B1", "K1A 0B1");     // capitals typed with Shift
		check(new SocialSecurityNumber(), "123456789", "123-45-6789");
		check(new SocialInsuranceNumber(), "123456789", "123 456 789");
	}
}
