/*
 * Draws a horizontal rule as two stacked lines, gray above white, inside their own GridBag panel,
 * then places that panel in the parent's grid at the given column and row. The align and width
 * attributes, after symbol processing, choose where the lines sit and how long they are. Both
 * lines always get the same width.
 */
package alririo;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class XLineElement
    extends XElement
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    public XLineElement()
    {
    }

    public XLineElement(XElement existingElement)
    {
        super( existingElement );
    }

    public void draw(java.awt.Panel parentWindow, int iNewColumn, int iNewRow,
		     int recommendedWidth, boolean singleSpace)
    {
	/* Create a Panel to facilitate the placement of the lines */
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        Panel localPanel = new Panel(gbl);
        addWindow(localPanel);

        /* Create a darkLine and lightLine */
        XLine darkLine = new XLine(Color.gray);
        addWindow(darkLine);
        XLine lightLine = new XLine(Color.white);
        addWindow(lightLine);

	// default attributes
	String strAlign = "center";
	String strWidth = "100%";

        if ( attributeExists("align") ) 
        {
              strAlign = attributeValue("align").trim().toLowerCase();
              strAlign = SGFunctions.processSymbols(strAlign, variableSet(), objectSet());
        }
        
        if ( attributeExists("width") ) 
        {
              strWidth = attributeValue("width").trim();
              strWidth = SGFunctions.processSymbols(strWidth, variableSet(), objectSet());
        }

        // find the alignment value
        int align = 0;
        // Any value other than left or right, including an unknown one, centers the lines.
        if (strAlign.equals("left")) 
            align = GridBagConstraints.WEST;
        else if (strAlign.equals("right")) 
            align = GridBagConstraints.EAST;
        else 
            align = GridBagConstraints.CENTER;


        // Find the width
        int width = 0;
        // A percent width is taken of recommendedWidth: with 50% and a recommended width of 400,
        // the lines are 200 pixels.
        if (strWidth.endsWith("%")) 
        {
            strWidth = strWidth.substring(0, strWidth.length()-1);
            double ratio = SGFunctions.strToDouble(strWidth) / 100.0;
            width = (int) (ratio * recommendedWidth);
        }
        else 
        {
            // A plain number below 1.0 is a fraction of the recommended width, so 0.25 of 400
            // gives 100. A value of 1.0 or more is an exact pixel count.
            double ratio = SGFunctions.strToDouble(strWidth);
            if (ratio < 1.0) 
                width = (int) (ratio * recommendedWidth);
            else 
                width = (int) ratio;
        }
        // use the recommended width if no width could be computed
        if (width == 0) width = recommendedWidth;
        darkLine.setMinimumWidth(width);
        lightLine.setMinimumWidth(width);
        
        // Fill NONE keeps each line at its own minimum width instead of stretching it to the
        // column, so the align anchor decides where it sits.
        SGFunctions.buildConstraints( gbc, 0, 0, 1, 1, 1, 0, GridBagConstraints.NONE, align );
        gbl.setConstraints(darkLine, gbc);
        localPanel.add(darkLine);

        // The white line goes in row 1, directly under the gray one in the same column, so
        // together they read as one rule.
        SGFunctions.buildConstraints( gbc, 0, 1, 1, 1, 1, 0, GridBagConstraints.NONE, align );
        gbl.setConstraints(lightLine, gbc);
        localPanel.add(lightLine);

        /* Place the Panel within the HTMLDialog */
        gbc.insets = new Insets(0, 0, 0, 0);
	// HORIZONTAL fill lets the panel span its cell's full width, so the inner lines are aligned
	// against that whole width rather than a shrunken panel.
	SGFunctions.buildConstraints( gbc, iNewColumn, iNewRow, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST );
        ((GridBagLayout) parentWindow.getLayout()).setConstraints(localPanel, gbc);
        parentWindow.add(localPanel);
    }

}
