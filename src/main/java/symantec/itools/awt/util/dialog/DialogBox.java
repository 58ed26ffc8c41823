/*
 * A dialog window over a parent frame, modal or not, optionally with a header line as its title.
 * The window's close box closes it.
 */
package symantec.itools.awt.util.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DialogBox extends Dialog
{
	public DialogBox(Frame parentFrame, boolean modal)
	{
		super(parentFrame, modal);
		closeBox();
	}

	public DialogBox(Frame parentFrame, String name, boolean modal)
	{
		super(parentFrame, name, modal);
		closeBox();
	}

	private void closeBox()
	{
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
	}
}
