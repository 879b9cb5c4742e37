/*
 * An editable multi-column list that is also a form variable. The constructor turns the "type" and
 * "headers" attributes into parallel vectors of field names, attribute codes and headings, and it
 * puts a validating variable into myVarSet for each field that has a type or format. The list
 * value is one flat string of cells joined by SEP, with any SEP inside a cell replaced by
 * sepSymbol; fillVector parses that string into vRows and vectorToString builds it back. draw must
 * run before any method that touches the grid, because it creates the MlGrid and its
 * Add/Edit/Delete and up/down buttons. Add, Edit and Delete set state and switch to another panel;
 * getCurrentValue copies the selected row into the field variables on the way out. When the panel
 * is shown again, setCurrentValue merges those variables back into vRows, as the saved state
 * directs.
 */
package alririo;

import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import mlsoft.mct.MlGrid;
import mlsoft.mct.MlGridEvent;
import mlsoft.mct.MlGridListener;
import mlsoft.mct.MlResources;

import unnamed.Ml31Key;

/**
 * Is its own variable, button listener and grid listener, so the list value, the button handling
 * and the grid's selection events all work on the same rows, state and selection fields.
 */
public class XEditListElement extends XElement implements XVariableInterface, ActionListener, MlGridListener 
{
    public static final String COPYRIGHT =
            "\n\n(C) Copyright Sample Software Inc. 1997-1999.  All rights reserved.\n\n";

    /**
     * The buttons and the grid stay null until draw creates them, and erase sets all but the
     * arrows back to null. Every button handler checks for null, because attributes can suppress
     * each button.
     */
    private Button addButton = null;
    private Button editButton = null;
    private Button deleteButton = null;
    private XEditListGrid grid = null;
    private XImageButton upButton = null;
    private XImageButton downButton = null;

    /**
     * Column headings, one per field. They come from the "headers" attribute, and field names fill
     * in any that are missing. There can be more headings than fields, never fewer.
     */
    private Vector vFieldHdrs  = new Vector(5,5);
    /**
     * Field names in column order. A name's index here is its column index in every row of vRows
     * and in vFieldAttrs.
     */
    private Vector vFieldNames = new Vector(5,5);
    /**
     * One code string per field, in parentheses, built from the field's attribute list. For
     * example "id(key),name(splitbar invisible)" gives "(k)" and "(si)". Later code tests these
     * codes with indexOf for "k" (key) and "i" (invisible).
     */
    private Vector vFieldAttrs = new Vector(5,5);

    /**
     * The rows of the list. Each element is a Vector of String cells, one per field, stored with
     * the real SEP characters and not sepSymbol.
     */
    private Vector vRows = new Vector(20,20);

    private String addPanel = "";
    private String editPanel = "";
    private String deletePanel = "";
    /**
     * The separator placed between cells in the flat list string. It is "|" unless a "separator"
     * attribute is given.
     */
    private String SEP = "|";
    /**
     * The row indexes saved when the panel was left or the list was reloaded, each followed by a
     * space (for example "0 2 "). value("selected") and value(fieldName) read this string, not the
     * grid's live selection.
     */
    private String selected = "";
    /**
     * The escape text that stands for SEP inside a cell. The constructor uses another token when
     * SEP is ";" or "&", because the default token contains both characters, and escaping with it
     * would bring SEP back.
     */
    private String sepSymbol = "&sep;";

    /**
     * state holds one of the four constants below. currentItem is the row index that
     * getCurrentValue saved, and it is -1 when no row was selected.
     */
    private int state, currentItem;
    private int numFields = 0;
    /**
     * The pixel width the columns should fill: the recommended width minus the indent and minus
     * the arrow column when the list is ordered. sizeColumns gives any spare width to the last
     * visible column.
     */
    private int gridWidth = 0;

    /**
     * Turns on the up/down arrows. The constructor sets it only under the ONE selection policy.
     */
    private boolean ordered = false;

    /**
     * actionPerformed sets ADDING, EDITING or DELETING just before it switches to that action's
     * panel. setCurrentValue uses the state to merge the returning data, then sets it back to
     * NO_STATE.
     */
    public static final int NO_STATE = 0;
    public static final int ADDING   = 1;
    public static final int EDITING  = 2;
    public static final int DELETING = 3;

    // Variable stuff
    XVariableSet myVarSet = new XVariableSet();

    private String varName        = "";
    private String sType          = "";
    /**
     * The whole list's current value and the value at the last reset. hasChanged and undo compare
     * these two. Setting a single field or cell does not update them.
     */
    private String sCurrentValue  = "";
    private String sPreviousValue = "";
    private String sParms         = "";
    private String sErrMsg        = "";

    // Must have a Vector to hold a list of listeners that
    // are interested in knowing that the element's value
    // changed...
    private Vector listeners;

    /**
     * Leaves every field at its default, with no fields, no rows and no parsing of attributes.
     */
    public XEditListElement() 
    {
    }

    /**
     * Copies the parsed element, then reads its attributes in a fixed order: variable
     * registration, separator, selection policy, ordering, field definitions and headings. The
     * ordering check needs the policy marker already set.
     */
    public XEditListElement(XElement existingElement) 
    {
        super(existingElement);

        // Registers this list as a variable under its "name" attribute, unless the set already
        // holds a variable with that name. In that case the existing entry is kept.
        if (attributeExists("name"))
        {
            String sName = attributeValue("name");

            setVarName(sName);
            setType(super.name());

            // If the new var is not already in the set, go ahead
            // and add it...
            if (!super.variables.variableExists(sName))
            {
                super.variables.addOrReplaceVariable((XVariableInterface)this);
            }
        }

        currentItem = 0;

        // A custom separator replaces "|". When it is ";" or "&", sepSymbol switches to a token
        // that does not contain that character.
        if (attributeExists("separator"))
        {
            SEP = attributeValue("separator");

            if (SEP.equals(";"))
            {
                sepSymbol = "&sep.";
            }
            else if (SEP.equals("&"))
        	{
                sepSymbol = "@sep;";
        	}
        }

        // Reduces "selection-policy" to a single marker attribute: zero-or-one, zero-or-more, zero
        // or ONE. A missing or unknown policy becomes ONE, and the original attribute is removed,
        // so later code tests only the markers.
        String selectPolicy = "";

        if (attributeExists("selection-policy"))
        {
            selectPolicy = attributeValue("selection-policy");
        }

        if (selectPolicy.equals("zero-or-one"))
        {
            addOrReplaceAttribute("zero-or-one");
        }
        else if (selectPolicy.equals("zero-or-more"))
        {
            addOrReplaceAttribute("zero-or-more");
        }
        else if (selectPolicy.equals("zero"))
        {
            addOrReplaceAttribute("zero");
        }
        else
        {
            addOrReplaceAttribute("ONE");
        }

        removeAttribute("selection-policy");

        // "ordered" counts only when the ONE marker is present. After symbol processing, any value
        // except "false" turns the arrows on.
        if (attributeExists("ordered"))
        {
            if (attributeExists("ONE"))
            {
                String ordered_value = attributeValue("ordered");
                ordered_value = SGFunctions.processSymbols(ordered_value, variableSet(),
                        objectSet());

                if (!ordered_value.equals("false"))
                    ordered = true;
            }
        }

        String type    = "";
        String tempField = "";
        String tempAttrs = "";
        String tempAttr = "";
        String fieldAttr = "";
        String headers = "";
        String tempHdr = "";
        String tempAttrVal = "";

        // Each comma-separated entry in "type" defines one field, as a name with an optional
        // parenthesised attribute list. A comma is added at the end so the loop also reads the
        // last entry.
        if (attributeExists("type"))
        {
            type = attributeValue("type");

            type = SGFunctions.valueFromExit(type, super.variableSet(), super.objectSet());

            if (!type.substring(type.length() - 1).equals(","))
            {
                type = type + ",";
            }

            int x, y;

            x = type.indexOf(",");

            // x is the next comma. Each pass cuts one entry off the front of type, so the loop
            // stops once no comma is left. For example "code(key type=t), desc," gives the fields
            // "code" and "desc".
            while (x >= 0)
            {
                // An empty entry, such as the middle of "a,,b", becomes a field named "blank", so
                // the column count still matches the number of commas.
                if (x > 0)
                {
                    tempField = type.substring(0, x).trim();
                }
                else
                {
                    tempField = "blank";
                }

                // The text after "(" with every ")" removed is the attribute list, and the text
                // before it, trimmed, is the field name. Attributes are separated by spaces.
                if ((y = tempField.indexOf("(")) > -1)
                {
                    fieldAttr = "(";

                    tempAttrs = SGFunctions.strChange(tempField.substring(y + 1), ")", "");
                    tempField = tempField.substring(0, y).trim();

                    StringTokenizer attrTokens = new StringTokenizer(tempAttrs, " ");

                    while (attrTokens.hasMoreTokens())
                    {
                        tempAttr = attrTokens.nextToken();
                        
                        if (tempAttr.indexOf("=") > -1)
                        {
                            // The value of an attribute follows "=". Underscores become spaces,
                            // because a real space would split the token.
                            tempAttrVal = tempAttr.substring(tempAttr.indexOf("=") + 1).replace('_',' ');
                            tempAttr = tempAttr.substring(0, tempAttr.indexOf("="));
                        } 
                        else
                        {
                            tempAttrVal = "";
                        }
                        
                        // type and format add no letter to the code string. Each one creates a
                        // variable named after the field in myVarSet, and a second type or format
                        // on the same field replaces the first.
                        if (tempAttr.equals("type") || tempAttr.equals("format"))
                        {
                            // Create a variable based on the attributes and add it to
                            // this field's variable set (myVarSet) so that we can check
                            // validity of data for each cell...
                            XVariableInterface newVar = (XVariableInterface)XVariable.create(tempField, 
                                    tempAttrVal);
                            
                            myVarSet.addOrReplaceVariable(newVar);
                        } 
                        else if (tempAttr.equals("key"))
                        {
                            fieldAttr += "k";
                        } 
                        else if (tempAttr.equals("splitbar"))
                        {
                            fieldAttr += "s";
                        }
                        else if (tempAttr.equals("invisible"))
                        {
                            fieldAttr += "i";
                        }
                        else
                        {
                            // Any other attribute adds its first letter, so an unlisted attribute
                            // that starts with k, s or i reads the same as key, splitbar or
                            // invisible.
                            fieldAttr += tempAttr.substring(0, 1);
                        }
                    }

                    fieldAttr += ")";
                }
                else
                {
                    fieldAttr = "()";
                }

                // Names and codes are added in pairs, keeping the two vectors index-aligned.
                // numFields counts the same entries.
                vFieldNames.addElement(tempField);
                vFieldAttrs.addElement(fieldAttr);

                type = type.substring(x + 1);

                numFields++;

                x = type.indexOf(",");
            }
        }

        // Headings are split on commas like the types, but they are not trimmed. An empty heading
        // becomes "blank".
        if (attributeExists("headers"))
        {
            headers = attributeValue("headers");

            headers = SGFunctions.processSymbols(headers, variableSet(), objectSet());

            if (!headers.substring(headers.length() - 1).equals(","))
            {
                headers = headers + ",";
            }

            int x;
            x = headers.indexOf(",");

            while (x >= 0)
            {
                if (x > 0)
                {
                    tempHdr = headers.substring(0, x);
                }
                else
                {
                    // To support empty header names
                    tempHdr = "blank";
                }

                vFieldHdrs.addElement(tempHdr);
                headers = headers.substring(x + 1);

                x = headers.indexOf(",");
            }
        }

        // Fields without a heading take their trimmed name as the heading. Any "|" in it is
        // replaced by "&sep.", because draw joins the headings with "|" for simpleHeadings. For
        // example, 3 fields and 1 heading give headings 2 and 3 from the names.
        if (vFieldNames.size() > vFieldHdrs.size())
        {
            for (int i = vFieldHdrs.size(); i < vFieldNames.size(); i++)
            {
                vFieldHdrs.addElement(SGFunctions.strChange(((String) vFieldNames.elementAt(i)).trim(), "|", "&sep."));
            }
        }
    }

