/*
 * Checks the table-of-contents tree of a guide opened with toc: which panels it lists and at what
 * levels, and that a row click or Back moves both the shown panel and the tree's selection. The
 * last two tests make sure a row click is refused while the current panel holds out-of-range data,
 * including after a Back.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.After;
import org.junit.Test;

/**
 * A guide with toc lists its titled panels in a tree beside the panels.
 */
public class TocTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/** Clicks the tree's row, x pixels in from its left edge. */
	static void clickRow(XTableOfContents toc, int row, int x) throws Exception {
		// Each row is taken to be the font height plus 4 pixels tall, below a 1-pixel top edge and
		// no heading rows, and the click aims at the row's middle; with a 16-pixel font, row 2 is
		// hit 1 + 2*20 + 10 = 51 pixels down.
		int rowHeight = toc.getFontMetrics(toc.getFont()).getHeight() + 4;
		Point p = toc.getLocationOnScreen();
		Gui.click(p.x + x, p.y + 1 + row * rowHeight + rowHeight / 2);
	}

	@Test
	public void treeListsPanelsAndClickingARowGoesThere() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("toc.sgs",
			"<alririo title=Toc toc>\n"
			+ "<panel name=p1 next=p2><title>One</title><p>First panel.</panel>\n"
			+ "<panel name=p2 next=p3><title>Two</title><p>Second panel.</panel>\n"
			+ "<panel name=p3 parent=p2 back=LAST-SEEN><title>Three</title><p>Third panel.</panel>\n"
			+ "<panel name=p4 not-in-toc><title>Hidden</title><p>Hidden panel.</panel>\n"));
		XTableOfContents toc = frame.getSmartGuideWindow().toc;
		// Only three rows appear, because p4 is marked not-in-toc.
		assertEquals(3, ((Integer)toc.getValue("rows")).intValue());
		String[] titles = { "One", "Two", "Three" };
		// p3 names p2 as its parent, so it sits one level deeper than the other two.
		int[] levels = { 1, 1, 2 };
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], toc.getCellValue(i, 0, "cellString"));
			assertEquals(levels[i], ((Integer)toc.getRowValue(i, "rowLevel")).intValue());
		}

		clickRow(toc, 2, 40);
		Gui.waitFor("panel p3", () -> Gui.text(frame).contains("Third panel."));
		assertEquals(2, toc.getSelectedRow());

		// The tree click jumped from p1 straight to p3, so p3's LAST-SEEN back returns to p1, and
		// the tree selection follows to row 0.
		Gui.click(Gui.button("Back"));
		Gui.waitFor("panel p1", () -> Gui.text(frame).contains("First panel."));
		assertEquals(0, toc.getSelectedRow());
	}

	@Test
	public void aClickIsRefusedWhileThePanelHoldsInvalidData() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("toc.sgs",
			"<alririo title=Toc toc>\n"
			+ "<panel name=p1 next=p2><title>One</title><p>First panel.<dataentry name=n type=\"integer 1 10\"></panel>\n"
			+ "<panel name=p2><title>Two</title><p>Second panel.</panel>\n"));
		XTableOfContents toc = frame.getSmartGuideWindow().toc;
		// 11 is outside 1 to 10, so the click on row 1 is expected to be refused; Enter dismisses
		// whatever box appeared, and p1 stays shown with row 0 still selected.
		Gui.type(Gui.all(frame, java.awt.TextField.class).get(0), "11");
		clickRow(toc, 1, 20);
		Gui.idle();
		Gui.key(java.awt.event.KeyEvent.VK_ENTER);
		assertTrue(Gui.text(frame).contains("First panel."));
		assertEquals(0, toc.getSelectedRow());
	}

	@Test
	public void aClickAfterBackStillChecksThePanel() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("toc.sgs",
			"<alririo title=Toc toc>\n"
			+ "<panel name=p1 next=p2><title>Start</title><p>First panel.</panel>\n"
			+ "<panel name=p2 next=p3 back=p1><title>Port</title><p>Port: <dataentry name=port type=\"integer 1 100\"></panel>\n"
			+ "<panel name=p3 back=LAST-SEEN><title>End</title><p>Third panel.</panel>\n"), "p2");
		XTableOfContents toc = frame.getSmartGuideWindow().toc;
		java.awt.TextField port = Gui.all(frame, java.awt.TextField.class).get(0);
		// 50 is valid, so Next commits it before p3 opens.
		Gui.type(port, "50");
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p3", () -> Gui.text(frame).contains("Third panel."));
		Gui.click(Gui.button("Back"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Port:"));
		// After Back the panel is drawn again, so its text field is looked up anew instead of
		// reusing the old one.
		port = Gui.all(frame, java.awt.TextField.class).get(0);
		port.setText("");
		Gui.type(port, "500");
		// 500 breaks the 1 to 100 range, so even after a Back the click on row 0 must bring up the
		// invalid-data box and leave p2 shown, port at the committed 50, and row 1 selected.
		clickRow(toc, 0, 20);
		Gui.waitFor("invalid data box", () -> Gui.window(XMsgBox.class) != null);
		Gui.click(Gui.button("OK"));
		assertEquals("p2", frame.getSmartGuideWindow().currentPanel.name());
		assertEquals("50", frame.variables().variableValue("port"));
		assertEquals(1, toc.getSelectedRow());
	}
}
