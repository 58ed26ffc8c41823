/*
 * A dialog window over a parent frame, modal or not, optionally with a header line as its title.
 */
package symantec.itools.awt.util.dialog;

import java.awt.Dialog;
import java.awt.Frame;

public class DialogBox extends Dialog
{
	public DialogBox(Frame parentFrame, boolean modal)
	{
		super(parentFrame, modal);
	}

	public DialogBox(Frame parentFrame, String name, boolean modal)
	{
		super(parentFrame, name, modal);
	}
}
