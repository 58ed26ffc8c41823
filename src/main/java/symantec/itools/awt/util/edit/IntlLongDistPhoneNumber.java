/*
 * A formatted text field for an international long-distance phone number: +99 (999) 999-9999.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class IntlLongDistPhoneNumber extends FormattedTextField
{
	public IntlLongDistPhoneNumber()
	{
		setMask("/+99/ /(999/)/ 999/-9999");
	}
}
