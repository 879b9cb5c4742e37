/*
 * Fills typed fields on a panel: the first test puts bad values into an integer and a tcpip field
 * together and then fixes both, while the second takes five types one at a time with a value that
 * is too long or malformed, followed by a good one.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

/**
 * Typed data entry: a bad value shows the error button, and Next shows the invalid-data box.
 */
public class TypedDataTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void badValuesAreExplainedAndHoldNextAndAGoodOneMovesOn() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("typed.sgs",
			"<alririo title=Typed>\n"
			+ "<panel name=p1 next=p2><title>Typed</title>\n"
			+ "<p>Count: <dataentry name=n type=\"integer 1 10\"><p>Host: <dataentry name=ip type=tcpip></panel>\n"
			+ "<panel name=p2><title>Done</title><p>Count %n% at %ip%.</panel>\n"));
		TextField count = Gui.all(frame, TextField.class).get(0);
		TextField host = Gui.all(frame, TextField.class).get(1);
		Gui.type(count, "11");
		Gui.type(host, "300.1.1.1");
		// Each bad field gets its own ? button, so two are counted, and buttons that are not
		// showing are left out.
		assertEquals(2, Gui.all(frame, java.awt.Button.class).stream()
			.filter(b -> b.isShowing() && b.getLabel().equals("?")).count());
		Gui.click(Gui.button("Next"));
		// Next does not move on here; it brings up a box with OK, and Count: still showing after
		// OK proves that p1 stayed.
		Gui.waitFor("invalid data box", () -> Gui.button("OK") != null);
		Gui.click(Gui.button("OK"));
		assertTrue(Gui.text(frame).contains("Count:"));

		// The fields are cleared first because typing adds to the text already there, as UndoTest
		// shows with Ann plus ette.
		count.setText("");
		host.setText("");
		Gui.type(count, "7");
		Gui.type(host, "10.1.1.1");
		// With both values good, no ? button is left.
		assertNull(Gui.button("?"));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Count 7 at 10.1.1.1."));
	}

	@Test
	public void valuesTooLongToReadOrNotNumbersAreRefused() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("long.sgs",
			"<alririo title=Long>\n"
			+ "<panel name=p1 next=p2><title>Long</title><p>Age: <dataentry name=age type=\"integer 1 120\">\n"
			+ "<p>Size: <dataentry name=size type=\"float 0 10\"><p>Host: <dataentry name=ip type=tcpip>\n"
			+ "<p>Mask: <dataentry name=mask type=\"hex 1 255\"><p>Bits: <dataentry name=bits type=\"binary 1 5\"></panel>\n"
			+ "<panel name=p2><title>Done</title><p>%age% %size% %ip% %mask% %bits%.</panel>\n"));
		// Each pair is a refused value and then an accepted one for the field at the same index: a
		// run of nines for the integer, a float with two dots, an address with an overlong last
		// part, nine hex digits against a limit of 255, and a long string of binary ones against a
		// limit of 5.
		String[][] cases = { { "99999999999999999999", "42" }, { "0.1.2", "1.5" }, { "1.2.3.99999999999", "1.2.3.4" },
			{ "FFFFFFFFF", "FF" }, { "111111111111111111111111111111111", "101" } };
		for (int i = 0; i < cases.length; i++) {
			TextField field = Gui.all(frame, TextField.class).get(i);
			Gui.type(field, cases[i][0]);
			Gui.click(Gui.button("Next"));
			Gui.waitFor("invalid data box for " + cases[i][0], () -> Gui.window(XMsgBox.class) != null);
			Gui.click(Gui.button("OK"));
			assertNotNull(Gui.button("?"));
			// The bad value is replaced before the next case, so only one field is ever wrong when
			// Next is pressed.
			field.setText("");
			Gui.type(field, cases[i][1]);
		}
		Gui.click(Gui.button("Next"));
		// All five good values must reach p2 in field order.
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("42 1.5 1.2.3.4 FF 101."));
	}
}
