package alririo;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 **  The x-combo-box XElement shows its child elements as the choices
 **  of a drop down combo box.
 */

 
public class XComboBoxElement extends XListElement implements ItemListener {

    public static final String COPYRIGHT=
        "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";


    /** The Panel in which this XComboBoxElement lies */
    private Panel localPanel;
    /** The Choice field for this XComboBoxElement */
    private Choice localList;

    /**
     ** List strings for XComboBoxElements (Vector of Strings)
     */

    private Vector listItems;

    /** The last XElement that was selected */
    private XElement lastSelected=null;

    /** 
     ** Creates an empty XComboBox Element.
     */
    public XComboBoxElement() {
        listItems = new Vector(3, 3);
    }

    /** 
     ** Creates an XComboBoxElement by copying an existing element.
     **
     ** @param existingElement The XElement to copy for new element.
     */
    public XComboBoxElement(XElement existingElement) {
        super(existingElement);
        listItems = new Vector(3, 3);
    }

    /** 
     ** Creates an XComboBoxElement with new variable values.
     ** @param newVars A new variable set for this XComboBoxElement.
     */
    public XComboBoxElement(XVariableSet newVars) {
        super(newVars);
        listItems = new Vector(3, 3);
    }

    /** 
     ** Sets this XComboBoxElement as disabled.
     */
    public void disable() {
        // Does not call the inherited disable(), so children are not disabled one by one.
        // setEnabled handles the list and the selected item's link.
        setEnabled(false);
    }

    /** 
     ** Does an action on this element.  This implementation recognizes
     ** the link select action (ACTION_DO_LINK) for its child elements; other actions
     ** are handled by baseDoAction(). See XElement.doAction() for a 
     ** description of how the element navigation links work.
     **
     ** @param actionId The action code.
     ** @param attrName The name of the attribute to use for comparison.
     ** @param attrValue The value of the link-name attribute to check for.
     ** @see XElement@doAction
     */
    public void doAction(int actionId, String attrName, String attrValue) {

        String valueCheck="";

        // For ACTION_DO_LINK every matching child with a link-name is reported: ACTION_ENABLE if it
        // is the last selected child, ACTION_DISABLE otherwise. An empty attrValue matches every
        // child that has attrName.
        if (actionId == SGTags.ACTION_DO_LINK) {
            for (int i = 0; i < childElements.size(); i++) {
                XElement el = (XElement)childElements.elementAt(i);
                if (el.attributeExists(attrName)) {
                    valueCheck = el.attributeValue(attrName);
                    if (valueCheck.equals(attrValue)||(attrValue.length()==0)) {
                        if (el.attributeExists("link-name")) {
                            String linkName = el.attributeValue("link-name");
                            if (linkName.length() > 0) {
                                if (el == lastSelected) {
                                    parent.doAction(SGTags.ACTION_ENABLE, "link-to", linkName);
                                } else {
                                    parent.doAction(SGTags.ACTION_DISABLE, "link-to", linkName);
                                }
                            }
                        }
                    }
                }
            }
        } else { 
            // Other actions go to baseDoAction rather than to the inherited doAction.
            baseDoAction(actionId, attrName, attrValue);
        }
    }
    
