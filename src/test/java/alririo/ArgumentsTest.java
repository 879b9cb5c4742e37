/*
 * Checks how SmartGuideFrame reads its argument array: flags with or without a value, the script
 * name, an optional first panel name, and parameters that start with an opening parenthesis and
 * become guide variables.
 */
package alririo;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The command line: the script name, the first panel, flags and (name=value parameters.
 */
public class ArgumentsTest {

	@Test
	public void theFrameAddsTheExtensionAndKeepsTheArchive() {
		// -encoding consumes the next argument; "setup" is the script and "p2" the first panel.
		SmartGuideFrame frame = new SmartGuideFrame(new String[] { "-debug", "-encoding", "UTF-8", "setup", "p2" });
		SmartGuideWindow window = frame.getSmartGuideWindow();
		assertEquals("setup.sgs", window.getScriptFileName());
		assertTrue(window.isDebug());
		assertEquals("UTF-8", window.getEncoding());
		// .sgs goes before the bracket, so the archive part survives. A name with its own
		// extension (notes.txt) is left as it is, while a dot only in a directory name (dir.d)
		// does not count as an extension.
		assertEquals("setup.sgs[pkg.zip]", new SmartGuideFrame(new String[] { "setup[pkg.zip]" }).getScriptFileName());
		assertEquals("notes.txt", new SmartGuideFrame(new String[] { "notes.txt" }).getScriptFileName());
		assertEquals("dir.d/setup.sgs", new SmartGuideFrame(new String[] { "dir.d/setup" }).getScriptFileName());
		frame.dispose();
	}

	@Test
	public void parametersBecomeVariables() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("args.sgs",
			"<alririo title=Args><panel name=p1><title>Args</title><p>%a%|%b%|%c%.</panel>\n"),
			"(a=1", "b=x y", "c");
		assertEquals("1", frame.variables().variableValue("a"));
		assertEquals("x y", frame.variables().variableValue("b"));
		assertEquals("", frame.variables().variableValue("c"));
		frame.dispose();
	}

	@Test
	public void anEmptyArgumentAndBlanksAfterTheLastParameterAreSkipped() throws Exception {
		// The leading empty argument is skipped, and the blanks after a=1 do not become part of
		// its value.
		SmartGuideFrame frame = Gui.open("", Gui.write("blank.sgs",
			"<alririo title=Blank><panel name=p1><title>Blank</title><p>%a%.</panel>\n"), "(a=1  ");
		assertEquals("1", frame.variables().variableValue("a"));
		frame.dispose();
		// A final parameter of only a name and blanks leaves the script name unaffected.
		assertEquals("blank.sgs", new SmartGuideFrame(new String[] { "blank", "(c  " }).getScriptFileName());
	}

	@Test
	public void debugWithAFirstPanelPrintsTheParsedGuide() throws Exception {
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		// The buffer captures System.out, and finally restores the original stream even if opening
		// fails.
		System.setOut(new java.io.PrintStream(printed, true));
		try {
			Gui.open(Gui.write("dbg.sgs",
				"<alririo title=Dbg><panel name=p1><title>One</title><p>One.</panel>\n"
				+ "<panel name=p2><title>Two</title><p>Two.</panel>\n"), "p2", "-debug").dispose();
		} finally {
			System.setOut(out);
		}
		// With -debug and a first panel given, the parsed guide is printed with quoted attribute
		// values, for example title="Dbg".
		assertTrue(printed.toString(), printed.toString().contains("title=\"Dbg\""));
	}
}