    /**
     * Finds the button by comparing action commands. The buttons get no explicit command, so AWT
     * reports their label and the checks below match on button text. Add, Edit and Delete with a
     * panel attribute record state and leave the panel switch to the end of the method.
     */
    public void actionPerformed(ActionEvent e) 
    {
        String panelName = "";

        // Without an "add" attribute, Add does nothing. panelName stays empty, so no panel switch
        // happens.
        if (addButton != null && e.getActionCommand().equals(addButton.getActionCommand())) 
        {
            if (attributeExists("add")) 
            {
                panelName = attributeValue("add");
                state = ADDING;
            }
        } 
        else if (editButton != null &&
                e.getActionCommand().equals(editButton.getActionCommand())) 
        {
            if (attributeExists("edit")) 
            {
                panelName = attributeValue("edit");
                state = EDITING;
            }

        } 
        else if (deleteButton != null &&
                e.getActionCommand().equals(deleteButton.getActionCommand())) 
        {
            if (attributeExists("delete")) 
            {
                panelName = attributeValue("delete");
                state = DELETING;
            } 
            else 
            {
                // Without a "delete" panel, the selected rows are removed in place. For example,
                // selection "1 3 " removes row 1, then row 3-1=2, which is the original row 3.
                String toDelete = selectedItems();

                StringTokenizer st = new StringTokenizer(toDelete.trim());

                if (st.countTokens() > 0)
                {
                    int i = 0;

                    while (st.hasMoreTokens()) 
                    {
                        // We have a line to delete; decrement item number by i to account for
                        // items already deleted (and thus shifting those after it up)...
                        int itemNum = Integer.valueOf(st.nextToken()).intValue() - i; 

                        // Assumes selectedItems lists indexes in ascending order, which makes the
                        // shift by i valid.
                        vRows.removeElementAt(itemNum);
                        i++;
                    }
                }

                // Rebuilds the grid from vRows, which clears the grid's selection. The code below
                // then restores or resets the selection.
                fillGrid();

                // Disable the Edit and Delete buttons if nothing is left to select...
                if (vRows.size() == 0) 
                {
                    if (editButton != null) 
                    {
                        editButton.setEnabled(false);
                    }

                    if (deleteButton != null) 
                    {
                        deleteButton.setEnabled(false);
                    }
                } 
                else if (attributeExists("zero-or-more") || attributeExists("zero-or-one")) 
                {
                    // Multi-selection lists can reselect rows as the "reselect" attribute directs,
                    // with "first" and "last" handled by selectItems. The Edit and Delete buttons
                    // are then disabled when the grid still has nothing selected.
                    if (attributeExists("reselect")) 
                    {
                        String selectString = "";

                        if (attributeExists("reselect"))
                        {
                            selectString = attributeValue("reselect");
                        }

                        selectString = SGFunctions.valueFromExit(selectString, super.variableSet(),
                                super.objectSet());

                        selectItems(selectString);
                    }

                    // grid.getSelectedRows is treated as returning null when no row is selected.
                    // This method checks only for null.
                    int[] rowsSelected = grid.getSelectedRows();

                    if (rowsSelected == null) 
                    {
                        if (editButton != null) 
                        {
                            editButton.setEnabled(false);
                        }

                        if (deleteButton != null) 
                        {
                            deleteButton.setEnabled(false);
                        }
                    }
                } 
                else 
                {
                    // The ONE and zero policies go back to the saved row. selectItem clamps it to
                    // the last row when rows at the end were deleted.
                    selectItem(currentItem);
                }

                // Check if required field(s) have been 
                // set...
                super.parent.checkRequiredFields();
            }
        } 
        else if (upButton != null && e.getActionCommand().equals(upButton.getActionCommand())) 
        {
            // Moves the selected row up by swapping it with the row above, refilling the grid,
            // then selecting the moved row. For example, a selection at 2 swaps rows 1 and 2 and
            // selects 1. Row 0 cannot move up.
            int selectedRow = grid.getSelectedRow();

            if (selectedRow > 0) 
            {
                int newRow = selectedRow - 1;
                Vector columns = (Vector) vRows.elementAt(selectedRow);

                // Swap rows...
                vRows.setElementAt(vRows.elementAt(newRow), selectedRow);
                vRows.setElementAt(columns, newRow);
                fillGrid();

                // Select the newly-swapped row...
                grid.selectRow(newRow, true);
            }
        } 
        else if (downButton != null && e.getActionCommand().equals(downButton.getActionCommand())) 
        {
            int selectedRow = grid.getSelectedRow();

            // Down needs a selection and a row below it. With 4 rows, rows 0 through 2 can move.
            if (selectedRow >= 0 && selectedRow < vRows.size() - 1) 
            {
                int newRow = selectedRow + 1;

                Vector columns = (Vector) vRows.elementAt(selectedRow);

                // Swap rows...
                vRows.setElementAt(vRows.elementAt(newRow), selectedRow);
                vRows.setElementAt(columns, newRow);
                fillGrid();

                // Select the newly-swapped row...
                grid.selectRow(newRow, true);
            }
        }

        // A panel switch happens only when the button had a panel attribute and the element has a
        // parent. Setting sg-got-here-by to "goto" tells setCurrentValue to merge the field
        // variables back when the list returns.
        if (panelName.length() > 0 && super.parent != null) 
        {
            // Inform the preprocessor of how we got here...
            variableSet().addOrReplaceVariable("sg-got-here-by","goto");

            super.parent.changeCurrentPanel(panelName);
        }
    }

