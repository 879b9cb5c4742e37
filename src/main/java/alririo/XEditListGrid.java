package alririo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Scrollbar;
import java.awt.Toolkit;

import mlsoft.mct.MlGrid;

/**
 * XEditListGrid overrides _setScrollbarValues in MlGrid class so that a
 * visible amount of 0 is replaced with 10.
 */
public class XEditListGrid extends MlGrid {

    public static final String COPYRIGHT =
	"\n\n" +
	"(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";


    /**
     * Change visibleAmount to 10 rather than  0
     */
    protected void _setScrollbarValues(Scrollbar scrollbar, int value, int visibleAmount, int minimum, int maximum) {
	// Any other value, including a negative one, is passed on unchanged.
	if (visibleAmount == 0)
	    visibleAmount = 10;
	super._setScrollbarValues(scrollbar, value, visibleAmount, minimum, maximum);
    }

    /**
     * Minimum size is changed to be same as preferred size
     */
    public Dimension getMinimumSize() {
	// Keeps layout managers from shrinking the grid below the height computed in getPreferredSize.
	return getPreferredSize();
    }

    /**
     * The height is computed from the heading row font and the
     * font height of each visible row.
     */
    public Dimension getPreferredSize() {
	// Only the height is replaced; the width comes from MlGrid.
	Dimension d = super.getPreferredSize();
	// The heading counts as one of visibleRows. Example: an 11-pixel font everywhere, 5 visible
	// rows and a heading gives 3 + (11+7) + (11+4)*4 = 81.
	int height = 3;
	int visRows = ((Integer)getValue("visibleRows")).intValue();
	if (((Integer)getValue("headingRows")).intValue() > 0) {
	    Font font = (Font)getCellValue(3, 0, 3, 0, "cellFont");
	    int fontHeight = Toolkit.getDefaultToolkit().getFontMetrics(font).getHeight();
	    height += fontHeight+7;
	    visRows--;
	}

	int fontHeight = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).getHeight();
	height += (fontHeight + 4)*visRows;
	d.height = height;
	return d;
    }

    /**
     * Allows focus traversable 
     */

    public boolean isFocusTraversable() {
        return true;
    }
}
