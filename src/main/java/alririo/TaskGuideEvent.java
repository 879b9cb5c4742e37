package alririo;

import java.awt.AWTEvent;

// Description: class TaskGuideEvent is a class used to transfer
//              information about actions that are performed
//              during the execution of a TaskGuide.  One of
//              the unique attributes of this event class is
//              the ability to consume the event.  This stops
//              further propogation of the event.  Note that
//              the meaning actual meaning of the event is
//              known by the source of the event, rather than
//              the receiver of the event.

public class TaskGuideEvent extends AWTEvent {
	public final static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";
	/**
	 * These are the ids for this event type, separate from WindowEvent's constants of the same
	 * names.
	 */
	public final static int WINDOW_CLOSING = 1001;
	public final static int WINDOW_CLOSED = 1002;
	public final static int PANEL_CHANGING = 1003;

	// fields
	Object arg = null;
	/**
	 * consume() sets only this flag and leaves AWTEvent's own consumed field unchanged. Nothing
	 * clears it once set.
	 */
	boolean bIsConsumed =  false;

	// constructors
	public TaskGuideEvent(Object source, int id) {
		// The default argument is an empty string, not null.
		this(source, id, "");
	}

	public TaskGuideEvent(Object source, int id, Object arg) {

		super(source, id);
		this.arg = arg;
	}

	// methods
	public void consume() {
	
		bIsConsumed = true;
	}

	public Object getArg() {

		return arg;
	}


	public boolean isConsumed() {
	
		return bIsConsumed;
	}
}
