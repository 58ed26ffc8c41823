/*
 * A formatted text field for a social insurance number: 999 999 999.
 */
package symantec.itools.awt.util.edit;

import symantec.itools.awt.FormattedTextField;

public class SocialInsuranceNumber extends FormattedTextField
{
	public SocialInsuranceNumber()
	{
		setMask("999/ 999/ 999");
	}
}
