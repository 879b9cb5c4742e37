package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * XPanel is the class used to contain elements to display on the screen
 * at one time.  The class keeps track of the elements to display, and
 * the screen locations for each element.
 */
public class XPanel implements XAttributeSetInterface {
	private int tabNumber;
	int focusIndex = -1;
	String sName;
	Vector elements;
	Vector buttonList = new Vector();

	XAttributeSet attributes = new XAttributeSet();
	SmartGuideWindow parent;
	/**
	 * Keeps draw from relying on hasBlankRequiredFields results from a panel that is not on
	 * screen.
	 */
	static final int SG_BUTTONS = -99;

	/**
	 * Markup text for the panel. It is parsed on each draw and rebuilt from the elements on erase.
	 */
	boolean bIsDrawn = false;
	StringBuffer contents = new StringBuffer();

	public static final String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";

	/**
	 * Constructor for an empty panel
	 */

	public XPanel() {
		super();
		tabNumber = -1;
		focusIndex = 0;
		sName = "";

		// Starts with room for 12 elements and grows by 12.
		elements = new Vector(12, 12);

	}

	/**
	 * Constructor for a XPanel from an XElement.
	 *
	 * @param newEl The XElement that is used to create the panel.
	 */

	public XPanel(XElement newEl) {
		super();
		tabNumber = -1;
		focusIndex = 0;
		sName = "";

		elements = new Vector(12, 12);
		// Only this constructor sets parent, and draw calls parent.singleSpace, so a panel built
		// with no element cannot be drawn.
		setupPanel(newEl);

	}

	/**
	 * Adds a child element to the panel
	 *
	 * @param newEl The element to add
	 */

	public synchronized void addElement(XElement newEl) {
		elements.addElement(newEl);
	}

	/**
	 * Adds or replaces an attribute with no value in the set of attributes.
	 *
	 * @param attributeName The name of the attribute
	 * @return true if the attribute was added, false if it already exists
	 */

	public boolean addOrReplaceAttribute(String attributeName) {
		return attributes.addOrReplaceAttribute(attributeName);
	}

	/**
	 * Adds or replaces an attribute with a value in the set of attributes.
	 *
	 * @param attributeName The name of the attribute
	 * @param attributeValue The value of the attribute
	 * @return true if the attribute was added, false if it already exists
	 */

	public boolean addOrReplaceAttribute(String attributeName, String attributeValue) {
		return attributes.addOrReplaceAttribute(attributeName, attributeValue);
	}

	/**
	 * Adds or replaces an attribute in the set of attributes.
	 *
	 * @param newAttr The attribute to add or replace
	 * @return true if the attribute was added, false if it already exists
	 */

	public boolean addOrReplaceAttribute(XAttribute newAttr) {
		return attributes.addOrReplaceAttribute(newAttr);

	}

	/**
	 * Adds text to the text set up for this panel.  Later on, the parser will
	 * process this string to convert it to elements.
	 *
	 * @param text Text to add to the panel
	 */

	public synchronized void addToContents(String text) {
		contents.append(text);
	}

	/**
	 * Determines whether the specified attribute exists
	 *
	 * @param attributeName The name of the attribute being searched for
	 * @return true if the attribute exists
	 */

	public boolean attributeExists(String attributeName) {
		return attributes.attributeExists(attributeName);
	}

	/**
	 * Returns the attribute set associated with this panel.
	 *
	 * @return the XAttributeSet
	 */

	public XAttributeSet attributeSet() {
		return attributes;
	}

	/**
	 * Returns the value for the specified attribute
	 *
	 * @param searchName The attribute to look for
	 * @return the value of the attribute, null if not found
	 *
	 */

	public String attributeValue(String searchName) {
		return attributes.attributeValue(searchName);
	}

	/**
	 * Returns the hashtable containing all the attributes for the panel
	 *
	 * @return the hashtable containing the attributes
	 */

	public Hashtable attributes() {

		return attributes.attributes();
	}

	/**
	 * Returns the vector containing all the buttons on the panel
	 *
	 * @return the vector containing the buttons
	 */

	public Vector buttons() {
		return buttonList;
	}

	/**
	 * Copies the attributes from the specified attribute set.
	 *
	 * @param newAttributes The attribute set to copy.
	 */

	public void copyAttributes(XAttributeSet newAttributes) {
		attributes.copyAttributes(newAttributes);
	}

	/**
	 * Processes an action (button push, etc.) for all elements
	 * on the page
	 *
	 * @param actionId Identifies the action to perform.
	 * @param attrName Attribute to use for parm1
	 * @param attrValue Attribute to use for parm2
	 *
	 */