    /** 
     ** Draws the XComboBox in the given panel at the indicated row
     ** and column.  Unless the no-indent attribute is given, an indent
     ** of 40 pixels is specified.  The width preferred for the Choice
     ** object is the recommended width less the indent unless the width
     ** attribute is specified.
     **
     ** @param parentWindow the panel specified for drawing this XElement.
     ** @param iNewColumn the column in the parentWindow in which the XElement
     **    should be drawn.
     ** @param iNewRow the row in the parentWindow in which the XElement
     **    should be drawn.
     ** @param recommendedWidth the pixel width for this XElement.
     ** @param singleSpace if true, the XElement should be drawn with
     **    single spacing.
     */
    public void draw(Panel parentWindow, int iNewColumn, int iNewRow,
        int recommendedWidth, boolean singleSpace) {

        if (!isEndingElement()) {
            String  newString = ""; // String to populate list with
            int     width = 0;      // Width of list object
            XElement nextEl;        // Next element in list

            int indent = SGTags.INDENT_SIZE;
            if (attributeExists("no-indent"))
                indent = 0;
    
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 0.3;
            c.weighty = 0.0;
            c.insets = new Insets(0, indent, 0, 0);
    
            localList = new XComboBox();
            addWindow(localList);
            localList.addItemListener(this);    // Listen for selection events

            // The default width is the space right of the indent. A "width" attribute in
            // characters is used, plus 10, only when its pixel width is positive and narrower. For
            // example, 400 recommended minus 40 indent gives 360; a text width of 150 gives 160,
            // and one of 380 leaves 360.
            width = recommendedWidth - indent;
            if (attributeExists("width")) {  // Set width to specified number of chars
                String strWidth = attributeValue("width");
                strWidth = SGFunctions.valueFromExit(strWidth, variables, exitObjects); // SG data
                
                int tempWidth = SGFunctions.textWidth(SGFunctions.strToInt(strWidth), parent);
                if (tempWidth > 0 && tempWidth < recommendedWidth - indent) {
                    width = tempWidth + 10;
                }
            }
            ((XComboBox)localList).setMinimumWidth(width);
            
            // Fill the list with the data
            fillList();
            // Cleared so the first itemStateChanged after a redraw does not deselect an element
            // from an earlier draw.
            lastSelected=null;
            int selItem=-1;
            int i = 0;
            Enumeration e = childElements.elements();
            // Every child is added in order, so list index i is child index i; getCurrentValue,
            // itemStateChanged and setCurrentValue rely on this. The last child whose "selected"
            // is not "false" wins.
            while (e.hasMoreElements()) {
                nextEl = (XElement)e.nextElement();
                newString = nextEl.text().trim();
                newString = SGFunctions.processSymbols(newString, variableSet(), objectSet());
                localList.addItem(newString);
                
                if (nextEl.attributeExists("selected")) { // Remove selection attribute from this item
                    String tempStr = SGFunctions.processSymbols(
                                        nextEl.attributeValue("selected"), 
                                        variableSet(), objectSet());
                    if (!tempStr.equals("false"))                
                        selItem=i;                                  
                    nextEl.removeAttribute("selected");                 
                }
                i++;
            }
            
            // Place the list in the parent window
            c.gridx = iNewColumn;                  // Set row and column
            c.gridy = iNewRow;
            ((GridBagLayout)parentWindow.getLayout()).setConstraints(localList, c);
            parentWindow.add(localList); // Add Choice object to panel
            
            // "init" wins when both are present. "init" is removed after use, while "reinit" stays
            // and is applied on every draw. The value "[empty]" stands for an empty string.
            if (attributeExists("init") || attributeExists("reinit")) {
                String initString = "";
                if (attributeExists("reinit"))
                    initString = attributeValue("reinit");  // re-read the default value
                if (attributeExists("init"))
                    initString = attributeValue("init");    // read the default value
                
                initString = SGFunctions.valueFromExit(initString, variables, exitObjects);
                
                if ( (initString.trim()).equals("[empty]"))
                    initString = "";
                removeAttribute("init");
                // If no item matches, nothing is reported to the parent.
                setCurrentValue(initString);
            } else {
                String    name  = attributeValue("name");
                // An explicit selection, or the first item, is applied when there is no name, the
                // name is not a variable, or a child was marked selected. Otherwise the selection
                // is left to the stored variable.
                if (name.length() == 0 || !variableSet().variableExists(name) || selItem>=0) {                
                    if (selItem<0)
                        selItem=0;
                    if (childElements.size()>0) { // Force itemStateChanged() to handle selection
                        localList.select(selItem);
                        itemStateChanged(null);
                    }               
                }
            }
        }
    }

    /** 
     ** Enables this XComboBoxElement.
     */
    public void enable() {
        setEnabled(true);
    }

    /**
     ** Returns this XComboBoxElement's Choice list.
     **
     ** @return Choice the XComboBox's list.
     */
    public Choice getChoice() {
        return localList;
    }

