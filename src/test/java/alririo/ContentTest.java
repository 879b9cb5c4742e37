/*
 * Opens one guide whose first panel mixes a paragraph, bold text, an ordered list, a table, a
 * group box and a link. It checks the shown text through Gui.text, then follows the link with a
 * real mouse click. The link is the first rectangle of the last XMultiLineLabel that has any.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.After;
import org.junit.Test;

/**
 * Formatted content: paragraphs, bold, lists, tables, groups and links on one panel.
 */
public class ContentTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void formattedContentShowsAndALinkShowsItsTarget() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("content.sgs",
			"<alririo title=Content>\n"
			+ "<panel name=p1><title>Formats</title>\n"
			+ "<p>Before. A <b>bold</b> word.<ol><li>One<li>Two</ol>After the list.\n"
			+ "<table><tr><td>Name<td>Ann</table>\n"
			+ "<group>Box<dataentry name=a></group>\n"
			+ "<p>See <a goto=p3>page three</a>.\n"
			+ "</panel>\n"
			+ "<panel name=p3><title>Target</title><p>Third page.</panel>\n"));
		String text = Gui.text(frame);
		for (String part : new String[] { "Before. A ", "bold", " word.", "One", "Two", "After the list.", "Name", "Ann", "Box", "page three" })
			assertTrue(part + " in " + text, text.contains(part));
		// Gui.text gathers text in component tree order, so this checks that the list comes before
		// the paragraph after it.
		assertTrue(text.indexOf("Two") < text.indexOf("After the list."));

		XMultiLineLabelRectangle link = null;
		XMultiLineLabel linkLabel = null;
		// Only a label holding a link has rectangles here; if several had them, the last label
		// found would win.
		for (XMultiLineLabel label : Gui.all(frame, XMultiLineLabel.class))
			if (label.rectangles.size() > 0) {
				linkLabel = label;
				link = (XMultiLineLabelRectangle)label.rectangles.elementAt(0);
			}
		// The rectangle is relative to its label, so the label's screen origin is added; the click
		// lands 5 pixels in from the link's left edge, halfway down.
		Point p = linkLabel.getLocationOnScreen();
		Gui.click(p.x + link.rect.x + 5, p.y + link.rect.y + link.rect.height / 2);
		Gui.waitFor("panel p3", () -> Gui.text(frame).contains("Third page."));
	}
}
