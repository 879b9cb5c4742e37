package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;

/**
 *  Draws a group element
 */

public class XGroupElement extends XCompoundElement
{
    /////////////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    /////////////////////////////////////////////////////////////////////////
    public static final String COPYRIGHT =
      "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

    /////////////////////////////////////////////////////////////////////////
    //
    // XGroupElement::XGroupElement
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     *  Constructor
     */

    public XGroupElement()
    {
        super();
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // XGroupElement::XGroupElement
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     *  Clone Constructor
     */

    public XGroupElement(XElement existingElement)
    {
      super(existingElement);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // XGroupElement::draw
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     *  Draws a group element.
     *
     *  @param parentWindow  - the window to draw on
     *  @param iNewColumn    - the column to draw on
     *  @param iNewRow       - the row in the column to draw on
     *  @param recommendedWidth - the recommended width of the element
     *  @param singleSpace   - true to use single spacing between children
     */

    public void draw(Panel parentWindow, int iNewColumn, int iNewRow, 
      int recommendedWidth, boolean singleSpace)
    {
        // The width handed to children drops by 4 for the border plus pad on each side, so a
        // recommended width of 300 becomes 276.
        int     pad = 10;
        // Leave room for the group box border and the padding on both sides.
        recommendedWidth = recommendedWidth - 4 - (pad * 2);

        // An ending element draws nothing.
        if (!isEndingElement())
        {
            //
            //- deal with title attribute
            //
            String title = text();
            title = SGFunctions.processSymbols(title, variableSet(), objectSet());
            //
            //- is there a title?
            //
            int topPad = pad;
            XGroupBox groupBox = null;
            // A titled box starts its first child 5 pixels from the top instead of 10. A title
            // made only of blanks counts as no title.
            if (title.trim().length() > 0)
            {
                groupBox = new XGroupBox(title);
                if (topPad > 5)
                {
                    topPad -= 5;
                }
            }
            else
            {
                groupBox = new XGroupBox();
            }
            addWindow(groupBox);
            //
            //- set up the layout of the group box
            //
            GridBagLayout   gbl = new GridBagLayout();
            groupBox.setLayout(gbl);
            //
            //- set up the spacing between elements
            //
            int row = 0;
            int space = 5;
            if (!singleSpace)
            {
                space = 15;
            }
            XElement nextEl;
            GridBagConstraints c = new GridBagConstraints();

            // Pad left side
            c.gridx = 0;
            // Columns 0 and 3 hold fixed pad-wide spacers and children go in column 1, so row 0
            // sets the side margins for every row below it.
            c.gridy = row;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 0;
            c.weighty = 0;
            c.insets = new Insets(0, 0, 0, 0);
            XPlaceHolder spacer = new XPlaceHolder(pad, 0);
            gbl.setConstraints(spacer, c);
            groupBox.add(spacer);

            // Pad right side
            c.gridx = 3;
            spacer = new XPlaceHolder(pad, 0);
            gbl.setConstraints(spacer, c);
            groupBox.add(spacer);

            // Set the width.
            c.gridx = 1;
            // This spacer fixes column 1 at the reduced width and row 0 at topPad. c.gridx stays 1
            // for every later spacer in this method.
            c.gridy = row++;
            c.gridwidth = 1;
            c.gridheight = 1;
            spacer = new XPlaceHolder(recommendedWidth, topPad);
            gbl.setConstraints(spacer, c);
            groupBox.add(spacer);

            //
            //- create a window for each child within the groupbox
            //
            Enumeration e = childElements.elements();
            while (e.hasMoreElements() )
            {
                nextEl = (XElement)e.nextElement();
                nextEl.draw(groupBox, 1, row++, recommendedWidth, singleSpace);
                // Spacers go only between children, never after the last one. Each spacer is also
                // handed to the child it follows through addWindow.
                if (e.hasMoreElements())
                {
                    //
                    //- add a spacer
                    //
                    spacer = new XPlaceHolder(0, space);
                    nextEl.addWindow(spacer);
                    c.gridy = row++;
                    gbl.setConstraints(spacer, c);
                    groupBox.add(spacer);
                }
            }
            //
            //- add a spacer
            //
            c.gridy = row++;
            // Bottom padding row, pad pixels high, below the last child.
            spacer = new XPlaceHolder(0, pad);
            gbl.setConstraints(spacer, c);
            groupBox.add(spacer);
            //
            //- add window to parent
            //
            c.gridx = iNewColumn;
            c.gridy = iNewRow;
            c.gridwidth = 1;
            c.gridheight = 1;
            // Horizontal fill with weight 1 lets the box take the full width of its column in the
            // parent.
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 1;
            c.weighty = 0;
            // The parent's layout must be a GridBagLayout, or the cast below throws
            // ClassCastException.
            c.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout)parentWindow.getLayout()).setConstraints(groupBox, c);
            parentWindow.add(groupBox);
        }
    }
}
