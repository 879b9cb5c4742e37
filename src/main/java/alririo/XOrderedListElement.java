package alririo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;

/**
 * XOrderedListElement is the class for the <b>ol</b> tag.  It displays the
 * child element with numbers in front of each,and indents them.
 */
public class XOrderedListElement extends XCompoundElement {
    /**
     * Holds one of "arabic", "roman", "romanLower", "alpha" or "alphaLower"; every constructor
     * starts it at "arabic".
     */
    private String numberStyle;
    /**
     * The letters used by the alpha styles; their count is the base of the letter numbering in
     * getItemPrefix.
     */
    String alphabet = SGFunctions.getTranslatedString("ALPHABET");
    private int itemNumber = 1;

	public static final String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";

    public XOrderedListElement( ) {
        numberStyle = new String("arabic");

    } //XOrderedListElement

    /**
     * Maps the "style" attribute to a number style. Both the long names and the single letters are
     * accepted, and the comparison is case-sensitive, so "I" gives upper-case and "i" lower-case
     * numerals. Any other value keeps arabic numbering.
     */
    public XOrderedListElement(XElement existingElement) {
        super(existingElement);
        numberStyle = new String("arabic");
        String style;

        if (attributeExists("style")) {
            style = attributeValue("style");
            if ( style.equals("roman") ||
                      style.equals("I")) {
                numberStyle = new String("roman");
            } else {
                if ( style.equals("romanLower") ||
                          style.equals("i")) {
                    numberStyle = new String("romanLower");
                } else {
                    if ( style.equals("alpha") ||
                              style.equals("A")) {
                        numberStyle = new String("alpha");
                    } else {
                        if ( style.equals("alphaLower") ||
                                  style.equals("a")) {
                            numberStyle = new String("alphaLower");
                        }
                    }
                }
            }
        }
    } //XOrderedListElement

    public XOrderedListElement(XVariableSet newVars) {
        super(newVars);
        numberStyle = new String("arabic");
    } //XOrderedListElement

    /**
     * Converts a positive number to upper-case Roman numerals, largest symbols first. For example
     * 1994 gives M, then CM (994 to 94), then XC (94 to 4), then IV, which is "MCMXCIV". Zero or
     * negative input gives an empty string.
     */
    private String arabicToRoman(int arabic) {

        int left = arabic;
        String roman = new String();
        int x;
        int i;

        // set upper bound to 9000

        if (left >= 9000) left = 9000;

        // check for "M"

        x = left/1000;
        left = left % 1000;

        if (x > 0) {
            for (i=0; i<x; i++) {
                roman = roman + "M";
            }
        }

        // check for "CM"

        if (left >= 900) {
            roman = roman + "CM";
            left = left - 900;
        }

        // check for "D"

        if (left >= 500) {
            roman = roman + "D";
            left = left - 500;
        }

        // check for "CD"

        if (left >= 400) {
            roman = roman + "CD";
            left = left - 400;
        }

        // check for "C"

        x = left/100;
        left = left % 100;

        if (x > 0) {
            for (i=0; i<x; i++) {
                roman = roman + "C";
            }
        }

        // check for "XC".

        if (left >= 90) {
            roman = roman + "XC";
            left = left - 90;
        }

        // check for "L".

        if (left >= 50) {
            roman = roman + "L";
            left = left - 50;
        }

        // check for "XL".

        if (left >= 40) {
            roman = roman + "XL";
            left = left - 40;
        }

        // check for "X".

        x = left/10;
        left = left % 10;

        if (x > 0) {
            for (i=0;i<x; i++) {
                roman = roman + "X";
            }
        }

        // check for "IX".

        if (left >= 9) {
            roman = roman + "IX";
            left = left - 9;
        }

        // check for "V".

        if (left >= 5) {
            roman = roman + "V";
            left = left - 5;
        }

        // check for "IV".

        if (left >= 4) {
            roman = roman + "IV";
            left = left - 4;
        }

        // check for "I".

        x = left;
        if (x > 0) {
            for(i=0;i<x; i++) {
                roman = roman + "I";
            }
        }
        return roman;

    } //arabicToRoman

