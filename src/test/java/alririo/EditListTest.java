/*
 * Tests an edit list bound to the variable ppl. Its rows have an integer key column id and a name
 * column; add and edit both go to panel addp, and ordered adds up and down buttons. Rows are added
 * through real fields by add. The grid is read through cell and getValue, and clicked by clickRow,
 * which works out row positions from font heights. The frame field holds the guide opened by each
 * test and must be set before grid, cell or clickRow is called.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;

import org.junit.After;
import org.junit.Test;

/**
 * An edit list shows its rows in a grid that the user adds to, edits, deletes and reorders.
 */
public class EditListTest {

	/**
	 * A list panel, an add/edit panel whose fields write ppl.id and ppl.name, and a done panel
	 * that shows %ppl.name%.
	 */
	static final String PEOPLE =
		"<alririo title=People>\n"
		+ "<panel name=listp next=done><title>People</title><p>The people:\n"
		+ "<editlist name=ppl type=\"id(key type=integer),name\" headers=\"ID,Name\" add=addp edit=addp ordered>\n"
		+ "</panel>\n"
		+ "<panel name=addp next=listp><title>Person</title>\n"
		+ "<p>ID: <dataentry name=ppl.id><p>Name: <dataentry name=ppl.name></panel>\n"
		+ "<panel name=done back=listp><title>Done</title><p>Names: %ppl.name%.</panel>\n";

	SmartGuideFrame frame;

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/**
	 * The first edit list grid in the frame; get(0) throws if the panel on show has none.
	 */
	XEditListGrid grid() {
		return Gui.all(frame, XEditListGrid.class).get(0);
	}

	/** Adds a row through the add panel's real fields and Next. */
	void add(String id, String name) throws Exception {
		Gui.click(Gui.button("Add"));
		Gui.waitFor("add panel", () -> Gui.text(frame).contains("Name:"));
		Gui.type(Gui.all(frame, TextField.class).get(0), id);
		Gui.type(Gui.all(frame, TextField.class).get(1), name);
		Gui.click(Gui.button("Next"));
	}

	/**
	 * The row passed to getCellValue is one higher than the data row, so cell(0, 0) asks for row
	 * 1.
	 */
	String cell(int row, int column) {
		return (String)grid().getCellValue(3, row + 1, 3, column, "cellString");
	}

	void clickRow(int row) throws Exception {
		XEditListGrid grid = grid();
		// Assumes the heading is its font's height plus 7 pixels and a data row is the grid font's
		// height plus 4. With 15-pixel fonts, row 2 is clicked 1 + 22 + 2 * 19 + 9 = 70 pixels
		// below the grid's top.
		int heading = grid.getFontMetrics((java.awt.Font)grid.getCellValue(3, 0, 3, 0, "cellFont")).getHeight() + 7;
		int rowHeight = grid.getFontMetrics(grid.getFont()).getHeight() + 4;
		Point p = grid.getLocationOnScreen();
		// The click is 30 pixels in from the grid's left edge and halfway down the row.
		Gui.click(p.x + 30, p.y + 1 + heading + row * rowHeight + rowHeight / 2);
	}

	@Test
	public void addRowsRefuseADuplicateKeyAndDeleteASelectedRow() throws Exception {
		frame = Gui.open(Gui.write("people.sgs", PEOPLE));
		add("1", "Ann");
		Gui.waitFor("list panel", () -> Gui.text(frame).contains("The people:"));
		add("2", "Bob");
		// Waits until the grid is back and a second row's name cell reads non-null.
		Gui.waitFor("two rows", () -> Gui.text(frame).contains("The people:") && cell(1, 1) != null);
		assertEquals("1", cell(0, 0));
		assertEquals("Ann", cell(0, 1));
		assertEquals("2", cell(1, 0));
		assertEquals("Bob", cell(1, 1));

		// Key 1 is already taken, so Next on the add panel brings up an invalid data box and the
		// add panel stays.
		add("1", "Cid");
		Gui.waitFor("invalid data box", () -> Gui.button("OK") != null);
		Gui.click(Gui.button("OK"));
		assertTrue(Gui.text(frame).contains("Name:"));
		// The ? button opens a message box giving the reason; its text is gathered from every
		// dialog on show.
		Gui.click(Gui.button("?"));
		Gui.waitFor("message box", () -> Gui.button("OK") != null);
		String message = "";
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing())
				message += Gui.text((Dialog)w);
		assertTrue(message, message.contains("An item with the key value \"1\" already exists."));
		Gui.click(Gui.button("OK"));
		// The field still holds 1, so typing 3 gives the key 13, which is new and accepted.
		Gui.type(Gui.all(frame, TextField.class).get(0), "3");
		Gui.click(Gui.button("Next"));
		Gui.waitFor("list panel", () -> Gui.text(frame).contains("The people:"));
		assertEquals(3, ((Integer)grid().getValue("rows")).intValue());
		// The new row stands between keys 1 and 2, not at the end.
		assertEquals("1 13 2", cell(0, 0) + " " + cell(1, 0) + " " + cell(2, 0));

