/*
 * Tests for script names written as name[archive]. The part in brackets is a zip (or a missing
 * class) to read the script from, and panel references inside a zipped script resolve against the
 * zip's own directory.
 */
package alririo;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * A script named as name[archive] is read from a zip or jar.
 */
public class ArchiveTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void aGuideStartsFromAScriptInAZip() throws Exception {
		// Gui.write is used here only to find its temporary directory; the zip is created beside
		// the file it wrote.
		File zip = new File(new File(Gui.write("x", "")).getParentFile(), "pkg.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("inzip.sgs"));
		out.write("<alririo title=Zipped><panel name=p1><title>In zip</title><p>From the archive.</panel>".getBytes("UTF-8"));
		// Closing the stream finishes the zip so that the guide can read it.
		out.close();
		// The name has no .sgs; the frame adds it in front of the bracket, as ArgumentsTest
		// checks.
		SmartGuideFrame frame = Gui.open("inzip[" + zip.getPath() + "]");
		assertEquals("Zipped", frame.getTitle());
		assertTrue(Gui.text(frame).contains("From the archive."));
	}

	@Test
	public void aMissingArchiveClassShowsTheNotFoundPanel() throws Exception {
		SmartGuideFrame frame = Gui.open("guide[NoSuch.class]");
		// The text shown is also the assertion message, so a failure prints what actually
		// appeared.
		assertTrue(Gui.text(frame), Gui.text(frame).contains("was not found"));
	}

	@Test
	public void namesInAZippedScriptResolveBesideTheZip() throws Exception {
		File zip = new File(new File(Gui.write("part2.sgs",
			"<alririo><panel name=more><title>More</title><p>Beside the zip.</panel>")).getParentFile(), "base.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("inzip.sgs"));
		// next refers to panel more in part2.sgs, which lies beside the zip, not inside it.
		out.write("<alririo title=Zipped><panel name=p1 next=\"more[part2.sgs]\"><title>In zip</title><p>From the archive.</panel>".getBytes("UTF-8"));
		out.close();
		SmartGuideFrame frame = Gui.open("inzip[" + zip.getPath() + "]");
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel more", () -> Gui.text(frame).contains("Beside the zip."));
	}
}
