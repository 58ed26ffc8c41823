/*
 * Presets the modal flag of DialogBox, so callers only supply the parent frame and, optionally,
 * the header text.
 */
package symantec.itools.awt.util.dialog;

import java.awt.Frame;

/**
 * This is subclass of DialogBox that can be used to make modal dialogs.<p>
 * This is a thin wrapper around the DialogBox class that simply makes the dialog a modal one. A modal dialog prohibits any top level action until the dialog is exited in some way.
 * @see DialogBox
 */
public class ModalDialog extends DialogBox
{
	/**
	 * Constructs a ModalDialog.
	 */
	public ModalDialog(Frame parentFrame)
	{
		// Passing true makes the dialog modal; everything else about the window is left to
		// DialogBox.
		super(parentFrame, true);
	}
	/**
	 * Constructs a ModalDialog with a header line (usually title of dialog).
	 * @param name the first line of window.
	 */
	public ModalDialog(Frame parentFrame, String name)
	{
		super(parentFrame, name, true);
	}
}
