/*
 * A formatted text field for a postal code: U9U 9U9, its letters made upper case.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class PostalCode extends FormattedTextField
{
	public PostalCode()
	{
		setMask("U9U/ 9U9");
	}
}
