/*
 * A formatted text field for a local phone number: 999-9999.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class LocalPhoneNumber extends FormattedTextField
{
	public LocalPhoneNumber()
	{
		setMask("999/-9999");
	}
}
