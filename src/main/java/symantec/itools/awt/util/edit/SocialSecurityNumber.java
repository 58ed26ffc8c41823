/*
 * A formatted text field for a social security number: 999-99-9999.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class SocialSecurityNumber extends FormattedTextField
{
	public SocialSecurityNumber()
	{
		setMask("999/-99/-9999");
	}
}