    // XVariableInterface method
    public void addPropertyChangeListener(PropertyChangeListener l) 
    {
        // The vector is created on the first registration. Registering the same listener twice
        // means it is called twice for each change.
        if (listeners == null) 
        {
            listeners = new Vector();
        }
        listeners.addElement(l);
    }

    public Vector currentItemFromSet()
    {
        // Builds one row from the current values of the field variables, in column order.
        // sepSymbol is turned back into SEP so the row stores plain text like the other rows in
        // vRows.
        Vector vCols = new Vector(vFieldNames.size());

        // Read the variable values in the set...
        Enumeration eFld = vFieldNames.elements();

        while(eFld.hasMoreElements())
        {
            XVariableInterface var = myVarSet.lookup((String)eFld.nextElement(),"");

            String val = var.value();

            // Turn all of this field's 
            // separators back into separator characters...
            val = SGFunctions.strChange(val, sepSymbol, SEP);

            vCols.addElement(val);
        }

        return (vCols);
    }

    public void draw(Panel parentWindow, int iNewColumn, int iNewRow, 
            int recommendedWidth, boolean singleSpace) 
    {
        // Ending elements draw nothing and leave grid null.
        if (!isEndingElement()) 
        {
            String elText = text();
            elText = SGFunctions.processSymbols(elText, variableSet(), objectSet());

            // pad is the FlowLayout gap between the Add/Edit/Delete buttons, 10 pixels or 5 pixels
            // when single-spaced.
            int pad = 10;
            if (singleSpace) pad = 5;
            int indent = SGTags.INDENT_SIZE;
            if (attributeExists("no-indent")) indent = 0; 
            // The grid is inset by indent, so its available width shrinks by the same amount. With
            // "no-indent" the full recommended width is used.
            gridWidth = recommendedWidth - indent;

            // Both fonts are 12 point in the parent window's text font. The plain font is set on
            // the grid, and the bold font goes into the resources applied below.
            Font textFont = new Font(parentWindow().textFont(), Font.PLAIN, 12);
            Font boldFont = new Font(parentWindow().textFont(), Font.BOLD, 12);

            // Create the Multi-Column List
            grid = new XEditListGrid();

            addWindow(grid);

            grid.enable(new Ml31Key()); // Make it respond to the 3.1 keyboard
            grid.addMlGridListener(this);
            // Turns off automatic selection and double buffering, and asks for immediate drawing.
            grid.setValue("immediateDraw",true);

            grid.setValue("autoSelect",false);
            grid.setValue("doubleBuffer",false);

            grid.setFont(textFont);
            grid.setValue("font", textFont);                    // Heading font
            grid.setValue("cellFont", textFont);                // Item font

            MlResources res = new MlResources();

            String colWidths = "";
            String fieldHdrs = "";

            // Joins the headings with "|" into one simpleHeadings string, one heading per column.
            Enumeration eFld = vFieldHdrs.elements();

            while (eFld.hasMoreElements())
            {
                String tempHdr = (String)eFld.nextElement();
                
                if (fieldHdrs.length() > 0)
                {
                    fieldHdrs += ("|");
                }

                fieldHdrs = fieldHdrs + tempHdr;

                colWidths = colWidths + (tempHdr.length() + 2) + "c ";
            }

            res.clear();
            // minimum-rows sets the visible data rows, 5 by default. With headings one more row is
            // requested, so "3" gives visibleRows 4.
            int minRows = 5;

            if (attributeExists("minimum-rows"))
            {
                minRows = SGFunctions.strToInt(attributeValue("minimum-rows"));
            }

            // Fixed column sizes and one grid column per field. sizeColumns later sets the actual
            // widths.
            res.add("columnSizePolicy", "SIZE_FIXED");
            res.add("allowColumnResize", true);
            res.add("columns",vFieldNames.size());
            res.add("cellFont", boldFont);

            if (!attributeExists("no-headers"))
        	{
                res.add("headingRows", 1);
                res.add("simpleHeadings", fieldHdrs);
                minRows++;
        	}

            res.add("visibleRows", minRows);

            // zero-or-one maps to single selection, zero-or-more to multiple, and ONE to browse
            // selection. zero sets no selection policy; instead it makes selected rows look
            // unselected.
            if (attributeExists("zero-or-one")) 
            {
                res.add("selectionPolicy","SELECT_SINGLE_ROW");
            } 
            else if (attributeExists("zero-or-more")) 
            {
                res.add("selectionPolicy","SELECT_MULTIPLE_ROW");
            } 
            else if (attributeExists("zero")) 
            {
                // Selected rows look like unselected ones (black text on white)...
                res.add("highlightColor", "#FFFFFF"); // Highlight color
                res.add("selectBackground", "#FFFFFF");
                res.add("selectForeground", "#000000");
            } 
            else 
            {
                res.add("selectionPolicy","SELECT_BROWSE_ROW");
            }

            if (attributeExists("size-to-fit")) 
            {
        	    res.add("horizontalSizePolicy", "SIZE_TO_FIT");
            }

            // The first batch sets the grid's structure. The second, with cellDefaults, sets the
            // default look of every cell.
            grid.setValues(res);

            // Cell defaults: white background, no borders, left alignment...
            res.clear();
            res.add("cellDefaults", true);
            res.add("cellBackground", "#FFFFFF");
            res.add("cellLeftBorderType", "BORDER_NONE");
            res.add("cellRightBorderType", "BORDER_NONE");
            res.add("cellTopBorderType", "BORDER_NONE");
            res.add("cellBottomBorderType", "BORDER_NONE");
            res.add("cellAlignment", "ALIGNMENT_LEFT");
            grid.setValues(res);

            new StringTokenizer(fieldHdrs, "|");

            grid.setValue("cellAlignment", "ALIGNMENT_LEFT");

            // listPanel holds the grid, the buttons and the arrows. It takes one cell two rows
            // high in the parent's GridBagLayout at the given column and row, and grows
            // horizontally unless size-to-fit is set.
            Panel listPanel = new Panel();

            addWindow(listPanel);

            GridBagLayout listLayout = new GridBagLayout();
            listPanel.setLayout(listLayout);
            GridBagConstraints c = new GridBagConstraints();

            c.gridx = iNewColumn;
            c.gridy = iNewRow;
            c.gridwidth = 1;
            c.gridheight = 2;

            if (attributeExists("size-to-fit"))
        	{
                c.fill = GridBagConstraints.NONE;
        	}
            else
        	{
                c.fill = GridBagConstraints.HORIZONTAL;
        	}

            c.anchor = GridBagConstraints.WEST;
            c.weightx  = 1.0d; 
            c.weighty  = 0.0d;
            c.insets   = new Insets(0, indent, 0, 0);

            // Requires the parent panel to use a GridBagLayout; any other layout fails the cast.
            GridBagLayout gridBagLayout = (GridBagLayout) parentWindow.getLayout();
            gridBagLayout.setConstraints(listPanel, c);

            parentWindow.add(listPanel);

            // Add the grid...
            c.gridx  = 0;
            // The grid sits at (0,0) in listPanel and still has gridheight 2 from above, so it
            // spans both arrow rows in column 1.
            c.gridy  = 0;
            c.fill   = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0, 0, 0, 0);
            listLayout.setConstraints(grid, c);
            listPanel.add(grid);

            // The button row is added when at least one of Add, Edit and Delete is not suppressed
            // and the policy is not zero. It sits in listPanel row 2, under the grid.
            if ((!attributeExists("no-add") ||
                 !attributeExists("no-edit") ||
                 !attributeExists("no-delete")) &&
                !attributeExists("zero")) 
            {
                // Add the button panel...
                Panel buttonPanel = new Panel();
                buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, pad, pad));
                c.gridx = 0;
                c.gridy = 2;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets(5, 0, 0, 0);
                listLayout.setConstraints(buttonPanel, c);
                listPanel.add(buttonPanel);

                if (!attributeExists("no-add")) 
                {
                    // Create "Add" button
                    String buttonText;

                    // Button text comes from the "add-button" attribute, resolved through
                    // valueFromExit, or from the translated "ADD" string. Edit and Delete follow
                    // the same pattern.
                    if (attributeExists("add-button")) 
                    {
                        buttonText = attributeValue("add-button");
                        buttonText = SGFunctions.valueFromExit(buttonText, super.variableSet(),
                                super.objectSet());
                    } 
                    else 
                    {
                        buttonText = SGFunctions.getTranslatedString("ADD");
                    }

                    // addWindow registers the button with the element. This class then listens for
                    // its clicks in actionPerformed.
                    addButton = new Button(buttonText);

                    addWindow(addButton);
                    addButton.addActionListener(this);
                    buttonPanel.add(addButton);
                }

