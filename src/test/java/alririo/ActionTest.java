/*
 * GUI tests that write a script, open it in a SmartGuideFrame through the Gui helper, click real
 * AWT components, and check variable values and the text shown. Panel changes happen
 * asynchronously, so the tests poll with waitFor. The @After hook closes every window so that
 * frames never carry over into the next test.
 */
package alririo;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * Action lists, custom buttons, hidden Back and dependent fields.
 */
public class ActionTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void actionListItemsAndAnExtraButtonAct() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("actions.sgs",
			"<alririo title=Actions>\n"
			+ "<panel name=p1 hide-back><title>Actions</title>\n"
			+ "<extra-button action=\"set y = 5\">More</extra-button>\n"
			+ "<p>Pick: <al><li action=\"set x = 7\">Set<li goto=p3>Jump</al></panel>\n"
			+ "<panel name=p3><title>Three</title><p>x is %x%, y is %y%.</panel>\n"));
		// hide-back on p1 removes the Back button, while Cancel stays.
		assertNull(Gui.button("Back"));
		assertNotNull(Gui.button("Cancel"));
		// Each <li> in an <al> list becomes a button labelled with its text; clicking it runs its
		// action or, with goto, changes the panel.
		Gui.click(Gui.button("Set"));
		assertEquals("7", frame.variables().variableValue("x"));
		Gui.click(Gui.button("More"));
		assertEquals("5", frame.variables().variableValue("y"));
		Gui.click(Gui.button("Jump"));
		// p3 shows both variables substituted, proving that the list action and the extra-button
		// action each ran.
		Gui.waitFor("panel p3", () -> Gui.text(frame).contains("x is 7, y is 5."));
	}

	@Test
	public void tickingALinkNameCheckboxEnablesItsLinkToField() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("link.sgs",
			"<alririo title=Link>\n"
			+ "<panel name=p1><title>Proxy</title>\n"
			+ "<p><checkbox name=px link-name=proxy>Proxy<dataentry name=host link-to=proxy></panel>\n"));
		// The dataentry is the panel's only TextField. link-to=proxy keeps it disabled until the
		// checkbox with link-name=proxy is ticked.
		java.awt.TextField host = Gui.all(frame, java.awt.TextField.class).get(0);
		assertFalse(host.isEnabled());
		Gui.click(Gui.all(frame, java.awt.Checkbox.class).get(0));
		assertTrue(host.isEnabled());
	}

	@Test
	public void aDisabledImageButtonKeepsItsSize() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("img.sgs",
			"<alririo title=Img>\n"
			+ "<panel name=p1><title>Image</title><p><checkbox name=ok link-name=allow>Allow\n"
			+ "<al><li image-file=\"up.gif[alririo.XImageButton.class]\" link-to=allow action=\"set x = 1\">Go</al></panel>\n"));
		// The image-file attribute names up.gif with the class whose location holds it, in
		// brackets. The disabled button must still measure 19 pixels high.
		XImageButton go = Gui.all(frame, XImageButton.class).get(0);
		assertFalse(go.isEnabled());
		assertEquals(19, go.getHeight());
		Gui.click(Gui.all(frame, java.awt.Checkbox.class).get(0));
		// Once the checkbox enables the button, clicking it runs its set action.
		Gui.click(go);
		assertEquals("1", frame.variables().variableValue("x"));
	}
}
