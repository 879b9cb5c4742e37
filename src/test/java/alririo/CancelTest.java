/*
 * Tests for closing a guide. With confirm-cancel set, Cancel asks a Yes/No question before
 * closing, and exit-action still runs when the guide does close. Next set to sg-quit-no-confirm
 * closes without asking.
 */
package alririo;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * Cancel asks first under confirm-cancel; the guide closes and runs its exit-action.
 */
public class CancelTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void cancelAsksAndNoKeepsTheGuideAndYesClosesIt() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("cancel.sgs",
			"<alririo title=Cancel confirm-cancel=\"Really stop?\" exit-action=\"set done = yes\">\n"
			+ "<panel name=p1><title>Stay</title><p>Still here.</panel>\n"));
		Gui.click(Gui.button("Cancel"));
		// The question appears after the click returns, so the test polls for its buttons.
		Gui.waitFor("question", () -> Gui.button("No") != null);
		Gui.click(Gui.button("No"));
		assertTrue(frame.isShowing());
		Gui.click(Gui.button("Cancel"));
		Gui.waitFor("question", () -> Gui.button("Yes") != null);
		Gui.click(Gui.button("Yes"));
		// A disposed frame is no longer displayable; the exit-action has already set done by then.
		Gui.waitFor("closed", () -> !frame.isDisplayable());
		assertEquals("yes", frame.variables().variableValue("done"));
	}

	@Test
	public void quitNoConfirmClosesWithoutAsking() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("quit.sgs",
			"<alririo title=Quit confirm-cancel>\n"
			+ "<panel name=p1 next=sg-quit-no-confirm next-button=Finish><title>End</title><p>Last.</panel>\n"));
		Gui.click(Gui.button("Finish"));
		Gui.waitFor("closed", () -> !frame.isDisplayable());
		assertNull(Gui.button("Yes"));
	}
}
