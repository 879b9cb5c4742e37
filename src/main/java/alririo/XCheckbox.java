/*
 * A checkbox whose minimum and preferred sizes can be fixed by hand, one dimension at a time, with
 * the default width padded by 5 pixels.
 */
package alririo;

import java.awt.Checkbox;
import java.awt.Dimension;

public class XCheckbox extends Checkbox {

  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

    private int minWidth = 0;
    private int minHeight = 0;
    private boolean bWidthSet = false;
    private boolean bHeightSet = false;

    public XCheckbox() { super(); }

    public XCheckbox( String text ) { super( text ); }

    // Overriden methods

    public Dimension getMinimumSize(){
        Dimension minSize = super.getMinimumSize();
        if( bWidthSet )
            minSize.width = minWidth;
	  else{
		minSize.width += 5;	// A little extra width beyond the default minimum.
	}
        if( bHeightSet )
            minSize.height = minHeight;
        return minSize;
    }

    /**
     * Preferred size equals minimum size, so a layout gets the same size either way.
     */
    public Dimension getPreferredSize(){ return getMinimumSize(); }

    public void resetMinimumHeight(){ bHeightSet = false; }

    public void resetMinimumSize()
    {
        bHeightSet = false;
        bWidthSet = false;
    }

    public void resetMinimumWidth(){ bWidthSet = false; }

    public void setMinimumHeight( int height )
    {
        // Unlike the setters on XButton, any value is accepted here, zero or negative included,
        // and the flag is set.
        minHeight = height;
        bHeightSet = true;
    }

    public void setMinimumSize( Dimension size )
    {
        minWidth = size.width;
        minHeight = size.height;
        // Both flags are set together, so both dimensions are fixed even if one of them is 0.
        bHeightSet = true;
        bWidthSet = true;
    }

    public void setMinimumWidth( int width )
    {
        minWidth = width;
        bWidthSet = true;
    }
}
