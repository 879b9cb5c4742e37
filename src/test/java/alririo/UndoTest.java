/*
 * Opens a one-panel guide whose variable nm starts as Ann, types onto the end of the field, and
 * checks that Undo puts the field back.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

/**
 * Undo restores the values the panel was drawn with.
 */
public class UndoTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void undoRestoresTheDrawnValue() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("undo.sgs",
			"<alririo title=Undo><variable name=nm>Ann</variable>\n"
			+ "<panel name=p1><title>Undo</title><p>Name: <dataentry name=nm></panel>\n"));
		TextField field = Gui.all(frame, TextField.class).get(0);
		assertEquals("Ann", field.getText());
		// Typing adds to what is already there, so the field reads Annette before Undo and Ann
		// again after it, the value given by the variable tag.
		Gui.type(field, "ette");
		assertEquals("Annette", field.getText());
		Gui.click(Gui.button("Undo"));
		assertEquals("Ann", field.getText());
	}
}