    /**
     * Draws the element on the screen in the parent window at the specified
     * grid row and column and with the recommended width.
     *
     * @param parentWindow The window to display the element in; should be
     *		already set up with a GridBagLayout.
     * @param iNewColumn The column to put the element in.
     * @param iNewRow The row to put the element in.
     * @param recommendedWidth The preferred width for the element.
     * @param singleSpace True means draw the element with no blank space
     *               between child elements.
     */
    public void draw(Panel parentWindow,
                     int iNewColumn, int iNewRow,
                     int recommendedWidth, boolean singleSpace) {

        XElement nextEl;
        String itemPrefix;
        Panel localPanel;
        // A local counter, so numbering restarts at 1 on every draw and counts only "li" children.
        int itemNumber = 1;
        // Row 0 is taken by the indenter, so list rows start at 1.
        int row = 1;
        int space = 5;
        int indent = SGTags.INDENT_SIZE;

        if (singleSpace == true) space = 0;

		// if it's an end element, we're all finished

        if (isEndingElement()) return;

        // An empty, zero-height component in column 1 that keeps that column at least 40 pixels
        // wide; the numbers go in this column and the items in column 2.
        XPlaceHolder indenter = new XPlaceHolder();
        indenter.setMinimumSize(new Dimension(indent, 0));
        Insets iBullet = new Insets(4, 0, 0, 2);
        Insets iSpace = new Insets(space, 0, 0, 0);

        localPanel = new Panel();
        addWindow(localPanel);

        GridBagLayout gbl = new GridBagLayout();
        localPanel.setLayout(gbl);
        GridBagConstraints c = new GridBagConstraints();

        // add empty column to leave indent
        c.gridx=1;
        c.gridy=1;
        c.gridwidth=1;
        c.gridheight=1;
        c.fill=GridBagConstraints.HORIZONTAL;
        c.anchor=GridBagConstraints.NORTHEAST;
        c.weightx=0.0;
        c.weighty=0.0;
        c.insets = new Insets(0,0,0,0);

        // Puts the indenter in row 0, above the first item.
        c.gridy=row-1;
        gbl.setConstraints(indenter,c);
        localPanel.add(indenter);

        // cycle through child elements
        Enumeration e = childElements.elements();
        while (e.hasMoreElements()) {

            nextEl = (XElement) e.nextElement();

            // display the number before list items
            if (nextEl.name().equals("li")) {

                // Only "li" children take a number; other children are drawn in column 2 without a
                // prefix.
                itemPrefix = getItemPrefix(itemNumber++);
                XBullet newLabel = new XBullet(itemPrefix);
                addWindow(newLabel);

                c.insets=iBullet;
                c.gridy=row;
                gbl.setConstraints(newLabel,c);
                localPanel.add(newLabel);
            }

            // Children get the width left after the indent column.
            nextEl.draw(localPanel,2,row++,recommendedWidth - indent, singleSpace);

            // add spacing before next element unless last element

            if (e.hasMoreElements()) {

                XPlaceHolder spacer = new XPlaceHolder();

                c.gridy=row++;
                c.insets=iSpace;
                gbl.setConstraints(spacer,c);
                localPanel.add(spacer);
            }
        }

        // Reuses the list constraints, so the list panel also gets HORIZONTAL fill and a width of
        // one cell in the parent.
        c.gridx = iNewColumn;
        c.gridy = iNewRow;
        c.anchor=GridBagConstraints.WEST;
        c.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) parentWindow.getLayout()).setConstraints(localPanel,c);
        parentWindow.add(localPanel);

    } //draw

    /**
     * Builds the label shown before the given item, always ending in ". ".
     */
    private String getItemPrefix(int itemNumber) {

        String returnString = new String();
        int index;
        int div;

        if (numberStyle.equals("arabic")) {
            returnString = String.valueOf(itemNumber);
        } else if (numberStyle.equals("roman")) {
            returnString = arabicToRoman(itemNumber);
        } else if (numberStyle.equals("romanLower")) {
            returnString = arabicToRoman(itemNumber).toLowerCase();
        } else if (numberStyle.equals("alpha") || numberStyle.equals("alphaLower")) {
                           // Letter numbering with no zero digit, where N is the alphabet length:
                           // item 1 gives the first letter and item N the last, because a
                           // remainder of 0 is taken as the last letter with one less carried.
                           // Item N+1 gives the first letter twice, and N+2 the first letter then
                           // the second.
                           index = itemNumber % alphabet.length();
                           div = itemNumber / alphabet.length();
                           if (index == 0) {
                               index = alphabet.length();
                               div--;
                           }

                           // The leading letter is capped at the last letter, so prefixes never
                           // exceed two letters and repeat after item N*(N+1).
                           if (div > alphabet.length()) div = alphabet.length();

                           returnString = alphabet.substring(index - 1, index);
                           if (div > 0) {
                               returnString = alphabet.substring(div - 1, div) + returnString;
                           }

                           if (numberStyle.equals("alphaLower")) {
                               returnString = returnString.toLowerCase();
                           }
        }

        returnString = returnString + ". ";
        return returnString;

    } //getItemPrefix

} //XOrderedListElement
