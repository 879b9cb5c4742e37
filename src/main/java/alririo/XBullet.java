/*
 * Shows bullet text as a right-aligned label sized exactly to its text, with no padding.
 */
package alririo;

import java.awt.Dimension;
import java.awt.Label;

public class XBullet extends Label
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

/*
  Private Data
*/
  int fontHeight = 0;	// The height (in pixels) of the current font

/*
  Constructor
*/
  //--------------------------------------------------------------------------------
  public XBullet( String bulletText )
  {
    super( bulletText, Label.RIGHT );

  }

/*
  Public methods
*/

  //--------------------------------------------------------------------------------
  public Dimension getMinimumSize()
  {
    // Width is the pixel width of the text and height is the font's line height, both taken from
    // the current font's metrics. Preferred size is computed the same way, so layouts give the
    // bullet no extra room.
    Dimension minSize = new Dimension( getFontMetrics( getFont()).stringWidth( getText() ),
      getFontMetrics( getFont() ).getHeight() );
    return minSize;
  }

  //--------------------------------------------------------------------------------
  public Dimension getPreferredSize()
  {
    Dimension minSize = new Dimension( getFontMetrics( getFont()).stringWidth( getText() ),
      getFontMetrics( getFont() ).getHeight() );
    return minSize;
  }
}
