/*
 * A formatted text field for a US long-distance phone number: (999) 999-9999.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class USLongDistPhoneNumber extends FormattedTextField
{
	public USLongDistPhoneNumber()
	{
		setMask("/(999/)/ 999/-9999");
	}
}
