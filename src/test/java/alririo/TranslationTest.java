/*
 * Sets the default locale to Dutch, opens a guide whose resource-bundle is msgs, and checks that
 * $greeting$ is filled from that bundle and that the buttons carry Dutch labels.
 */
package alririo;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * Under a Dutch locale the window speaks Dutch, and a script's resource-bundle fills in $key$.
 */
public class TranslationTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void dutchLabelsAndBundleSubstitution() throws Exception {
		Locale.setDefault(new Locale("nl", "NL"));
		SmartGuideFrame frame = Gui.open(Gui.write("nl.sgs",
			"<alririo title=Taal resource-bundle=msgs>\n"
			+ "<panel name=p1 next=p2><title>Een</title><p>$greeting$, lezer.</panel>\n"
			+ "<panel name=p2 back=p1><title>Twee</title><p>Tweede.</panel>\n"));
		// Goedendag must come from the msgs bundle for the Dutch locale, because the script holds
		// only the $greeting$ key.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("Goedendag, lezer."));
		assertNotNull(Gui.button("Terug"));
		Gui.click(Gui.button("Volgende"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Tweede."));
	}
}
