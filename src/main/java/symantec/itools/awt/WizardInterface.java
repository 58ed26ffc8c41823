/*
 * What a wizard controller reads and asks of its wizard.
 */
package symantec.itools.awt;

import java.awt.Component;

public interface WizardInterface
{
	/** The index of the page shown, or -1. */
	int getSelectedIndex();

	int getPageCount();

	Component getComponentAt(int index);

	/** Sets the buttons' states from the controller's. */
	void updateButtonsState();
}
