/*
 * Extends java.util.EventListener, and each callback receives a TaskGuideEvent. An implementing
 * class must supply all three methods, even as empty bodies.
 */
package alririo;

import java.util.EventListener;

// Description:  TaskGuideListener is told when a SmartGuide
//               is closing or closed and when its panel is
//               about to change.  A listener that consumes
//               windowClosing or panelChanging vetoes it.

public interface TaskGuideListener extends EventListener {

	public abstract void panelChanging(TaskGuideEvent e);
	public abstract void windowClosed(TaskGuideEvent e);
	public abstract void windowClosing(TaskGuideEvent e);
}
