package alririo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;

/**
 * Class for handling TextList elements.
 */
public class XTextListElement extends XCompoundElement {
    public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";
    private String numberStyle = new String("arabic");
    private Panel  localPanel;


    /**
     * Construct an empty XTextListElement.
     */
    public XTextListElement() {}

/**
 * Construct a XTextListElement from an existing XElement.
 * @param existingElement XElement to use as an initializer.
 */
public XTextListElement(XElement existingElement) {
	super(existingElement);

	// set style
	if (attributeExists("style")) {
		String style = attributeValue("style");
		// A style may be given by name or by its single letter. Anything else keeps "arabic".
		if (style.equals("roman") || style.equals("I")) {
			numberStyle = new String("roman");
		} else if (style.equals("romanLower") || style.equals("i")) {
			numberStyle = new String("romanLower");
		} else if (style.equals("alpha") || style.equals("A")) {
			numberStyle = new String("alpha");
		} else if (style.equals("alphaLower") || style.equals("a")) {
			numberStyle = new String("alphaLower");
		}
	}

}
/**
 * Construct a XTextListElement from an existing XVariableSet.
 * @param newVars Varibles to use as parents to this element
 */
public XTextListElement(XVariableSet newVars) {
	super(newVars);
}
/**
 * Draw the contents of the element in the parent window.
 * @param parentWindow reference to window to receive the element.
 * @param iNewColumn starting column for this element.
 * @param iNewRow starting row for this element.
 * @param recommendedWidth available width.
 */
public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace) {
	// Do not draw anything if the list is beyond its ending element
	if (!isEndingElement()) {

		int space = 5;
		// The list is indented 40 pixels, and items get that much less width.
		int indent = SGTags.INDENT_SIZE;
		if (singleSpace) { space = 0; }
		XPlaceHolder indenter = new XPlaceHolder();
		indenter.setMinimumSize(new Dimension(indent, 0));

		localPanel = new Panel();
		addWindow(localPanel);
		localPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;    
		c.anchor = GridBagConstraints.WEST;

		int row = 0;
		// The zero-height indenter holds column 0 open at 40 pixels. Items go in column 1.
		c.gridy = row++;
		((GridBagLayout)localPanel.getLayout()).setConstraints(indenter, c);
		localPanel.add(indenter);

		c.weightx = 1.0;
		c.weighty = 0.0;
		// These top insets separate items; singleSpace sets them to 0.
		c.insets = new Insets(space, 0, 0, 0);

		Enumeration e = childElements.elements();
		while (e.hasMoreElements()) {
			XElement nextEl = (XElement)e.nextElement();
			nextEl.draw(localPanel, 1, row++, recommendedWidth-indent, singleSpace);
			// Add a spacer between list elements
			if (e.hasMoreElements()) {
				XPlaceHolder spacer = new XPlaceHolder();
				c.gridy = row++;
				((GridBagLayout)localPanel.getLayout()).setConstraints(spacer, c);
				localPanel.add(spacer);
			}
		}

		// The list keeps weightx 1 and the item-spacing top inset when it is placed in the parent.
		c.gridx = iNewColumn;
		c.gridy = iNewRow;
		((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel, c);
		parentWindow.add(localPanel);
	}
}}
