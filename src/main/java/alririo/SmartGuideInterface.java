/*
 * Declares the calls a SmartGuide frame or dialog must offer on top of XAttributeSetInterface, so
 * callers can drive either window type the same way. SmartGuideFrame and SmartGuideDialog
 * implement it by forwarding nearly every call to the SmartGuideWindow built in their
 * constructors, adding title and bounds handling in start.
 */
package alririo;

import java.applet.AppletContext;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Hashtable;

// Description:  a Frame or Dialog of SmartGuide
//               implements the SmartGuideInterface
//               to double as XAttributeSetInterface
//               This interface lists public methods
//               that the concrete type (Frame or Dialog)
//               is required to support

public interface SmartGuideInterface extends XAttributeSetInterface {

	public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

	/**
	 * Results of these calls come from SmartGuideWindow, since both implementations pass them
	 * straight through.
	 */
	public abstract void addObject(String hashKey, Object newThing); public abstract boolean changeCurrentPanel(String panelName);
	public abstract void doAction(int actionId, String attrName, String attrValue);
	public abstract XElement elementWithName(String searchName);
	/**
	 * SmartGuideDialog also calls this when its window is closing, while SmartGuideFrame calls
	 * processCancel instead.
	 */
	public abstract void exit();
	public abstract Rectangle frameSize();
	public abstract AppletContext getAppletContext();
	public abstract String getAppletInfo();
	public abstract URL getCodeBase();
	public abstract URL getDocumentBase();
	public abstract String getParameter(String name);
	public abstract String getScriptFileName();
	public abstract String getScriptState();
	public abstract boolean isAnApplet();
	public abstract void loadScript(String scriptFileName);
	public abstract Hashtable objects();
	public abstract void readValues();
	public abstract void resetScript();
	public abstract void setDebugFlag(boolean debugIt);
	public abstract boolean setFocus();
	public abstract void setImage(String imageName);
	public abstract void setNextPanel(String panelName);
	public abstract void setState(String valueString);
	public abstract void showHelp(String panelName);
	public abstract void showMessage(String title, String text);
	public abstract String smartGuideTitle();
	public abstract String textFont();
	public abstract int textSize();
	public abstract String titleFont();
	public abstract int titleSize();
	/**
	 * Object already supplies toString, so this line adds no obligation; both implementations
	 * return the internal window's string.
	 */
	public abstract String toString();
	public abstract XVariableSet variables();
	public abstract void writeValues();
}
