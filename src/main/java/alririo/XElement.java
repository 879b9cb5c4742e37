/*
 * Base markup element holding a tag name, body text, an attribute set, a variable set and
 * exit-object table shared with other elements, and the AWT components it has placed on screen.
 * draw adds those components through addWindow, which also hooks them to the parent
 * SmartGuideWindow's key and Enter listeners; baseDoAction later shows, hides, enables or disables
 * the same components in response to linked actions. initialize, saveCurrentValue,
 * restoreCurrentValue and resetCurrentValue move the current value to and from the variable named
 * by the "name" attribute. parent must be set before addWindow, enable, disable or any link
 * action, since each calls into it.
 */
package alririo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class XElement implements XAttributeSetInterface {

        public static final String COPYRIGHT =
                "\n\n" +
                        "(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

        /**
         * Tag name as written in the markup; the variable name used by save and restore comes from
         * the "name" attribute instead.
         */
        private String sName;
        private String sText;
        private boolean bIsEndingElement;

        /**
         * Cleared by disable and by show/hide actions that hide the element; while false,
         * hasBlankRequiredFields never reports this element.
         */
        protected boolean     bEnabled = true;
        /**
         * Width fraction used by recommendedWidth; it stays 1.0 until the six-argument draw stores
         * its pct.
         */
        private double         percentage = 1.0;
        private XAttributeSet attributes = new XAttributeSet();
        protected XVariableSet variables;
        protected Hashtable exitObjects;
        /**
         * Every component registered through addWindow; enable, disable, the show/hide actions and
         * containsWindow all walk this list.
         */
        protected Vector childWindows;
        protected SmartGuideWindow parent;

        /**
         * Creates a new XElement.
         */
        public XElement() {
            sName = new String();
            sText = new String();
            bIsEndingElement = false;

            variables = new XVariableSet();
            childWindows = new Vector(3,3);
            // With no parent window, addWindow, enable, disable and link actions cannot be used
            // until setParentWindow is called.
            parent = null;
        }

        public XElement(XElement existingElement) {
            variables = new XVariableSet();
            childWindows = new Vector(3,3);
            // Name, text, attributes, variable set, object table and parent come from
            // existingElement; the variable set and object table are the same objects, so changes
            // made through either element are seen by both.
            copyElementInfo(existingElement);
        }

        public XElement(XVariableSet existingVars) {
            sName = new String();
            sText = new String();
            bIsEndingElement = false;

            // existingVars is stored by reference, while exitObjects and parent stay null.
            variables = existingVars;
            childWindows = new Vector(3,3);
            parent = null;
        }

        public XElement(XVariableSet existingVars, Hashtable existingObjects, SmartGuideWindow parentWindow) {
            sName = new String();
            sText = new String();
            bIsEndingElement = false;

            variables = existingVars;
            exitObjects = existingObjects;
            childWindows = new Vector(3,3);
            parent = parentWindow;
        }

        public boolean addOrReplaceAttribute(String attributeName) {
            return attributes.addOrReplaceAttribute(attributeName);
        }

        public boolean addOrReplaceAttribute(String attributeName, String attributeValue) {
            return attributes.addOrReplaceAttribute(attributeName, attributeValue);
        }

        public boolean addOrReplaceAttribute(XAttribute newAttr) {
            return attributes.addOrReplaceAttribute(newAttr);
        }

        // newText is appended untrimmed
        public void addText(String newText) {
            // A single space goes only between pieces, so addText("a") then addText("b") gives "a
            // b".
            if (sText.length() > 0) sText += " ";
            sText += newText;
        }

        public void addWindow(Component newComponent) {
            childWindows.addElement(newComponent);
            // Containers get no Enter handling. Text fields get an action listener and all
            // other components get a key listener.
            if (watchForEnter(newComponent)) {
                if (newComponent instanceof TextField) {
                    ((TextField) newComponent).addActionListener(parent.enterListener());
                }
                else {
                    newComponent.addKeyListener(parent.enterListener());
                }
            }

            // Every component, containers included, also gets the parent window itself as a key
            // listener; parent must be non-null here or this throws NullPointerException.
            newComponent.addKeyListener(parent);
        }

        public boolean attributeExists(String attributeName) {
            return attributes.attributeExists(attributeName);
        }

        public XAttributeSet attributeSet() {
            return attributes;
        }

        public String attributeValue(String searchName) {
            return attributes.attributeValue(searchName);
        }

        public Hashtable attributes() {
            return attributes.attributes();
        }

        /**
         * Acts only when this element has attrName and its value equals attrValue, or when
         * attrValue is empty, which matches any value; doAction(ACTION_ENABLE, "link-to", "x")
         * therefore reaches only elements whose link-to is "x".
         */
        public void baseDoAction(int actionId, String attrName, String attrValue) {
            // If the link-value matches this variable
            String valueCheck = "";
            if (attributeExists(attrName)) {
                valueCheck = attributeValue(attrName);

                // Split out on whether to do something or not
                if (valueCheck.equals(attrValue) || (attrValue.length() == 0)) {
                    /*
                     * if attribute name/value matches the current
                     * element's attribute name/value, then
                     */
                    switch (actionId) {
                        // ACTION_ENABLE and ACTION_DISABLE apply the link-action in opposite directions
                        case SGTags.ACTION_ENABLE : // Fall through
                        case SGTags.ACTION_DISABLE :

                            // With no link-action attribute, the empty string reaches the final
                            // branch and behaves like "enable".
                            String linkAction = "";
                            if (attributeExists("link-action"))
                                linkAction = attributeValue("link-action");

                            // Possible forms: one of "refresh", "show", "hide", "enable", "disable"
                            if (linkAction.equals("refresh")) {
                                // refresh ignores the action direction and reloads the value from
                                // its variable through restoreCurrentValue.
                                restoreCurrentValue();
                            } else if (linkAction.equals("show")) {
                                Enumeration e = childWindows.elements();
                                while (e.hasMoreElements()) {
                                    Component nextWindow = (Component) e.nextElement();
                                    // show makes the components visible on ACTION_ENABLE and hides
                                    // them on ACTION_DISABLE; bEnabled follows visibility so
                                    // hidden elements are skipped by the required-field check, and
                                    // the parent is flagged for refresh.
                                    nextWindow.setVisible(actionId == SGTags.ACTION_ENABLE);
                                }
                                bEnabled = (actionId == SGTags.ACTION_ENABLE);
                                parent.setNeedsRefresh(true);
                            } else if (linkAction.equals("hide")) {
                                Enumeration e = childWindows.elements();
                                while (e.hasMoreElements()) {
                                    Component nextWindow = (Component) e.nextElement();
                                    // hide mirrors show: ACTION_DISABLE makes the components
                                    // visible and ACTION_ENABLE hides them.
                                    nextWindow.setVisible(actionId == SGTags.ACTION_DISABLE);
                                }
                                bEnabled = (actionId == SGTags.ACTION_DISABLE);
                                parent.setNeedsRefresh(true);
                            } else if (linkAction.equals("disable")) {
                                // disable inverts the direction: ACTION_ENABLE disables this
                                // element and ACTION_DISABLE enables it.
                                if (actionId == SGTags.ACTION_ENABLE) {
                                    disable();
                                }
                                else {
                                    enable();
                                }
                            } else {
                                // Handles link-action=enable and any other value
                                if (actionId == SGTags.ACTION_ENABLE) {
                                    enable();
                                }
                                else {
                                    disable();
                                }
                            }
                            break;
                        case SGTags.ACTION_DO_LINK :
                            // Launch event navigation
                            if (attributeExists("link-name")) {
                                // A missing or empty link-name sends nothing.
                                String linkName = attributeValue("link-name");
                                if (linkName.length() > 0) {
                                    // A non-blank current value sends ACTION_ENABLE to elements whose
                                    // "link-to" equals linkName, and a blank value sends ACTION_DISABLE.
                                    // Linked elements therefore flip with this element's content.
                                    if (getCurrentValue().trim().length() > 0)
                                        parent.doAction(SGTags.ACTION_ENABLE, "link-to", linkName);
                                    else
                                        parent.doAction(SGTags.ACTION_DISABLE, "link-to", linkName);
                                }
                            }
                            break;
                        default :
                            break;
                    }
                }
            }
        }

        /**
         * Compares e.target by reference with each registered component and stops at the first
         * match; a target that is not a Component always yields false.
         */
        public boolean containsWindow(Event e) {
           boolean objectFound = false;
           Component nextObj = null;
           if (e.target instanceof Component) {
              Enumeration el = childWindows.elements();
              while (el.hasMoreElements() && !objectFound) {
                nextObj = (Component)el.nextElement();
                if (nextObj == e.target) objectFound = true;
              }
           }
           return objectFound;
        }

        public void copyAttributes(XAttributeSet newAttributes) {
            attributes.copyAttributes(newAttributes);
        }

        public void copyElementInfo(XElement existingElement) {
            setName(existingElement.name());
            setText(existingElement.text());
            setIsEndingElement(existingElement.isEndingElement());
            try {
                // Attributes are copied into this element's own attribute set; a
                // NullPointerException raised there is printed and copying continues with the
                // variable set, object table and parent.
                if (existingElement.attributeSet() != null)
                    copyAttributes(existingElement.attributeSet());
            } catch (NullPointerException n) {
                System.err.println(n);
            }
            setVariableSet(existingElement.variableSet());
            setObjectSet(existingElement.objectSet());
            parent = existingElement.parentWindow();
        }

        /**
         * Called for events in which the corresponding element should be disabled.
         */
        public void disable() {
            // Components are disabled and bEnabled cleared before the parent recomputes its
            // navigation buttons, so that call sees this element as disabled.
            Enumeration e = childWindows.elements();
            while(e.hasMoreElements()) {
                Component nextWindow = (Component) e.nextElement();
                nextWindow.setEnabled(false);
            }
            bEnabled = false;
            parent.updateNavigationButtons();
        }

        public void doAction(int actionId, String attrName, String attrValue) {
            // Do base action(s)
            baseDoAction(actionId, attrName, attrValue);
        }

        /**
         * Draw this XElement (and children) in parentWindow beginning
         * at column iNewColumn, row iNewRow.
         */
        public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace) {
            // Ending elements and elements with no text draw nothing; otherwise the text goes
            // through processSymbols against the variable and object sets at draw time and is
            // shown as one Label.
            if (!isEndingElement() && (sText.length() > 0)) {
                String tempText = text();
                tempText = SGFunctions.processSymbols(tempText, variableSet(), objectSet());
                Label label = new Label(tempText);
                addWindow(label);

                // The label takes one cell at the given column and row, stretches horizontally and
                // takes extra width; parentWindow must use a GridBagLayout or the cast below
                // throws ClassCastException.
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = iNewColumn;
                c.gridy = iNewRow;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.anchor = GridBagConstraints.WEST;
                c.weightx = 1.0;
                c.weighty = 0.0;
                c.insets = new Insets(0,0,0,0);
                ((GridBagLayout)parentWindow.getLayout()).setConstraints(label, c);
                parentWindow.add(label);
            }
        }

        /**
         * Draw this XElement (and children) in parentWindow beginning
         * at column iNewColumn, row iNewRow, using pct as the width percentage.
         */
        public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace, double pct) {
            // pct is kept after this call, so later recommendedWidth calls keep using it.
            percentage = pct;
            draw(parentWindow, iNewColumn, iNewRow, recommendedWidth, singleSpace);
        }            

        /**
         * Checks only this element's own "name" attribute; without one, or on a mismatch, returns
         * null.
         */
        public XElement elementWithName(String searchName) {
            if (attributeExists("name")) {
                String name = attributeValue("name");
                if (name.equals(searchName))
                    return this;
            }

            // Not found
            return null;
        }

        /**
         * Called for events in which the corresponding element should be enabled.
         */
        public void enable() {
            // bEnabled is set first so that by the time the parent runs checkRequiredFields this
            // element already reports itself enabled.
            bEnabled = true;
            Enumeration e = childWindows.elements();
            while(e.hasMoreElements()) {
                Component nextWindow = (Component) e.nextElement();
                nextWindow.setEnabled(true);
            }
            parent.checkRequiredFields();
        }

        /**
         * Erase all display components of this XElement (and children) from parentWindow
         */
        public void erase(Panel parentWindow) {
            // Only forgets the registered components; nothing here removes them from parentWindow.
            childWindows.removeAllElements();
        }

        /**
         * The base value is the text, so save, restore, required checks and link actions see the
         * text unless a subclass overrides this.
         */
        public String getCurrentValue() {
            return text();
        }

        public boolean hasBlankRequiredFields() {
            boolean hasThem = false;

            // Disabled elements never count. The required value is symbol-processed and only an
            // exact "false" exempts the element; for any other result a blank or all-whitespace
            // current value counts as missing.
            if (bEnabled && attributeExists("required")) {
                if (!SGFunctions.processSymbols(attributeValue("required"), variableSet(), objectSet()).equals("false")) {
                    String elementValue = getCurrentValue();
                    if (elementValue.trim().length() == 0)
                        hasThem = true;
                }
            }

            return hasThem;
        }

        /**
         * init wins when both exist. init is removed after use, so a later call falls back to
         * reinit and re-evaluates it; a literal [empty], ignoring surrounding spaces, becomes an
         * empty current value.
         */
        protected void initialize() {
            String initString = "";
            if (attributeExists("init") || attributeExists("reinit")) {
                if (attributeExists("reinit")) {
                    initString = attributeValue("reinit");
                }
                if (attributeExists("init")) {
                    initString = attributeValue("init");
                }
                initString = SGFunctions.valueFromExit(initString, variables,
                        exitObjects);
                // Handle [empty]
                if (initString.trim().equals("[empty]")) {
                    initString = "";
                }
                setCurrentValue(initString);
                removeAttribute("init");
            }
        }

        public boolean isEndingElement() {
            return bIsEndingElement;
        }

        public String name() {
            return sName;
        }

        public Hashtable objectSet() {
            return exitObjects;
        }

        public SmartGuideWindow parentWindow() {
            return parent;
        }

        /**
         * Scales the parent's text width: textWidth 400 with percentage 0.5 gives 200, with any
         * fraction truncated toward zero.
         */
        public int recommendedWidth() {
            return (int)(parent.textWidth()*percentage);
        }

        public boolean removeAttribute(String attributeName) {
            return attributes.removeAttribute(attributeName);
        }

        public boolean resetCurrentValue() {
            String parms = new String();
            // Grab the name
            if (attributeExists("name")) {
                // Splits at the first dot only when it is not the first character: "size.width"
                // gives variable "size" with parms "width", while ".width" stays whole.
                String sName = attributeValue("name");
                // Now if it has an extended part (and isn't >0), then clear the extended part
                if (sName.indexOf(".") > 0) {
                    parms = sName.substring(sName.indexOf(".")+1);
                    sName = sName.substring(0,sName.indexOf("."));
                }

                // The current value is written to the variable first, then undo is applied and the
                // element takes the variable's resulting value. A missing variable leaves the
                // element unchanged, and the method returns true in every case.
                saveCurrentValue();

                // Reset the variable
                if (variables.variableExists(sName)) {
                    XVariableInterface var = variables.variableWithKey(sName);
                    var.undo(parms);
                    setCurrentValue(var.value(parms));
                }
            }
            return true;
        }

        /**
         * For an existing variable, reinit makes the variable take the element's value, otherwise
         * the element takes the variable's value. A missing variable is created with the type and
         * seeded with the element's current value. Whenever a name exists, reset(value, parms)
         * runs last in every branch.
         */
        public boolean restoreCurrentValue() {
            XVariableInterface var;
            String type = new String();
            String parms = new String();
            String sName, value;

            // Grab the name
            if (attributeExists("name")) {
                sName = attributeValue("name");

                // Now if it has an extended part (and isn't >0), then clear the extended part
                if (sName.indexOf(".") > 0) {
                    parms = sName.substring(sName.indexOf(".")+1);
                    sName = sName.substring(0,sName.indexOf("."));
                }

                // type overrides format when both are present; with neither, the type stays empty.
                if (attributeExists("format")) {
                    type = attributeValue("format");
                }
                if (attributeExists("type")) {
                    type = attributeValue("type");
                }

                // If the variable exists, get it, else create it
                if (variableSet().variableExists(sName)) {
                    var = variableSet().variableWithKey(sName);
                    value = var.value(parms);

                    // If reinit, reset the variable to the element's current value
                    if (attributeExists("reinit")) {
                        value = getCurrentValue();
                        var.reset(value);
                    } else {
                        setCurrentValue(value);
                    }
                } else {
                    var = XVariable.create(sName, type);
                    variableSet().addOrReplaceVariable(var);
                    value = getCurrentValue();
                }
                var.reset(value, parms);
            }
            return true;
        }

        public boolean saveCurrentValue() {

            String type = new String();
            String parms = new String();
            String sName;
            // Grab the name

            if (attributeExists("name")) {
                sName = attributeValue("name");

                // Now if it has an extended part (and isn't >0), then clear the extended part
                if (sName.indexOf(".") > 0) {
                    parms = sName.substring(sName.indexOf(".")+1);
                    sName = sName.substring(0,sName.indexOf("."));
                }
                // A null current value, or a value the variable rejects through setValue, returns
                // false; an element without a name attribute returns true without storing
                // anything.
                String currentVal = getCurrentValue();
                if (currentVal == null) {
                    return false;
                }

                if (attributeExists("format")) {
                    type = attributeValue("format");
                }
                if (attributeExists("type")) {
                    type = attributeValue("type");
                }
                // Store this value under the requested name
                XVariableInterface var = variableSet().lookup(sName, type);
                boolean bValueWasSet = var.setValue(currentVal, parms);
                if (!bValueWasSet) {
                    return false;
                }
            }

            return true;
        }

        public boolean setCurrentValue(String newValue) {
            // The base element keeps its current value as its text, so getCurrentValue returns
            // what was set here.
            setText(newValue);
            return true;
        }

        public boolean setDefault() {
            /**
             * Return true if overridden correctly to
             * set a default value.
             */
            return false;
        }

        public boolean setFocus() {
            /**
             * Return true if overridden correctly to tell
             * system to set the focus on this XElement.
             */
            return false;
        }

        public void setIsEndingElement(boolean ending) {
            bIsEndingElement = ending;
        }

        public void setName(String newName) {
            sName = newName;
        }

        public void setObjectSet(Hashtable objects) {
            exitObjects = objects;
        }

        public void setParentWindow(SmartGuideWindow parentWindow) {
            parent = parentWindow;
        }

        public void setText(String newText) {
            sText = newText;
        }

        public void setVariableSet(XVariableSet varSet) {
            variables = varSet;
        }

        public String text() {
            return sText;
        }

        /**
         * An ending element "p" with no attributes or text gives "</p>"; a start element "b" with
         * text "Hi" and no attributes gives "<b>Hi". Attributes are rendered by
         * XAttributeSet.toString.
         */
        public String toString() {
           String returnString = new String();

           // Write the element name
           returnString = "<";
           if (isEndingElement()) {
               returnString += "/";
           }
           returnString += name();

           // Now add the attributes
           if (attributeSet().size() > 0)
              returnString += attributeSet().toString();

           // Close the brackets
           returnString += ">";

           // Add the text
           if (text().length() > 0) {
               returnString += text();
           }

           return returnString;
       }

       public int totalWindows() {
          return childWindows.size();
       }

       public XVariableSet variableSet() {
           return variables;
       }

       public boolean watchForEnter(Component component) {
          // Containers such as Panel return false so addWindow skips Enter handling for them;
          // every other component returns true.
          boolean status = true;
          if (component instanceof Container) status = false;
          return status;
       }

}