		clickRow(0);
		assertEquals(0, grid().getSelectedRow());
		Gui.click(Gui.button("Delete"));
		// Deleting row 0 (key 1, Ann) leaves two rows, with Cid's row now first.
		assertEquals(2, ((Integer)grid().getValue("rows")).intValue());
		assertEquals("Cid", cell(0, 1));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("done panel", () -> Gui.text(frame).contains("Names: "));
		// The done panel's %ppl.name% starts with Cid, the first remaining row's name.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("Names: Cid"));
	}

	String names() {
		return cell(0, 1) + " " + cell(1, 1) + " " + cell(2, 1);
	}

	@Test
	public void upDownReorderAndEditMergesBackIntoTheSameRow() throws Exception {
		// ppl starts with three rows from a variable value that lists the cells row by row,
		// separated by bars.
		frame = Gui.open(Gui.write("people.sgs", PEOPLE.replace("<alririo title=People>",
			"<alririo title=People><variable name=ppl>1|Ann|2|Bob|3|Cid</variable>")));
		assertEquals("Ann Bob Cid", names());
		// The first two image buttons in tree order are taken to be up and down.
		XImageButton up = Gui.all(frame, XImageButton.class).get(0);
		XImageButton down = Gui.all(frame, XImageButton.class).get(1);
		// Down moves Ann with no click first, so the first row is selected when the list opens,
		// and the selection follows her to index 1.
		Gui.click(down);
		assertEquals("Bob Ann Cid", names());
		assertEquals(1, grid().getSelectedRow());

		// Selecting Ann in row 2 and pressing up moves her to row 1 and keeps her selected.
		clickRow(2);
		Gui.click(up);
		assertEquals("Bob Cid Ann", names());
		assertEquals(1, grid().getSelectedRow());

		// Edit opens addp holding Bob's values; typing by after the existing text gives Bobby, and
		// Next puts it back into row 0 without adding a fourth row.
		clickRow(0);
		Gui.click(Gui.button("Edit"));
		Gui.waitFor("edit panel", () -> Gui.text(frame).contains("Name:"));
		assertEquals("Bob", Gui.all(frame, TextField.class).get(1).getText());
		Gui.type(Gui.all(frame, TextField.class).get(1), "by");
		Gui.click(Gui.button("Next"));
		Gui.waitFor("list panel", () -> Gui.text(frame).contains("The people:"));
		assertEquals(3, ((Integer)grid().getValue("rows")).intValue());
		assertEquals("Bobby Cid Ann", names());
	}

	@Test
	public void downWithNoRowSelectedLeavesTheRows() throws Exception {
		// zero-or-one lets the selection be cleared: the first click selects row 0 and the
		// control-click on it deselects it.
		frame = Gui.open(Gui.write("people.sgs", PEOPLE.replace("<alririo title=People>",
			"<alririo title=People><variable name=ppl>1|Ann|2|Bob|3|Cid</variable>").replace("ordered", "ordered zero-or-one")));
		clickRow(0);
		Gui.robot.keyPress(java.awt.event.KeyEvent.VK_CONTROL);
		clickRow(0);
		Gui.robot.keyRelease(java.awt.event.KeyEvent.VK_CONTROL);
		assertEquals(-1, grid().getSelectedRow());
		// Down with nothing selected leaves the order as it was.
		Gui.click(Gui.all(frame, XImageButton.class).get(1));
		assertEquals("Ann Bob Cid", names());
	}

	@Test
	public void selectLastNamesTheLastRowOnTheNextButton() throws Exception {
		// select=last selects the last row when the panel opens, and the Next label picks up that
		// row's name.
		frame = Gui.open(Gui.write("people.sgs", PEOPLE.replace("<alririo title=People>",
			"<alririo title=People><variable name=ppl>1|Ann|2|Bob|3|Cid</variable>")
			.replace("ordered>", "ordered select=last>").replace("next=done>", "next=done next-button=\"Take %ppl.name%\">")));
		assertEquals(2, grid().getSelectedRow());
		assertNotNull(Gui.button("Take Cid"));
	}
}
