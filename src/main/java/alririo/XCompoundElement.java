package alririo;

import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

/**
 ** The XCompoundElement is an XElement that groups other XElements.
 ** Subclasses supply particular behavior.
 ** See the draw() method in the subclass for specific behavior.
 */

public class XCompoundElement extends XElement {

    public static final String COPYRIGHT=
        ("\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n");

    /** Vector of XElements.  Must be filled in
     *  by the parser via a call to addElement(). */
    protected Vector childElements;

    /** The index of the element in this compounds' tree that has focus. */
    protected int focusIndex=-1;

    /** 
     ** Creates an empty XCompoundElement.
     */
    public XCompoundElement() {

        super();
        // Starts with room for 12 children and grows by 12.
        childElements = new Vector(12, 12);
    }

    /** 
     ** Creates an XCompoundElement by copying an existing element.
     **
     ** @param existingElement The compound element to copy in to new element.
     */
    public XCompoundElement(XElement existingElement) {
        super(existingElement);
        childElements = new Vector(12, 12);
    }

    /**
     ** Creates an XCompoundElement with the given XVariableSet.
     ** @param newVars The new variable set.
     */
    public XCompoundElement(XVariableSet newVars) {
        super(newVars);
        childElements = new Vector(12, 12);
    }
    /** 
     ** Adds an XElement to the end of this XCompoundElement's vector of elements.
     ** @param newElement An XElement to add to the vector.
     */
    public void addElement(XElement newElement) {
        childElements.addElement(newElement);
    }

    /**
     ** Returns the XElement's child elements vector.
     **
     ** @return Vector the XElement's child elements.
     */
    public Vector childElements() {
        return childElements;
    }

    /** 
     ** Copies info from an existing XElement.  If the existing element
     ** is an XCompoundElement, its child elements are added to this one;
     ** otherwise only the XElement data is copied.
     **
     ** @param existingElement The XElement to copy for new element.
     */
    public void copyElementInfo(XElement existingElement) {
        // The same child objects are appended, not copies, so both compounds hold them after any
        // children already present.
        super.copyElementInfo(existingElement);
        if (existingElement instanceof XCompoundElement) {
            XCompoundElement compEl = (XCompoundElement)existingElement;
            for (Enumeration e = compEl.childElements().elements() ;
                e.hasMoreElements() ;) {
                addElement((XElement)e.nextElement());
            }
        }
    }
    
    /** 
     ** Sets this compound to disabled.  It will disable all child XElements 
     ** by calling their disable() methods.  
     */
    public void disable() {
       // This element is disabled first, then each child in order; nested compounds recurse.
       super.disable();
       Enumeration e = childElements.elements();
       XElement nextEl;
       while (e.hasMoreElements()) {
           nextEl = (XElement)e.nextElement();
           nextEl.disable();
       }
    }

    /** 
     ** Does an action on this element.  This implementation calls
     ** doAction() on each child of this XCompoundElement.  Custom 
     ** actions should be handled by inheriting elements.
     **
     ** @param actionId the unique ID of the action.
     ** @param attrName The name of the attribute to use for comparison.
     ** @param attrValue The value of the link-name attribute to check for.
     */
    public void doAction(int actionId, String attrName, String attrValue) {
        // Every action reaches this element and then the whole subtree, depth first.
        super.doAction(actionId, attrName, attrValue);
        Enumeration e = childElements.elements();
        XElement nextEl;
        while (e.hasMoreElements()) {
            nextEl = (XElement)e.nextElement();
            nextEl.doAction(actionId, attrName, attrValue);
        }
    }

    /** 
     ** Searches this element and its children for an XElement with the
     ** given name.  If such an element is found, it is returned.  If no
     ** such element is found, null is returned.
     **
     ** @param searchName The variable name for which to search.
     ** @return the element found, or null.
     */
    public XElement elementWithName(String searchName) {
        // Depth-first search: this element is checked before its children, and the first match
        // stops the search.
        XElement el = super.elementWithName(searchName);
        Enumeration e = childElements.elements();
        XElement nextEl=null;
        while (e.hasMoreElements() && el==null) {
            nextEl = (XElement)e.nextElement();
            el = nextEl.elementWithName(searchName);
        }
        return el;
    }

    /**
     ** Enables this XCompoundElement and ensures its
     ** XElements are enabled by calling their enable() methods.
     */
    public void enable() {
        super.enable();
        Enumeration e = childElements.elements();
        XElement nextEl;
        while (e.hasMoreElements()) {
            nextEl = (XElement)e.nextElement();
            nextEl.enable();
       }
    }

    /** 
     ** Removes an XCompoundElement from its parent's parentWindow canvas.
     ** This includes removing its XElements from their canvases as well.
     ** @param parentWindow the parent's parentWindow for this XElement.
     */
    public void erase(Panel parentWindow) {
        // Children are erased before this element's own windows.
        Enumeration e = childElements.elements();
        XElement nextEl;
        while (e.hasMoreElements()) {
            nextEl = (XElement)e.nextElement();
            nextEl.erase(parentWindow);
        }
        super.erase(parentWindow);
    }

