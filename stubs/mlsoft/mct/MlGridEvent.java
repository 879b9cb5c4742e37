// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

import java.awt.AWTEvent;

/**
 * A grid event: 5016 a row was selected, 5005 another change of selection, 5017 a row was
 * activated. The original event is the mouse or key event that caused it, or null.
 */
public class MlGridEvent {

	int type;
	AWTEvent originalEvent;

	public MlGridEvent(int type, AWTEvent originalEvent) {
		this.type = type;
		this.originalEvent = originalEvent;
	}

	public int getType() {
		return type;
	}

	public AWTEvent getOriginalEvent() {
		return originalEvent;
	}
}
