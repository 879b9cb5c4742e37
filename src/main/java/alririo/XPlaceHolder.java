package alririo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * XPlaceHolder is a resizeable container class to use as a component
 * place holder.
 */
public class XPlaceHolder extends Container {
	private int minWidth = 0;
	private int minHeight = 0;
	private boolean bWidthSet = false;
	private boolean bHeightSet = false;

	public static final String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";

	public XPlaceHolder() {
		super();
	}

	/**
	 * Creates the XPlaceHolder with the specified minimum size.
	 *
	 * @param x minimum width
	 * @param y minimum height
	 */

	public XPlaceHolder( int x,  int y) {
		super();

		setMinimumSize(new Dimension(x, y));
	}

	/**
	 * Creates the XPlaceHolder with the specified minimum size.
	 *
	 * @param comp Component used to determine minimum width
	 */

	public XPlaceHolder( Component comp) {
		super();
		// Takes its width from the component, with a height of 1 pixel.
		setMinimumSize(new Dimension(comp.getMinimumSize().width, 1));
	}

	/**
	 * Returns the minimum size needed for the container.
	 *
	 * @return minimum size of the component
	 */

	public Dimension getMinimumSize() {
		// Minimum and preferred size are the same, so a layout manager gets one fixed size.
		return getPreferredSize();
	}

	/**
	 * Returns the preferred size needed for the container, which
	 * is the desired minimum size, if specified.
	 *
	 * @return preferred size of the component
	 */

	public Dimension getPreferredSize() {
		// Set values can only enlarge the computed minimum, never shrink it.
		Dimension minSize =  super.getMinimumSize();

		if (bWidthSet == true) {
			if (minWidth > minSize.width)
				minSize.width = minWidth;
		}

		if (bHeightSet == true) {
			if (minHeight > minSize.height)
				minSize.height = minHeight;
		}

		return minSize;
	}

	/**
	 * Resets the minimum height used for the container to the original
	 * calculated value.
	 */

	public void resetMinimumHeight() {
		// The stored height is kept but ignored until it is set again.
		bHeightSet = false;
	}

	/**
	 * Resets the minimum size used for the container to the original
	 * calculated value.
	 */

	public void resetMinimumSize() {
		bHeightSet = false;
		bWidthSet = false;
	}

	/**
	 * Resets the minimum width used for the container to the original
	 * calculated value.
	 */

	public void resetMinimumWidth() {
		bWidthSet = false;
	}

	/**
	 * Sets the minimum height needed for the container.
	 *
	 * @param height New minimum height.
	 */

	public void setMinimumHeight(int height) {
		minHeight = height;
		bHeightSet = true;
	}

	/**
	 * Sets the minimum size needed for the container.
	 *
	 * @param size New minimum size.
	 */

	public void setMinimumSize(Dimension size) {
		minWidth = size.width;
		minHeight = size.height;
		bHeightSet = true;
		bWidthSet = true;
	}

	/**
	 * Sets the minimum width needed for the container.
	 *
	 * @param width New minimum width.
	 */

	public void setMinimumWidth(int width) {
		minWidth = width;
		bWidthSet = true;
	}

}