	public void doAction(int actionId, String attrName, String attrValue) {
		int numEls = elements.size();
		XElement nextEl;

		for (int i = 0; i < numEls; i++) {

			// pass the action on to each element

			nextEl = (XElement) elements.elementAt(i);
			nextEl.doAction(actionId, attrName, attrValue);
		}
	}

	/**
	 * Draws the panel on the screen, with screen elements separated
	 * by spaces.
	 *
	 * @param parentWindow The parent window to draw the panel on.
	 * @param recommendedWidth The preferred width for the panel.
	 */

	public synchronized void draw(Panel parentWindow, int recommendedWidth) {

		// The markup is given to the parser together with this panel before anything is drawn.
		// After an erase it is the text rebuilt from the erased elements.
		XParser parser = new XParser(parent);

		parser.parseString(contents.toString(), null, this, null, null);

		XElement tempEl;
		int numEls;
		int startingRow = 0;
		int startingColumn = 0;
		boolean singleSpace = parent.singleSpace(this);
		int space = 5;

		// The gap between elements is 5 pixels in single-space mode and 15 otherwise.
		if (singleSpace == false) space = 15;

		GridBagLayout gbl = (GridBagLayout) parentWindow.getLayout();
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = startingColumn;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.insets = new Insets(0, 0, 0, 0);

		// Row 0 holds a zero-height spacer of the recommended width, so the column is never
		// narrower than that width.
		c.gridy = startingRow++;

		XPlaceHolder spacer = new XPlaceHolder(recommendedWidth, 0);
		gbl.setConstraints(spacer, c);
		parentWindow.add(spacer);

		c.insets = new Insets(0, 0, 0, 0);

		// display all visible elements

		numEls = elements.size();
		// Elements go in odd rows and spacers in the even rows between them. No spacer follows the
		// last element.
		for (int i = 0; i < numEls; i++) {
			tempEl = (XElement) elements.elementAt(i);
			tempEl.draw(parentWindow, startingColumn,
					startingRow++, recommendedWidth, singleSpace);

			if (i < numEls - 1) {
				spacer = new XPlaceHolder(0, space);
				(tempEl).addWindow(spacer);
				c.gridy = startingRow++;
				gbl.setConstraints(spacer, c);
				parentWindow.add(spacer);
			}
		}
		// Set only after every element is drawn; hasBlankRequiredFields depends on it.
		bIsDrawn = true;
	}

	/**
	 * Returns the element matching the specified name, if any.
	 *
	 * @param searchName the name of the element to find
	 */

	public XElement elementWithName(String searchName) {

		XElement nextEl;
		XElement el = null;

		Enumeration e = elements.elements();

		// Each element searches itself and its children. The first match in element order wins,
		// and null means no match.
		while (e.hasMoreElements() && el == null) {
			nextEl = (XElement) e.nextElement();
			el = nextEl.elementWithName(searchName);
		}

		return el;

	}

	/**
	 * Returns the vector containing all the elements on the panel
	 *
	 * @return the vector containing the elements
	 */

	public Vector elements() {

		return elements;
	}

	/**
	 * Erases the panel from the screen.
	 *
	 * @param parentWindow The parent window to erase the panel from.
	 */

	public synchronized void erase(Panel parentWindow) {
		XElement tempEl;
		int numEls;

		// The old contents are replaced by each element's markup, taken before that element is
		// erased. The element list is then emptied, so the next draw rebuilds it from this text.
		bIsDrawn = false;
		setContents("");

		numEls = elements.size();
		for (int i = 0; i < numEls; i++) {
			tempEl = (XElement) elements.elementAt(i);
			addToContents(tempEl.toString());
			tempEl.erase(parentWindow);
		}
		// Clear the vector.
		elements.removeAllElements();
	}

	/**
	 * Returns the contents of the panel. 
	 *
	 * @return a string containing the contents of the panel
	 */

	public synchronized String getContents() {
		return contents.toString();
	}

	/**
	 * Determines whether the specified "required" fields contain no data
	 *
	 * @return true if the panel has blank fields
	 */

	public synchronized boolean hasBlankRequiredFields() {
		XElement nextEl;
		boolean hasThem = false;

		// Before draw, or after erase, this reports no blank fields.
		if (bIsDrawn == false) return false;

		// check elements until one has blank required fields

		int numEls = elements.size();
		// Stops at the first element that reports blank required fields.
		for (int i = 0; i < numEls && hasThem == false; i++) {
			nextEl = (XElement) elements.elementAt(i);
			hasThem = nextEl.hasBlankRequiredFields();
		}
		return hasThem;
	}

	/**
	 * Determines whether the panel has elements
	 *
	 * @return true if the panel has elements
	 */

	public boolean hasElements() {
		boolean bReturnValue = false;

		if (elements.size() > 0) bReturnValue = true;

		return bReturnValue;

	}

