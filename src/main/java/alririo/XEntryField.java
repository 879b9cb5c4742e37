package alririo;

import java.awt.Dimension;
import java.awt.TextField;

/**
 * TextField whose minimum size can be pinned per axis. Preferred size equals minimum size, so a
 * pinned width is the width a layout gets when it does not stretch the field.
 */
public class XEntryField extends TextField
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";
	private XEntryElement	entry = null;	// The entry element that this text
											// field is associated with.
	private int	minWidth = 0;				// The calculated minimum width for the
											// entry field.
	private int minHeight = 0;				// The calculated minimum height for the
											// entry field.
	private boolean	bWidthSet = false;		// Flag indicating whether the minimum width
											// was set and should be used.
	private boolean	bHeightSet = false;		// Flag indicating whether the minimum height
											// was set and should be used.

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
  * This constructor instantiates a new object of type XEntryField associated
  * with the specified entry element.
  *
  *	@param						pEntry				The entry element associated with this text
  *												field.
	*/
	public XEntryField(XEntryElement pEntry)
	{
		super();
		
		// Set the pointer to this text field's entry element.
		entry = pEntry;	
	}

	/**
  * This constructor instantiates a new object of type XEntryField associated
  * with the specified entry element.
  *
  *	@param						pEntry				The entry element associated with this text
  *												field.
  *	@param						size					The number of characters desired to be displayed
  *												within the text field.
	*/
	public XEntryField(XEntryElement pEntry, int size)
	{
		// size is the TextField column count. XEntryElement uses the constructor without it.
		super(size);
		
		// Set the pointer to this text field's entry element.
		entry = pEntry;
	}

	//**************************************************************************
	// PUBLIC MEMBER FUNCTIONS
	//**************************************************************************

	/**
  * This member function returns the minimum size of the entry field calculated
  * by Java, or the minimum size of the entry field set by AlriRioIG.
  *
  * @return						The minimum size of the entry field.
	*/
	public Dimension getMinimumSize()
	{
		// First get a minimum size.
		Dimension minSize = super.getMinimumSize();

		// If the minimum width was set, then use it.
		if (bWidthSet == true)
			minSize.width = minWidth;

		// If the minimum height was set, then use it.
		if (bHeightSet == true)
			minSize.height = minHeight;

		// Return the final minimum size.
		return minSize;
	}

	/**
  * This member function returns the preferred size of the entry field
  * calculated by the getMinimumSize method.
  *
  * @return						The preferred size of the entry field.
	*/
	public Dimension getPreferredSize() { return getMinimumSize(); }

	/**
  * This member function resets the minimum height of the entry field so that
  * it is calculated by Java.
  *
	*/
	public void resetMinimumHeight() { bHeightSet = false; }

	/**
  * This member function resets the minimum size of the entry field so that it
  * is calculated by Java.
  *
	*/
	public void resetMinimumSize()
	{
		// Both axes go back to the size AWT computes. The stored values are kept but ignored.
		bHeightSet = false;
		bWidthSet = false;
	}

	/**
  * This member function resets the minimum width of the entry field so that it
  * is calculated by Java.
  *
	*/
	public void resetMinimumWidth() { bWidthSet = false; }

	/**
  * This member function sets the minimum height of the entry field to be
  * returned by getMinimumSize().
  *
  *	@param						height				The minimum height of the entry field.
	*/
	public void setMinimumHeight(int height)
	{
		minHeight = height;
		bHeightSet = true;
	}

	/**
  * This member function sets the minimum size of the entry field to be
  * returned by getMinimumSize().
  *
  *	@param						size					The minimum size of the entry field.
	*/
	public void setMinimumSize(Dimension size)
	{
		// Overrides Component.setMinimumSize and pins both axes. size must not be null.
		minWidth = size.width;
		minHeight = size.height;
		bHeightSet = true;
		bWidthSet = true;
	}

	/**
  * This member function sets the minimum width of the entry field to be
  * returned by getMinimumSize().
  *
  *	@param						width					The minimum width of the entry field.
	*/
	public void setMinimumWidth(int width)
	{
		// XEntryElement passes 10 here when the field is meant to stretch, and the text pixel
		// width when it is kept fixed.
		minWidth = width;
		bWidthSet = true;
	}
}
