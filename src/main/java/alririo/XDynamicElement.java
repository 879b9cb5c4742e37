/*
 * Builds a list of child elements from its "init" or "reinit" attribute and draws them stacked in
 * one column of its own panel, with a spacer after each child. On each draw the attribute is
 * resolved through SGFunctions.valueFromExit and parsed by XParser into childElements, replacing
 * the previous children. toString emits the children's markup unless reinit is present, in which
 * case it emits the element's own tag instead.
 */
package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class XDynamicElement extends XCompoundElement {

    public static final String COPYRIGHT =
	"\n\n" +
	"(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

    private int recWidth = 0;
    /**
     * Panel created by the most recent draw; it stays null until draw has run on a non-ending
     * element.
     */
    private Panel localPanel = null;

    public XDynamicElement() {
      super();
    }

    public XDynamicElement(XElement existingElement) {
      super(existingElement);
    }        
    
    /**
     * Produces the same tag markup as XElement.toString, which this class overrides; toString
     * falls back to it when reinit is set.
     */
    public String XElementToString() {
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

    /**
      draw() puts the dynamic element drawing into parentWindow
      at column iNewColumn and row iNewRow
      **/
    public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace) {
      if (!isEndingElement()) {

        // Spacer height in pixels: 5 when single spaced, 15 otherwise.
        int space = 5;
        if (!singleSpace) space = 15;
        int row = 0;

        // 1) Get the list of entries here AND reset the
        //    childElements Vector with those entries.
        if (attributeExists("init") || attributeExists("reinit")) {
           // init wins when both attributes exist and is removed after use, so later draws re-read
           // reinit each time; with neither attribute, the existing children are drawn again.
           String initString = "";
           if (attributeExists("reinit")) {
              initString = attributeValue("reinit");
           }
           if (attributeExists("init")) {
              initString = attributeValue("init");
           }

           // Work with initString to get the element list
           removeAttribute("init");
           initString = SGFunctions.valueFromExit(initString,
                                                  variableSet(),
                                                  objectSet());
           // Handle [empty]
           if (initString.trim().equals("[empty]")) {
               // A literal [empty], ignoring surrounding spaces, leaves the list with no children.
               initString = "";
           }

           childElements.removeAllElements();
           XParser parser = new XParser(parent);
           parser.parseString(initString, childElements, null, null, variableSet());
        }

        // 2) Insert a grid layout manager into the parentWindow, and
        //    draw() each childElements item inside the manager
        GridBagLayout gbl = new GridBagLayout();
        // localPanel is registered through addWindow so enable, disable and show/hide actions on
        // this element reach it; parent must already be set for that call.
        localPanel = new Panel();
        addWindow(localPanel);
        localPanel.setLayout(gbl);

        GridBagConstraints c = new GridBagConstraints();
        // The panel fills the caller's grid cell at the given column and row, stretching
        // horizontally.
        c.gridx = iNewColumn;
        c.gridy = iNewRow;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets = new Insets(0,0,0,0);
        ((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel, c);
        parentWindow.add(localPanel);

        // Start drawing the elements, each followed by a spacer
        c.gridx = 0;
        c.gridy = 1;
        int numEls = childElements.size();
        // Children go in column 0, each spacer in the row after its child: three children take
        // rows 0, 2 and 4 and their spacers rows 1, 3 and 5. Each spacer is registered on its
        // child, so showing or hiding the child also affects its spacer.
        for (int i=0; i < numEls; i++) {
           XElement tempEl = (XElement) childElements.elementAt(i);
           tempEl.draw(localPanel, 0, row++, recommendedWidth, singleSpace);
           if (i < numEls) {
              XPlaceHolder spacer = new XPlaceHolder(0,space);
              tempEl.addWindow(spacer);
              c.gridy = row++;
              gbl.setConstraints(spacer, c);
              localPanel.add(spacer);
           }
        }
     }
   }


   public Panel getPanel() {
      return localPanel;
   }

   /**
    * Without reinit the children's own markup is concatenated in order, so an empty list gives an
    * empty string.
    */
   public String toString() {
      if (!attributeExists("reinit")) {
        String init = "";
        int numEls = childElements.size();
        for (int i=0; i < numEls; i++) {
          XElement tempEl = (XElement) childElements.elementAt(i);
          init += tempEl.toString();
        }
        return init;
      } else
        return XElementToString();
   }
}