	public String name() {
		return sName;
	}

		/**
	 * Performs an action when the user chooses the Undo toolbar button
	 * or menu item.
	 */

	public void processUndoAction() {

		int numEls = elements.size();
		XElement nextEl;

		for (int i = 0; i < numEls; i++) {

			// Reset all elements in a panel to be a blank selection.

			nextEl = (XElement) elements.elementAt(i);
			nextEl.resetCurrentValue();
		}
		// After resetting values, focus goes back to the first element that accepts it.
		setFocus();

	}

	/**
	 * Removes the specified attribute from the attribute set.
	 *
	 * @param attributeName The name of the attribute.
	 * @return true if the attribute was found and removed
	 */

	public boolean removeAttribute(String attributeName) {
		return attributes.removeAttribute(attributeName);
	}

	/**
	 * Restores current field values for the panel.
     *
	 * @return true if the operation succeeded.
	 */

	public boolean restoreCurrentValues() {

		int i;
		int numEls;
		XElement nextEl;

		numEls = elements.size();
		for (i = 0; i < numEls; i++) {
			nextEl = (XElement) elements.elementAt(i);
			nextEl.restoreCurrentValue();
		}

		// Always returns true.
		return true;

	}

	/**
	 * Stores current field values for the panel.
     *
	 * @return true if the operation succeeded.
	 */

	public boolean saveCurrentValues() {

		boolean bDataIsValid = true;

		int i;
		XElement nextEl;

		int numEls = elements.size();
		// Every element is saved, even after one fails; the result is false if any failed.
		for (i = 0; i < numEls; i++) {
			nextEl = (XElement) elements.elementAt(i);
			if (nextEl.saveCurrentValue() == false)
				bDataIsValid = false;
		}
		return bDataIsValid;
	}

	/**
	 * Sets the contents of the panel
	 *
     * @param text The string to use to replace the contents of the panel.
	 */

	public synchronized void setContents(String text) {
		contents = new StringBuffer(text);
	}

	/**
	 * Sets the default for an element on the panel, unless it already
	 * has a value.
	 *
     * @return true if a default was set.
	 */
	public boolean setDefault() {
		boolean defaultWasSet = false;

		XElement nextEl;

		// set the default for elements on the panel until a default has
		// been set for one of them.

		int numEls = elements.size();
		// Stops at the first element that accepts a default.
		for (int i = 0; i < numEls && defaultWasSet == false; i++) {
			nextEl = (XElement) elements.elementAt(i);
			defaultWasSet = nextEl.setDefault();
		}

		return defaultWasSet;

	}

	/**
	 * Sets the focus for an element on the panel
	 *
     * @return true if the focus was set.
	 */

	public boolean setFocus() {

		boolean bFocusWasSet = false;

		XElement nextEl;
		// Tracks the loop position. focusIndex changes only when an element accepts focus, so a
		// failed call keeps the old value.
		int index = 0;

		// set focus for all elements on the panel until focus has
		// been set for one of them.

		int numEls = elements.size();
		for (int i = 0; i < numEls && bFocusWasSet == false; i++) {
			nextEl = (XElement) elements.elementAt(i);
			if (nextEl.setFocus()) {
				bFocusWasSet = true;
				focusIndex = index;
			}
			index++;
		}

		return bFocusWasSet;
	}

	/**
	 * Sets the name of the panel.
	 *
     * @param newName The name to assign to the panel.
	 */

	public void setName(String newName) {
		sName = newName;
	}

	/**
	 * Sets the order or number of a panel among the "panels" tag
	 * descendant "panel" tags.
	 *
     * @param tabNum The "order" to assign to the panel.
	 */

	public void setTabNumber(int tabNum) {
		tabNumber = tabNum;
	}

	private void setupPanel(XElement panelEl) {
		String panelName = new String("");

		parent = panelEl.parentWindow();

		copyAttributes(panelEl.attributeSet());

		// Without a "name" attribute the name stays the empty string.
		if (attributeExists("name")) {
			panelName = attributeValue("name");
			setName(panelName);
		}
	}

	/**
	 * Returns the "order" of the panel among other "panel" tags.
	 *
	 * @return order or number of the panel among the "panels" tag
	 * 		child "panel" tags.
	 */

	public int tabNumber() {
		return tabNumber;
	}

	/**
	 * Returns the XML markup text for the panel, with its attributes
	 * and contents.
	 *
     * @return a string containing the XML markup text for the panel.
	 */

	public String toString() {

		// Shows the stored contents text, which matches the drawn elements only after erase has
		// rebuilt it.
		String returnString = new String();

		returnString += "<panel ";
		returnString += attributes.toString();
		returnString += ">\n";
		returnString += contents;
		returnString += "\n</panel>\n";

		return returnString;

	}

}
