package alririo;

import java.awt.Graphics;
import java.awt.Panel;

//
// XTextPanel is a panel whose paint method is synchronized to paintLock
// so that it is never in an inconsistent state while it updates the screen.
//

class XTextPanel extends Panel {
	/**
	 * Code that holds this lock while changing contents keeps paint from seeing a half-done
	 * update.
	 */
	public Object paintLock = new Integer(0);

	public void paint(Graphics g) {
		synchronized (paintLock) {
		  super.paint(g);
		}
	}
}
