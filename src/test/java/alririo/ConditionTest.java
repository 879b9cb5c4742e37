/*
 * Tests for variables, parameters, backquoted if-expressions in text and conditional next targets.
 * They also check that numbers compare as numbers and other text as text. Changing a variable and
 * going Back redraws the earlier panel, and both its text and its next choice use the new value.
 */
package alririo;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * Variables, set actions, symbols, conditions and a conditional next.
 */
public class ConditionTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void variablesConditionsAndAConditionalNext() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("cond.sgs",
			"<alririo title=Cond><variable name=n type=\"integer 0 10\">3</variable>\n"
			+ "<panel name=p1 next=\"if %n% > 2 then big else small\"><title>Start</title>\n"
			+ "<p>n is %n%, so `if %n% > 2 then big else small`, for %who%.</panel>\n"
			+ "<panel name=big back=LAST-SEEN><title>Big</title><p>Big, m is %m%.</panel>\n"
			+ "<panel name=small action=\"set m = 1\"><title>Small</title><p>Small.</panel>\n"),
			"(who=Ann");
		// %who% comes from the "(who=Ann" parameter, and the backquoted if is evaluated inside the
		// panel text.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("n is 3, so big, for Ann."));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel big", () -> Gui.text(frame).contains("Big, m is"));

		// n is changed directly, and Back (back=LAST-SEEN) redraws p1, so both its text and its
		// next choice now see n=1.
		frame.variables().addOrReplaceVariable("n", "1");
		Gui.click(Gui.button("Back"));
		Gui.waitFor("panel p1", () -> Gui.text(frame).contains("so small"));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel small", () -> Gui.text(frame).contains("Small."));
		assertEquals("1", frame.variables().variableValue("m"));
	}

	@Test
	public void numbersCompareAsNumbersAndOtherTextAsText() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("num.sgs",
			"<alririo title=Num><variable name=n type=\"integer 0 10\">10</variable>\n"
			+ "<panel name=p1 next=\"`if %age% >= 18 then adult else minor`\"><title>Start</title>\n"
			+ "<p>`if %n% > 2 then big else small`, `if b > a then late else early`, `if  then yes else no`.</panel>\n"
			+ "<panel name=adult><title>Adult</title><p>Adult.</panel>\n"
			+ "<panel name=minor><title>Minor</title><p>Minor.</panel>\n"), "(age=9");
		// 10 > 2 holds as numbers even though "10" sorts before "2" as text; b > a compares as
		// text; an empty condition counts as false and gives no.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("big, late, no."));
		Gui.click(Gui.button("Next"));
		// 9 >= 18 is false as numbers, though "9" sorts after "18" as text, so minor is shown.
		Gui.waitFor("panel minor", () -> Gui.text(frame).contains("Minor."));
	}
}
