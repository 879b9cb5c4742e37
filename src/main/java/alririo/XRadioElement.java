package alririo;

import java.awt.CheckboxGroup;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

/**
 * XRadioElement is the class that implements the
 * single selection radiobutton element
 */
public class XRadioElement extends XChoiceElement {

	public static final String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";

	/**
	 * Must be set before any item or mouse event arrives, because both handlers call it without a
	 * null check.
	 */
	protected XSelectListElement parentList = null;

	/**
	 * Instantiates an empty XRadioElement object with default values
	 */

	public XRadioElement() {
		super();
	}

	/**
	 * Instantiates an XRadioElement object from an XElement object.
	 *
	 * @param existingElement The existing element to use to
	 *				create the new element.
	 *
	 */

	public XRadioElement(XElement existingElement) {
		super(existingElement);
	}

	/**
	 * Returns the current value for the element.  If a "fill-in"
	 * attribute exists, returns the text of the fill-in field,
	 * otherwise an empty string.
	 *
	 * @return The current value of the element; null if
	 * 		there is no checkbox.
	 */

	public String getCurrentValue() {

		// Null before the checkbox exists. Without a "fill-in" attribute the value is the empty
		// string.
		if (checkbox == null) return null;

		String currentValue = "";

		if (attributeExists("fill-in"))
			currentValue = textField.getText();

		return currentValue;
	}

	/**
	 * Responds to the state change of the checkbox
	 *  
	 * @param e itemEvent
	 */

	public void itemStateChanged( ItemEvent e) {
		// The parent list is told of the selection before this element's own state change is
		// handled.
		parentList.handleSelection(this);
		handleStateChange(true);

		if (attributeExists("fill-in"))
			textField.requestFocus();

	}

	/**
	 * Selects the radio button when it is clicked, unless a hyperlink
	 * was activated instead.
	 *
	 * @param evt MouseEvent
	 */

	public void mouseReleased(MouseEvent evt) {
		// A release that follows a hyperlink only clears the flag, so the click does not also
		// select the button.
		if (hyperlinkActivated == false) {
			parentList.handleSelection(this);
			select(true);
			checkbox.requestFocus();
		} else
			hyperlinkActivated = false;
	}

	/**
	 * Makes this radio button the selected one in a checkbox group
	 *
	 * @param cbGroup The checkbox group to select the radiobutton in
	 */

	public void setCheckboxInGroup(CheckboxGroup cbGroup) {
		// Does nothing before the checkbox exists.
		if (checkbox != null) cbGroup.setSelectedCheckbox(checkbox);
	}

	/**
	 * Sets the current value of the element, which is the text of the
	 * fill-in field, if any.
	 * This is used to restore the element to a saved state.
	 *
	 * @param newValue The value to set the element to
	 * @return true if the value was set successfully
	 */

	public boolean setCurrentValue(String newValue) {
		if (checkbox == null)
			return true;

		// Without a "fill-in" attribute the value is ignored; true is returned in every case.
		if (attributeExists("fill-in")) 
			textField.setText(newValue);

		return true;

	}

	/**
	 * Adds the radio button to the specified checkbox group.
	 *
	 * @param group The CheckboxGroup to set the radiobutton to
	 */

	public void setGroup(CheckboxGroup group) {
		if (checkbox != null)
			checkbox.setCheckboxGroup(group);
	}

	/**
	 * Sets the parent list for the radio button.
	 *
	 * @param newParent the parent XSelectListElement
	 */

	public void setParentList(XSelectListElement newParent) {
		parentList = newParent;
	}
}