    /** 
     ** Returns the current value of this XComboBoxElement.
     **
     ** @return the current value of this XComboBoxElement.
     */
    public String getCurrentValue() {

        // Empty string before draw() or when nothing is selected.
        if (localList == null)
            return "";

        int index = localList.getSelectedIndex();

        if ( index < 0 )
            return "";

        // A child's "value" attribute, after symbol processing, overrides the displayed text.
        XElement selectedEl = (XElement)childElements.elementAt(index);
        String value = localList.getSelectedItem();
        if (selectedEl.attributeExists("value")) {
            value = selectedEl.attributeValue("value");
            value = SGFunctions.processSymbols(value, variableSet(), objectSet());
        }
        return value;
    }

    /** 
     ** Handles a combo box selection.  Some form of selection must have
     ** occurred on the combo box, so chunks are checked for highlight
     ** behavior and displayed accordingly.
     **
     ** @param e The item event.
     */
    public void itemStateChanged(ItemEvent e) {

        // e may be null because draw and setCurrentValue call this directly.
        if (localList.getItemCount() == 0)
            return;

        // The selected element is determined on every call, even if it
        // is the same as the last one.
        XElement selectedEl = (XElement)childElements.elementAt(
            localList.getSelectedIndex());

        // Send the 'deselected' method call to the last selected element.
        if (lastSelected != null) {
            // The previous element is deselected, with the new one passed along, before the new
            // one is selected. Reselecting the same item deselects and then reselects it.
            parent.performDeselected(lastSelected, selectedEl);
        }
        
        if (selectedEl != null) {
            parent.performSelected(selectedEl);
        }
        lastSelected = selectedEl;
    } 
    
    /** 
     ** Sets the current value of this XComboBox. 
     **
     ** @param newValue the value to set this XComboBox to. 
     ** @return true if the value was set.
     */
    public boolean setCurrentValue(String newValue) {

        // Before draw() this reports success without changing anything.
        if (localList == null)
            return true;

        XElement nextEl;
        String tempString;
        boolean valueWasSet = false;

        // The first match wins. The comparison is exact and uses the "value" attribute when
        // present, else the displayed text. Matching the current selection sends no notifications.
        for (int i = 0; !valueWasSet && i < localList.getItemCount(); i++) {
            nextEl = (XElement)childElements.elementAt(i);
            tempString = localList.getItem(i);
            if (nextEl.attributeExists("value")) {
                tempString = nextEl.attributeValue("value");
                tempString = 
                SGFunctions.processSymbols(tempString, variableSet(), objectSet());
            }
            if (newValue.equals(tempString)) {
                if (nextEl != lastSelected) {
                    localList.select(i);
                    itemStateChanged(null);
                }
                valueWasSet = true;
            }
        }
        return valueWasSet;
    }

    /** 
     ** Disables or enables the choice list.
     **
     ** @param enable If true, the list is enabled, else it is disabled.
     */
    public void setEnabled(boolean enable) {
        XElement selectedEl;

        // if we're actually made this list already...
        if (localList!=null) {
            // Enabling sends ACTION_ENABLE for the selected item's link and disabling sends
            // ACTION_DISABLE, so linked elements follow the list's state.
            localList.setEnabled(enable);
            int index = localList.getSelectedIndex();
            selectedEl = index >= 0 ? (XElement)childElements.elementAt(index) : null;
            if (selectedEl != null && selectedEl.attributeExists("link-name")) {
                String linkName = selectedEl.attributeValue("link-name");
                if (linkName.length() > 0) {
                    if (enable) {
                        parent.doAction(SGTags.ACTION_ENABLE, "link-to", linkName);
                    } else {
                        parent.doAction(SGTags.ACTION_DISABLE, "link-to", linkName);
                    }
                }
            }
        }           
    }

    /**
     ** Sets focus to this XElement if it is possible to do so,
     ** and returns true if the focus was set.
     **
     ** @return boolean the success (or failure) of the request.
     */
    public boolean setFocus() {
        // Requires draw() to have created the list. Always reports success, even when the list is
        // disabled.
        localList.requestFocus();     
        return true;
    }
}
