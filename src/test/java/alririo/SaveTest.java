/*
 * Drives a guide through two panels, presses Cancel, then opens the same script again to check
 * that both the panel and the two entered values come back.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.TextField;
import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * save-values-on-exit writes the state beside the script; use-saved-values resumes from it.
 */
public class SaveTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void cancelSavesAndTheNextStartResumesOnTheSavedPanel() throws Exception {
		String script = Gui.write("saved.sgs",
			"<alririo title=Saved save-values-on-exit use-saved-values>\n"
			+ "<panel name=p1 next=p2><title>One</title><p>Name: <dataentry name=nm></panel>\n"
			+ "<panel name=p2><title>Two</title><p>Colour: <dataentry name=colour></panel>\n");
		// The saved state is expected beside the script, with the .sgs ending replaced by .sgd, so
		// saved.sgs gives saved.sgd.
		File data = new File(script.replace(".sgs", ".sgd"));
		SmartGuideFrame frame = Gui.open(script);
		Gui.type(Gui.all(frame, TextField.class).get(0), "Ann");
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Colour:"));
		Gui.type(Gui.all(frame, TextField.class).get(0), "red");
		Gui.click(Gui.button("Cancel"));
		// The file is checked only after the frame has gone, so it sees what was written on the
		// way out.
		Gui.waitFor("closed", () -> !frame.isDisplayable());
		assertTrue(data.exists());

		SmartGuideFrame again = Gui.open(script);
		// The second start must land on p2, where Cancel was pressed, with its field refilled with
		// red, while nm, entered on p1, is checked only through the variables.
		assertEquals("p2", again.getSmartGuideWindow().currentPanel.name());
		assertEquals("red", Gui.all(again, TextField.class).get(0).getText());
		assertEquals("Ann", again.variables().variableValue("nm"));
	}
}
