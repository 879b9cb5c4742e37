package alririo;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import mlsoft.mct.MlTabPanel;

// Description:  SmartGuideFrame is a frame
//               implemented as a subclass of the 
//               Frame class that is used to create
//               SmartGuide panels in Java-based
//               applications.  It can be started as a
//               stand-alone application or with Java
//               programs.  It is a subclass of Frame 

public class SmartGuideFrame extends Frame implements
	SmartGuideInterface, WindowListener
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

	// SmartGuide Associates
	private SmartGuideWindow sgWindow = null;
	boolean debug = false;

	// constructor
	public SmartGuideFrame() {

		// set up this object to receive window closing events
		addWindowListener (this);

		// This constructor reads no arguments, so no script file name, first panel or debug flag
		// is set here.
		sgWindow = new SmartGuideWindow();

		// configure the internal window (sgWindow), since it
		// contains the functionality to be added to the
		// platform-based Frame

		setBackground(Color.lightGray);
		add ("Center", sgWindow);
		try {

			// The icon sgicon.gif is resolved relative to the alririo package. A missing resource
			// or any exception leaves the default icon in place.
			Class thisClass = Class.forName("alririo.SmartGuideFrame");

			// the icon is looked up relative to the package
			// of this class

			URL url = thisClass.getResource("sgicon.gif");
			if (url != null) {
				setIconImage (Toolkit.getDefaultToolkit().getImage(url));
			}
		} catch (Exception e) {}

		sgWindow.init();

		// add the frame to the sgWindow
		sgWindow.setFrame(this);
	}

	// constructor with command line arguments
	public SmartGuideFrame(String arguments[]) {

		// set up this object to receive window closing events
		addWindowListener (this);

		// Arguments are parsed as in SmartGuideDialog, plus the -encoding flag. For -encoding,
		// UTF-8, setup and (a=1, the encoding is UTF-8, the script is setup.sgs and parameters is
		// a=1 followed by a space.
		String parameters = "";
		String fileName = "";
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
			else if (arguments[i].startsWith("(")) {

				// this is the first parameter, so strip
				// off the first character and add the 
				// rest of the argument to the parameters
				// string

				bInParms = true;

				parameters = parameters + arguments[i].substring(1) +
					" ";
			}
			else if (arguments[i].startsWith("-")) {

				// it is a flag, so set the flag and continue

				if (arguments[i].equals("-debug")) {

					debug = true;
				}
				else	if (arguments[i].equals("-encoding") && i < arguments.length - 1) {
					// The pre-increment consumes the value so it is not taken as the script name.
					// A trailing -encoding with no value is ignored as a flag.
					String encoding = arguments[++i];
					sgWindow.setEncoding(encoding);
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
		// The archive part is split off before the extension check and re-appended afterwards, so
		// setup[pkg.zip] becomes setup.sgs[pkg.zip].
		if ((x = fileName.indexOf("[")) >= 0) {

			// there is an archive description, so add it to the 
			// archive string

			archive = fileName.substring(x);

			// remove the archive description from the script name
			fileName = fileName.substring(0, x);
		}

		// add an extension if not present on fileName

		if (fileName.length() != 0) {

			// Only the last path component is checked for a dot, so a dot in a directory name does
			// not count as an extension.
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

				// Without a separator, any dot counts as an extension, and an empty name gets
				// none.
				if (fileName.indexOf(".") == -1) {

					fileName = fileName.trim() + ".sgs";
				}
			}
		}

		// add back the archive description
		fileName = fileName + archive;

		// set the parameters, first panel name, and script file name
		// as well as the debugging flag

		if (parameters.length() > 0) {
			// This runs only when some argument began with "(".
			sgWindow.processParameters(parameters);
		}

		sgWindow.setScriptFileName(fileName);
		// An empty panelName is passed on when fewer than two names were given.
		sgWindow.setFirstPanel(panelName);
		sgWindow.setDebugFlag(debug);

		// add the frame to the sgWindow
		sgWindow.setFrame(this);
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

	/**
	 * This is the only accessor that hands out the inner window itself; the dialog has no
	 * equivalent.
	 */
	public SmartGuideWindow getSmartGuideWindow() {

		return sgWindow;
	}

	public boolean isAnApplet() {

		return sgWindow.isAnApplet();
	}

	public void loadScript(String scriptFileName) {

		// As in start(), the loaded script supplies the title, icon and bounds. The icon is
		// replaced only when the script gives one, otherwise the current icon stays.
		sgWindow.loadScript(scriptFileName);

                requestFocus();

		// set all panel and subytpe based layout attributes
		setTitle(sgWindow.smartGuideTitle());
		Image img = sgWindow.getIconImage();
		if (img != null) {
			setIconImage(img);
		}
		Rectangle frameRect = sgWindow.frameSize();
		setBounds(frameRect);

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

	// set the size of the Frame and the sgWindow
	public void setBounds(int x, int y, int width, int height) {

		super.setBounds(x, y, width, height);
		sgWindow.setSize(width, height);
	}

	// set the size of the Frame and the sgWindow
	public void setBounds(Rectangle rect) {

		super.setBounds(rect);
		sgWindow.setSize(rect.width, rect.height);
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

	/**
	 * Unlike setBounds, this resizes sgWindow only when it runs as an applet. Otherwise its size
	 * is left to the frame's Center layout.
	 */
	public void setSize(int width, int height) {

		super.setSize(width, height);

		// keep the internal panel resized to fit the window
		if (sgWindow.isAnApplet()) {

			sgWindow.setSize(width, height);
		}

	}

	public void setSize(Dimension size) {

		super.setSize(size);

		// keep the internal panel resized to fit the window
		if (sgWindow.isAnApplet()) {

			sgWindow.setSize(size.width, size.height);
		}
	}

	// the method restores the state of the script, so
	// the next panel has the input fields in the desired state

	public void setState(String valueString) {

		sgWindow.setState(valueString);
	}

	// control visibility of the window of the application
	public void setVisible(boolean show) {

		// Only the show or hide itself runs under the TOC lock from sgWindow, so it is serialized
		// with other code synchronizing on that lock. The TOC, focus and tab page are updated
		// after the lock is released. The tab branch needs currentPanel to be non-null whenever
		// tabPanel is set.
		synchronized(sgWindow.getTocLock()) {

			super.setVisible(show);
		}

		// set up TOC if it is active
		if (show == true) {

			if (sgWindow.toc != null) {
				((Component) sgWindow.toc).setVisible(true);
			}

			// Focus goes to sgWindow itself here, not through setFocus().
			sgWindow.requestFocus();

		}

		// if the panel is being set visible, make sure the visible tab
		// matches the current panel

		if (show == true && sgWindow.tabPanel != null) {

			((MlTabPanel) sgWindow.tabPanel).showPage(sgWindow.
				currentPanel.name(), false);
		}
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

	// start the sgWindow
	public void start() {

                // The order is focus, start the script, then title, icon and bounds taken from it.
                // The setBounds called here is the override that also resizes sgWindow.
                requestFocus();
		sgWindow.start();
		setTitle(sgWindow.smartGuideTitle());
		Image img = sgWindow.getIconImage();
		if (img != null) {
			setIconImage(img);
		}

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

	public String toString() {
	
		return sgWindow.toString();
	}

	public XVariableSet variables() {

		return sgWindow.variables();
	}

	// implementation of WindowListener interface

	public void windowActivated (WindowEvent e){}

	public void windowClosed (WindowEvent e){}

	public void windowClosing (WindowEvent e){

		// Closing from the window system goes through processCancel(), not exit() as in the
		// dialog. The frame does not hide itself here.
		sgWindow.processCancel();
	}

	public void windowDeactivated (WindowEvent e){}

	public void windowDeiconified (WindowEvent e){}

	public void windowIconified (WindowEvent e){}

	public void windowOpened (WindowEvent e){}

	public void writeValues() {

		sgWindow.writeValues();
	}
}