                if (!attributeExists("no-edit")) 
                {
                    // Create "Edit" button
                    String buttonText;

                    if (attributeExists("edit-button")) 
                    {
                        buttonText = attributeValue("edit-button");
                        buttonText = SGFunctions.valueFromExit(buttonText, super.variableSet(),
                                super.objectSet());
                    } 
                    else 
                    {
                        buttonText = SGFunctions.getTranslatedString("EDIT");
                    }

                    editButton = new Button(buttonText);

                    addWindow(editButton);
                    editButton.addActionListener(this);
                    buttonPanel.add(editButton);
                }

                if (!attributeExists("no-delete")) 
                {
                    // Create "Delete" button
                    String buttonText;

                    if (attributeExists("delete-button")) 
                    {
                        buttonText = attributeValue("delete-button");
                        buttonText = SGFunctions.valueFromExit(buttonText, super.variableSet(),
                                super.objectSet());
                    } 
                    else 
                    {
                        buttonText = SGFunctions.getTranslatedString("DELETE");
                    }

                    deleteButton = new Button(buttonText);

                    addWindow(deleteButton);
                    deleteButton.addActionListener(this);
                    buttonPanel.add(deleteButton);
                }
            }

            // Arrow images come from the up-image-file and down-image-file attributes. When one is
            // missing or SGFunctions.getImage returns null, up.gif or down.gif is loaded from the
            // class's own resources.
            if (ordered) 
            {
                Image upImg = null;
                Image downImg = null;

                String imgName;

                if (attributeExists("up-image-file")) 
                {
                    imgName = attributeValue("up-image-file");
                    upImg = SGFunctions.getImage(imgName, super.parent);
                }

                if (attributeExists("down-image-file")) 
                {
                    imgName = attributeValue("down-image-file");
                    downImg = SGFunctions.getImage(imgName, super.parent);
                }

                // If we weren't able to obtain custom images from an
                // attribute, fall back to use the existing images...
                if (upImg == null) 
                {
                    upImg = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("up.gif"));
                }

                if (downImg == null) 
                {
                    downImg = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("down.gif"));
                }

                upButton = new XImageButton(upImg);
                downButton = new XImageButton(downImg);

                upButton.addActionListener(this);
                downButton.addActionListener(this);

                // The up arrow is anchored to the bottom of row 0 and the down arrow to the top of
                // row 1. With weighty 1, the pair meets at the vertical middle of the grid.
                c.gridx  = 1;
                c.gridy  = 0;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.fill   = GridBagConstraints.NONE;
                c.anchor = GridBagConstraints.SOUTHWEST;
                c.weightx  = 0.0d;
                c.weighty  = 1.0d;
                c.insets = new Insets(5,5,5,0);
                listLayout.setConstraints(upButton, c);
                listPanel.add(upButton);

                c.gridx  = 1;
                c.gridy  = 1;
                c.anchor = GridBagConstraints.NORTHWEST;
                listLayout.setConstraints(downButton, c);
                listPanel.add(downButton);

                // The wider arrow plus its 5-pixel left inset is taken off gridWidth. For example,
                // 400 with no indent and a 20-pixel arrow leaves 375 for the columns.
                int btnWidth = Math.max(upButton.getPreferredSize().width,
                	        downButton.getPreferredSize().width);

                gridWidth = gridWidth - (btnWidth + 5);
            }

            initialize();

            // Registers the list with the parent once the grid and the buttons exist.
            super.parent.addEditList(this);
        }
    }

    public void erase(Panel parentWindow) 
    {
        // Once the references are cleared, methods that use the grid need draw to run again.
        // setFocus is the only method here that checks for a null grid.
        addButton = null;
        editButton = null;
        deleteButton = null;
        grid = null;

        super.erase(parentWindow);
    }

    /*
     *   ERROR METHODS
     */

    public String errorMessage() 
    {
        return (errorMessage(""));
    }

    /**
     *   Returns the error message of the last validation.
     *   <p>
     *   The parameters name a field whose own error message is returned;
     *   when empty, the edit list's error message is returned.
     */
    public String errorMessage(String parameters) 
    {
        // A non-empty parameter names a field, and the message comes from that field's variable.
        // The list's own message is set by setValue and isValid.
        if (parameters.length() > 0) 
        {
            XVariableInterface var = myVarSet.lookup(parameters);

            return (var.errorMessage());
        } 
        else 
        {
            return (sErrMsg);
        }
    }

    public void fillGrid() 
    {
        // Freezes layout while every row is deleted and added again, then unfreezes it after
        // sizeColumns, so the grid relayouts once and not for every cell.
        grid.setValue("layoutFrozen",true);

        // Remove all rows and fill it back in...
        grid.deleteAllRows(1);

        // The headings are at least as many as the fields, so a column index in a row always fits
        // in this array.
        int[] iColWidths = new int[vFieldHdrs.size()];

        int i = 0;
        Enumeration eFld = vFieldHdrs.elements();

        while (eFld.hasMoreElements())
        {
            String tempHdr = (String)eFld.nextElement(); // heading

            iColWidths[i] = tempHdr.length();
            
            i++;
        }

        // Adds the rows one at a time in vRows order. Each cell gets its plain row text, so a SEP
        // inside a cell is shown as it is.
        for (int row = 0; row < vRows.size(); row++)
        {
            Vector vCols = (Vector)vRows.elementAt(row);

            grid.addRows(1, row, 1);

            MlResources res = new MlResources();

            // One resource set is reused for each cell of the row. The row stays the same while
            // column and cellString are added again before each setValues.
            res.add("row", row);

            int col = 0;
            Enumeration eCol = vCols.elements();

            while (eCol.hasMoreElements())
            {
                String tempData = (String)eCol.nextElement(); // contents

                res.add("column", col);
                res.add("cellString", tempData);

                grid.setValues(res);

                // determine max length of cells...
                if (tempData.length() > iColWidths[col])
                    iColWidths[col] = tempData.length();

                col ++;
            }
        }

        // An empty ordered list disables both arrows, since there is no row to move.
        if (ordered && vRows.size() == 0)
        {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        }

        sizeColumns();

        grid.setValue("layoutFrozen",false);
    }

    public void fillVector(String sList) 
    {
        // Splits the flat list string into cells on SEP and groups them into rows of
        // vFieldNames.size() cells. For example, 2 fields and "a|b|c|d|e" give [a,b] and [c,d];
        // "e" is dropped because it does not complete a row.
        vRows.removeAllElements();

        int col = 0;
        int x, y;

        Vector vCols = new Vector(vFieldNames.size());

        // x is the index of the previous separator (-1 before the first cell) and y the index of
        // the next, or the string length after the last cell.
        x = -1;
        y = sList.indexOf(SEP, (x + SEP.length()));

        // An empty string leaves the list with no rows. vRows was already cleared above.
        if (sList.length() == 0) 
        {
            return;
        }

        if (y == -1) 
        {
            y = sList.length();
        }

        // The loop ends when x reaches the string length, that is, after the cell that ran to the
        // end of the string.
        while (x < sList.length()) 
        {
            String val = sList.substring((x + 1), y);

            // Turn all of this field's 
            // separators back into separator characters...
            val = SGFunctions.strChange(val, sepSymbol, SEP);

            vCols.addElement(val);
            col++;

            // A row is added only when it holds one cell per field, then a new row vector starts.
            if (col == vFieldNames.size()) 
            {
                vRows.addElement(vCols);
                vCols = new Vector(vFieldNames.size());
                col = 0;
            }

            x = y;
            y = sList.indexOf(SEP, (x + SEP.length()));

            if (y == -1) 
            {
                y = sList.length();
            }
        }
    }

    /*
     *   GETTING/SETTING METHODS
     */

    /*
     * Return the list as a String; also loads the selected row into the
     * field variables, or clears them when adding.
     */
    public String getCurrentValue() 
    {
        // Serializes the list, then saves the grid's current row and selection into currentItem
        // and selected. The grid must exist.
        String currentVal = vectorToString();

        currentItem = selectedItem();
        selected = selectedItems();

        // For Add, every field variable is cleared, so the add panel starts empty.
        if (state == ADDING) 
        {
            // Empty the variable set...
            Enumeration eFld = vFieldNames.elements();
            while(eFld.hasMoreElements())
            {
        		XVariableInterface var = myVarSet.lookup((String)eFld.nextElement(), "");

                var.reset("");
            }

            return currentVal;
        }

        // Otherwise the selected row's cells are copied into the field variables for the edit or
        // delete panel. Nothing is copied when no row is selected (-1).
        if (currentItem >= 0) 
        {
            // Get the current item...
            Vector vCols = (Vector) vRows.elementAt(currentItem);

            for (int i = 0; i < vFieldNames.size(); i++) 
            {
                String fieldName = (String) vFieldNames.elementAt(i);
                String fieldVal = (String) vCols.elementAt(i);

                // Update the variable set to set the individual field's contents...
                XVariableInterface var = myVarSet.lookup(fieldName,"");

                var.setValue(fieldVal);
            }
        }

        return currentVal;
    }

    /*
     *    Get the Vector of field attributes.
     *
     *    @return          The Vector of field attributes.
     */
    public Vector getFieldAttributes() 
    {
        // Returns the internal Vector itself, so changes made by the caller change this list. The
        // other vector getters below do the same.
        return (vFieldAttrs);
    }

    public Vector getFieldHeaders() 
    {
        return (vFieldHdrs);
    }

    /*
     *   Get the Vector of field names.
     *
     *   @return          The Vector of field names.
     */
    public Vector getFieldNames() 
    {
        return (vFieldNames);
    }

    public MlGrid getMlGrid() 
    {
        return (grid);
    }

    public Vector getRows() 
    {
        return (vRows);
    }

    public int getState() 
    {
        return (state);
    }

    /*
     *    XVariable Interface Methods
     */
    public String getVarName() 
    {
        return (varName);
    }

    /*
     * Returns true if this edit list is required and enabled
     * but has no row selected; false otherwise.
     */
    public boolean hasBlankRequiredFields() 
    {
        // A list is missing its required value only when "required" is present and not "false",
        // the element is enabled and the grid has no selected row.
        boolean hasThem = false;

        if (attributeExists("required") && bEnabled) 
        {
            String rVal = attributeValue("required");
            rVal = SGFunctions.processSymbols(rVal, variableSet(), objectSet());

            if (!rVal.equals("false")) 
            {
                if (grid.getSelectedRow() == -1) 
                {
                    hasThem = true;
                }
            }
        }

        return hasThem;
    }

    /**
     *   Checks if the field has had a property value changed.
     *
     *   @return true if the field has a different value than it did when we
     *           last did a reset( ).
     **/
    public boolean hasChanged() 
    {
        // True when the whole-list value differs from its value at the last reset. Field and cell
        // changes do not count.
        return (!sCurrentValue.equals(sPreviousValue));
    }

    public boolean isValid(String testValue, boolean valueIsComplete,
    String parameters) 
    {
        String errMsg = "";
        boolean dataIsValid = true;
        XVariableInterface var = null;

        String fieldName;

        // With no field name the data is always valid and the error message is cleared. Only field
        // checks and key checks are done here.
        if (parameters.length() > 0) 
        {
            // The field's own variable checks the value first. The duplicate-key check runs only
            // when that passes and valueIsComplete is true.
            var = myVarSet.lookup(parameters);

            dataIsValid = var.isValid(testValue, valueIsComplete, "");

            if (!dataIsValid) 
            {
                errMsg = var.errorMessage();
            } 
            else
            {    if (valueIsComplete) 
        	     // If the field is a key, check that the key differs from the
        	     // keys of the other rows (excluding this row if we are editing)
            	 {
            	    boolean bFound = false;
            	    boolean bKey = false;
            
            	    int i;
            	    // The row being edited is skipped, so it does not clash with its own key. When
            	    // adding, -1 means every row is compared.
            	    int curItemIndex = currentItem;
            
            	    if (state == ADDING) curItemIndex = -1;
            
            	    for (i = 0; i < vFieldNames.size() && !bFound; i++) 
            	    {
            		    if (parameters.equals(vFieldNames.elementAt(i))) 
            		    {
            			    bFound = true;
               
            			    // Position 0 of every code string is "(", so indexOf > 0 finds a "k"
            			    // that came from the attribute list.
            			    if (((String) vFieldAttrs.elementAt(i)).indexOf("k") > 0) 
               	        	                    bKey = true;
            		    }
            	    }

            	    // Duplicate checking applies only when the tested field is itself a key field.
            	    if (bFound && bKey) 
            	    {
            		        // Now check if value is a duplicate key...
            		        String keyFields = "";
            		        String key = "";

            		        // Builds the candidate key from all key fields joined with "|". It
            		        // uses testValue for the tested field and the variable values for the
            		        // others. For example, key fields id and region with id "7" and region
            		        // "N" give "7|N".
            		        for (i = 0; i < vFieldNames.size(); i++) 
                    {
                        fieldName = (String) vFieldNames.elementAt(i);
               
                        if (((String) vFieldAttrs.elementAt(i)).indexOf("k") > 0) 
                        {
                            if (key.length() > 0) 
                            {
                                key += ("|");
                            }
                            
                            if (fieldName.equals(parameters)) 
                            {
                                key += testValue;
                            } 
                            else 
                            {
                                key += myVarSet.variableValue(fieldName);
                            }

                            // Collects the headings of the key fields, one per indented line, for
                            // the error message.
                            keyFields += ("    " + vFieldHdrs.elementAt(i) + "\n");
                        }
                    }

                    int row;

                    // Builds each other row's key from its key columns in the same order. A row
                    // ["7","x","N"] gives "7|N", and when it matches the candidate, the check
                    // fails.
                    for (row = 0; row < vRows.size(); row++) 
                    {
                        if (row != curItemIndex) 
                        {
                            // Get the current item...
                            Vector vCols = (Vector)vRows.elementAt(row);
                            String itemKey = "";
                            int col;

                            for (col = 0; col < vFieldNames.size(); col++) 
                            {
                                if (((String) vFieldAttrs.elementAt(col)).indexOf("k") > 0) 
                                {
                                    if (itemKey.length() > 0) 
                                    {
                                        itemKey += ("|");
                                    }

                                    itemKey += (String) vCols.elementAt(col);
                                }

                                if (key.length() > 0 && itemKey.equals(key)) 
                                {
                                    // The message template is the sg-dupkey-msg variable. "{1}" is
                                    // replaced by the key and "{2}" by the list of key headings.
                                    String msg = variableSet().variableValue("sg-dupkey-msg");
                                    msg = SGFunctions.strChange(msg, "{1}", key);
                                    msg = SGFunctions.strChange(msg, "{2}", keyFields);

                                    setErrorMessage(msg);

                                    return false;
                                }
                            }
                        }
                    }
            	    }
            	}
            }
        }

        // Stores an empty message on success or the field's message on failure, so errorMessage()
        // always reflects the last call.
        if (dataIsValid) 
        {
            setErrorMessage("");
        } 
        else 
        {
            setErrorMessage(errMsg);
        }

        return dataIsValid;
    }

    public void onGridEvent(MlGridEvent evt) 
    {
        // Selection events...
        if (evt.getType() == 5016 ||
            evt.getType() == 5005) 
        {
            // With no rows nothing can be edited, deleted or moved, so the buttons that exist are
            // disabled.
            if (vRows.size() == 0) 
            {
                if (editButton != null && editButton.isEnabled()) 
                {
                    editButton.setEnabled(false);
                }

                if (deleteButton != null && deleteButton.isEnabled()) 
                {
                    deleteButton.setEnabled(false);
                }

                if (ordered) 
                {
                    upButton.setEnabled(false);
                    downButton.setEnabled(false);
                }
            } 
            else 
            {
                // Counts the selected rows, with no selection counted as 0.
                int[] rowsSelected = grid.getSelectedRows();

                int numSelected = 0;

                if (rowsSelected != null) 
                {
                    numSelected = rowsSelected.length;
                }

                if (numSelected != 1)	// none or many rows selected; disable Edit button...
                {
                    if (editButton != null && editButton.isEnabled()) 
                    {
                        editButton.setEnabled(false);
                    }

                    if (deleteButton != null && deleteButton.isEnabled()) 
                    {
                        // With several rows selected, Delete stays enabled only for in-place
                        // deletion, which removes every selected row. A delete panel works on the
                        // single saved row.
                        if ((attributeExists("delete") || numSelected == 0)) 
                        {
                            deleteButton.setEnabled(false);
                        }
                    }
                } 
                else		// only one row is selected; enable Edit button...
                {
                    if (editButton != null&& !editButton.isEnabled()) 
                    {
                        editButton.setEnabled(true);
                    }

                    if (deleteButton != null && !deleteButton.isEnabled()) 
                    {
                        deleteButton.setEnabled(true);
                    }
                }
            }

            // Up needs a row above the selection and down a row below it. actionPerformed checks
            // the bounds again before swapping.
            if (ordered) 
            {
                int selectedRow = grid.getSelectedRow();

                upButton.setEnabled(selectedRow > 0);
                downButton.setEnabled(selectedRow < vRows.size() - 1);
            }

            // Check if required field(s) have been 
            // set...
            super.parent.checkRequiredFields();
        } 
        else if (evt.getType() == 5017) 
        {
            // Activating a row with the mouse acts like pressing Edit...
            if (editButton != null && editButton.isEnabled() && (evt.getOriginalEvent() instanceof MouseEvent)) 
            {
                // Builds an ActionEvent with the Edit button's command, so actionPerformed runs
                // its Edit branch. This happens only for mouse events and only while Edit is
                // enabled, that is, while one row is selected.
                actionPerformed(new ActionEvent(editButton, 0, editButton.getActionCommand()));
            }
        }
    }

    public String parameters() 
    {
        return (sParms);
    }

    private void propertyChange(String oldValue, String newValue) 
    {
        // Does nothing without listeners. Otherwise one event, named by name(), goes to each
        // listener in the order they were added.
        if (listeners != null) 
        {
            PropertyChangeEvent e;
            e = new PropertyChangeEvent(this, name(), oldValue, newValue);

            Enumeration enumeration = listeners.elements();

            while (enumeration.hasMoreElements()) 
            {
                PropertyChangeListener l = (PropertyChangeListener) enumeration.nextElement();

                l.propertyChange(e);
            }
        }
    }

    // XVariableInterface method
    public void removePropertyChangeListener(PropertyChangeListener l) 
    {
        // Removes the first match. An empty vector becomes null again, so propertyChange skips
        // building events.
        if (listeners != null) 
        {
            listeners.removeElement(l);

            if (listeners.size() == 0) 
            {
                listeners = null;
            }
        }
    }

    /**
     *   The reset method to reset the variables sCurrentValue
     *   and sPreviousValue.
     *
     *   <p>
     *   The parameter specifies the new value for the current
     *   and previous values.
     */
    public void reset(String resetValue) 
    {
        reset(resetValue, "");
    }

    public void reset(String resetValue, String parameters) 
    {
        // Listeners hear about the change before the value changes. Setting both strings to the
        // same value makes hasChanged false. The rows and the grid are not changed, and parameters
        // is ignored.
        propertyChange(sCurrentValue, resetValue);
        sCurrentValue = new String(resetValue);
        sPreviousValue = new String(resetValue);
    }

    public void selectItem(int itemToSelect) 
    {
        // Clamps the index to 0 through the last row. For example, 10 with 3 rows selects row 2.
        if (itemToSelect < 0) itemToSelect = 0;

        if (itemToSelect > vRows.size() - 1) itemToSelect = vRows.size() - 1;

        grid.selectRow(itemToSelect, true);
        grid.setFocus(itemToSelect, 0);
    }

    public void selectItems(String selectString) 
    {
        int itemNum = 0;
        // Tokens are separated by whitespace, and each one selects a row and moves the focus to
        // it.
        StringTokenizer st = new StringTokenizer(selectString);

        while (st.hasMoreTokens()) 
        {
            try 
            {
                String itemIndex = st.nextToken();

                if (itemIndex.equals("first")) 
                {
                    itemIndex = "0";
                } 
                else if (itemIndex.equals("last")) 
                {
                    // "last" is given as the row count, and the clamp below turns it into the last
                    // index.
                    itemIndex = (new Integer(vRows.size())).toString();
                }

                itemNum = SGFunctions.strToInt(itemIndex);

                // Out-of-range indexes are clamped, not rejected. A token that raises
                // NumberFormatException is skipped and the rest still apply.
                if (itemNum < 0) itemNum = 0;

                if (itemNum > vRows.size() - 1) itemNum = vRows.size() - 1;

                grid.selectRow(itemNum, true); // replace old
                grid.setFocus(itemNum, 0);
            } 
            catch (NumberFormatException e) 
            {
                // ignore
            }
        }
    }

    public int selectedItem() 
    {
        return (grid.getSelectedRow());
    }

    public String selectedItems() 
    {
        String selectString = "";

        // Each index is followed by a space, so rows 0 and 2 give "0 2 ", and no selection gives
        // "". actionPerformed, value and vectorToString split this with StringTokenizer.
        int[] selectedRows = grid.getSelectedRows();

        if (selectedRows != null) 
        {
            for (int i = 0; i < selectedRows.length; i++) 
            {
                selectString += (selectedRows[i] + " ");
            }

            return (selectString);
        } 
        else 
        {
            return (selectString);
        }
    }

    /**
     *   The setCurrentValue( ) method loads the list from newValue,
     *   merges in the row from the field variables when we came back
     *   by "next" or "goto", refills the grid and restores the selection.
     *
     *   <p>
     *   The parameter specifies the new value for the field.
     */
    public boolean setCurrentValue(String newValue) 
    {
        int selItem;

        // Reads how the panel was reached. actionPerformed sets "goto"; "next" also triggers the
        // merge.
        String gotHereBy = SGFunctions.processSymbols("%sg-got-here-by%", variableSet(),
                objectSet());

        selItem = currentItem;

        // The new value replaces all rows before any merge, so the merge works on the fresh list.
        fillVector(newValue);

        // Merging is skipped with "reinit". Otherwise the row built from the field variables is
        // used according to the state saved when the panel was left.
        if (!attributeExists("reinit") && (gotHereBy.equals("next") || gotHereBy.equals("goto"))) 
        {
            // Data from field set need to be "merged" back into list...
            Vector vUpdatedItem = currentItemFromSet();

            if (state == ADDING) 
            {
                // A new row is added at the end unless the list is ordered or "add-after-selected"
                // is set. Then it goes right after the saved row; for example, currentItem 2
                // inserts at 3, and -1 inserts at 0.
                if (!ordered && !attributeExists("add-after-selected")) 
                {
                    selItem = vRows.size(); // index of added row
                } 
                else 
                {
                    selItem = selItem + 1; // index of added row
                }

                vRows.insertElementAt(vUpdatedItem, selItem);
            } 
            else if (state == EDITING) 
            {
                // Edit replaces the saved row and Delete removes it. Both rely on currentItem
                // saved by getCurrentValue.
                vRows.setElementAt(vUpdatedItem, currentItem);
                selItem = currentItem;
            } 
            else if (state == DELETING) 
            {
                vRows.removeElementAt(currentItem);
                selItem = currentItem;
            }
        }

        // Refills the grid after the merge, which clears the selection before it is restored
        // below.
        fillGrid();

        // Take the selection from the "select" or "reselect" attribute...
        if (attributeExists("select") || attributeExists("reselect")) 
        {
            // When both attributes exist, "select" wins over "reselect". "first" and "last" are
            // replaced textually by 0 and the last index.
            String selectString = "";

            if (attributeExists("reselect")) 
            {
                selectString = attributeValue("reselect");
            }

            if (attributeExists("select")) 
            {
                selectString = attributeValue("select");
            }

            // "select" is removed after use, so it applies once, while "reselect" applies on every
            // reload.
            selectString = SGFunctions.valueFromExit(selectString, super.variableSet(),
                    super.objectSet());

            // Keep the selection values, with "first" and "last" as the row indexes they stand for...
            selected = SGFunctions.strChange(SGFunctions.strChange(selectString, "first", "0"), "last",
                    String.valueOf(vRows.size() - 1));

            // Delete this attribute...
            removeAttribute("select");
        }

        // If no row is selected, select the first one by default if a
        // selection policy of ONE has been set...
        if (selected.trim().length() == 0 && attributeExists("ONE")) 
        {
            // By default, we will return the values of the first one...
            selected = "0";
        }

        selectItems(selected);

        // Clears the state, so value(fieldName) reads rows again and a later reload does not merge
        // a second time.
        state = NO_STATE;

        // Enable the Edit and Delete buttons only when exactly one row is selected...
        if (vRows.size() == 0) 
        {
            if (editButton != null) 
            {
                editButton.setEnabled(false);
            }

            if (deleteButton != null) 
            {
                deleteButton.setEnabled(false);
            }
        } 
        else 
        {
            // Unlike onGridEvent, a multi-row selection here disables Delete even when there is no
            // delete panel.
            int[] rowsSelected = grid.getSelectedRows();

            int numSelected = 0;

            if (rowsSelected != null) 
            {
                numSelected = rowsSelected.length;
            }

            if (numSelected != 1)	// none or many rows selected; disable Edit button...
        	{
                if (editButton != null) 
                {
                    editButton.setEnabled(false);
                }

                if (deleteButton != null) 
                {
                    deleteButton.setEnabled(false);
                }
        	} 
        else		// only one row is selected; enable Edit button...
        	{
                if (editButton != null) 
                {
                    editButton.setEnabled(true);
                }

                if (deleteButton != null) 
                {
                    deleteButton.setEnabled(true);
                }
        	}
        }

        // Always reports success; nothing is validated.
        return (true);
    }

    /**
     *   The setErrorMessage( ) method will set the error message
     *   associated with the last setValue method call.
     *
     *   <p>
     *   The parameter specifies the new error message for the field.
     */
    public void setErrorMessage(String newMsg) 
    {
        sErrMsg = new String(newMsg);
    }

    public boolean setFocus() 
    {
        boolean focused = false;

        // Returns false before draw or after erase, when there is no grid to focus.
        if (grid != null) 
        {
            grid.requestFocus();

            focused = true;
        }

        return focused;
    }

    /**
     *  Sets the parameters of the field.
     */
    public void setParameters(String parms) 
    {
        sParms = new String(parms);
    }

    /*
     * Set the list element's state.
     *
     */
    public void setState(int newState) 
    {
        state = newState;
    }

    /*
     * Set the list element's type.
     *
     */
    public void setType(String newType) 
    {
        sType = newType;
    }

    /**
     *   The setValue( ) method will set the value of the whole
     *   list to the newly input value.
     *
     *   <p>
     *   The parameter specifies the new value for the field.
     */
    public boolean setValue(String newValue) 
    {
        return (setValue(newValue, ""));
    }

    /**
     *   The setValue( ) method will set the value of the list, a cell
     *   or a field to the newly input value. If the new value is
     *   invalid, then setValue( ) returns false and it sets the error
     *   message.
     *
     *   <p>
     *   The first parameter specifies the new value.
     *
     *   <p>
     *   The second parameter is empty for the whole list, "[row,col]"
     *   for a cell, or a field name.
     */
    public boolean setValue(String newValue, String fieldName) 
    {
        boolean bIsValidData = true;
        String errMsg = "";

        // The names selected, selected-index, width and height are read-only. Setting them changes
        // nothing but still notifies listeners and returns true.
        if (fieldName.length() > 0) 
        {
            // Set the value of the field...
            if (!fieldName.equals("selected") && !fieldName.equals("selected-index") &&
                !fieldName.equals("width") && !fieldName.equals("height")) 
            {
                // "[row,col]" addresses one cell. For example, "[1,0]" becomes "1,0" and sets
                // column 0 of row 1. Coordinates out of range are ignored.
                if (fieldName.startsWith("[")) 
                {
                    fieldName = fieldName.substring(1); // strip prefix char

                    if (fieldName.endsWith("]")) 
                    {
                        fieldName = fieldName.substring(0, fieldName.length() - 1);
                    }

                    StringTokenizer st = new StringTokenizer(fieldName, ",");

                    try 
                    {
                        int row = SGFunctions.strToInt(st.nextToken());
                        int col = SGFunctions.strToInt(st.nextToken());

                        if ((col >= 0) && (col < vFieldNames.size()) && (row >= 0) && (row < vRows.size()))
                    {
                            Vector vCols = (Vector) vRows.elementAt(row);
                            // The cell gets newValue as given, without escaping or validation.
                            vCols.setElementAt(newValue, col);
                    }
                    } catch (NoSuchElementException e) 
                    {
                        // Too few coordinates; ignore...
                    }
                }
                else		//field name
            	{
                    // Any other name must be a field name, otherwise the call fails with a message
                    // that names the field and this list.
                    boolean bFound = false;
                    Enumeration eFld = vFieldNames.elements();

                    while (eFld.hasMoreElements() && !bFound)
                    {
                	    if (fieldName.equals(eFld.nextElement())) bFound = true;
                    }

                    if (!bFound) 
                    {
                        bIsValidData = false;
                        errMsg = "\"" + fieldName + "\" is not a valid field in the " + "\"" + name() + "\"" + " editlist" + ".";
                    } 
                    else 
                    {
                        XVariableInterface var = myVarSet.lookup(fieldName,"");

                        // Field variables hold the value with SEP escaped. value() and
                        // currentItemFromSet turn it back.
                        newValue = SGFunctions.strChange(newValue, SEP, sepSymbol);

                        // The check includes the duplicate-key test. On failure the list's message
                        // is copied to the field variable and the method returns at once, without
                        // notifying listeners.
                        bIsValidData = isValid(newValue, true, fieldName);

                        if (!bIsValidData) 
                    	{
                            var.setErrorMessage(errorMessage());
                            return false; // Get out of the function
                    	} 
                        else 
                    	{
                            if (!(bIsValidData = var.setValue(newValue))) 
                            {
                        	    errMsg = var.errorMessage();
                            }
                    	}
                    }
            	}
            }

            // After a field or cell change, listeners get the old stored value and the freshly
            // serialized list, but sCurrentValue itself stays as it was.
            propertyChange(sCurrentValue, vectorToString());
        } 
        else 
        {
            // A whole-list value is applied only when it differs. Then listeners are notified and
            // the rows are rebuilt; the grid is not refilled here.
            if (!newValue.equals(sCurrentValue)) 
            {
                propertyChange(sCurrentValue, newValue);
                sCurrentValue = newValue;

                fillVector(newValue);
            }
        }

        if (bIsValidData) 
        {
            setErrorMessage("");
        } 
        else 
        {
            setErrorMessage(errMsg);
        }

        return bIsValidData;
    }

    /*
     *   Set the list element's variable name value.
     *
     *   @param newName	The new Name of the Variable.
     */
    public void setVarName(String newName) 
    {
        varName = new String(newName);
    }

    public void sizeColumns() 
    {
        String colWidths = "";

        // Counts include heading rows and heading columns, so the loops below also measure the
        // heading cells.
        int numRows = ((Integer) grid.getValue("rows")).intValue() +
                      ((Integer) grid.getValue("headingRows")).intValue();

        int numCols = ((Integer) grid.getValue("columns")).intValue() +
                      ((Integer) grid.getValue("headingColumns")).intValue();

        int[] iColWidths = new int[numCols];

        int totalWidth = 0;
        int lastVisibleCol = 0;

        for (int col = 0; col < numCols; col++) 
        {
            int maxWidth = 0;

            // Invisible columns are not measured and keep width 0. A visible column gets its
            // widest cell in pixels, using each cell's own font, plus 10.
            if (((String) vFieldAttrs.elementAt(col)).indexOf("i") < 0) 
            {
                for (int row = 0; row < numRows; row++) 
                {
                    // determine (if larger) width of each cell if it was string...
                    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics((Font)
                            grid.getCellValue(3, row, 3, col, "cellFont"));

                    String cellValue = (String) grid.getCellValue(3, row, 3, col, "cellString");

                    if (cellValue != null) 
                    {
                        int strWidth = fm.stringWidth(cellValue) + 10;

                        if (strWidth > maxWidth) maxWidth = strWidth;
                    }
                }

                // Remembers the rightmost visible column, which takes any spare width.
                lastVisibleCol = col;
            }

            // Initialize the columns to the sizes of the largest cells
            iColWidths[col] = maxWidth;
            totalWidth += maxWidth;
        }

        // Without size-to-fit, spare width minus 2 goes to the last visible column. For example,
        // gridWidth 300 and widths 80, 0, 120 make the last one 218.
        if (!attributeExists("size-to-fit") && totalWidth < gridWidth) 
        {
            iColWidths[lastVisibleCol] += gridWidth - totalWidth - 2;

            int rows = ((Integer) grid.getValue("rows")).intValue();
            int visRows = ((Integer) grid.getValue("visibleRows")).intValue();

            // visRows includes the heading row, so it is reduced to data rows before the
            // comparison.
            if (!attributeExists("no-headers")) visRows--;

            if (rows >= visRows) 
            {
                // When the rows fill the visible area, 15 more pixels come off the last column. In
                // the example above it drops to 203.
                iColWidths[lastVisibleCol] -= 15;
            }
        }

        for (int col = 0; col < numCols; col++) 
        {
            colWidths += iColWidths[col] + "p ";
        }

        // The widths are given in pixels, such as "80p 0p 218p ", one per column.
        grid.setValue("simpleWidths", colWidths);
    }

    // XVariableInterface method
    public String type() 
    {
        return (sType);
    }

    // XVariableInterface method
    public void undo() 
    {
        undo("");
    }

    /**
     *   The undo( ) method will reset the value of the list back to
     *   the previous value, or undo the named field's variable.
     *
     *   <p>
     *   The first parameter specifies the field which is being changed.
     */
    public void undo(String fieldName) 
    {
        // An empty field name undoes the whole list back to the value at the last reset,
        // rebuilding the rows but not the grid.
        if (!(fieldName.length() > 0)) 
        {
            if (hasChanged()) 
            {
                propertyChange(sCurrentValue, sPreviousValue);
                sCurrentValue = sPreviousValue;

                fillVector(sCurrentValue);
            }
        } 
        else 
        {
            // Set the value of the field...
            if (!fieldName.equals("selected") && !fieldName.equals("selected-index") &&
                !fieldName.equals("width") && !fieldName.equals("height")) 
            {
                // A field undo is passed to that field's variable. Cells, read-only names and
                // unknown names are ignored.
                if (!fieldName.startsWith("[")) 
                {
                    boolean bFound = false;
                    Enumeration eFld = vFieldNames.elements();

                    while (eFld.hasMoreElements() && !bFound)
                    {
                	    if (fieldName.equals(eFld.nextElement())) bFound = true;
                    }

                    if (bFound) 
                    {
                        XVariableInterface var = myVarSet.lookup(fieldName,"");

                        var.undo();
                    }
                }
            }
        }
    }

    // XVariableInterface method
    public String value() 
    {
        return (value(""));
    }

    /*
     *   VALUE METHODS
     */
    public String value(String fieldName) 
    {
        // This text is returned for a cell address that is out of range or has fewer than two
        // numbers.
        String val = "ERROR: Invalid field";

        // The names supported are: empty for the whole list, selected for the serialized selected
        // rows, selected-index for the saved index string, width and height for field and row
        // counts, "[row,col]" for a plain cell, or a field name.
        if (!(fieldName.length() > 0)) 
        {
            val = vectorToString();
        } 
        else 
        {
            // Get the value of the field...
            if (fieldName.equals("selected")) 
            {
                val = vectorToString(selected);
            } 
            else if (fieldName.equals("selected-index")) 
            {
                val = selected;
            } 
            else if (fieldName.equals("width")) 
            {
                val = String.valueOf(vFieldNames.size());
            } 
            else if (fieldName.equals("height")) 
            {
                val = String.valueOf(vRows.size());
            } 
            else if (fieldName.startsWith("[")) 
            {
                fieldName = fieldName.substring(1); // strip prefix char

                if (fieldName.endsWith("]")) 
                {
                    fieldName = fieldName.substring(0, fieldName.length() - 1);
                }

                StringTokenizer st = new StringTokenizer(fieldName, ",");

                try 
                {
                    int row = SGFunctions.strToInt(st.nextToken());
                    int col = SGFunctions.strToInt(st.nextToken());

                    if ((col >= 0) && (col < vFieldNames.size()) && (row >= 0) && (row < vRows.size())) 
                    {
                        Vector vCols = (Vector) vRows.elementAt(row);
                        val = (String) vCols.elementAt(col);
                    }
                } 
                catch (NoSuchElementException e) 
                {
                    // Too few coordinates; ignore...
                }
            } 
            else		//field name
        	{
                boolean bFound = false;
                int fieldIndex = 0;
                Enumeration eFld = vFieldNames.elements();

                while (eFld.hasMoreElements() && !bFound)
                {
                    String newFldName = (String)eFld.nextElement();
                    if (fieldName.equals(newFldName)) bFound = true;
                    else fieldIndex++;
                }

                // A field name gives that column's values for the saved selected rows when no
                // panel action is pending, and the field variable's value while adding, editing or
                // deleting.
                if (bFound) 
                {
                    if (state == NO_STATE) 
                    {
                        // Return the field's values of the selected rows,
                        // or no value if nothing is selected...
                        StringTokenizer st = new StringTokenizer(selected.trim());

                        // An empty selection or an empty list gives "", not the error text.
                        if (st.countTokens() != 0 && vRows.size() > 0) 
                        {
                            Vector vCols = null;
                            String newValue;

                            val = "";

                            while (st.hasMoreTokens()) 
                            {
                                int itemNum;
                                // Tokens must be numbers. "first" and "last" were already replaced
                                // in setCurrentValue, and a NumberFormatException here is not
                                // caught.
                                itemNum = Integer.valueOf(st.nextToken()).intValue();

                                if (itemNum < 0) 
                                {
                                    itemNum = 0;
                                }

                                if (itemNum > vRows.size() - 1) 
                                {
                                    itemNum = vRows.size() - 1;
                                }

                                vCols = (Vector) vRows.elementAt(itemNum);

                                if (val.length() > 0) 
                                {
                                    val += SEP;
                                }

                                // Joins the chosen column across the selected rows with SEP. Under
                                // the ONE policy there is one value, which is left unescaped. For
                                // example, a multi-row selection "0 2 " on cells "x|y" and "z"
                                // gives "x&sep;y|z".
                                newValue = (String) vCols.elementAt(fieldIndex);

                                if (!attributeExists("ONE")) 
                                {
                                    // Escape separators inside each of the
                                    // multiple selected items...
                                    newValue = SGFunctions.strChange(newValue, SEP, sepSymbol);
                                }

                                val += newValue;
                            }
                        } 
                        else 
                        {
                            val = "";
                        }
                    } 
                    else 
                    {
                        // During an action the field variable holds the value, and its escaped
                        // separators are turned back into SEP.
                        XVariableInterface var = myVarSet.lookup(fieldName,"");

                        val = var.value();

                        // Turn all of this field's 
                        // separators back into separator characters...
                        val = SGFunctions.strChange(val, sepSymbol, SEP);
                    }
                } 
                else 
                {
                    // Not a column; look it up in the field variables...
                    XVariableInterface var = myVarSet.lookup(fieldName,"");

                    val = var.value();

                    // Turn all of this field's separators back into default...
                    val = SGFunctions.strChange(val, sepSymbol, SEP);
                }
        	}
        }

        return (val);
    }

    // Return the rows as a String, separated by the separator character
    // (the "separator" attribute, or "|" by default).
    public String vectorToString() 
    {
        // Flattens every row into one string with SEP between all cells, including across row
        // boundaries. fillVector regroups the cells by field count. Rows [a,b] and [c,"d|e"] give
        // "a|b|c|d&sep;e", and no rows give "".
        StringBuffer buf = new StringBuffer();
        boolean beenThruOnce = false;

        Enumeration eRows = vRows.elements();

        while (eRows.hasMoreElements())
        {
            Vector vCols = (Vector)eRows.nextElement();

            Enumeration eCols = vCols.elements();

            while (eCols.hasMoreElements())
            {
                // The flag keeps a separator from going before the very first cell only.
                if (beenThruOnce)
                {
                    buf.append(SEP);
                }
                else
                {
                    beenThruOnce = true;
                }

                String val = (String)eCols.nextElement();

                // Turn all of this field's 
                // separators into separator symbol...
                val = SGFunctions.strChange(val, SEP, sepSymbol);

                // Escaping SEP inside the cell keeps the cell count stable when fillVector splits
                // the string again.
                buf.append(val);
            }
        }

        return (buf.toString());
    }

    // Return the given rows (space-separated indexes) as a String,
    // separated by the separator character.
    public String vectorToString(String rowsToProcess) 
    {
        // Serializes only the listed rows in the order given, in the same format. Indexes are
        // clamped, repeated ones appear again, and a non-numeric token raises
        // NumberFormatException.
        boolean beenThruOnce = false;
        StringBuffer buf = new StringBuffer();
        int itemNum = 0;

        StringTokenizer st = new StringTokenizer(rowsToProcess);

        // With no rows the loop never runs, so any selection string gives "".
        while (st.hasMoreTokens() && vRows.size() > 0) 
        {
            itemNum = Integer.valueOf(st.nextToken()).intValue();

            if (itemNum < 0) 
            {
                itemNum = 0;
            }

            if (itemNum > vRows.size() - 1) 
            {
                itemNum = vRows.size() - 1;
            }

            Vector vCols = (Vector) vRows.elementAt(itemNum);

            Enumeration eCols = vCols.elements();

            while (eCols.hasMoreElements())
            {
                if (beenThruOnce)
                {
                    buf.append(SEP);
                }
                else
                {
                    beenThruOnce = true;
                }

                String val = (String)eCols.nextElement();

                // Turn all of this field's 
                // separators into separator symbol...
                val = SGFunctions.strChange(val, SEP, sepSymbol);

                buf.append(val);
            }

        }

        return (buf.toString());
    }

    public boolean watchForEnter(Component component) 
    {
        // The grid gets false, not the element's usual rule, while every other component is passed
        // to XElement.
        if (component instanceof MlGrid) 
        {
            return (false);
        } 
        else 
        {
            return (super.watchForEnter(component));
        }
    }
}
