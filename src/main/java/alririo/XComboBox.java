package alririo;

import java.awt.Choice;
import java.awt.Dimension;

/**
 ** A specialized XComboBox that can control the size
 ** of a drop down combo box.
 */
public class XComboBox extends Choice {

    public static final String COPYRIGHT=
        "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    /**
     * The stored values count only while the matching flag is set.
     */
    private int  minWidth=0;
    private int  minHeight=0;
    private boolean bWidthSet=false;
    private boolean bHeightSet=false;

    /**
     ** Creates an XComboBox.
     */
    public XComboBox() {
        super();
    }

    /**
     ** Returns the minimum size for the XComboBox.
     ** @return The minimum size.
     */
    public Dimension getMinimumSize() {
        // Each dimension is overridden on its own. With only the width set to 200, the width is
        // 200 and the height comes from the peer.
        Dimension minSize = super.getMinimumSize();
        if (bWidthSet)
            minSize.width=minWidth;
        if (bHeightSet)
            minSize.height=minHeight;   
        return minSize;
    }

    /**
     ** Returns the preferred size for the XComboBox.
     ** @return The minimum size.
     */
    public Dimension getPreferredSize() {
        // Preferred size equals the minimum size, so layouts asking for the preferred size also
        // get the overridden values.
        return getMinimumSize();
    }

    /**
     ** Resets the minimum height to the size determined by the results
     ** of the call to the AWT registered peer's minimumSize() method.
     */
    public void resetMinimumHeight() {
        // Only the flag is cleared; the stored height stays but is ignored until set again.
        bHeightSet=false;
    }

    /** 
     ** Resets the component back to default values for minimum size.
     ** Treats all preferred and minimum sizes as those determined
     ** by the OS.
     */
    public void resetMinimumSize() {
        bHeightSet=false;
        bWidthSet=false;
    }

    /**
     ** Resets the minimum width to the size determined by the results
     ** of the call to the XComboBox's registered peer's minimumSize().
     */
    public void resetMinimumWidth() {
        bWidthSet=false;
    }

    /** 
     ** Sets the minimum component height.
     **
     ** @param height the minimum component height desired.
     */
    public void setMinimumHeight(int height) {
        minHeight=height;
        bHeightSet=true;
    }

    /** 
     ** Sets the minimum component width and height.
     **
     ** @param size A dimension to get minimum size info from.
     */
    public void setMinimumSize(Dimension size) {
        // size must not be null. Both dimensions are overridden.
        minWidth = size.width;
        minHeight = size.height;
        bHeightSet=true;
        bWidthSet=true;
    }

    /** 
     ** Sets the minimum component width.
     **
     ** @param width the minimum component width desired.
     */
    public void setMinimumWidth(int width) {
        minWidth = width;
        bWidthSet=true;
    }
}
