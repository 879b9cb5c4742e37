package alririo;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Entry element that ties a single-line or multi-line text field to a variable. A single-line
 * field gets a red error button beside it, shown while the text fails validation. The element
 * listens to its own error button and to its text component.
 */
public class XEntryElement extends XElement
implements ActionListener, TextListener
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";
	// The variable that this entry field is linked to.
	private XVariableInterface myVar					= null;
	// A flag indicating whether or not the red error button is currently showing.
	private boolean				bErrorButtonIsShowing	= false;
	// The text component (TextField or TextArea) in which the text is displayed.
	private TextComponent		textComp				= null;
	// The red error button which is displayed when the data is not valid.
	private Button				pErrorButton			= null;
	// The panel containing the text component and error button.
	private Panel				localPanel;
	// The canvas used to take up the remaining horizontal space after the
	// error button.
	private Canvas				pSpacer					= null;
	// The maximum number of characters allowed in the text component.
	private int					size					= 0;
	// The indentation to use when drawing the element.
	private int					indent					= 0;

	/**
	* Instantiates a new empty entry element object.
	*/
	public XEntryElement()
	{
	}

	/**
  * Instantiates a new object containing the values of the specified
  * element object.
  *
  *	@param						existingElement		The XElement object
  *												from which to copy values.
  */
	public XEntryElement(XElement existingElement)
	{
		super(existingElement);
	}

	/**
	* This member function is called when a button is pressed.
	*
	*	@param						e						The ActionEvent object that contains
	*												information about the button that
	*												was pressed.
	*/
	public void actionPerformed(ActionEvent e)
	{
		// This listener is registered only on the error button. That button exists only for
		// single-line fields, so pErrorButton is set whenever this runs.
		if (e.getActionCommand().equals(pErrorButton.getActionCommand()))
		{
			// Something happened to the Error Button, so we need to display
			// information to the user.
			String newMessage = "";
			if (attributeExists("name"))
			{
				String sName = attributeValue("name");
				String sParms = "";
				// A name such as "total.2" is split at its first dot into the variable key "total"
				// and the parameters "2". A dot at index 0 is not treated as a separator.
				if (sName.indexOf(".") > 0)
				{
					sParms = sName.substring(sName.indexOf(".") +1);
					sName = sName.substring(0, sName.indexOf("."));
				}
				// myVar is filled in by validate() only when the named variable exists. Otherwise
				// the message shown stays empty.
				if (myVar != null)
				{
					newMessage = SGFunctions.valueFromExit(myVar.errorMessage(sParms), variables, exitObjects);
				}
			}
			// Here we call the show message function and refer to the text
			// component as a parent object so that
			// the text component on the parent window will gain focus
			// after the message dialog is closed (for immediate correction
			// to the value the user entered).
			parent.showMessage(SGFunctions.getTranslatedString("INVALIDDATA_TITLE"), 
				newMessage, XMsgBox.OK_DIALOG, true, textComp);
		}
	}

	/**
  * This member function handles a change to one of the element's attributes.
  *
  *	@param						actionId				The unique ID assigned to the attribute
  *												the user made a change to.
  *	@param						attrName				The attribute name the user made a change to.
  *	@param						attrValue			The attribute value the user made a change to.
  */
	public void doAction(int actionId, String attrName, String attrValue)
	{
		baseDoAction(actionId, attrName, attrValue);
		// While no error is showing, hide the button again and re-lay out the panel so the hidden
		// button takes no space.
		if ((!bErrorButtonIsShowing) && (pErrorButton != null))
		{
			pErrorButton.setVisible(false);
			localPanel.doLayout();
		}
	}

	/**
  * This member function draws the element to the specified window at the
  * specified location, with the specified size.
  *
  *	@param						parentWindow		The panel in which the element is drawn.
  *	@param						iNewColumn			The column number within the parent in which
  *												to draw the element.
  *	@param						iNewRow				The row number within the parent in which to
  *												draw the element.
  *	@param						recommendedWidth	The recommended width in which the element
  *												should be drawn.
  *	@param						singleSpace			Flag indicating whether the element should be
  *												single spaced.
	*/
	public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace)
	{
		// Ending elements draw nothing.
		if (!isEndingElement())
		{
			TextArea pTextArea = null;
			XEntryField pTextField = null;
			int fillType = GridBagConstraints.HORIZONTAL;
			int fieldWeightx = 1;
			int spacerWeightx = 0;
			// The left indent is 40 pixels; "no-indent" removes it. recommendedWidth() also reads
			// this value.
			if (attributeExists("no-indent"))
				indent = 0;
			else
				indent = SGTags.INDENT_SIZE;
			int minRows = 5;
			if (attributeExists("minimum-rows"))
			{
				String strMinRows = attributeValue("minimum-rows");
				// A "minimum-rows" value that does not parse keeps the default of five rows.
				try
				{
					int testInt = 0;
					testInt = Integer.parseInt(strMinRows);
					minRows = testInt;
				}
				catch (NumberFormatException nfe)
				{
				}
			}
			// size is the character limit: 32767 for multi-line and 1024 for single-line, unless
			// "size" gives a positive value.
			if (attributeExists("multiple"))
				size = 32767;
			else
				size = 1024;
			// Get the desired size of the text field to calculate an appropriate width.
			int width = 0;
			boolean bWidthWasSet = false;
			// "size" sets both the character limit and the display width, while "width" overrides
			// only the width. Values of zero or less are ignored.
			if (attributeExists("size"))
			{
				String strSize = attributeValue("size");
				strSize = SGFunctions.valueFromExit(strSize, variables, exitObjects);
				int tempSize = SGFunctions.strToInt(strSize);
				if (tempSize > 0)
				{
					size = tempSize;
					width = size;
					bWidthWasSet = true;
				}
			}
			if (attributeExists("width"))
			{
				String strWidth = attributeValue("width");
				strWidth = SGFunctions.valueFromExit(strWidth, variables, exitObjects);
				int tempWidth = SGFunctions.strToInt(strWidth);
				if (tempWidth > 0)
				{
					width = tempWidth;
					bWidthWasSet = true;
				}
			}
			if (attributeExists("multiple"))
			{
				// The text area is given one column and relies on the layout for its width. With
				// only a vertical scrollbar, long lines wrap instead of scrolling sideways.
				if (attributeExists("word-wrap"))
					pTextArea = new TextArea("", minRows, 1, TextArea.SCROLLBARS_VERTICAL_ONLY);
				else
					pTextArea = new TextArea(minRows, 1);
			} // of multi-line
			else
			{
				if (bWidthWasSet)
				{
					int widthInPixels = SGFunctions.textWidth(width, parent);
					pTextField = new XEntryField(this);
					// The fixed width is used only when it fits. For example, 200 pixels plus a 40
					// indent plus 20 of slack needs a recommended width above 260. The field then
					// keeps its own width and the spacer takes the extra room. Otherwise the field
					// stretches across the row from a 10-pixel minimum.
					if ((widthInPixels + indent + 20) < recommendedWidth)
					{
						pTextField.setMinimumWidth(widthInPixels);
						fillType = GridBagConstraints.NONE;
						fieldWeightx = 0;
						spacerWeightx = 1;
					}
					else
					{
						pTextField.setMinimumWidth(10);
						fieldWeightx = 1;
						spacerWeightx = 0;
					}
				} // of bWidthWasSet
				else
				{
					pTextField = new XEntryField(this);
					pTextField.setMinimumWidth(10);
					fieldWeightx = 1;
					spacerWeightx = 0;
				} // of size was not specified
				if ((attributeExists("password")) && (pTextField != null))
					pTextField.setEchoChar('*');
			} // of single line entry field
			if (attributeExists("multiple"))
			{
				textComp = pTextArea;
				addWindow(pTextArea);
			}
			else
			{
				textComp = pTextField;
				addWindow(pTextField);
			}
			// Columns are laid out as 1 field, 2 error button, 3 spacer. A multi-line entry gets
			// only the field.
			localPanel = new Panel();
			addWindow(localPanel);
			localPanel.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 1;
			c.gridy = 1;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.fill = fillType;
			c.anchor = GridBagConstraints.WEST;
			c.weightx = fieldWeightx;
			c.weighty = 0.0;
			c.insets = new Insets(0, indent, 0, 0);
			((GridBagLayout)localPanel.getLayout()).setConstraints(textComp, c);
			localPanel.add(textComp);
			if (attributeExists("read-only"))
				textComp.setEditable(false);
			if (!attributeExists("multiple"))
			{
				c.gridx = 2;
				c.gridy = 1;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.fill = GridBagConstraints.NONE;
				c.anchor = GridBagConstraints.WEST;
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.insets = new Insets(0, 3, 0, 0);
				pErrorButton = new Button(parent.getErrorButtonSymbol());
				addWindow(pErrorButton);
				Font font = parent.getFont();
				font = new Font(font.getName(), Font.BOLD, font.getSize());
				pErrorButton.setFont(font);
				pErrorButton.setBackground(Color.red);
				pErrorButton.setForeground(Color.white);
				pErrorButton.addActionListener(this);
				((GridBagLayout) localPanel.getLayout()).setConstraints(pErrorButton, c);
				// Outside an applet the button is added now but hidden, and showErrorButton
				// toggles its visibility. In an applet it is left out of the panel and is added or
				// removed when shown or hidden.
				if (!parent.isAnApplet())
				{
					pErrorButton.setVisible(false);
					localPanel.add(pErrorButton);
				}
				// When the field has a fixed width, the spacer absorbs the leftover width, which
				// keeps the field and button against the left edge.
				pSpacer = new Canvas();
				addWindow(pSpacer);
				c.gridx = 3;
				c.gridy = 1;
				c.weightx = spacerWeightx;
				c.weighty = 0.0;
				c.fill = GridBagConstraints.NONE;
				((GridBagLayout) localPanel.getLayout()).setConstraints(pSpacer, c);
				localPanel.add(pSpacer);
			}
			textComp.addTextListener(this);
			// Add the local panel to the parent window's layout manager.
			c.gridx = iNewColumn;
			c.gridy = iNewRow;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0, 0, 0, 0);
			((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel, c);
			parentWindow.add(localPanel);
			initialize();
		} // of a Starting Element
	} // of draw()

	/**
  * This member function returns the current value associated with the element.
  *
  *	@return						The current value associated with the element.
	*/
	public String getCurrentValue()
	{
		// In the returned value, spaces become underscores. The field itself is rewritten only
		// when the text exceeds size, and then with the converted, shortened text.
		String returnString = "";
		returnString = textComp.getText();
		if (attributeExists("convert-spaces"))
			returnString = returnString.replace(' ', '_');
		if (returnString.length() > size)
		{
			returnString = returnString.substring(0, size);
			textComp.setText(returnString);
		}	
		return returnString;
	}

	/**
	*	Returns the text component that the current value is associated with.
	*
  *	@return						The text component that the current value is entered
	*/
	public TextComponent getTextComponent()
	{
		return textComp;
	}

	/**
  * This member function returns the recommended width of the element given a
  * specific parent.
  *
  *	@return						The recommended width of the element.
	*/
	public int recommendedWidth()
	{
		// indent is the value from the last draw(), or 0 before the first draw.
		return parent.textWidth() - indent;
	}

	/**
  * This member function saves the current value of the element.
  *
  *	@return						Whether or not the value was saved.
	*/
	public boolean saveCurrentValue()
	{
		if (textComp == null)
			return false;
		// validate() updates bErrorButtonIsShowing, which the check below reads. A disabled field
		// holding invalid text still reports success.
		validate(true);	// This needs to come before the isEnabled check below
		// Check to see if this panel is currently disabled.  If it is, return
		// an okay so that the flow of the panel isn't interrupted.
		if ((!textComp.isEnabled()) && (bErrorButtonIsShowing))
				return true;
		return super.saveCurrentValue();
	}

	/**
  * This member function sets the current value of the element.
  *
  *	@param						newValue				The value to set the current value to.
	*/
	public boolean setCurrentValue(String newValue)
	{
		// newValue must not be null. It is converted and cut to size the same way getCurrentValue
		// does, then validated as a complete value.
		if (attributeExists("convert-spaces"))
			newValue = newValue.replace(' ', '_');
		if (newValue.length() > size)
			newValue = newValue.substring(0, size);
		textComp.setText(newValue);
		validate(true);
		return true;
	}
	
	/**
  * This member function sets the focus to a component with the element.
  *
	*/
	public boolean setFocus()
	{
		if (textComp != null)
		{
			textComp.requestFocus();
			return true;
		}
		return false;
	}

	/**
  * This member function determines if the error button is to be displayed.
  *
  *	@param						bShowButton			A flag indicating whether or not to show the
  *												error button.
	*/
	private void showErrorButton(boolean bShowButton)
	{
		int cursorPos;

		// If there is no Error Button (multi-line entry) then we have
		// nothing to do here.
		if (pErrorButton == null)
			return;

		if (bShowButton)
		{
			if (!bErrorButtonIsShowing)
			{
				// The caret position is kept so the cursor can go back to where the user was
				// typing.
				cursorPos = textComp.getSelectionEnd();
				if (parent.isAnApplet())
					localPanel.add(pErrorButton);
				else
					pErrorButton.setVisible(true);
				localPanel.doLayout();
				textComp.requestFocus();	// Adding the error button grabs focus from
				textComp.select(cursorPos, cursorPos);		// the field, so we need to reset it.
				bErrorButtonIsShowing = true;
			}
		}
		else
		{
			if (bErrorButtonIsShowing)
			{
				cursorPos = textComp.getSelectionEnd();
				if (parent.isAnApplet())
					localPanel.remove(pErrorButton);
				else
					pErrorButton.setVisible(false);
				localPanel.doLayout();
				textComp.requestFocus();	// Removing the error button grabs focus from
				textComp.select(cursorPos, cursorPos);	// the field, so we need to reset it.
				bErrorButtonIsShowing = false;
			}
		}
	}

	/**
	*	This method is called when the text in the text component is changed.
	*
	* @param						e						The TextEvent object that contains
	*												information about the text component
	*												that changed and the new text.
	*/
	public void textValueChanged(TextEvent e)
	{
		// Text longer than size is cut back with a beep. For example, pasting 1030 characters into
		// a 1024 field keeps the first 1024.
		String sText = "";
		sText = textComp.getText();
		if (sText.length() > size)
		{
			// Trying to enter too many characters, so beep at them.
			Toolkit.getDefaultToolkit().beep();
			int cursorPos = textComp.getSelectionEnd();
			sText = sText.substring(0, size);
			textComp.selectAll();
			textComp.setText(sText);
			textComp.select(cursorPos, cursorPos);
		}
		// Validation runs on the cut text and treats it as partial, so values that are only too
		// short are not flagged while typing.
		validate(false);		// This needs to come after setText()
		doAction(SGTags.ACTION_DO_LINK, "link-name", "");
		parent.checkRequiredFields();
	}

	/**
	*	This method is used by the entry fields to validate anything the user enters into them.
	*
  * @param						valueIsComplete		Flag indicating if the text is the complete value.
	*/
	private void validate(boolean valueIsComplete)
	{
		// Without a "name" attribute nothing is validated and the error button is left as it is.
		String value = "";
		if (textComp == null)
			return;
		value = textComp.getText();
		if (attributeExists("name"))
		{
			String sName = attributeValue("name");
			String sParms = new String();
			String sType = new String();
			if (sName.indexOf(".") > 0)
			{
				sParms = sName.substring(sName.indexOf(".")+1);
				sName = sName.substring(0, sName.indexOf("."));
			}
			if (attributeExists("format"))
			{
				// Support old format attributes...
				sType = attributeValue("format");
			}
			// "type" wins over the older "format" attribute when both are present.
			if (attributeExists("type"))
				sType = attributeValue("type");
			boolean bDataIsValid;
			if (myVar == null)
			{
				// The variable is looked up only until found and then cached in myVar. A name with
				// no matching variable is checked against a throwaway variable of sType on every
				// call.
				if (variableSet().variableExists(sName))
				{
					myVar = variableSet().variableWithKey(sName);
					bDataIsValid = myVar.isValid(value, valueIsComplete, sParms);
				}
				else
				{
					XVariable testVar = XVariable.create("SG-TEMP", sType);
					bDataIsValid = testVar.isValid(value, valueIsComplete, sParms);
				} // of Variable Not Found		
			}
			else
			{
				bDataIsValid = myVar.isValid(value, valueIsComplete, sParms);
			}
			showErrorButton(!bDataIsValid);
		} 
	}

	/**
  * This method returns whether the Enter key is watched for on the specified
  * component; text areas are not watched.
	*/
	public boolean watchForEnter(Component component)
	{
		// Returns false only for text areas.
		if (component instanceof TextArea)
			return false;
		return true;
	}
} // of XEntryElement class
