/*
 * Holds one clickable piece of a hyperlinked string: its bounds in label coordinates, the number
 * of the string it came from, and that string's action string.
 */
package alririo;

import java.awt.Rectangle;

class XMultiLineLabelRectangle
{
   public Rectangle rect;
   public int       stringNumber;
   public String    string;

   public XMultiLineLabelRectangle(int    x,
                                   int    y,
                                   int    width,
                                   int    height,
                                   int    number,
                                   String actionString)
   {
      rect         = new Rectangle(x, y, width, height);
      stringNumber = number;
      string       = actionString;
   }
}
