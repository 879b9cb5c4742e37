package alririo;

import java.awt.Checkbox;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Random;

/**
 ** An XChoiceElement is the base element used for radio buttons
 ** and checkboxes.
 */

 
public abstract class XChoiceElement extends XRichTextElement
    implements ItemListener, MouseListener, FocusListener {

    public static final String COPYRIGHT=
        "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    /** checkboxes this many pixels wide */
    public static final int CHECK_WIDTH = 17;
    /** include a padding between a checkbox and its RichTextElement */
    public static final int CHECK_PAD = 3;

    /** the checkbox */
    protected XCheckbox checkbox;
    protected TextField textField;
    protected boolean hyperlinkActivated = false;

    /** 
     ** Creates an empty and nameless XChoiceElement.
     */
    public XChoiceElement() {
        super();
    }
    
    /** 
     ** Creates an XChoiceElement by copying an existing element.
     **
     ** @param existingElement The XElement to copy for new element.
     */
    public XChoiceElement(XElement existingElement) {
        super(existingElement);
    }

    /**
     ** Notes that a hyperlink has been activated, then lets the
     ** RichTextElement handle the action.
     **
     ** @param e The action event.
     */
    public void actionPerformed(ActionEvent e) {
        // Set before delegating, so anything reached through the rich-text handling already sees
        // the flag as true; nothing in this class clears it.
        hyperlinkActivated = true;
        super.actionPerformed(e);
    }

    /**
     ** Disables the XChoiceElement.
     */
    public void disable() {
        super.disable();
        // Reports deselection to the parent and disables any fill-in field, but leaves the
        // checkbox state alone, so enable() can report the selection again.
        handleStateChange(false);
    }

    /**
     ** Does an action on this element.  This implementation recognizes
     ** the link select action (ACTION_DO_LINK) and passes link-related actions to
     ** the parent depending on whether this element is selected.  See
     ** XElement.doAction() for details on utilizing the element
     ** navigation links.
     **
     ** @param actionId The unique ID of the action.
     ** @param attrName The name of the attribute to use for comparison.
     ** @param attrValue The value of the link-name attribute to check for.
     ** @see XElement@doAction
     */
    public void doAction(int actionId, String attrName, String attrValue) {
        boolean bHandled=false;
        String valueCheck="";     

        // Acts only when this element has attrName and its value equals attrValue; an empty
        // attrValue matches any value. attrValue must not be null.
        if (attributeExists(attrName)) {
            valueCheck = attributeValue(attrName);
            if (valueCheck.equals(attrValue)||(attrValue.length()==0)) {
                switch (actionId) {
                case SGTags.ACTION_DO_LINK:
                    if (attributeExists("link-name")) {
                        String linkName = attributeValue("link-name");
                        if (linkName.length() > 0) {
                            // The parent gets ACTION_ENABLE for the link when this element is checked
                            // and ACTION_DISABLE when it is not.
                            if (isSelected()) {
                                parent.doAction(SGTags.ACTION_ENABLE, "link-to",
                                    linkName);
                            } else {
                                parent.doAction(SGTags.ACTION_DISABLE,
                                   "link-to", linkName);
                            }
                        }
                    }
                    // ACTION_DO_LINK is consumed once the attribute matches, even without a usable
                    // link-name, so the superclass never sees it for this element.
                    bHandled=true;
                    break;
                default: break;
                }
            }
        }
            
        if (!bHandled) {
            super.doAction(actionId, attrName, attrValue);
        }
    }

    /**
     ** Draws the XChoiceElement.  The checkbox (or radio) is drawn for this
     ** element at the column and row indicated.
     **
     ** @param parentWindow the Panel in which the XElement will be drawn.
     ** @param iNewColumn the column in the parentWindow in which the XElement
     **    should be drawn.
     ** @param iNewRow the row in the parentWindow in which the
     **    XElement should be drawn.
     ** @param recommendedWidth the recommended pixel width for this XElement.
     ** @param singleSpace if true, the XElement should be drawn with
     **    single spacing.
     */
    public void draw(Panel parentWindow, int iNewColumn, int iNewRow,
        int recommendedWidth, boolean singleSpace) {

        if (!isEndingElement()) {
            String elemText=text().trim();

            // Process the text to show symbols
            elemText = 
                SGFunctions.processSymbols(elemText, variables, exitObjects);
            Font font = new Font(parent.textFont(), Font.PLAIN, parent.textSize());

            // Create the checkbox/radiobox
            checkbox = new XCheckbox(""); // (Have to create checkbox first)
            addWindow(checkbox); // add checkbox to window's
            checkbox.addItemListener(this);
            // Any processed value other than exactly "false" checks the box. The attribute is
            // removed so a later draw does not reapply the markup state.
            if (attributeExists("selected")) {
                String tempStr = SGFunctions.processSymbols(                
                    attributeValue("selected"), variableSet(), objectSet()); 
                if (!tempStr.equals("false"))                
                    checkbox.setState(true);                                  
                removeAttribute("selected");                 
            }

            // Figure out mininum checkbox size...can set it so that fonts
            // with really large heights will squeeze in the radio buttons.
            // MinWidth will be either the calculated min width, or 17
            int chkWidth=CHECK_WIDTH;
            // On these two parent.os values the box grows with the font: a font height of 20 gives
            // 25 pixels. It is never narrower than CHECK_WIDTH.
            if (parent.os==SmartGuideWindow.AIX || parent.os==SmartGuideWindow.LINUX) {
                chkWidth = Math.max(
                    checkbox.getFontMetrics(font).getHeight()+5, CHECK_WIDTH);
            }            
           
            mlLabel = new XMultiLineLabel(); // make a our MlLabel
            addWindow(mlLabel);
            mlLabel.setFont(font);
            mlLabel.setForeground(parent.getForeground());
            // The label gets what is left beside the box and its pad, e.g. 300 - 17 - 3 = 280
            // pixels.
            mlLabel.setTextWidth(recommendedWidth-chkWidth-CHECK_PAD);
            setCanvasStrings();
            mlLabel.calcSize();
           
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(0,0,0,0);
            Panel localPanel = new Panel(gbl);
            addWindow(localPanel);
                 
            // Native: the checkbox carries the text itself and spans both columns. mlLabel is
            // dropped so the fill-in inset, focus handlers and erase() treat this element as
            // having no label.
            if (canBeNative()) {
                checkbox.setLabel(elemText);         
                SGFunctions.buildConstraints(gbc, 0, 0, 2,1, 1,1,GridBagConstraints.NONE,GridBagConstraints.WEST);
                gbl.setConstraints(checkbox,gbc);
                localPanel.add(checkbox);
                mlLabel=null;
            }
            else { // Not a native radio/checkbutton
                // Non-native: the box sits in column 0 with no horizontal weight, and the label
                // sits in column 1 with a CHECK_PAD left gap. Focus highlighting is wired only in
                // this branch.
                checkbox.setMinimumWidth(chkWidth);
                gbc.insets = new Insets(0,0,0,0);
                SGFunctions.buildConstraints(gbc,0,0,1,1,0,1,GridBagConstraints.NONE,GridBagConstraints.WEST);
                gbl.setConstraints(checkbox, gbc);
                localPanel.add(checkbox);
                gbc.insets = new Insets(0,CHECK_PAD,0,0);
                SGFunctions.buildConstraints(gbc,1,0,1,1,0,1,GridBagConstraints.NONE,GridBagConstraints.WEST);
                gbl.setConstraints(mlLabel,gbc);
                localPanel.add(mlLabel);
                addWindow(mlLabel);
                mlLabel.addMouseListener(this);
                mlLabel.addActionListener(this);                
                checkbox.addFocusListener(this);
            }
           
            // The fill-in field goes on row 1 under both columns, indented by CHECK_WIDTH. It
            // starts disabled, and handleStateChange enables it only while the element is
            // selected.
            if (attributeExists("fill-in")) {
                textField = new TextField();
                textField.setEnabled(false);
                addWindow(textField);
                SGFunctions.buildConstraints(gbc,0,1,2,1,1,0,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
                gbc.insets = new Insets(0,CHECK_WIDTH, 0,0);
                if (mlLabel != null)
                    gbc.insets.top = CHECK_PAD;
                gbl.setConstraints(textField, gbc);                
                localPanel.add(textField);
                // An unnamed fill-in gets a generated name: "fill-in", the current time in
                // milliseconds, then a random int seeded from that same time.
                if (!attributeExists("name")) {
                    Date date = new Date();
                    Random rnd = new Random(date.getTime());
                    String name = "fill-in"+date.getTime()+rnd.nextInt();
                    addOrReplaceAttribute("name", name);
                }
            }            
            
            gbc.insets = new Insets(0,0,0,0);
            // The whole local panel takes one cell of the parent grid. parentWindow must use a
            // GridBagLayout or the cast fails.
            SGFunctions.buildConstraints(gbc,iNewColumn,iNewRow,1,1,1,0,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
            ((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel,gbc);
            parentWindow.add(localPanel);            
        } // if (!isEndingElement())
    }

    /**
     ** Enables the XChoiceElement.
     */
    public void enable() {
        super.enable();
        // An unchecked box stays silent on enable; only a checked one re-reports its selection to
        // the parent.
        if (checkbox != null && checkbox.getState())
            handleStateChange(true);
    }

    /**
     ** Erases the XChoiceElement.  
     ** @param parentWindow the parent window to the element's windows.
     */
    public void erase(Panel parentWindow) {

        // Requires the checkbox created by draw(). Clearing mlLabel afterwards makes the focus
        // handlers do nothing.
        if (mlLabel!=null)
            mlLabel.removeMouseListener(this);        
        checkbox.removeFocusListener(this);
        super.erase(parentWindow);
        mlLabel=null;
    }

    /** 
     ** Called when an element receives focus.  We do this
     ** if the MultiLineLabel exists. 
     **
     ** @param e The focus event.
     */
    public void focusGained(FocusEvent e) {
        if (mlLabel!=null)
            mlLabel.showFocus(true);
    }
    
    /** 
     ** Called when an element loses focus.  We do this
     ** if the MultiLineLabel exists. 
     **
     ** @param e The focus event.
     */
    public void focusLost(FocusEvent e) {
        if (mlLabel!=null)
            mlLabel.showFocus(false);
    }
    
 /**
     ** Returns this XChoiceElement's check box.
     **
     ** @return Checkbox the check box.
     */
    public Checkbox getCheckbox() {
        return checkbox;
    }

    /**
     ** Handles this XChoiceElement's selection state changing.  If
     ** the argument is true, then the element has been selected.  If
     ** it's false, it's been deselected.
     **
     ** @param bSelected the state of the element.
     */
    public void handleStateChange(boolean bSelected) {
        // Does nothing before draw(). The fill-in field exists whenever the "fill-in" attribute
        // was present at draw time.
        if (checkbox!=null) {
            if (bSelected) {
                parent.performSelected(this);
                if (attributeExists("fill-in"))
                    textField.setEnabled(true);
            }
            else {
                parent.performDeselected(this, null);
                if (attributeExists("fill-in"))
                    textField.setEnabled(false);
            }
        }
    }

    /**
     ** Determines if this XChoiceElement is selected.
     ** @return true if selected, false if not.
     */
    public boolean isSelected() {
        // An element that has not been drawn reads as unselected.
        if (checkbox == null)
            return false;
        return checkbox.getState();
    }

    /**
     ** Handles this XChoiceElement's selection state changing.
     **
     ** @param e The itemEvent.
     */
    public abstract void itemStateChanged(ItemEvent e);

    /**
     ** Do nothing.  No change to mouse cursor.  No change in highlighting.
     ** @param evt the MouseEvent.
     */
    public void mouseEntered(MouseEvent evt) {}
    /**
     ** Do nothing.  No change to mouse cursor.  No change in highlighting.
     ** @param evt the MouseEvent.
     */
    public void mouseExited(MouseEvent evt) {}
    /**
     ** Do nothing.
     ** @param evt the MouseEvent.
     */
    public void mouseClicked(MouseEvent evt) {}
    /**
     ** See mouseClicked().
     ** @param evt the MouseEvent.
     */
    public void mousePressed(MouseEvent evt) {}

    /**
     ** See mouseClicked().
     ** @param evt the MouseEvent.
     */
    public void mouseReleased(MouseEvent evt) {}

    /**
     ** Unconditionally selects the XChoiceElement.
     */
    public void select() {
        select(true);
    }

    /**
     ** Sets the selection state of the XChoiceElement.
     ** @param bSelected the state of this XChoiceElement.
     */
    public void select(boolean bSelected) {
        // Ignored before draw(). handleStateChange is called directly, so the parent is notified
        // whether or not setState produces an item event.
        if (checkbox != null) {
            checkbox.setState(bSelected);
            handleStateChange(bSelected);
        }
    }

    /**
     ** Sets focus to this XElement if it is possible to do so,
     ** and returns true if the focus was set.
     **
     ** @return boolean the success (or failure) of the request.
     */
    public boolean setFocus() {
        // Requires the checkbox from draw(). Returns false without requesting focus when the box
        // is disabled.
        if (checkbox.isEnabled()) {
            checkbox.requestFocus();
            return true;
        }
        else
            return false;
    }
}
