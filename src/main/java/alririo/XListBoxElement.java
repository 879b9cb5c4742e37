package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The list rows are built from childElements in order, so row index i always matches
 * childElements.elementAt(i). getCurrentValue, itemStateChanged and setCurrentValue depend on
 * this.
 */
public class  XListBoxElement
    extends XListElement
    implements ItemListener
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    private List localList = null;
    private Vector listItems = null;
    private XElement lastSelected = null;

    /*
     * Constructor information
     */
    public XListBoxElement()
    {
        listItems = new Vector(3, 3);
    }

    public XListBoxElement(XElement existingElement)
    {
	super( existingElement );
        listItems = new Vector(3, 3);
    }

    public XListBoxElement(XVariableSet newVars)
    {
	super( newVars );
        listItems = new Vector(3, 3);
    }

    public void disable()
    {
        setEnabled(false);
    }

    /**
     * Take any action that is specific to this case as the result of receiving a message.
     * The actionId, the attribute that caused the message and its value are
     * known when this is called.
     *
     * @param actionId The id representing the action or message
     * @param attrName The name of the attribute that causes the action to be invoked.
     * @param attrValue The value of the attribute that causes the action to be invoked.
     */
    public void doAction(int actionId, String attrName, String attrValue)
    {
        String valueCheck = "";

        // For each child whose attrName equals attrValue, or any child when attrValue is empty,
        // the link of the last selected child gets ACTION_ENABLE and every other matched link gets
        // ACTION_DISABLE.
        if ( actionId == SGTags.ACTION_DO_LINK )
        {
            for (int i=0; i < childElements.size(); i++)
            {
                XElement el = (XElement) childElements.elementAt(i);

                if ( el.attributeExists(attrName) )
                {
                    valueCheck = el.attributeValue(attrName);

                    if ( (valueCheck.equals(attrValue) || attrValue.length() == 0) && el.attributeExists("link-name") )
                    {
                        String linkName = el.attributeValue("link-name");

                        // enable the link of the selected item, disable the others
                        if ( linkName.length() > 0 )
       			    if ( el == lastSelected )
                                parent.doAction(SGTags.ACTION_ENABLE, "link-to", linkName);
                            else
                                parent.doAction(SGTags.ACTION_DISABLE, "link-to", linkName);
                    }
                }
            }
        } else
            baseDoAction(actionId, attrName, attrValue);

    }


    /** 
        For an element draw is called a first time to let the element place itself
        within the HTMLDialog.  The window or windows created for the element
        are then saved and re-drawing can be accomplished by redrawing the
        windows.
    */
    public void draw(java.awt.Panel parentWindow, int iNewColumn, int iNewRow,
		     int recommendedWidth, boolean singleSpace)
    {
        if ( !isEndingElement() )
        {
            int indent = SGTags.INDENT_SIZE;
            if ( attributeExists("no-indent") )
                indent = 0;
            
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 1.0;        //request any extra horizontal space
            c.weighty = 0.0;        //no extra vertical space
            c.insets = new Insets(0, indent, 0, 0);
            
            // Values of minimum-rows below 1, including unparsable ones read as 0, fall back to 5.
            int minRows = 5;
            if ( attributeExists("minimum-rows") )
            {
                minRows = SGFunctions.strToInt( attributeValue("minimum-rows") );
                if ( minRows < 1 ) 
                    minRows = 5;
            }
            
            // false makes it single-select, so getSelectedIndex gives the one chosen row.
            localList = new XListBox(minRows, false);
            addWindow(localList);
            localList.addItemListener(this);
            
            int width = recommendedWidth - indent;
            if ( attributeExists("width") )
            {
                String strWidth = attributeValue("width");
                strWidth = SGFunctions.valueFromExit(strWidth, variables, exitObjects);
                // The width attribute is a character count converted to pixels, and it is used
                // only if it is narrower than the available space. With recommendedWidth 400 and
                // indent 40, the default is 360; a text width of 200 gives 210.
                int tempWidth = SGFunctions.textWidth( SGFunctions.strToInt(strWidth), parent );
                if ( tempWidth > 0  &&  tempWidth < (recommendedWidth - indent) )
                    width = tempWidth + 10;
            }
            
            ((XListBox) localList).setMinimumWidth(width);

            // This must run before the rows are added, because it can rebuild childElements.
            fillList();
            
            /* Add the list items to the list */
            lastSelected = null;
            int selItem = -1;
            int i = 0;
            Enumeration e = childElements.elements();
            while ( e.hasMoreElements() )
            {
                XElement nextEl = (XElement) e.nextElement();
                String newString = nextEl.text().trim();
                newString = SGFunctions.processSymbols(newString, variableSet(), objectSet());
                localList.addItem(newString);
                
                // Any value other than "false" selects the item, and the last such child wins. The
                // attribute is removed so a later draw does not force the selection again.
                if ( nextEl.attributeExists("selected") )
                {
                    if ( !SGFunctions.processSymbols( nextEl.attributeValue("selected"), 
                                                     variableSet(), objectSet() ).equals("false") )
                        selItem = i;
                    nextEl.removeAttribute("selected");
                }
                i++;
            }
            
            c.gridx = iNewColumn;
            c.gridy = iNewRow;
            ((GridBagLayout) parentWindow.getLayout()).setConstraints(localList, c);
            parentWindow.add(localList);
            
            // When both exist, init wins because it is read last. Only init is removed, so reinit
            // applies again on every draw. The literal "[empty]" stands for an empty value.
            if ( attributeExists("init") || attributeExists("reinit") )
            {
                String initString = "";
                if ( attributeExists("reinit") ) initString = attributeValue("reinit");
                if ( attributeExists("init") ) initString = attributeValue("init");
                
                initString = SGFunctions.valueFromExit(initString, variables, exitObjects);
                
                if ( initString.trim().equals("[empty]") )
                    initString = "";
                
                removeAttribute("init");
                
                // A value that matches no item leaves nothing selected.
                setCurrentValue(initString);
            }
            else
            {
                // keep an existing variable's value unless an item is explicitly selected
                String name = attributeValue("name");
                // A row is selected when there is no name, no variable of that name, or an
                // explicitly selected item. Otherwise the variable's existing value is kept.
                if (name.length() == 0 || !variableSet().variableExists(name) || selItem >= 0) {
                    if (selItem < 0) selItem = 0;
                    if (childElements.size() > 0) {
                        localList.select(selItem);
                        // Selecting from code sends no ItemEvent, so the handler is called
                        // directly to run the selection actions.
                        itemStateChanged(null);
                    }
                }
            }
        }
    }


    public void enable()
    {
        setEnabled(true);
    }


    public String getCurrentValue()
    {
        int index = localList.getSelectedIndex();

	// No selection gives an empty value.
	if ( index < 0 )
            return "";

        XElement selectedEl = (XElement) childElements.elementAt(index);
        String value = localList.getSelectedItem();
        // A value attribute overrides the displayed text.
        if ( selectedEl.attributeExists("value") )
        {
            value = selectedEl.attributeValue("value");
            value = SGFunctions.processSymbols(value, variableSet(), objectSet());
        }

        return value;
    }

    public List getList()
    {
        return localList;
    }

    public void itemStateChanged(ItemEvent e)
    {
        if ( localList.getItemCount() == 0 )
            return;

        XElement selectedEl = (XElement) childElements.elementAt(localList.getSelectedIndex());

        // The previous item is deselected before the new one is selected.
        if ( lastSelected != null )
            parent.performDeselected(lastSelected, selectedEl);

        if ( selectedEl != null )
            parent.performSelected(selectedEl);

        lastSelected = selectedEl;
    }

    public boolean setCurrentValue(String newValue)
    {
        boolean valueWasSet = false;
        for (int i = 0; !valueWasSet && i < localList.getItemCount(); i++)
        {
            XElement nextEl = (XElement) childElements.elementAt(i);
            String tempString = localList.getItem(i);
            if (nextEl.attributeExists("value"))
            {
                tempString = nextEl.attributeValue("value");
                tempString = SGFunctions.processSymbols(tempString, variableSet(), objectSet());
            }
            if ( newValue.equals(tempString) )
            {
                // Choosing the item that is already selected does not fire the selection actions
                // again. The method returns false when no item matches, leaving the selection
                // unchanged.
                if ( nextEl != lastSelected )
                {
                    localList.select(i);
                    itemStateChanged(null);
                }
                valueWasSet = true;
            }
        }
        return valueWasSet;
    }
    

    public void setEnabled(boolean enable)
    {
        // Before draw has created the list, this does nothing.
        if ( localList != null )
        {
            localList.setEnabled(enable);

            /* Make sure the link is also set */
            int index = localList.getSelectedIndex();
            XElement selectedEl = index >= 0 ? (XElement) childElements.elementAt(index) : null;
            if (selectedEl != null && selectedEl.attributeExists("link-name")) 
            {
                String linkName = selectedEl.attributeValue("link-name");
                if ( linkName.length() > 0 )
                    if (enable) parent.doAction(SGTags.ACTION_ENABLE, "link-to", linkName);
                    else parent.doAction(SGTags.ACTION_DISABLE, "link-to", linkName);
            }
        }
    }

    public boolean setFocus()
    {
        localList.requestFocus();
        return true;
    }

}
