package alririo;

import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;

/** 
     *  this XElement generates a list of selection elements.
     */
public class XSelectListElement
extends XListElement
{	
	public static final String COPYRIGHT =
		       "\n\n"+
		       "(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";
	private Panel localPanel;
	private CheckboxGroup group;
	/**
	 * Index in childElements of the radio now selected, or -1 when none is. handleSelection and
	 * setCurrentValue use it to turn the previous radio off.
	 */
	private int lastItemSelected = -1;

	/** default constructor call to its parent's constructor.*/
	public XSelectListElement() 
	{
			super();
	}
   
	/** call to parent's constructor, default behaviors
	*   @param existingElement  the source XElement.
	*/
	public XSelectListElement(XElement existingElement)
	{	super(existingElement);
	}
        
		 /** call to parent's constructor, default behaviors
		 *   @param newVars XVariableSet which will be set
		 *   in this XElement and children of this instance.
		 */
	public XSelectListElement(XVariableSet newVars)
	{	super(newVars);
	}    
    
	/**
	 * Add an element to this container.
	 */
	public void addElement(XElement existingElement)
	{
		// if it's already a check or radio element let parent handle it
		// (elements may be passed into us from temporary lists)
		if (existingElement instanceof XCheckElement ||
			existingElement instanceof XRadioElement)
		{
			super.addElement(existingElement);
		}
		else if (existingElement.name().equals("li"))
		{
			// "several" is read when each item is added, so every "li" child becomes a check
			// element when it is set and a radio element otherwise.
			if (attributeExists("several"))
			{
				// then default is a check-list
				XCheckElement newCheck = new XCheckElement(existingElement);
				childElements.addElement(newCheck);
			}
			else
			{
				// assume a radio list otherwise
				XRadioElement newRadio = new XRadioElement(existingElement);
				// Only radios get a back-reference to this list. Check elements are added without
				// one.
				newRadio.setParentList(this);
				childElements.addElement(newRadio);
			}	
		}
		else
		{
			// pass through non "item" elements
			super.addElement(existingElement);
		}
	}

	/**
	 *  draw, or elicits XElements to draw their presentations.
	 *
	 *  @param parentWindow parent window panel for AWT components
	 *  @param iNewColumn   starting x_coord
	 *  @param iNewRow      starting y_coord
	 *  @param recommendedWidth  width (in pixes) of parent window
	 *  @param singleSpace  indicates:  parent window be compressed vertically
	 */
	public void draw(java.awt.Panel parentWindow, int iNewColumn,
			int iNewRow,
			int recommendedWidth, boolean singleSpace)
	{
		if (isEndingElement())
			return;

		// Defaults are 10 pixels of space above each new row, a 40 pixel left indent and one item
		// per row.
		int space = 10, indent = SGTags.INDENT_SIZE, itemsPerRow = 1;
		if (singleSpace)
			space = 0;

		// create an insets and some zero length insets
		Insets iSpacer = new Insets(space, 0, 0, 0);
		Insets iNormal = new Insets(0, 0, 0, 0);

		if (attributeExists("no-indent"))
			indent = 0;
		if (attributeExists("items-per-row"))
		{
			itemsPerRow = SGFunctions.strToInt( attributeValue("items-per-row") );
			// Values below 1 are clamped to 1, so the width division and the row-wrap test below
			// always have a positive divisor.
			if (itemsPerRow < 1)
				itemsPerRow = 1;
		}

		// open a new panel (check panels will draw themselves into this panel)
		localPanel = new Panel();
		// add ourselves to the list of windows which are able to do action events 
		addWindow(localPanel);
		// set the layout for the container and the insets for it's position
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		localPanel.setLayout(gbl);

		int newColumn = 1;
		int newRow = 1;
		// set the current column and row to the right starting place

		// set the constraints
		SGFunctions.buildConstraints(c, newRow, 
			newColumn,
			1,
			1, 
			0,
			0,
			GridBagConstraints.NONE,
			GridBagConstraints.NORTHWEST);
		// build the items list to be used in this element
		fillList();

		// A fresh group is made on every draw. Radios join it only after they have drawn
		// themselves.
		group = new CheckboxGroup();
		int itemNum = 0;
		Enumeration e = childElements.elements();
		while (e.hasMoreElements())
		{
			c.insets = iNormal;
			XElement nextEl = (XElement)e.nextElement();
			// Each child gets an equal share of the width left after the indent. For example, a
			// width of 400, indent 40 and 3 per row gives 120 each. The current column is passed
			// in, then advanced.
			nextEl.draw(localPanel, 
				newColumn++, newRow, 
				(recommendedWidth - indent)/itemsPerRow, 
				singleSpace);
			if (nextEl instanceof XRadioElement)
				((XRadioElement)nextEl).setGroup(group);
			// After itemsPerRow children, drawing wraps to column 1 of the next row.
			if (newColumn > itemsPerRow)
			{
				newColumn = 1;
				newRow++;
				// The spacer takes a row of its own, so item rows advance by two. With 2 per row
				// and 5 items, items land on rows 1, 3 and 5 and spacers on rows 2 and 4. No
				// spacer follows the last row.
				if (e.hasMoreElements()) // if there are going to be more add space after these
				{
					XPlaceHolder spacer = new XPlaceHolder();
					c.gridy = newRow++;
					c.insets = iSpacer;
					gbl.setConstraints(spacer, c);
					localPanel.add( spacer );
				}
			}
			itemNum++;
		} // end of while

		// set the initial selection for a radio list
		if (!attributeExists("several"))
		{
			// For radio lists, the first radio already marked selected wins. Failing that, the
			// first radio is selected, but only when "name" is empty or names no existing
			// variable.
			initialize();
			boolean bItemIsSelected = false;
			int firstRadioEl = -1;
			for (int itemIndex=0;
				itemIndex < childElements.size() && !bItemIsSelected; 
				itemIndex++)
			{
				if (childElements.elementAt(itemIndex) 
					instanceof XRadioElement)
				{
					XRadioElement nextEl = 
						(XRadioElement)childElements.elementAt(itemIndex);
					if (firstRadioEl == -1)
						firstRadioEl = itemIndex;
					if (nextEl.isSelected())
					{
						bItemIsSelected = true;
						lastItemSelected = itemIndex;
						nextEl.select(true);
					}
				}
			}
			if (!bItemIsSelected && firstRadioEl >= 0)
			{
				String name = attributeValue("name");
				if ( name.length() == 0 || 
					!variableSet().variableExists(name))
				{
					XRadioElement firstEl = 
						(XRadioElement)childElements.elementAt(firstRadioEl);
					firstEl.select(true);
					lastItemSelected = firstRadioEl;
				}
			}
		}
		else
		{
			// several is asumed
			String initString = "";
			// When both attributes exist, "init" wins because it is assigned last. "init" is
			// removed after use, so a later draw applies only "reinit".
			if (attributeExists("init") || attributeExists("reinit"))
			{
				if (attributeExists("reinit"))
					initString = attributeValue("reinit");
				if (attributeExists("init"))
					initString = attributeValue("init");
				initString = SGFunctions.valueFromExit( initString, 
					variables, exitObjects );
				// this allows for the possibility of checking an 'empty' item to be returned
				// from a user supplied exit method
				if (initString.trim().equals("[empty]"))
					initString = "";
				removeAttribute("init");
			}
			// now process the initString for selections
			if (initString.length() > 0)
			{
				String sep = separator();
				// process the select list here
				int itemStart = 0;
				// The string is split on the separator, which defaults to "|". "a|b" checks "a"
				// and "b". Empty pieces from adjacent or trailing separators are skipped by the
				// itemEnd > itemStart test.
				int itemEnd = initString.indexOf(sep);
				while ( itemStart >= 0 )
				{
					if (itemEnd<0)
						itemEnd = initString.length();
					if (itemEnd>itemStart) 
					{
						String itemText = initString.substring(itemStart,itemEnd);
						// find corresponding element
						boolean bItemFound = false;
						// Each piece checks only the first check element whose symbol-processed
						// text equals it. With the item's "convert-spaces", that text has spaces
						// turned to underscores first, so the init pieces must use underscores.
						for (int itemIndex=0;
							itemIndex<childElements.size() && !bItemFound;
							itemIndex++)
						{
							if (childElements.elementAt(itemIndex) 
								instanceof XCheckElement)
							{
								XCheckElement nextEl = (XCheckElement)childElements.elementAt(itemIndex);
								String elemText = nextEl.text();
								elemText = SGFunctions.processSymbols(elemText, variableSet(), objectSet());
								if (nextEl.attributeExists("convert-spaces"))
									elemText = SGFunctions.strChange( elemText, " ", "_" );
								if (elemText.equals(itemText))
								{	nextEl.select();
									bItemFound = true;
								}
							}
						}
					} // end item found condition
					// increment the starting index
					if ( itemEnd >= initString.length() )
						itemStart = -1;
					else 
					{
						// Skips the whole separator, so multi-character separators work.
						itemStart = itemEnd+sep.length();
						itemEnd = initString.indexOf(sep, itemStart);
					}
				} // end while not at the end of the string
			} // end listString is great than length 0
		}

		// The list panel goes at the caller's grid position, with the indent as its left inset.
		c.gridx = iNewColumn;
		c.gridy = iNewRow;
		// assume indentation for a list (default behavior)
		c.insets = new Insets(0, indent, 0, 0);
		((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel, c);
		// add the list of checks to the holding window
		parentWindow.add( localPanel );  // add the group of checks

		return;
	}

	/**  
	 * Return our current value.
	 * this method is used to elicit the current value of the XElements
	 * and there hierarchical child XElements.
	 *
	 * @return the current value of the element.
	 */ 
	public String getCurrentValue()
	{
		// if 'several' assume this is a check list (same function
		// as getCurrentValue set in XListElement
		if (attributeExists("several"))
			return super.getCurrentValue();

		// if we get here, we have a radio list
		boolean valueFound = false;
		// Stays null when no radio is selected.
		String returnValue = null;
		for (int itemIndex=0;
			itemIndex<childElements.size() && !valueFound; itemIndex++)
		{
			if (childElements.elementAt(itemIndex) instanceof XRadioElement)
			{
				XRadioElement nextEl = (XRadioElement)childElements.elementAt(itemIndex);
				if (nextEl.isSelected())
				{
					// Only the first selected radio counts. Its "value" attribute takes priority,
					// then its fill-in value, then its trimmed text.
					valueFound = true;
					// return the 'value' attribute if there is one
					if (nextEl.attributeExists("value"))
					{
						returnValue = nextEl.attributeValue("value");
						returnValue = SGFunctions.processSymbols( returnValue, 
							variableSet(), objectSet() );
					}
					else if (nextEl.attributeExists("fill-in"))
					{
						returnValue = nextEl.getCurrentValue();
					}
					// default to returning the text
					else
					{
						returnValue = nextEl.text().trim();
						returnValue = SGFunctions.processSymbols( returnValue, 
							variableSet(), objectSet() );
					}
					// if used return with convert-spaces
					if (attributeExists("convert-spaces"))
						returnValue = returnValue.replace(' ', '_');
				}
			}
		}
		return returnValue;
	}

	/**
	 * handles when a selection is made,  and if applies
	 * sets the other selections to off.
	 *
	 *  @param el XElement that is taken into this container
	 */
	public void handleSelection(XElement el)
	{
		boolean bFound = false;
		for (int itemIndex=0;
			itemIndex<childElements.size() && !bFound; itemIndex++)
		{
			XElement nextEl = (XElement)childElements.elementAt(itemIndex);
			// The comparison is by identity, and only radio children of this list are acted on. A
			// different previously selected radio is turned off before the new index is recorded.
			if (nextEl == el && nextEl instanceof XRadioElement)
			{
				if ( lastItemSelected >= 0 && itemIndex != lastItemSelected )
				{
					XRadioElement lastEl = (XRadioElement)childElements.elementAt( lastItemSelected );
					lastEl.select(false);
				}
				lastItemSelected = itemIndex;
				bFound = true;
			}
		}	 
		return; 
	} 

	/**
	 *  return true if any required field has no value
	 */
	public boolean hasBlankRequiredFields()
	{
		boolean hasThem = false;
		// if there is a require field return true if user
		// has not filled in one of them
		if (attributeExists("several") && attributeExists("required"))
		{
			// get the 'required' value
			if ( !SGFunctions.processSymbols( attributeValue("required"), 
					variableSet(), objectSet() ).equals("false") )
			{
				Enumeration e = childElements.elements();
				hasThem = true;
				while (e.hasMoreElements() && hasThem)
				{
					XElement nextEl = (XElement)e.nextElement();
					if (nextEl instanceof XCheckElement)
					{
						if ( (((XCheckElement)nextEl).getCurrentValue()).length() > 0 )
							hasThem = false;
					}
				}
			}
		}
		// now ask the children if any of them have
		// blank required fields...unless we've already found one
		if (!hasThem)
		{
			// Non-check children, such as radios and nested elements, report their own required
			// fields.
			Enumeration e = childElements.elements();
			while(e.hasMoreElements() && !hasThem)
			{
				XElement nextEl = (XElement)e.nextElement();
				if (!(nextEl instanceof XCheckElement))
					hasThem = nextEl.hasBlankRequiredFields();
			}
		}
		return hasThem;
	}

	/**
	 * this method is used to set a default value
	 * within this XSelectListElement.
	 *
	 * @param  newValue  value to become this XElement's default value
	 */
	public boolean setCurrentValue( String newValue )
	{
		// several case gets handled like an XListElement
		if (attributeExists("several"))
			return super.setCurrentValue(newValue);

		// Reverses getCurrentValue's conversion. Every underscore in newValue becomes a space,
		// including ones meant literally.
		if (attributeExists("convert-spaces"))
			newValue = newValue.replace('_', ' ');

		// look through all the radios for a 'value' or name and text
		// that matches newValue
		boolean valueWasSet = false;
		// A radio matches on its "value", else its fill-in value, else its text. The loop does not
		// stop at a match. It returns true when a matching radio was already selected or has been
		// selected now, and false when no radio matches.
		for (int itemIndex=0; itemIndex<childElements.size(); itemIndex++)
		{
			if (childElements.elementAt(itemIndex) 
				instanceof XRadioElement)
			{
				XRadioElement nextEl = 
					(XRadioElement)childElements.elementAt(itemIndex);
				if (nextEl.attributeExists("value"))
				{
					String value = nextEl.attributeValue("value");
					if ( value.equals(newValue) )
					{
						if (nextEl.isSelected())
							return true;  // return success
						if ( lastItemSelected >= 0 && itemIndex != lastItemSelected )
						{
							XRadioElement lastEl = 
							(XRadioElement)childElements.elementAt( lastItemSelected );
							lastEl.select(false);
						}
						nextEl.select();
						lastItemSelected = itemIndex;
						valueWasSet = true;
					}
				}
				else if (nextEl.attributeExists("fill-in"))
				{
					// The fill-in value is restored before it is read, so the comparison sees the
					// restored value.
					nextEl.restoreCurrentValue();
					String value = nextEl.getCurrentValue();

					if ( value.equals(newValue) )
					{
						if (nextEl.isSelected())
							return true;  // return success
						if ( lastItemSelected >= 0 && itemIndex != lastItemSelected )
						{
							XRadioElement lastEl = 
							(XRadioElement)childElements.elementAt( lastItemSelected );
							lastEl.select(false);
						}
						nextEl.select();
						lastItemSelected = itemIndex;
						valueWasSet = true;
					}
				}
				else
				{
					// use text
					String elemText = nextEl.text().trim();
					elemText = SGFunctions.processSymbols(elemText, 
						variableSet(), objectSet());  // just in case
					// '&' is dropped from the text before comparing, so an item "&Yes" matches
					// "Yes".
					elemText = SGFunctions.strChange(elemText, "&", "");
					if (elemText.equals(newValue))
					{
						if (nextEl.isSelected())
							return true;  // return success
						if ( lastItemSelected >= 0 && itemIndex != lastItemSelected )
						{
							XRadioElement lastEl = 
							(XRadioElement)childElements.elementAt( lastItemSelected );
							lastEl.select(false);
						}
						nextEl.select();
						lastItemSelected = itemIndex;
						valueWasSet = true;
					}
				}
			}	
		}
		return valueWasSet;
	}

}
