/*
 * Writes small scripts that use old attribute spellings and two comment forms, opens them, and
 * checks both the text on screen and the attributes of the parsed panels. The @After method closes
 * every window, so each test starts with none open.
 */
package alririo;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * The parser maps old names to new and leaves comments out.
 */
public class ParserTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void aliasesAreMappedAndCommentsDropped() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("old.sgs",
			"<alririo title=Old>\n"
			+ "<panel name=p1 next=p2><title>One</title><p>First.<!-- not shown --> Visible.\n"
			+ ".* a comment line\n"
			+ "<dataentry name=n format=\"integer 1 5\"></panel>\n"
			+ "<panel name=p2 previous=p1 tab-title=Second><title>Two</title><p>Second.</panel>\n"));
		String text = Gui.text(frame);
		// The text after the <!-- --> comment must stay, while the comment itself and the whole .*
		// line must be dropped.
		assertTrue(text, text.contains("Visible."));
		assertFalse(text, text.contains("not shown"));
		assertFalse(text, text.contains("comment line"));
		// p2 was written with previous= and tab-title=, yet it is read back under back and
		// toc-title, so the parser stores each old attribute under its new name.
		XPanel p2 = (XPanel)frame.getSmartGuideWindow().panels.get("p2");
		assertEquals("p1", p2.attributeValue("back"));
		assertEquals("Second", p2.attributeValue("toc-title"));
		// Nine lies outside the 1 to 5 range given by format=, so a ? button is expected, which
		// holds only if format= is read as the data type.
		Gui.type(Gui.all(frame, java.awt.TextField.class).get(0), "9");
		assertNotNull(Gui.button("?"));
	}

	@Test
	public void aScriptWithNoRootTagIsStillReadWhenAPanelInItIsNamed() throws Exception {
		// part.sgs has no alririo root tag and is reached only through the next= value
		// more[part.sgs], which names a panel and then, in brackets, its file.
		Gui.write("part.sgs", "<panel name=more><title>More</title><p>From the part.</panel>\n");
		SmartGuideFrame frame = Gui.open(Gui.write("whole.sgs",
			"<alririo title=Whole><panel name=p1 next=\"more[part.sgs]\"><title>One</title><p>First.</panel>\n"));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel more", () -> Gui.text(frame).contains("From the part."));
	}
}
