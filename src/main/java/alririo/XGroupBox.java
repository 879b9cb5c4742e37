package alririo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * The purpose of this class is to provide an enhanced AWT panel
 * that displays a line as the box and an optional text value in the upper
 * left corner of the frame.  The optional text must be set before the
 * component is laid out, or the layout will probably be wrong.
 */
public class XGroupBox extends Panel
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";
	// The width of the short end of the upper line.
	protected static final int TOP_LINE_BEGIN_SEGMENT_LENGTH = 10;

	// The minimum width of the short end of the upper line.
	protected static final int MIN_TOP_LINE_END_SEGMENT_LENGTH = 5;

	// The space at each end of the optional text that the upper line is
	// drawn within.
	protected static final int TOP_LINE_GAP = 5;
	
	/**
	 * null means no title. Any non-null title, even an empty one, reserves space for the text and
	 * breaks the top line.
	 */
	protected String title;

	/**
	* The constructor of the XGroupBox creates an empty XGroupBox.
	*/
	public XGroupBox() { this(null); }

	/**
	* The constructor of the XGroupBox creates an empty XGroupBox.
	*
	* @param						title					The title that displays within the upper
	*												left corner of the box
	*/
	public XGroupBox(String title)
	{
		super();

		this.title = title;
	}

	/**
	* Returns the GroupBox's insets factoring in whether the "text" label
	* is being used.
	*
	* @return						The GroupBox's insets factoring in whether the
	*												"text" label is being used
	*/
	public Insets getInsets()
	{
		if (title != null)
		{
			FontMetrics fMetrics = getFontMetrics(getFont());
			// The top inset is the font's full line height, so children start below the title
			// text.
			int topInset = fMetrics.getMaxAscent() + fMetrics.getMaxDescent();
			return new Insets(topInset, 2, 2, 2);
		}
		else
			return new Insets(2, 2, 2, 2);
	}

	/**
	* Returns the GroupBox's minimum size.
	*
	* @return						The GroupBox's minimum size
	*/
	public Dimension getMinimumSize()
	{
		Dimension superdim = super.getMinimumSize();

		if (title != null)
		{
			FontMetrics fMetrics = getFontMetrics(getFont());
			// The width must fit 10 + 5 + title + 5 + 5. For example, a 60-pixel title needs at
			// least 85 pixels.
			int minWidth = TOP_LINE_BEGIN_SEGMENT_LENGTH + TOP_LINE_GAP + fMetrics.stringWidth(title) + TOP_LINE_GAP + MIN_TOP_LINE_END_SEGMENT_LENGTH;
			int newWidth = Math.max(superdim.width, minWidth);
			int newHeight = Math.max(superdim.height, fMetrics.getMaxAscent() + fMetrics.getMaxDescent() + TOP_LINE_GAP);
			return new Dimension(newWidth, newHeight);
		}
		else
			return superdim;
	}

	/**
	* Returns the GroupBox's title
	*
	* @return						The GroupBox's title
	*/
	public String getTitle() { return title; }

	/**
	* Returns the GroupBox's insets factoring in
	* whether the "text" label is being used.
	*
	* @return						The GroupBox's insets factoring in whether the
	*												"text" label is being used
	*/
	public Insets insets() { return getInsets();	}

	/**
	* Paints the panel.
	*
	* @param						g						The Graphics context to paint to
	*/
	public void paint(Graphics g)
	{
		// Children are painted first, and the outline is drawn over them.
		super.paint(g);
		
		// Determine the size of the rectangle to draw.
		Rectangle boxBounds = getBounds();

		// Get the current color of the graphics context.
		Color currentColor = g.getColor();

		// Determine the four corners of the rectangle to draw.
		int x1 = 0;
		int y1 = 0;
		// Stopping 2 pixels short of the edge leaves room for the white bevel line drawn one pixel
		// further out.
		int x2 = boxBounds.width - 2;
		int y2 = boxBounds.height - 2;
		
		if (title != null)
		{
			// Determine the size needed for the selected
			// default font for this component.
			FontMetrics fMetrics = getFontMetrics(getFont());
			int stringWidth = fMetrics.stringWidth(title);
			// The top line crosses about 60% of half the ascent. For example, ascent 12 gives
			// (12/2)*1.2 = 7.2, which becomes 7.
			int topLineY = (int)((fMetrics.getMaxAscent() / 2) * 1.2);
			int stringStartX = TOP_LINE_BEGIN_SEGMENT_LENGTH + TOP_LINE_GAP;
			int stringStartY = fMetrics.getMaxAscent();
			// The top line runs 0..10, then a 5-pixel gap, the title, a 5-pixel gap, then
			// continues to x2.
			int topLineRightBegin = stringStartX + stringWidth + TOP_LINE_GAP;
	
			// Draw the four segments of the group box.
			g.drawLine(TOP_LINE_BEGIN_SEGMENT_LENGTH, topLineY, x1, topLineY);
			g.drawLine(x1, topLineY, x1, y2);
			g.drawLine(x1, y2, x2, y2);
			g.drawLine(x2, y2, x2, topLineY);
			g.drawLine(x2, topLineY, topLineRightBegin, topLineY);
	
			// Draw bevel effect.
			g.setColor(Color.white);
			g.drawLine(TOP_LINE_BEGIN_SEGMENT_LENGTH, topLineY + 1, x1 + 1, topLineY + 1);
			g.drawLine(x1 + 1, topLineY + 1, x1 + 1, y2 - 1);
			g.drawLine(x1, y2 + 1, x2 + 1, y2 + 1);
			g.drawLine(x2 + 1, y2 + 1, x2 + 1, topLineY);
			g.drawLine(x2 - 1, topLineY + 1, topLineRightBegin, topLineY + 1);
	
			// Return to the original color before the beveled line was drawn.
			g.setColor(currentColor);
	
			// Draw the optional text.
			g.drawString(title, stringStartX, stringStartY);
		}
		else
		{
			// drawRect takes a width and height, which equal x2 and y2 here because x1 and y1 are
			// 0.
			g.drawRect(x1, y1, x2, y2);
			// Draw bevel effect.
			g.setColor(Color.white);
			g.drawLine(x2 - 1, y1 + 1, x1 + 1, y1 + 1);
			g.drawLine(x1 + 1, y1 + 1, x1 + 1, y2 - 1);
			g.drawLine(x1, y2 + 1, x2 + 1, y2 + 1);
			g.drawLine(x2 + 1, y2 + 1, x2 + 1, y1);
			// Return to the original color before the beveled line was drawn.
			g.setColor(currentColor);
		}

	}

	/**
	* Sets the GroupBox's title
	*
	* @param						title					The GroupBox's new title
	*/
	public void setTitle(String title) 
	{
		this.title = title;
		// Only repaints. Insets and minimum size change only at the next layout.
		repaint();
	}
}
