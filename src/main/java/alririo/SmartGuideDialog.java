package alririo;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import mlsoft.mct.MlTabPanel;

// Description:  SmartGuideDialog is a dialog descended
//               from Dialog that is used to create
//               SmartGuide panels in Java-based
//               applications.  It can be started as a
//               stand-alone application or with Java
//               programs.  This version is a subclass
//               of the Dialog class.


public class SmartGuideDialog extends Dialog implements
	SmartGuideInterface, WindowListener
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

	/**
	 * Every public method below except enableSystemExit uses this without a null check. It is
	 * assigned once in the constructor, right after the window listener is registered.
	 */
	private SmartGuideWindow sgWindow = null;
	boolean debug = false;
	/**
	 * This holds the script name as given on the command line, later completed with a default
	 * extension. The dialog keeps it as a field, while the frame uses a local.
	 */
	private String fileName = "";

	// constructor
	public SmartGuideDialog(Frame parent, boolean modal, String arguments[]) {

                                                                              // call the super constructor with modality

		super (parent, modal);

		// set up this object to receive window closing events
		addWindowListener (this);

		// Once an argument starts with "(", it and every later argument go into parameters, each
		// followed by a space, and later flags or names are not interpreted. For the arguments
		// setup, (a=1, b=x y and c, fileName is setup and parameters is a=1 b="x y" c plus a
		// trailing space. Each argument must be non-empty, since its first character is taken with
		// substring(0,1).
		String parameters = "";
		String panelName = "";

		// keep track of when you are detecting parameters
		// to pass to script
		boolean bInParms = false;

		sgWindow = new SmartGuideWindow();

		// configure the internal window (sgWindow) by the same
		// rules as SmartGuideFrame objects
		setBackground(Color.lightGray);
		add ("Center", sgWindow);
		sgWindow.init();

		// process the command line arguments
		for (int i=0; i<arguments.length; i++) {

			// if we are in parameter collection mode, just add all of
			// the following arguments (enclosed in quotes) to the
			// parameters string

			if (bInParms == true) {

				// if a variable has a space and equal, handle whole chunk
				if (arguments[i].indexOf(" ") >= 0) {

					// Only the value is quoted and the name stays bare, so b=x y becomes b="x y".
					if (arguments[i].indexOf("=") >= 0) {

						// add prolog to var=value string
						parameters = parameters + new String(
							arguments[i].substring(0,
							arguments[i].indexOf("=")+1) + "\"" +
							arguments[i].substring(
							arguments[i].indexOf("=")+1) + "\"");
					}
					else {

						// add the contents of this entry
						// enclosed in quotes to the parameters
						// string

						parameters = parameters + new String(
							"\"" + arguments[i] + "\"");
					}
				}
				else {

					// add the contents of this entry to
					// the parameters string

					parameters = parameters + arguments[i];
				}

				parameters = parameters + " ";

			}
			else if (arguments[i].substring(0,1).equals("(")) {

				// this is the first parameter, so strip
				// off the first character and add the 
				// rest of the argument to the parameters
				// string

				bInParms = true;

				// An argument of just "(" contributes only a space.
				parameters = parameters + arguments[i].substring(1) +
					" ";
			}
			else if (arguments[i].substring(0,1).equals("-")) {

				// it is a flag, so set the flag and continue

				if (arguments[i].equals("-debug")) {

					// Any other argument starting with "-" is ignored.
					debug = true;
				}
			}
			else if (fileName.length() == 0) {

				// get the script file name

				fileName = arguments[i];
			}
			else if (panelName.length() == 0) {

				// get the first panel name

				panelName = arguments[i];
			}
		}

		// get the archive if you are zipped and update the name
		String archive = "";
		int x;
		// Everything from the first "[" on is set aside during the extension check and appended
		// again afterwards, so setup[pkg.zip] becomes setup.sgs[pkg.zip].
		if ((x = fileName.indexOf("[")) >= 0) {

			// there is an archive description, so add it to the 
			// archive string

			archive = fileName.substring(x);

			// remove the archive description from the script name
			fileName = fileName.substring(0, x);
		}

		// add an extension if not present on fileName

		if (fileName.length() != 0) {

			// With a path, only the last component is checked for a dot, so a dot in a directory
			// name does not count. On a system using "/", dir.v2/setup becomes dir.v2/setup.sgs.
			if (fileName.lastIndexOf(File.separator) >= 0) {

				String justFile;
				justFile = fileName.substring(
					fileName.lastIndexOf(File.separator) + 1);

				// check for a missing extension or a
				// relative path prefix
				if ((justFile.lastIndexOf(".") == -1) ||
					((justFile.lastIndexOf(".") <= 1) &&
						(justFile.startsWith("." + File.separator) ||
						justFile.startsWith(".." + File.separator)))) {

					fileName = fileName.trim() + ".sgs";
				}
			}
			else {

				// Without a separator, any dot counts as an extension: setup becomes setup.sgs and
				// setup.txt is unchanged. An empty name stays empty.
				if (fileName.indexOf(".") == -1) {

					fileName = fileName.trim() + ".sgs";
				}
			}
		}

		// add back the archive description
		fileName = fileName + archive;

		sgWindow.setParentDialog(this);

		// set the parameters, first panel name, and script file name
		// as well as the debugging flag

		if (parameters.length() > 0) {
			// This runs only when some argument began with "(".
			sgWindow.processParameters(parameters);
		}

		sgWindow.setScriptFileName(fileName);
		// An empty panelName is passed on when fewer than two names were given. Names past the
		// second are ignored.
		sgWindow.setFirstPanel(panelName);
		sgWindow.setDebugFlag(debug);

		// force focus to the topmost window first
		requestFocus();
	}

	// NOTE--This class is a proxy class for SmartGuideWindow
	// For functionality definitions, see SmartGuideWindow.java

	// SGB interface methods

	public void addObject(String hashKey, Object newThing) {

		sgWindow.addObject(hashKey, newThing);
	}

	public boolean addOrReplaceAttribute(String attributeName) {

		return sgWindow.addOrReplaceAttribute(attributeName);
	}

	public boolean addOrReplaceAttribute(String attributeName, String attributeValue) {

		return sgWindow.addOrReplaceAttribute(attributeName, attributeValue);
	}

	public boolean addOrReplaceAttribute(XAttribute newAttr) {

		return sgWindow.addOrReplaceAttribute (newAttr);
	}

	public void addPropertyChangeListener(String varName, PropertyChangeListener l) {

		sgWindow.addPropertyChangeListener(varName, l);
	}

	public void addTaskGuideListener(TaskGuideListener l) {

		sgWindow.addTaskGuideListener(l);
	}

	public boolean attributeExists (String attributeName) {

		return sgWindow.attributeExists (attributeName);
	}

	public XAttributeSet attributeSet() {

		return sgWindow.attributeSet();
	}

	public String attributeValue (String searchName) {

		return sgWindow.attributeValue(searchName);
	}

	public Hashtable attributes() {

		return sgWindow.attributes();
	}

	public boolean changeCurrentPanel(String panelName) {

		return sgWindow.changeCurrentPanel(panelName);
	}

	public void copyAttributes(XAttributeSet newAttributes) {

		sgWindow.copyAttributes(newAttributes);
	}

	public void doAction(int actionId, String attrName, String attrValue) {

		sgWindow.doAction(actionId, attrName, attrValue);
	}

	public XElement elementWithName(String searchName) {

		return sgWindow.elementWithName(searchName);
	}

	public void enableSystemExit() {

		enableSystemExit(true);
	}

	public void enableSystemExit(boolean enable) {

		// This is the only delegate that tolerates a null sgWindow.
		if (sgWindow != null) {

			sgWindow.enableSystemExit(enable);
		}
	}

	public void exit() {

		sgWindow.exit();
	}

	public Rectangle frameSize() {

		return sgWindow.frameSize();
	}

	public AppletContext getAppletContext() {

		return sgWindow.getAppletContext();
	}

	public String getAppletInfo() {

		return sgWindow.getAppletInfo();
	}

	public URL getCodeBase() {
	
		return sgWindow.getCodeBase();
	}

	public URL getDocumentBase() {
	
		return sgWindow.getDocumentBase();
	}

	public String getParameter(String name) {

		return sgWindow.getParameter(name);
	}

	public String getScriptFileName() {

		return sgWindow.getScriptFileName();
	}

	public String getScriptState() {

		return sgWindow.getScriptState();
	}

	public boolean isAnApplet() {

		return sgWindow.isAnApplet();
	}

	public void loadScript(String scriptFileName) {

		sgWindow.loadScript(scriptFileName);
	}

	public Hashtable objects() {

		return sgWindow.objects();
	}

	public void readValues() {

		sgWindow.readValues();
	}

	public boolean removeAttribute(String attributeName) {

		return sgWindow.removeAttribute(attributeName);
	}

	public void removePropertyChangeListener(String varName, PropertyChangeListener l) {

		sgWindow.removePropertyChangeListener(varName, l);
	}

	public void removeTaskGuideListener(TaskGuideListener l) {

		sgWindow.removeTaskGuideListener(l);
	}

	public void resetScript() {

		sgWindow.resetScript();
	}

	public void setApplet(Applet newApplet) {
	
		sgWindow.setApplet(newApplet);
	}

	public void setDebugFlag(boolean debugIt) {

		sgWindow.setDebugFlag(debugIt);
	}

	// set the focus to the defaut element on the current panel
	public boolean setFocus() {

		return sgWindow.setFocus();
	}

	public void setImage(String imageName) {

		sgWindow.setImage(imageName);
	}

	public void setNextPanel(String panelName) {

		sgWindow.setNextPanel(panelName);
	}

	// the method restores the state of the script, so
	// the next panel has the input fields in the desired state

	public void setState(String valueString) {

		sgWindow.setState(valueString);
	}

	// control visibility of the window of the application

	public void setVisible() {

		setVisible(true);
	}

	/**
	 * The TOC, default button, focus and tab page are all set up before super.setVisible, because
	 * for a modal dialog that call does not return until the dialog is hidden. The tab branch
	 * needs currentPanel to be non-null whenever tabPanel is set.
	 */
	public void setVisible(boolean show) {

		// set up TOC if it is active
		if (show == true) {

			if (sgWindow.toc != null) {
				((Component) sgWindow.toc).setVisible(true);
			}

			// force the default button of the panel
			// to be set

			sgWindow.setDefaultButton();

			// set the focus to the first element

			sgWindow.setFocus();

			// the panel is already visible when tabs are used
			// make sure the correct one is displayed

			if (sgWindow.tabPanel != null) {

				((MlTabPanel) sgWindow.tabPanel).showPage(sgWindow.
					currentPanel.name(), false);
			}

		}
		super.setVisible(show);

	}

	public void showHelp(String panelName) {
	
		sgWindow.showHelp(panelName);
	}

	public void showMessage(String title, String text) {

		sgWindow.showMessage(title, text);
	}

	public String smartGuideTitle() {

		return sgWindow.smartGuideTitle();
	}

	public void start() {

		sgWindow.start();
		// The title and bounds come from the script, so they are applied only after
		// sgWindow.start(). The dialog does not override setBounds, so sgWindow is sized by the
		// Center layout.
		setTitle(sgWindow.smartGuideTitle());

		// set all panel and subytpe based layout attributes
		Rectangle frameRect = sgWindow.frameSize();
		setBounds(frameRect);

	}

	public String textFont() {

		return sgWindow.textFont();
	}

	public int textSize() {

		return sgWindow.textSize();
	}

	public String titleFont() {

		return sgWindow.titleFont();
	}

	public int titleSize() {

		return sgWindow.titleSize();
	}

	/**
	 * The dialog reports the inner window's text, not its own.
	 */
	public String toString() {
	
		return sgWindow.toString();
	}

	public XVariableSet variables() {

		return sgWindow.variables();
	}

	// implementation of WindowListener interface

	public void windowActivated (WindowEvent e){}

	public void windowClosed (WindowEvent e){}

	/**
	 * Closing from the window system calls exit() on sgWindow, whereas the frame calls
	 * processCancel(). The dialog does not hide itself here.
	 */
	public void windowClosing (WindowEvent e){

		sgWindow.exit();
	}

	public void windowDeactivated (WindowEvent e){}

	public void windowDeiconified (WindowEvent e){}

	public void windowIconified (WindowEvent e){}

	public void windowOpened (WindowEvent e){}

	public void writeValues() {

		sgWindow.writeValues();
	}
}
