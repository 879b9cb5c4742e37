package alririo;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules of each variable type's isValid and the message that explains a refusal.
 */
public class VariableTest {

	static boolean valid(String type, String value) {
		return XVariable.create("v", type).isValid(value, true, "");
	}

	static String message(String type, String value) {
		XVariable var = XVariable.create("v", type);
		assertFalse(var.isValid(value, true, ""));
		return var.errorMessage();
	}

	@Test
	public void floatRefusalIsExplainedAsAFloat() {
		assertTrue(valid("float", "-1.5"));
		assertTrue(message("float", "1x2").startsWith(SGFunctions.getTranslatedString("FLOAT_GENERAL")));
		assertTrue(valid("float 0 10", "9.5"));
		assertFalse(valid("float 0 10", "10.5"));
	}
}
