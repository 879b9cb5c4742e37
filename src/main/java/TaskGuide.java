/*
 * Command-line entry point: builds a SmartGuideFrame from the raw argument array, calls
 * enableSystemExit on it, starts it and only then makes it visible.
 */
import alririo.SmartGuideFrame;

// Description:  TaskGuide starts a SmartGuide as a stand-alone
//               application:
//               java TaskGuide [path]filename [panelname]

public class TaskGuide {

	public static void main(String arguments[]) {

		SmartGuideFrame frame = new SmartGuideFrame(arguments);
		frame.enableSystemExit();
		frame.start();
		frame.setVisible(true);
	}
}