    /**
     ** Checks this XCompoundElement and its subcomponents for required
     ** fields which have no value.
     **
     ** @return true if any element has required fields with no value.
     */
    public boolean hasBlankRequiredFields() {

        boolean hasThem=false;

        hasThem = super.hasBlankRequiredFields();

        // Stops at the first element that reports a blank required field.
        if (!hasThem) {
            Enumeration e = childElements.elements();
            XElement nextEl=null;
            while (e.hasMoreElements() && !hasThem) {
                nextEl = (XElement)e.nextElement();
                hasThem = nextEl.hasBlankRequiredFields();
            }
        }
        return hasThem;
    }
    
    /**
     ** Resets this XCompoundElement's value (if the element is a named
     ** XElement) and the value for all of its named subcomponents.
     **
     ** @return true (the function will always succeed).
     */
    
    public boolean resetCurrentValue() {
        // Children are reset first. This element's own value is reset only when it has a "name"
        // attribute.
        Enumeration e = childElements.elements();
        XElement    nextEl;
        while (e.hasMoreElements()) {
            nextEl = (XElement)e.nextElement();
            nextEl.resetCurrentValue();
        }
        if (attributeExists("name"))
            super.resetCurrentValue();
            
        return true;
    }

    /**
     ** Restores this XCompoundElement's value (if the element is a named
     ** XElement) and the value for all of its named subcomponents.
     **
     ** @return true (the function will always succeed).
     */
    public boolean restoreCurrentValue() {
    
        super.restoreCurrentValue();
        // Rich-text elements, including choice elements, restore only their own value and leave
        // their children untouched.
        if (!(this instanceof XRichTextElement)) {
            Enumeration e = childElements.elements();
            XElement    nextEl;
            while (e.hasMoreElements()) {
                nextEl = (XElement)e.nextElement();
                nextEl.restoreCurrentValue();
            }
            return true;
        }
        return true;
    }

    /**
     ** Saves this XCompoundElement's value (if the element is a named
     ** XElement) and the value for all of its named subcomponents.
     **
     ** @return true if all data was valid.
     */
    public boolean saveCurrentValue() {
    
        boolean bDataIsValid = super.saveCurrentValue();
        // Rich-text elements save only their own value. Otherwise every child is saved even after
        // one fails, and the result is false if any save failed.
        if (!(this instanceof XRichTextElement)) {
            Enumeration e = childElements.elements();
            XElement    nextEl;
            while (e.hasMoreElements()) {
                nextEl = (XElement)e.nextElement();
                if (!nextEl.saveCurrentValue())
                    bDataIsValid=false;
            }
            return bDataIsValid;
        }
        return bDataIsValid;
    }
    
    /** 
     ** Sets the default on the child elements, stopping at the first
     ** child that reports a default was set.
     **
     ** @return true if a default was set.
     */
    public boolean setDefault() {
        boolean bDefaultWasSet=false;
        XElement nextEl;
        Enumeration e = childElements.elements();
        // Stops at the first child that reports a default was set; later children are left
        // unchanged.
        while (e.hasMoreElements() && !bDefaultWasSet) {
            nextEl = (XElement)e.nextElement();
            bDefaultWasSet = nextEl.setDefault();
        }
        return bDefaultWasSet;
    }
    
    /**
     ** Sets focus to this XCompoundElement if it is possible to do so,
     ** and returns true if the focus was set.
     ** We do this by delegating focus to the first child element to
     ** accept it.
     **
     ** @return boolean the success (or failure) of the request.
     */
    public boolean setFocus() {

        boolean bFocusWasSet=false;
        XElement nextEl;
        Enumeration e = childElements.elements();
        int index=0;
        // focusIndex records the position of the child that took focus. It is left unchanged when
        // no child accepts.
        while (e.hasMoreElements() && !bFocusWasSet) {
            nextEl = (XElement)e.nextElement();
            if (nextEl.setFocus()) {
                bFocusWasSet=true;
                focusIndex=index;
            }
            index++;
        }
        return bFocusWasSet;
    }

    /**
     ** Returns a string description of this XCompoundElement.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(super.toString());
        Enumeration e = childElements.elements();
        XElement nextEl;
        while (e.hasMoreElements()) {
            nextEl = (XElement)e.nextElement();
            buf.append(nextEl.toString());
        }
        // The closing tag uses this element's name and follows all the child text.
        buf.append("</"); // complete the element
        buf.append(name());
        buf.append(">");
        return buf.toString();
    }

    /**
     ** Determines the total number of windows used by this XCompoundElement.
     ** This includes the total from all child elements.
     **
     ** @return total number of windows used.
     */
    public int totalWindows() {

        // Counts this element's own windows plus every descendant's, recursively.
        int iWinTotal = childWindows.size();
        XElement nextEl;
            
        Enumeration e = childElements.elements();
        while (e.hasMoreElements()) {
            nextEl = (XElement)e.nextElement();
            iWinTotal += nextEl.totalWindows();
        }
        return iWinTotal;
    }
}
