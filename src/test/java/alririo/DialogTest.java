/*
 * Drives a three-panel guide in which p1 links to d1, a dialog-panel, and p2 shows the note
 * variable, to check how the dialog keeps or drops values. Each test opens the guide, clicks the
 * Details link and waits for the XDialogWindow. It then types into the dialog's fields, closes the
 * dialog with OK or Cancel, and checks the guide window's enabled state and the note variable. The
 * third test makes OK refuse by typing an age outside the range 1 to 120.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

/**
 * A panel with dialog-panel opens in a dialog over the guide, which is disabled until it closes.
 */
public class DialogTest {

	static final String GUIDE =
		"<alririo title=Dlg>\n"
		+ "<panel name=p1 next=p2><title>Main</title><p>Open: <al><li goto=d1>Details</al></panel>\n"
		+ "<panel name=d1 dialog-panel><title>Details</title><p>Note: <dataentry name=note></panel>\n"
		+ "<panel name=p2><title>After</title><p>The note is %note%.</panel>\n";

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/**
	 * The XDialogWindow on show, or null once it has closed.
	 */
	XDialogWindow dialog() {
		return Gui.window(XDialogWindow.class);
	}

	@Test
	public void okKeepsTheTypedValueAndEnablesTheGuide() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("dlg.sgs", GUIDE));
		Gui.click(Gui.button("Details"));
		Gui.waitFor("dialog", () -> dialog() != null);
		assertEquals("Details", dialog().getTitle());
		// While the dialog is open, the guide window beneath it is disabled.
		assertFalse(frame.getSmartGuideWindow().isEnabled());
		Gui.type(Gui.all(dialog(), TextField.class).get(0), "hello");
		Gui.click(Gui.button("OK"));
		// No wait is needed here, because the click already waits for the event queue to go idle.
		assertNull(dialog());
		assertTrue(frame.getSmartGuideWindow().isEnabled());
		// The value typed in the dialog reaches the %note% substitution on the next panel.
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("The note is hello."));
	}

	@Test
	public void cancelDropsTheTypedValue() throws Exception {
		// Gives note the starting value old, so that Cancel can be seen to bring it back.
		SmartGuideFrame frame = Gui.open(Gui.write("dlg.sgs", GUIDE.replace("<alririo title=Dlg>",
			"<alririo title=Dlg><variable name=note>old</variable>")));
		Gui.click(Gui.button("Details"));
		Gui.waitFor("dialog", () -> dialog() != null);
		Gui.type(Gui.all(dialog(), TextField.class).get(0), "new");
		Gui.click(Gui.find(dialog(), "Cancel"));
		assertNull(dialog());
		assertTrue(frame.getSmartGuideWindow().isEnabled());
		assertEquals("old", frame.variables().variableValue("note"));
	}

	@Test
	public void cancelAfterARefusedOkDropsTheValidValuesToo() throws Exception {
		// Adds an age field with the range 1 to 120, so the 300 typed below is refused.
		SmartGuideFrame frame = Gui.open(Gui.write("dlg.sgs", GUIDE.replace("<alririo title=Dlg>",
			"<alririo title=Dlg><variable name=note>old</variable>")
			.replace("<dataentry name=note>", "<dataentry name=note><p>Age: <dataentry name=age type=\"integer 1 120\">")));
		Gui.click(Gui.button("Details"));
		Gui.waitFor("dialog", () -> dialog() != null);
		Gui.type(Gui.all(dialog(), TextField.class).get(0), "new");
		Gui.type(Gui.all(dialog(), TextField.class).get(1), "300");
		Gui.click(Gui.button("OK"));
		// The refused OK leaves the dialog open.
		assertNotNull(dialog());
		Gui.click(Gui.find(dialog(), "Cancel"));
		assertNull(dialog());
		// Although new was a valid note, Cancel after the refused OK still leaves the old value.
		assertEquals("old", frame.variables().variableValue("note"));
	}
}
