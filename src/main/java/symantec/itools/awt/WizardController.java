/*
 * The flow of a wizard: which page comes before and after the one shown, which buttons are
 * enabled, and what is done when the wizard starts, finishes, is cancelled or asks for help.
 * The validatePage actions are 0 Back, 1 Next, 2 Finish, 3 Cancel and 4 Help.
 */
package symantec.itools.awt;

import java.awt.Component;
import java.io.Serializable;

public interface WizardController extends Serializable
{
	void doPrepare();
	void doCancel();
	void doFinish();
	void doHelp();

	/** Forgets the next and previous pages set for the page shown. */
	void resetChainInfo();
	void preparePage(Component comp, int action);
	void pageShown(Component comp);
	void pageHidden(Component comp);
	boolean validatePage(Component source, Component target, int action);

	Component getPreviousPage();
	Component getNextPage();
	void setPreviousPageIndex(int index);
	void setNextPageIndex(int index);
	void setPreviousPage(Component comp);
	void setNextPage(Component comp);

	boolean isPreviousEnabled();
	boolean isNextEnabled();
	boolean isFinishEnabled();
	boolean isCancelEnabled();
	boolean isHelpEnabled();
	void setPreviousEnabled(boolean status);
	void setNextEnabled(boolean status);
	void setFinishEnabled(boolean status);
	void setCancelEnabled(boolean status);
	void setHelpEnabled(boolean status);
}
