package alririo;

import java.awt.Button;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * File name entry: a text field plus a browse button. The button either runs the "action"
 * attribute or opens a file dialog.
 */
public class XFileFieldElement extends XElement implements ActionListener, TextListener
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";
	// The entry field for the file name;
	private TextField entryField;
	// The browse button which allows the user to browse to and select a file.
	private Button button;

	/**
	* Instantiates a new empty file field element object.
	*/
	public XFileFieldElement()
	{
	}

	/**
	* Instantiates a new file field element object containing the values of the
	* specified element object.
	*
	*	@param						existingElement		The XElement object from which 
	*												to copy values.
	*/
	public XFileFieldElement(XElement existingElement)
	{
		super(existingElement);
	}

	//**************************************************************************
	// PUBLIC MEMBER FUNCTIONS
	//**************************************************************************
	/**
	* This method is called when a button is pressed.
	*
	*	@param						e						The ActionEvent object that contains
	*												information about the button that
	*												was pressed
	*/
	public void actionPerformed(ActionEvent e)
	{
		// This listener is registered only on the browse button, so button is set whenever this
		// runs.
		if (e.getActionCommand().equals(button.getActionCommand()))
		{
			// Something happened to the Browse Button, so we need to
			// pop up a File Dialog.
			if (attributeExists("action"))
			// If an Action attribute exists, let it take precedence over
			// the off-the-shelf file dialog.
			{
				// Values are saved before the action runs, so it is evaluated against what is
				// currently on screen. Its result is discarded.
				parent.currentPanel.saveCurrentValues();
				String action = attributeValue("action");
				SGFunctions.valueFromExit(action, variableSet(), objectSet());
			}
			else
			// No Action attribute exists, so use the File Dialog provided
			// by the Java Virtual Machine.
			{
				// Create a pointer to the File Dialog.
				FileDialog fd = null;
				
				// Enumerate all the components from the button parent to the
				// top of the hierarchy...
				boolean frameFound = false; // Flag indicating if a Frame was found.
				boolean parentExists = true; // Flag indicating if a parent exists.
				// FileDialog needs a Frame owner, so walk up the containers until one is found. If
				// there is none, no dialog opens and focus is not moved.
				Component framePointer = button.getParent(); // Get the parent of the
															 // Browse Button.
				// Continue to enumerate parents until a Frame object is found or
				// no more parents exist.
				while (((framePointer != null) && (frameFound == false)))
				{
					if (framePointer == null)
						// This pointer has no more parents.
						parentExists = false;
					else
					{
						// First check to see if this is the parent we are looking
						// for by checking to see if it is a Frame.
						if (framePointer instanceof Frame)
						{
							// Set the flag so we get out of this loop.
							frameFound = true;
						}
						else
							// This pointer is not a frame, so get the next parent to check.
							framePointer = framePointer.getParent();
					}
				}
				if (frameFound)
				{
					// First grab the title from the translator.
					String title = SGFunctions.getTranslatedString("CHOOSE_FILENAME");
					// A "title" attribute replaces the translated default title.
					if (attributeExists("title"))
					{
						// Set the title of the File Dialog.
						title = attributeValue("title");
						title = SGFunctions.valueFromExit(title, variableSet(), objectSet());
					}
					// First set the style of the dialog to a LOAD style.
					int dlgType = FileDialog.LOAD;
					// Check to see if this is really a SAVE style.
					if (attributeExists("save-as"))
						dlgType = FileDialog.SAVE;
					// Instantiate the File Dialog.
					fd = new FileDialog((Frame)framePointer, title, dlgType);
					// Check to see if there is a default file spec.
					if (attributeExists("file-spec"))
					{
						String fileSpec = attributeValue("file-spec");
						fileSpec = SGFunctions.valueFromExit(fileSpec, variableSet(), objectSet());
						fd.setFile(fileSpec);
					}
					// Show the dialog -- this will block the application until this dialog
					// closes, at which point both <directory> and <file> within the dialog
					// box will be set to NULL if <Cancel> was pressed and will have valid
					// values if <OK> was pressed.
					fd.show();
					// Cancel leaves both parts null, and then the field is not changed.
					if ((fd.getDirectory() != null) && (fd.getFile() != null))
					{
						// Valid values were entered in the File Dialog.
						// insert them into the Text Box.
						String fileName = fd.getDirectory() + fd.getFile();
						entryField.setText(fileName);
						
						parent.checkRequiredFields();

						// Check to see if a File Selected Action was defined.
						if (attributeExists("file-selected-action"))
						{
							// Found a File Selected Action, so execute it.
							saveCurrentValue();
							String action = attributeValue("file-selected-action");
							SGFunctions.valueFromExit(action, variableSet(), objectSet());
						}
					}
					// Return the keyboard focus back to the entry field.
					entryField.requestFocus();
				}
			}
		}
	}

	public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace)
	{
		if (!isEndingElement())
		{
			int indent = SGTags.INDENT_SIZE;
			
			if (attributeExists("no-indent"))
				indent = 0;

			String browseText = SGFunctions.getTranslatedString("BROWSE");
			if (attributeExists("browse-button"))
			{
				browseText = attributeValue("browse-button");
				browseText = SGFunctions.valueFromExit(browseText, variableSet(), objectSet());
			}

			// First create the Browse Button.
			button = new Button(browseText);
			addWindow(button);
			button.addActionListener(this);

			// Now create the entry field itself.
			entryField = new TextField(1);
			addWindow(entryField);
			entryField.addTextListener(this);

			// Now create a panel to arrange the text field and button on.
			Panel localPanel = new Panel();
			addWindow(localPanel);
			localPanel.setLayout(new GridBagLayout());

			// The field sits in column 0 and stretches; the button sits in column 1 at its own
			// size with a 5-pixel gap.
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.WEST;
			c.weightx = 1.0;
			c.weighty = 0.0;
			c.insets = new Insets(0, indent, 0, 0);
			((GridBagLayout)localPanel.getLayout()).setConstraints(entryField, c);
			localPanel.add(entryField);
			c.gridx = 1;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			c.insets = new Insets(0, 5, 0, 0);
			((GridBagLayout)localPanel.getLayout()).setConstraints(button, c);
			localPanel.add(button);

			// c is reused, so the outer panel inherits weightx 0 from the button.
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
  * This member function returns the browse button component associated with
  * the element.
  *
  * @return						The browse button component associated with the
  *												element.
	*/
	public Button getButton() { return button; }

	/**
  * This member function returns the current value associated with the element.
  *
  *	@return						The current value associated with the element.
	*/
	public String getCurrentValue() { return entryField.getText(); }

	/**
  * This member function returns the text field component associated with the
  * element.
  *
  * @return						The text field component associated with the element.
	*/
	public TextField getTextField() { return entryField; }
	
	/**
  * This member function sets the current value of the element.
  *
  *	@param						newValue				The value to set the current value to.
	*/
	public boolean setCurrentValue(String newValue)
	{
		// Requires draw() to have created the field.
		entryField.setText(newValue);
		return true;
	}

	/**
  * This member function sets the focus to a component with the element.
  *
	*/
	public boolean setFocus()
	{
		if (entryField != null)
		{
			entryField.requestFocus();
			return true;
		}
		return false;
	}

	/**
  * This method is called when the text in the text field component is changed.
  *
  * @param						e						The TextEvent object that contains
  *												information about the text field
  *												component that changed and the new text.
	*/
	public void textValueChanged(TextEvent e)
	{
		// Something changed to the text field, so we need to update
		// the variables with the contents of the field.
		doAction(SGTags.ACTION_DO_LINK, "link-name", "");
		parent.checkRequiredFields();
	}
}
