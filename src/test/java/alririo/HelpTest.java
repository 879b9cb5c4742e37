/*
 * Checks the help panel: a help-button with goto opens that help-panel in an XHelpWindow titled by
 * its title-bar, and F1 in the guide window opens it too. The second test opens help with a
 * one-value size for each resolution. It then loads a guide whose panel has a help-URL and checks
 * that after F1 the guide still shows its main panel.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

/**
 * The Help button and F1 open the help panel's window; OK closes it.
 */
public class HelpTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/**
	 * The XHelpWindow on show, or null.
	 */
	static XHelpWindow help() {
		return Gui.window(XHelpWindow.class);
	}

	@Test
	public void helpButtonAndF1OpenTheHelpWindow() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("help.sgs",
			"<alririo title=Helped>\n"
			+ "<panel name=p1><title>Main</title><help-button goto=h1>Help</help-button><p>Main panel.</panel>\n"
			+ "<panel name=h1 help-panel title-bar=\"About this\"><title>Help me</title><p>Some help.</panel>\n"));
		Gui.click(Gui.button("Help"));
		Gui.waitFor("help window", () -> help() != null);
		assertEquals("About this", help().getTitle());
		assertTrue(Gui.text(help()).contains("Some help."));
		// Looks for OK in the help window alone.
		Gui.click(Gui.find(help(), "OK"));
		assertNull(help());

		Gui.click(Gui.button("Help"));
		Gui.waitFor("help window", () -> help() != null);
		Gui.click(Gui.find(help(), "OK"));
		// Clicking the guide window gives it the focus, so the F1 key reaches it.
		Gui.click(frame.getSmartGuideWindow());
		Gui.key(KeyEvent.VK_F1);
		Gui.waitFor("help window by F1", () -> help() != null);
	}

	@Test
	public void aOneValueHelpSizeOpensTheWindowAndAHelpUrlInAFrameIsSkipped() throws Exception {
		// Each size is a single fraction in parentheses instead of a pair; the help window must
		// still open.
		Gui.open(Gui.write("sized.sgs",
			"<alririo title=Sized>\n"
			+ "<panel name=p1><title>Main</title><help-button goto=h1>Help</help-button><p>Main panel.</panel>\n"
			+ "<panel name=h1 help-panel high-res-size=\"(.5)\" med-res-size=\"(.5)\" low-res-size=\"(.5)\"><title>Help me</title><p>Some help.</panel>\n"));
		Gui.click(Gui.button("Help"));
		Gui.waitFor("help window", () -> help() != null);
		// Closes the first guide before the second is opened.
		Gui.closeAll();

		String page = Gui.write("page.html", "<html><body>Page.</body></html>");
		SmartGuideFrame frame = Gui.open(Gui.write("url.sgs",
			"<alririo title=Url><panel name=p1 help-URL=\"" + page + "\"><title>Main</title><p>Main panel.</panel>\n"));
		Gui.click(frame.getSmartGuideWindow());
		Gui.key(KeyEvent.VK_F1);
		// After F1 the main panel is still on show.
		assertTrue(Gui.text(frame).contains("Main panel."));
	}
}
