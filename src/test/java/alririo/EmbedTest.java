/*
 * Embeds a guide in a SmartGuideDialog owned by a plain Frame, as a host program would, instead of
 * using Gui.open. The first test adds a TaskGuideListener that can veto panel changes through the
 * veto field and a property listener on the age variable. It then saves the guide's state as text
 * and restores it into a second dialog. Each dialog has start called before setState or variables
 * is used. The second test repeats start then setState many times to check that a state set
 * straight after start survives.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * A Java program opens a guide in its own dialog, listens to it and reads its state.
 */
public class EmbedTest {

	static final String GUIDE =
		"<alririo title=Embedded>\n"
		+ "<panel name=p1 next=p2><title>Age</title><p>Age: <dataentry name=age type=\"integer 1 120\" required></panel>\n"
		+ "<panel name=p2><title>Done</title><p>You are %age%.</panel>\n";

	/**
	 * Read by panelChanging: while it is true, every panel change is consumed.
	 */
	boolean veto;

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void listenersVetoAndHearChangesAndTheStateRestores() throws Exception {
		String script = Gui.write("embed.sgs", GUIDE);
		Frame parent = new Frame("program");
		SmartGuideDialog dialog = new SmartGuideDialog(parent, false, new String[] { script });
		dialog.addTaskGuideListener(new TaskGuideListener() {
			// Consuming the event stops the move to another panel.
			public void panelChanging(TaskGuideEvent e) {
				if (veto)
					e.consume();
			}
			public void windowClosed(TaskGuideEvent e) {
			}
			public void windowClosing(TaskGuideEvent e) {
			}
		});
		dialog.start();
		Vector heard = new Vector();
		// heard collects each new value the dialog reports for the age property.
		dialog.addPropertyChangeListener("age", e -> heard.addElement(((PropertyChangeEvent)e).getNewValue()));
		dialog.setVisible(true);
		Gui.idle();

		Gui.type(Gui.all(dialog, TextField.class).get(0), "42");
		veto = true;
		// With the veto on, Next leaves the Age panel on show.
		Gui.click(Gui.button("Next"));
		assertTrue(Gui.text(dialog).contains("Age:"));
		veto = false;
		Gui.click(Gui.button("Next"));
		Gui.waitFor("panel p2", () -> Gui.text(dialog).contains("You are 42."));
		assertTrue(heard.contains("42"));

		// The state is text holding each variable with its type and value, and the current panel
		// name, one per line.
		String state = dialog.getScriptState();
		assertTrue(state, state.contains("<variable name=age type=\"integer 1 120\">42\n"));
		assertTrue(state, state.contains("<current-panel>p2\n"));

		// A second dialog on the same script restores that state and reads age back without being
		// shown.
		SmartGuideDialog again = new SmartGuideDialog(parent, false, new String[] { script });
		again.start();
		again.setState(state);
		assertEquals("42", again.variables().variableValue("age"));
	}

	@Test
	public void aStateSetRightAfterStartIsNotLostToTheBackgroundParse() throws Exception {
		String script = Gui.write("embed.sgs", GUIDE);
		Frame parent = new Frame("program");
		// Repeats start then setState 300 times, since a restore that races with start would fail
		// only now and then.
		for (int i = 0; i < 300; i++) {
			SmartGuideDialog again = new SmartGuideDialog(parent, false, new String[] { script });
			again.start();
			again.setState("<variable name=age type=\"integer 1 120\">42\n<current-panel>p2\n");
			assertEquals("restore " + i, "42", again.variables().variableValue("age"));
			again.dispose();
		}
	}
}
