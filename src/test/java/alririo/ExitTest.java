/*
 * Checks that class names given in a script are loaded and called by the guide. Hello and Count
 * are exits run from backquoted java text in a panel, and their return value replaces that text.
 * Saver is named by value-saver and records each call it receives in the static calls vector, so
 * the order of init, savedValuesExist and writeValues can be checked after Cancel closes the
 * guide. The classes are public static nested ones, named in the script with $.
 */
package alririo;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * A script's java exits and value-saver name classes that the guide creates and calls.
 */
public class ExitTest {

	public static class Hello implements SmartGuideExit {
		public String go(XVariableSet variables, Hashtable objects, String arguments) {
			// arguments is the text after the class name with %nm% already replaced, so nm=Ann
			// gives Hello, Ann!.
			return "Hello, " + arguments + "!";
		}
	}

	/**
	 * Shared by every Saver instance and not cleared between tests.
	 */
	static Vector calls = new Vector();

	public static class Saver implements TaskGuideValueSaver {
		public void init(SmartGuideWindow sgWindow) {
			calls.addElement("init");
		}
		public boolean savedValuesExist() {
			calls.addElement("exist");
			// Returning false reports no saved values, and readValues is then absent from the
			// expected calls.
			return false;
		}
		public void readValues() {
			calls.addElement("read");
		}
		public void writeValues() {
			calls.addElement("write");
		}
	}

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void aJavaExitShowsItsResultAndAValueSaverIsUsed() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("exit.sgs",
			"<alririo title=Exits value-saver=alririo.ExitTest$Saver save-values-on-exit>\n"
			+ "<panel name=p1><title>Exit</title><p>`java alririo.ExitTest$Hello %nm%`</panel>\n"),
			"(nm=Ann");
		assertTrue(Gui.text(frame), Gui.text(frame).contains("Hello, Ann!"));
		Gui.click(Gui.button("Cancel"));
		Gui.waitFor("closed", () -> !frame.isDisplayable());
		// With save-values-on-exit, closing calls writeValues after init and savedValuesExist.
		assertEquals("[init, exist, write]", calls.toString());
	}

	public static class Count implements SmartGuideExit {
		/**
		 * Counts across all instances, so the exit on the second panel returns call 2.
		 */
		static int calls;
		public String go(XVariableSet variables, Hashtable objects, String arguments) {
			return "call " + (++calls);
		}
	}

	@Test
	public void anExitInPlainTextRunsOncePerPanel() throws Exception {
		// cache-exits is set, yet each panel's exit runs once when that panel shows, giving call 1
		// and then call 2.
		SmartGuideFrame frame = Gui.open(Gui.write("count.sgs",
			"<alririo title=Count cache-exits>\n"
			+ "<panel name=p1 next=p2><title>One</title><p>Calls: `java alririo.ExitTest$Count`</panel>\n"
			+ "<panel name=p2><title>Two</title><p>Calls: `java alririo.ExitTest$Count`</panel>\n"));
		assertTrue(Gui.text(frame), Gui.text(frame).contains("Calls: call 1"));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(frame).contains("Calls: call 2"));
	}
}
