/*
 * An AWT list whose minimum and preferred sizes can be fixed one dimension at a time. The set
 * methods store a width or height and flag it. getMinimumSize lays flagged values over the list's
 * own minimum, and the reset methods clear the flags so the default returns.
 */
package alririo;

import java.awt.Dimension;
import java.awt.List;

public class XListBox 
    extends List 
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    private int minWidth = 0;
    private int minHeight = 0;
    private boolean bWidthSet = false;
    private boolean bHeightSet = false;

    public XListBox(int i, boolean b)
    {
	super(i, b);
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
        // Returning the minimum means a GridBag layout with fill NONE gives the list exactly the
        // width set on it, such as the one computed from its width attribute.
        return getMinimumSize();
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
