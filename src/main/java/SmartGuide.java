/*
 * Applet that fills its area with one SmartGuideWindow and hands each applet lifecycle call (init,
 * start, stop) on to that window.
 */
import java.applet.Applet;
import java.awt.BorderLayout;

import alririo.SmartGuideWindow;

// Description:  SmartGuide is the applet that runs a guide
//               in a web page.  The page's filename parameter
//               names the script and cancelURL the page shown
//               on cancel.

public class SmartGuide extends Applet {

	private SmartGuideWindow sgWindow = null;

	public void init() {

		sgWindow = new SmartGuideWindow();
		// The window gets the applet before its own init runs, so it already has the applet when
		// it initialises.
		sgWindow.setApplet(this);
		setLayout(new BorderLayout());
		add("Center", sgWindow);
		sgWindow.init();
	}

	public void start() {

		sgWindow.start();
		validate();
	}

	public void stop() {

		sgWindow.stop();
	}
}
