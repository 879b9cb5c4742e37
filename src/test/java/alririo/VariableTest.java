/*
 * Checks XVariable.create and isValid type by type without opening any window, through two
 * helpers: valid returns the verdict, and message also asserts the refusal before returning
 * errorMessage. Expected texts are looked up with SGFunctions.getTranslatedString instead of being
 * written out.
 */
package alririo;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules of each variable type's isValid and the message that explains a refusal.
 */
public class VariableTest {

	static boolean valid(String type, String value) {
		// The second argument is true for every check but one; with false, at the end of the tcpip
		// test, the unfinished 1.2. is accepted.
		return XVariable.create("v", type).isValid(value, true, "");
	}

	static String message(String type, String value) {
		XVariable var = XVariable.create("v", type);
		// Asserting the refusal here ensures errorMessage is read only after a failed isValid.
		assertFalse(var.isValid(value, true, ""));
		return var.errorMessage();
	}

	@Test
	public void floatRefusalIsExplainedAsAFloat() {
		assertTrue(valid("float", "-1.5"));
		assertTrue(message("float", "1x2").startsWith(SGFunctions.getTranslatedString("FLOAT_GENERAL")));
		// The float range includes its bounds, so 9.5 passes for 0 to 10 while 10.5 fails.
		assertTrue(valid("float 0 10", "9.5"));
		assertFalse(valid("float 0 10", "10.5"));
	}

	@Test
	public void integersKeepToDigitsAndRange() {
		assertTrue(valid("integer", "42"));
		assertTrue(message("integer", "4a").startsWith(SGFunctions.getTranslatedString("INT_GENERAL")));
		// The integer bounds are inclusive: 10 passes for 1 to 10, while 0 and 11 fail, and the
		// refusal message names both bounds.
		assertTrue(valid("integer 1 10", "10"));
		assertTrue(message("integer 1 10", "11").contains("between 1 and 10"));
		assertFalse(valid("integer 1 10", "0"));
	}

	@Test
	public void hexBinaryAlphaAndAlphanumKeepToTheirCharacters() {
		assertTrue(valid("hex", "1aF0"));
		// The message quotes the offending character, G in 1G.
		assertTrue(message("hex", "1G").contains("(\"G\")"));
		assertTrue(valid("binary", "1010"));
		assertFalse(valid("binary", "102"));
		assertTrue(valid("alpha", "abcXYZ"));
		assertFalse(valid("alpha", "ab1"));
		assertTrue(valid("alphanum", "ab12"));
		assertFalse(valid("alphanum", "ab-12"));
	}

	@Test
	public void tcpipAddressesHaveFourNumbersUpTo255() {
		assertTrue(valid("tcpip", "10.0.0.255"));
		assertTrue(message("tcpip", "300.1.1.1").startsWith(SGFunctions.getTranslatedString("TCPIP_GENERAL")));
		// Each malformed address ends its message with a detail for its fault: five parts, a
		// leading dot, two dots in a row, or only three parts.
		assertTrue(message("tcpip", "1.2.3.4.5").endsWith(SGFunctions.getTranslatedString("TCPIP_FOURPERIODS")));
		assertTrue(message("tcpip", ".1.2.3").endsWith(SGFunctions.getTranslatedString("TCPIP_PERIODASFIRST")));
		assertTrue(message("tcpip", "1..2.3").endsWith(SGFunctions.getTranslatedString("TCPIP_TWOPERIODS")));
		assertTrue(message("tcpip", "1.2.3").endsWith(SGFunctions.getTranslatedString("TCPIP_INCOMPLETE")));
		assertTrue(XVariable.create("v", "tcpip").isValid("1.2.", false, ""));
	}

	@Test
	public void snaNamesAreShortAndDoNotStartWithADigit() {
		// @ is allowed in an sna-name; 1NODE fails on its leading digit, NODENAME9 on its length
		// of nine, and NO-DE on the hyphen.
		assertTrue(valid("sna-name", "NODE@1"));
		assertTrue(message("sna-name", "1NODE").endsWith(SGFunctions.getTranslatedString("SNA_NUMBERASFIRST")));
		assertTrue(message("sna-name", "NODENAME9").endsWith(SGFunctions.getTranslatedString("SNA_TOOLONG")));
		assertFalse(valid("sna-name", "NO-DE"));
	}

	@Test
	public void theTurkishAndNorwegianBundlesExplainAnSnaNameStartingWithADigit() {
		// The bundles are loaded straight from alririo.Resources for each locale, so these checks
		// do not depend on the default locale.
		java.util.ResourceBundle tr = java.util.ResourceBundle.getBundle("alririo.Resources", new java.util.Locale("tr"));
		assertTrue(tr.getString("SNA_NUMBERASFIRST").contains("Birinci karakter"));
		java.util.ResourceBundle no = java.util.ResourceBundle.getBundle("alririo.Resources", new java.util.Locale("no"));
		assertTrue(no.getString("SNA_NUMBERASFIRST").contains("f\u00f8rste tegn"));
	}
}
