/*
 * A plain colored bar. The canvas paints nothing of its own, so only its background color shows.
 * Its size comes from the width and height held here. Each set method stores a value and marks
 * that dimension as fixed. getMinimumSize lays the fixed dimensions over the default minimum, and
 * getPreferredSize returns the same result, so layouts give the line exactly that size.
 */
package alririo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class XLine 
    extends Canvas 
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    private Color background;

    private int minWidth = 0;
    private int minHeight = 0;
    private boolean bWidthSet = false;
    private boolean bHeightSet = false;

    public XLine()
    {
        this(Color.black);
    }

    public XLine(Color color)
    {
	background = color;
        setBackground(color);
        // Fixes both dimensions at 1 pixel, so a line that later sets only its width stays one
        // pixel high.
        setMinimumSize(new Dimension(1,1));
    }

    public Dimension getMinimumSize()
    {
        Dimension minSize = super.getMinimumSize();

        if ( bWidthSet )
            minSize.width = minWidth;

        if ( bHeightSet )
            minSize.height = minHeight;

        return minSize;
    }

    public Dimension getPreferredSize()
    {
        return getMinimumSize();
    }

    /**
     * Draws nothing; the background fill set in the constructor is all that appears.
     */
    public void paint(Graphics g)
    {
    }

    public void resetMinimumHeight()
    {
        bHeightSet = false;
    }

    public void resetMinimumSize()
    {
        bHeightSet = false;
        bWidthSet = false;
    }

    public void resetMinimumWidth()
    {
        bWidthSet = false;
    }

    public void setMinimumHeight(int height)
    {
        minHeight = height;
        bHeightSet = true;
    }

    public void setMinimumSize(Dimension size)
    {
        minWidth = size.width;
        minHeight = size.height;
        bHeightSet = true;
        bWidthSet = true;
    }

    public void setMinimumWidth(int width)
    {
        minWidth = width;
        bWidthSet = true;
    }
}
