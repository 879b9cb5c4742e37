/*
 * Clicks Browse on a file field and acts the user's part in the FileDialog it opens. It then
 * checks that the chosen path reaches the text field, the field's variable f and the
 * file-selected-action, which copies %f% into picked.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.FileDialog;

import org.junit.After;
import org.junit.Test;

/**
 * Browse opens a file dialog; the name picked lands in the field, its variable and the action.
 */
public class FileFieldTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	static FileDialog fileDialog() {
		return Gui.window(FileDialog.class);
	}

	@Test
	public void browsePutsThePickedFileInTheFieldAndRunsTheAction() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("file.sgs",
			"<alririo title=Files>\n"
			+ "<panel name=p1><title>Pick</title>\n"
			+ "<p>File: <file-field name=f file-spec=\"*.txt\" file-selected-action=\"set picked = %f%\"></panel>\n"));
		Gui.click(Gui.button("Browse..."));
		Gui.waitFor("file dialog", () -> fileDialog() != null);
		FileDialog dialog = fileDialog();
		// The file-spec shows as the dialog's initial file name.
		assertEquals("*.txt", dialog.getFile());
		// Setting the directory and file and then hiding the dialog on the event thread acts as a
		// pick of notes.txt; the guide joins the two parts into /tmp/notes.txt.
		EventQueue.invokeLater(() -> {
			dialog.setDirectory("/tmp/");
			dialog.setFile("notes.txt");
			dialog.setVisible(false);
		});
		// Waits on picked, which only the action sets, then checks the field and f.
		Gui.waitFor("field set", () -> "/tmp/notes.txt".equals(frame.variables().variableValue("picked")));
		assertEquals("/tmp/notes.txt", Gui.all(frame, java.awt.TextField.class).get(0).getText());
		assertEquals("/tmp/notes.txt", frame.variables().variableValue("f"));
	}
}
