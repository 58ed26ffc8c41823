/*
 * A formatted text field for a long ZIP code: 99999-9999.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class LongZipCode extends FormattedTextField
{
	public LongZipCode()
	{
		setMask("99999/-9999");
	}
}
