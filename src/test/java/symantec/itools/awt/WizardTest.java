/*
 * Drives a multi-page wizard that has three empty panels as pages. Navigation happens through
 * button clicks and direct calls. After each step the test checks which single page is shown and
 * which of Back, Next and Finish are enabled. Setup builds and shows a fresh wizard for each test.
 * The action listener collects every event the wizard forwards, so the test can check that only
 * Help, Cancel and Finish reach listeners, including through the combined Next/Finish button.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import host.TestHost;

public class WizardTest
{
	Frame frame;
	Wizard wizard;
	/**
	 * Each test gets new panels because JUnit creates a new test instance per method.
	 */
	Panel[] pages = {new Panel(), new Panel(), new Panel()};
	List<ActionEvent> events = new ArrayList<>();

	@Before
	public void setUp() throws Exception
	{
		wizard = new Wizard();
		for (Panel page : pages)
			wizard.add(page);
		wizard.addActionListener(events::add);
		frame = TestHost.show(wizard, 400, 300);
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	/**
	 * Dispatches the action event directly on the button, so no real click or screen position is
	 * needed.
	 */
	static void click(Button button)
	{
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "button"));
	}

	/**
	 * A page counts as shown only if it is still in a container and visible. That catches wizards
	 * that remove hidden pages and wizards that only hide them.
	 */
	void assertShown(int index)
	{
		assertEquals(index, wizard.getSelectedIndex());
		for (int i = 0; i < pages.length; i++)
			assertEquals("page " + i, i == index, pages[i].getParent() != null && pages[i].isVisible());
	}

	@Test
	public void pagesFollowBackNextAndFinish() throws Exception
	{
		TestHost.edt(() -> {
			assertShown(0);
			assertFalse(wizard.previousButton.isEnabled());
			assertTrue(wizard.nextButton.isEnabled());
			assertFalse(wizard.finishButton.isEnabled());
			// Going back from the first page, and going forward from the last page further down,
			// leaves the selection where it is.
			wizard.goPrevious();
			assertShown(0);

			click(wizard.nextButton);
			click(wizard.nextButton);
			assertShown(2);
			assertTrue(wizard.previousButton.isEnabled());
			assertFalse(wizard.nextButton.isEnabled());
			assertTrue(wizard.finishButton.isEnabled());
			wizard.goNext();
			assertShown(2);
			click(wizard.previousButton);
			assertShown(1);

			click(wizard.helpButton);
			click(wizard.cancelButton);
			wizard.restart();
			click(wizard.nextButton);
			click(wizard.nextButton);
			click(wizard.finishButton);
			// Next and Back clicks are not forwarded. Only the Help, Cancel and Finish commands
			// arrive, in order, even across a restart.
			assertEquals(List.of("Help", "Cancel", "Finish"), events.stream().map(ActionEvent::getActionCommand).toList());
			for (ActionEvent e : events)
				assertEquals(ActionEvent.ACTION_PERFORMED, e.getID());
		});
	}

	@Test
	public void restartAndANewControllerShowTheFirstPageAlone() throws Exception
	{
		TestHost.edt(() -> {
			wizard.goNext();
			wizard.goNext();
			wizard.restart();
			assertShown(0);
			assertFalse(wizard.previousButton.isEnabled());     // the first page's buttons
			assertTrue(wizard.nextButton.isEnabled());
			assertFalse(wizard.finishButton.isEnabled());
			wizard.goNext();
			// Installing a new controller after moving forward shows the first page again.
			wizard.setWizardController(new SimpleWizardController(wizard));
			assertShown(0);
		});
	}

	@Test
	public void combinedButtonFollowsItsLabel() throws Exception
	{
		TestHost.edt(() -> {
			// The controller allows Finish on every page, so the combined button's behaviour
			// depends on its label alone. It reads "Next >" and navigates until the last page,
			// then reads "Finish" and fires the Finish event.
			wizard.setWizardController(new SimpleWizardController(wizard) {
				public boolean isFinishEnabled() { return true; }
			});
			wizard.setCombinedButton(true);
			wizard.updateButtonsState();
			assertEquals("Next >", wizard.nextButton.getLabel());
			click(wizard.nextButton);
			assertShown(1);
			assertTrue(events.isEmpty());
			click(wizard.nextButton);
			assertEquals("Finish", wizard.nextButton.getLabel());
			click(wizard.nextButton);
			assertEquals("Finish", events.get(0).getActionCommand());
			wizard.setCombinedButton(false);
			// Turning the combined mode off restores the Next label.
			assertEquals("Next >", wizard.nextButton.getLabel());
		});
	}

	@Test
	public void buttonsAlign() throws Exception
	{
		TestHost.edt(() -> {
			wizard.setButtonsAlignment(Wizard.LEFT);
			// The wizard's LEFT constant is expected to map to the FlowLayout LEFT value, and an
			// unknown alignment such as 7 is rejected.
			assertEquals(FlowLayout.LEFT, wizard.getButtonsAlignment());
			try {
				wizard.setButtonsAlignment(7);
				fail();
			} catch (IllegalArgumentException expected) {
			}
			wizard.setHelpButtonVisible(false);
			// Hiding the help button removes it from its container rather than just making it
			// invisible.
			assertNull(wizard.helpButton.getParent());
		});
	}
}
