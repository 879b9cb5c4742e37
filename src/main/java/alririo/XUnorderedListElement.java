package alririo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;

//*****************************************************************************
//
// File Name: XUnorderedListElement.java
//
// Classes:
//
//   public class XUnorderedListElement extends XCompoundElement
//
// Methods:
//
//   draw - draws the contents of this element in the specified Window.
//
//*****************************************************************************
public class XUnorderedListElement extends XCompoundElement
{
   public static final String COPYRIGHT = "\n\n(C) Copyright Acme Software 1997-1999.  All rights reserved.\n\n";

   // local Panel in which to place the list
   private Panel localPanel;

   public XUnorderedListElement() {}

   public XUnorderedListElement(XElement existingElement)
   {
      super(existingElement);
   }

   public XUnorderedListElement(XVariableSet newVars)
   {
      super(newVars);
   }

   /**
    * Lays the list out in its own GridBagLayout panel, then adds that panel to parentWindow at
    * (iNewColumn, iNewRow). parentWindow must already use a GridBagLayout or the cast fails.
    * Ending elements draw nothing.
    */
   public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace)
   {
      if(!isEndingElement())
      {
         GridBagLayout     gbl;
         GridBagConstraints c;

         // used by this Element to track the next available row of the GridBagLayout
         int row=1;
         int space = 5;
         int indent = SGTags.INDENT_SIZE;

         if(singleSpace)
            space = 0;

         // used to indent list items
         XPlaceHolder indenter = new XPlaceHolder();
         // Holds column 1 at least 40 pixels wide, so bullets sit in that strip and items start
         // after it.
         indenter.setMinimumSize(new Dimension(indent,0));

         // insets used for bullet and for spaces between lines
         Insets iBullet = new Insets(4,0,0,5);
         // With singleSpace the spacer rows add no height.
         Insets iSpace = new Insets(space,0,0,0);

         // create the local panel and add it to the parent
         localPanel = new Panel();
         
         gbl = new GridBagLayout();
         localPanel.setLayout(gbl);

         // add the indenter to the local layout
         c = new GridBagConstraints();
         // GridBagLayout stores its own copy on setConstraints, so changing c afterwards does not
         // move components already added.
         c.gridx = 1;
         c.gridy = 1;
         c.gridwidth = 1;
         c.gridheight = 1;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.anchor = GridBagConstraints.NORTHEAST;  // Bullet starts on first row of the list item text
         c.weightx = 0.0;
         c.weighty = 0.0;
         c.insets = new Insets(0,0,0,0);
         // Row 0 holds only the indenter; items start at row 1.
         c.gridy = row-1;

         // prepare and add the indenter
         gbl.setConstraints(indenter, c);
         localPanel.add(indenter);

         // add each element of the list
         for (Enumeration e = childElements.elements() ; e.hasMoreElements() ;)
         {
            XElement nextEl = (XElement)(e.nextElement());
            XBullet newLabel;

            // Children not named "li" get no bullet but still take a row.
            if (nextEl.name().equals("li"))
            {
               newLabel = new XBullet(SGFunctions.getTranslatedString("BULLET"));
               addWindow(newLabel);

               //Assign the bullet to the GridBagLayout's cell.

               c.insets = iBullet;
               c.gridy = row;

               gbl.setConstraints(newLabel, c);
               localPanel.add(newLabel);
            }

            // Items go in column 2 and get the width less the indent. With three items, the items
            // use rows 1, 3 and 5 and the spacers use rows 2 and 4; no spacer follows the last
            // item.
            nextEl.draw(localPanel, 2, row++, recommendedWidth - indent, singleSpace);

            // if this isn't the last one, add some space
            if (e.hasMoreElements())
            {
               XPlaceHolder spacer = new XPlaceHolder();
               c.gridy = row++;

               c.insets = iSpace;
               gbl.setConstraints(spacer, c);
               localPanel.add(spacer);
            }
         }

         // reset anchor
         c.gridx = iNewColumn;
         // The same constraints object is reused, so fill and gridwidth from above also apply to
         // localPanel in the parent.
         c.gridy = iNewRow;
         c.anchor = GridBagConstraints.WEST;
         c.insets = new Insets(0,0,0,0);

         ((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel, c);
         parentWindow.add(localPanel);
      }
   }
}
