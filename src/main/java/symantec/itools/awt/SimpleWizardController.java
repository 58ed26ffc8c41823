/*
 * The sequential flow over a wizard's pages: Next goes to the following page and Back to the one
 * before, unless a next or previous page was set for the page shown. Back is off on the first
 * page, Next and Finish on the last, where Finish comes on; each button can also be turned off.
 * Every page is valid, and starting, finishing, cancelling and help need no work.
 */
package symantec.itools.awt;

import java.awt.Component;

public class SimpleWizardController implements WizardController
{
	public SimpleWizardController(WizardInterface wizard)
	{
		this.wizard = wizard;
	}

	public void doPrepare()		{}
	public void doCancel()		{}
	public void doFinish()		{}
	public void doHelp()		{}
	public void preparePage(Component comp, int action)	{}
	public void pageShown(Component comp)				{}
	public void pageHidden(Component comp)				{}

	public boolean validatePage(Component source, Component target, int action)
	{
		return true;
	}

	public void resetChainInfo()
	{
		previousPage = nextPage = null;
	}

	public Component getPreviousPage()
	{
		return previousPage != null ? previousPage : pageAt(wizard.getSelectedIndex() - 1);
	}

	public Component getNextPage()
	{
		return nextPage != null ? nextPage : pageAt(wizard.getSelectedIndex() + 1);
	}

	public void setPreviousPageIndex(int index)	{ setPreviousPage(pageAt(index)); }
	public void setNextPageIndex(int index)		{ setNextPage(pageAt(index)); }

	public void setPreviousPage(Component comp)
	{
		previousPage = comp;
		wizard.updateButtonsState();
	}

	public void setNextPage(Component comp)
	{
		nextPage = comp;
		wizard.updateButtonsState();
	}

	public boolean isPreviousEnabled()	{ return previousEnabled && getPreviousPage() != null; }
	public boolean isNextEnabled()		{ return nextEnabled && getNextPage() != null; }
	public boolean isFinishEnabled()	{ return finishEnabled && wizard.getSelectedIndex() != -1 && getNextPage() == null; }
	public boolean isCancelEnabled()	{ return cancelEnabled; }
	public boolean isHelpEnabled()		{ return helpEnabled; }

	public void setPreviousEnabled(boolean status)	{ previousEnabled = status; wizard.updateButtonsState(); }
	public void setNextEnabled(boolean status)		{ nextEnabled = status; wizard.updateButtonsState(); }
	public void setFinishEnabled(boolean status)	{ finishEnabled = status; wizard.updateButtonsState(); }
	public void setCancelEnabled(boolean status)	{ cancelEnabled = status; wizard.updateButtonsState(); }
	public void setHelpEnabled(boolean status)		{ helpEnabled = status; wizard.updateButtonsState(); }

	// The page at index, or null past either end.
	private Component pageAt(int index)
	{
		return index >= 0 && index < wizard.getPageCount() ? wizard.getComponentAt(index) : null;
	}

	protected WizardInterface wizard;
	protected Component previousPage;
	protected Component nextPage;
	protected boolean previousEnabled = true;
	protected boolean nextEnabled = true;
	protected boolean finishEnabled = true;
	protected boolean cancelEnabled = true;
	protected boolean helpEnabled = true;
}
