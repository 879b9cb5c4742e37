/*
 * Opens scripts with every kind of selection control and operates them the way a user would: mouse
 * clicks, arrow keys and Enter. It then checks, through symbol substitution on the next panel,
 * which values each control stored. Checkboxes are looked up by their label. The last test goes
 * Next and then Back to show that both a tick and its fill-in text are restored.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.List;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

/**
 * Checkboxes, radio and check lists, list boxes, combo boxes and spin boxes carry the user's
 * choices to the next panel.
 */
public class ChoiceTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/**
	 * Returns the first checkbox with that exact label, or null, so a wrong label fails at the
	 * click.
	 */
	static Checkbox box(SmartGuideFrame frame, String label) {
		for (Checkbox c : Gui.all(frame, Checkbox.class))
			if (c.getLabel().equals(label))
				return c;
		return null;
	}

	@Test
	public void theChoicesReachTheNextPanel() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("choose.sgs",
			"<alririo title=Choose>\n"
			+ "<panel name=p1 next=p2><title>Choose</title>\n"
			+ "<p><checkbox name=news value=yes unselected-value=no>News\n"
			+ "<select name=os><li value=l>Linux<li value=w selected>Windows</select>\n"
			+ "<select name=pets several><li name=cat value=yes>Cat<li name=dog value=yes>Dog</select>\n"
			+ "<select name=sz list-box fill=\"S|M|L\"></select>\n"
			+ "<select name=c combo-box><option>Red<option>Blue</select>\n"
			+ "<select name=n spin-box range=\"1,10\" interval=2></select></panel>\n"
			+ "<panel name=p2><title>Chosen</title><p>news=%news% os=%os% cat=%cat% sz=%sz% c=%c% n=%n%.</panel>\n"));
		// A radio item (Linux), a several-select item (Cat) and a plain checkbox (News) are all
		// AWT Checkboxes.
		for (String label : new String[] { "News", "Linux", "Cat" })
			Gui.click(box(frame, label));

		List list = Gui.all(frame, List.class).get(0);
		Point p = list.getLocationOnScreen();
		// The click lands near the top of the list, on S, and the down arrow moves the selection
		// to M.
		Gui.click(p.x + 20, p.y + 8);
		Gui.key(KeyEvent.VK_DOWN);
		// Opening the combo box, pressing down and then Enter picks Blue.
		Gui.click(Gui.all(frame, Choice.class).get(0));
		Gui.key(KeyEvent.VK_DOWN);
		Gui.key(KeyEvent.VK_ENTER);
		// The first XImageButton is a spin-box arrow; this one click must give n=4 for range 1,10
		// with interval 2.
		Gui.click(Gui.all(frame, XImageButton.class).get(0));

		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Chosen"));
		// os=l shows that clicking Linux replaced the preselected Windows.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("news=yes os=l cat=yes sz=M c=Blue n=4."));
	}

	/**
	 * The timeout fails the test if an empty separator or a negative interval makes the filling
	 * loop forever.
	 */
	@Test(timeout = 60000)
	public void anEmptySeparatorOrANegativeIntervalStillFillsTheLists() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("empty.sgs",
			"<alririo title=Empty>\n"
			+ "<panel name=p1 next=p2><title>Empty</title>\n"
			+ "<p><select name=sz list-box fill=\"S|M\" separator=\"\"></select>\n"
			+ "<select name=pets several init=\"Dog\" separator=\"\"><li name=cat>Cat<li name=dog>Dog</select>\n"
			+ "<select name=n spin-box range=\"1,5\" interval=-2></select></panel>\n"
			+ "<panel name=p2><title>Chosen</title><p>dog=%dog% n=%n%.</panel>\n"));
		// With an empty separator, fill="S|M" still yields two items and init="Dog" still ticks
		// Dog.
		assertEquals(2, Gui.all(frame, List.class).get(0).getItemCount());
		assertTrue(box(frame, "Dog").getState());
		Gui.click(Gui.all(frame, XImageButton.class).get(0));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Chosen"));
		// One click with range 1,5 and interval -2 must give 3.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("n=3."));
	}

	@Test
	public void aCheckedBoxWithAValueAndAFillInIsStillCheckedOnTheWayBack() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("fill.sgs",
			"<alririo title=Fill>\n"
			+ "<panel name=p1 next=p2><title>Fill</title><p><checkbox name=more value=yes fill-in>More</panel>\n"
			+ "<panel name=p2 back=p1><title>Shown</title><p>more=%more%.</panel>\n"));
		Gui.click(box(frame, "More"));
		// The fill-in is the panel's only TextField.
		Gui.type(Gui.all(frame, TextField.class).get(0), "abc");
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("more=yes."));
		Gui.click(Gui.button("Back"));
		Gui.waitFor("panel p1", () -> !Gui.all(frame, TextField.class).isEmpty());
		// After Next and Back, both the tick and the typed fill-in text must be restored.
		assertTrue(box(frame, "More").getState());
		assertEquals("abc", Gui.all(frame, TextField.class).get(0).getText());
	}
}
