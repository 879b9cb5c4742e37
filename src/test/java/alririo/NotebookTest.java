/*
 * Tests the notebook layout, in which each panel listed in the table of contents gets a tab in an
 * XTabPanel. The tab names, the selected index and the images are read by reflection from fields
 * of mlsoft.mct.MlTabPanel. clickTab clicks a tab at a place worked out from the tab count, the
 * tabs per row and the height above the first child component. Tabs are keyed by panel name, and
 * p4, marked not-in-toc, gets none.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

/**
 * A guide with notebook shows one tab a titled panel above the panels.
 */
public class NotebookTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/** A field of the toolkit's tab panel. */
	static Object field(XTabPanel tabs, String name) throws Exception {
		// Reads a private field by reflection; if the field is absent, getDeclaredField throws
		// NoSuchFieldException.
		java.lang.reflect.Field f = mlsoft.mct.MlTabPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(tabs);
	}

	/** The name of the tab that is selected. */
	static Object selected(XTabPanel tabs) throws Exception {
		return ((java.util.Vector)field(tabs, "names")).elementAt(((Integer)field(tabs, "selected")).intValue());
	}

	/** Clicks the tab of the panel; the tabs stand in rows of tabsPerRow, of equal width, above the page. */
	static void clickTab(XTabPanel tabs, String name, int tabsPerRow) throws Exception {
		java.util.Vector names = (java.util.Vector)field(tabs, "names");
		int index = names.indexOf(name);
		// Rounds up, so 3 tabs at 2 per row make 2 rows.
		int rows = (names.size() + tabsPerRow - 1) / tabsPerRow;
		// The page is the first child, so its y is the height of all the tab rows; with a panel
		// 300 wide, 2 per row and the page at y 40, each tab is 150 by 20.
		int width = tabs.getWidth() / tabsPerRow, height = tabs.getComponent(0).getY() / rows;
		Point p = tabs.getLocationOnScreen();
		// p3 has index 2, so it is in column 0 of row 1 and, in that example, is clicked at x 75,
		// y 30.
		Gui.click(p.x + (index % tabsPerRow) * width + width / 2, p.y + (index / tabsPerRow) * height + height / 2);
	}

	@Test
	public void clickingATabShowsItsPanelUnlessARequiredFieldIsBlank() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("book.sgs",
			"<alririo title=Book notebook tabs-per-row=2>\n"
			+ "<panel name=p1 next=p2><title>One</title><p>First panel.</panel>\n"
			+ "<panel name=p2 next=p3><title>Two</title><p>Second panel. <dataentry name=nm required></panel>\n"
			+ "<panel name=p3><title>Three</title><p>Third panel.</panel>\n"
			+ "<panel name=p4 not-in-toc><title>Hidden</title><p>Hidden.</panel>\n"));
		XTabPanel tabs = frame.getSmartGuideWindow().tabPanel;
		// p4 is not-in-toc, so only three tabs exist.
		assertEquals(3, ((java.util.Vector)field(tabs, "names")).size());
		assertEquals("Three", tabs.getTabValue("p3", "tabLabel"));

		clickTab(tabs, "p3", 2);
		Gui.waitFor("panel p3", () -> Gui.text(frame).contains("Third panel."));
		// A move made by tab sets sg-got-here-by to notebook.
		assertEquals("notebook", frame.variables().variableValue("sg-got-here-by"));

		clickTab(tabs, "p2", 2);
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Second panel."));
		// p2's required field is blank, so the click on p1 is refused and the p2 tab stays
		// selected.
		clickTab(tabs, "p1", 2);
		assertTrue(Gui.text(frame).contains("Second panel."));
		assertEquals("p2", selected(tabs));

		// Once the field has a value, the move to p1 goes through.
		Gui.type(Gui.all(frame, TextField.class).get(0), "x");
		clickTab(tabs, "p1", 2);
		Gui.waitFor("panel p1", () -> Gui.text(frame).contains("First panel."));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Second panel."));
		// Moving with Next also moves the selected tab.
		assertEquals("p2", selected(tabs));
	}

	@Test
	public void aSearchedTabImageInASubfolderIsFoundWithNoLocaleFolder() throws Exception {
		Gui.gif("tabs", "tab.gif");
		SmartGuideFrame frame = Gui.open(Gui.write("tabbed.sgs",
			"<alririo title=Tabbed notebook image-search>\n"
			+ "<panel name=p1 toc-image-file=\"tabs/tab.gif\"><title>One</title><p>First panel.</panel>\n"));
		// The tab's image entry is not null once the GIF in the subfolder has been found.
		assertNotNull(((java.util.Vector)field(frame.getSmartGuideWindow().tabPanel, "images")).elementAt(0));
	}
}
