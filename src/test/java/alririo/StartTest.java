/*
 * Opens one two-panel guide in three ways: with a start panel and command-line values, with no
 * script at all, and by stepping forward and back with the buttons. The shared GUIDE makes the age
 * entry required on p1 and points p2's back at LAST-SEEN.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

/**
 * Starting on a script, and moving through its panels with the real buttons.
 */
public class StartTest {

	static final String GUIDE =
		"<alririo title=\"Demo\">\n"
		+ "<panel name=p1 next=p2><title>Start</title>\n"
		+ "<p>Hello %user%. Age: <dataentry name=age type=\"integer 1 120\" required>\n"
		+ "</panel>\n"
		+ "<panel name=p2 back=LAST-SEEN><title>End</title>\n"
		+ "<p>You are %age%.\n"
		+ "</panel>\n";

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void opensOnTheNamedPanelWithCommandLineValues() throws Exception {
		String script = Gui.write("guide.sgs", GUIDE);
		// The script is given without its .sgs ending, then the start panel p2, then name=value
		// pairs, the first of which opens with a parenthesis.
		SmartGuideFrame frame = Gui.open(script.replace(".sgs", ""), "p2", "(user=Ann", "age=7");
		assertEquals("Demo", frame.getTitle());
		assertEquals("p2", frame.getSmartGuideWindow().currentPanel.name());
		// %age% on p2 is filled with 7 from the command line, without p1 ever having been shown.
		assertTrue(Gui.text(frame).contains("You are 7."));
		assertEquals("Ann", frame.variables().variableValue("user"));
	}

	@Test
	public void withoutAScriptTheUsagePanelShows() throws Exception {
		SmartGuideFrame frame = Gui.open();
		// The usage panel is recognised by the java TaskGuide command line it shows.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("java TaskGuide"));
	}

	@Test
	public void nextWaitsForTheRequiredFieldThenMovesOnAndBack() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("guide.sgs", GUIDE), "(user=Ann");
		assertTrue(Gui.text(frame).contains("Hello Ann. Age:"));
		// The required age field is still empty, so Next starts disabled and becomes enabled only
		// once 42 is typed.
		assertFalse(Gui.button("Next").isEnabled());
		Gui.type(Gui.all(frame, TextField.class).get(0), "42");
		assertTrue(Gui.button("Next").isEnabled());
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("You are 42."));
		Gui.click(Gui.button("Back"));
		Gui.waitFor("panel p1", () -> Gui.text(frame).contains("Hello Ann. Age:"));
	}
}
