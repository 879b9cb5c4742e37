/*
 * Calls the SGFunctions static helpers directly, with no window, on a small variable set where n
 * is 3 and blank is empty. processSymbols replaces %name% references and entities; valueFromExit
 * and valueFromIf run set and if expressions; strToColor and strToken parse colour names and
 * delimited tokens.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The script functions: symbols, exits, conditions, colours and tokens.
 */
public class FunctionsTest {

	static XVariableSet vars() {
		XVariableSet vars = new XVariableSet();
		vars.addOrReplaceVariable("n", "3");
		vars.addOrReplaceVariable("blank", "");
		return vars;
	}

	@Test
	public void symbolsReplaceVariablesAndEntities() {
		XVariableSet vars = vars();
		Hashtable objects = new Hashtable();
		assertEquals("n=3 &", SGFunctions.processSymbols("n=%n% &amp;", vars, objects));
		assertEquals("a<b", SGFunctions.processSymbols("a&lt;b", vars, objects));
		// A variable that does not exist becomes [empty]. An empty one becomes nothing, unless the
		// extra false argument is passed, which also gives [empty].
		assertEquals("[empty]", SGFunctions.processSymbols("%nothing%", vars, objects));
		assertEquals("", SGFunctions.processSymbols("%blank%", vars, objects));
		assertEquals("[empty]", SGFunctions.processSymbols("%blank%", vars, objects, false));
		// A lone percent sign with no closing one stays as it is.
		assertEquals("50%", SGFunctions.processSymbols("50%", vars, objects));
	}

	@Test
	public void exitsSetVariablesAndEvaluateConditions() {
		XVariableSet vars = vars();
		Hashtable objects = new Hashtable();
		// set stores the value in the variable set and also returns it.
		assertEquals("7", SGFunctions.valueFromExit("set m = 7", vars, objects));
		assertEquals("7", vars.variableValue("m"));
		// %n% is replaced before the comparison, so 3 > 2 chooses the then part.
		assertEquals("big", SGFunctions.valueFromExit("if %n% > 2 then big else small", vars, objects));
		assertEquals("small", SGFunctions.valueFromIf("if 1 > 2 then big else small", vars, objects));
		assertEquals("yes", SGFunctions.valueFromIf("if a = a then yes else no", vars, objects));
		assertEquals("no", SGFunctions.valueFromIf("if a != a then yes else no", vars, objects));
		// With no else part, a false condition gives an empty string. Text not starting with if
		// comes back unchanged, and an if with no then gives a message ending with the expression.
		assertEquals("", SGFunctions.valueFromIf("if a = b then yes", vars, objects));
		assertEquals("not an if", SGFunctions.valueFromIf("not an if", vars, objects));
		assertTrue(SGFunctions.valueFromIf("if a = a", vars, objects).endsWith(": if a = a"));
		// Text that is neither set nor if has its symbols replaced and is returned.
		assertEquals("plain 3", SGFunctions.valueFromExit("plain %n%", vars, objects));
	}

	@Test
	public void coloursAndTokens() {
		// Surrounding spaces are ignored, and an unknown name falls back to black.
		assertEquals(Color.lightGray, SGFunctions.strToColor(" PaleGray "));
		assertEquals(new Color(0, 0, 128), SGFunctions.strToColor("darkblue"));
		assertEquals(Color.black, SGFunctions.strToColor("no such colour"));
		// Tokens count from 1, and index 0 also gives the first; an index past the end gives an
		// empty string.
		assertEquals("b", SGFunctions.strToken("a b c", 2));
		assertEquals("a", SGFunctions.strToken("a b c", 0));
		assertEquals("", SGFunctions.strToken("a b c", 4));
		// With a comma as delimiter, two commas in a row enclose an empty token, so c is the
		// third.
		assertEquals("", SGFunctions.strToken("a,,c", 2, ","));
		assertEquals("c", SGFunctions.strToken("a,,c", 3, ","));
	}
}
