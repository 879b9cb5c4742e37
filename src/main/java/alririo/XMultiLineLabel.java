/*
 * Lays out an ordered list of styled strings into word-wrapped lines, measuring only when drawText
 * gets no Graphics and painting when it gets one. Each pass also rebuilds the clickable rectangles
 * of hyperlinked strings; a press and release on the same hyperlinked string is reported to action
 * listeners as an ActionEvent. Size requests go getPreferredSize to getMinimumSize to calcSize to
 * drawText. setSize, setBounds, setText and setEnabled also call calcSize. The cached myMinSize
 * and oldMinWidth let calcSize skip layout when neither the strings nor the wrap width changed.
 */
package alririo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.BreakIterator;
import java.util.Enumeration;
import java.util.Vector;

/**
  * A component that lays out styled strings over several lines, wrapping
  * words to the available width.
  * 
  * API OVERVIEW:
  * 
  * ActionEvents - When a hyperlinked string is clicked we will create
  *   an ActionEvent using the string value (without the *) as the action
  *   command.
  * 
  * LAYOUT - Layout is done when the size/bounds of this change, not from
  *   paint.  When opaque, the text is drawn into an offscreen image which
  *   paint copies to the screen.
  */
public class XMultiLineLabel
   extends Component
   implements MouseListener, MouseMotionListener
{
   private static final String COPYRIGHT =
      "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";

   /**
    * Holds XTextStyleString entries in the order they were added; drawText reads them in that
    * order.
    */
   protected Vector styleStrings;
   /**
    * Rebuilt on each drawText pass, holding one entry for each line-piece of a hyperlinked string.
    */
   protected Vector rectangles;

   /**
    * During layout this is the wrap width; drawText then overwrites it with the widest line, so
    * calcSize recomputes it on every call.
    */
   protected int minWidth                  = 0;
   protected int minHeight                 = 40;
   protected int maxWidth                  = 0;
   /**
    * The wrap width of the last layout. -1 forces the next calcSize to lay out again.
    */
   protected int oldMinWidth               = -1;
   protected boolean enabled               = true;
   /**
    * The cached measured size; it is null whenever strings changed since the last layout.
    */
   protected Dimension myMinSize           = null;
   /**
    * When false, mouse events are ignored and text is drawn embossed in grey.
    */
   protected boolean bEnabled              = true;
   protected boolean showFocus             = false;

   protected Font defaultFont              = null;
   protected Color defaultColor            = null;
   protected Color disabledColor           = Color.gray;
   protected Color hyperLinkColor          = Color.blue;
   protected Color visitedHyperLinkColor   = new Color(128, 0, 128);
   protected Color focusColor              = Color.black;
   protected Color bgColor                 = Color.lightGray;

   protected Vector actionListeners;
   protected String lastActionCommand                   = "";
   protected XMultiLineLabelRectangle mouseDownInRect   = null;
   protected XMultiLineLabelRectangle mouseMoveRect     = null;
   /**
    * Above 1 this is a pixel width. Otherwise the parent's width minus 10 is used, scaled by this
    * value when it is above 0. For a parent 410 wide and 0.5, the wrap width is 200.
    */
   protected double width                               = 0.;
   /**
    * Subtracted from the wrap width that calcSize works out.
    */
   protected int    fudge                               = 0;
   protected Image  img                                 = null;
   protected boolean colorSet                           = false;
   protected boolean opaque                             = true;
   protected Object paintLock                           = new Integer(0);
   /**
    * The maximum height of the offscreen image; a taller size switches the label to direct
    * drawing. Zero or less removes the limit.
    */
   protected int limit                                  = 5000;
   /**
    * Stays true only while the content is a single unstyled string that has never wrapped.
    */
   public boolean bCanBeNative                          = true;

   public XMultiLineLabel()
   {
      super();
      // Initial capacity 3, growing by 5.
      styleStrings = new Vector(3, 5);
      rectangles = new Vector(3, 5);

      addMouseListener(this);
      addMouseMotionListener(this);
   }

   public void addActionListener(ActionListener listener)
   {
      if (actionListeners == null)
      {
         actionListeners = new Vector();
      }
      actionListeners.addElement(listener);
   }

   public void addNotify() 
   {
     super.addNotify();
     Container cnr = getParent();
     // Takes the parent's background when attached to it, replacing any color set earlier by
     // setBackground.
     bgColor = cnr.getBackground();
     colorSet = true;
   }


   public void addString(String text)
   {
      styleStrings.addElement(new XTextStyleString(text, new XTextStyle()));
      // Clearing the cache makes the next getMinimumSize call calcSize, and calcSize lay out
      // again.
      myMinSize = null;
      // A second string means the text cannot be shown as one plain string.
      if (styleStrings.size() > 1)
         bCanBeNative = false;
   }

   public void addString(String text, XTextStyle style)
   {
      styleStrings.addElement(new XTextStyleString(text, style));
      myMinSize = null;
      // A second string or any non-default style attribute rules out plain-string display.
      if (styleStrings.size() > 1      ||
          style.bold                   ||
          style.italic                 ||
          style.underlined             ||
          style.newLine                ||
          style.preformatted           ||
          style.newParagraph           ||
          style.hyperlinkActionString != null ||
          style.fontName != null ||
          style.fontSize != 0 ||
          style.foreground != -1)
      {
         bCanBeNative = false;
      }
   }

   /**
    * Works out the text width, then lays out only if that width changed since the last call or a
    * string was added since. Otherwise the cached myMinSize is returned.
    */
   public synchronized Dimension calcSize()
   {
      // Example: width 340.0 gives a wrap width of 340 without consulting the parent.
      if (width > 1)
      {
         minWidth = (int)width;
      }
      else
      {
         Container parent = this.getParent();
         if (parent == null)
         {
            return new Dimension(0, 0);
         }
         minWidth = parent.getSize().width - 10;
         if (width > 0)
         {
            minWidth = (int)(minWidth * width);
         }
      }
      if (fudge != 0)
         minWidth -= fudge;
      // When the wrap width is unchanged and nothing was added, layout and image are left as they
      // are. This also ends the calcSize, validate, setBounds, calcSize chain started by
      // doAreaLayout.
      if (minWidth == oldMinWidth && myMinSize != null)
      {
         return myMinSize;
      }
      oldMinWidth = minWidth;
      // oldMinWidth is already recorded but myMinSize is not set here, so later calls return (0,
      // 0) until the width becomes positive.
      if (minWidth <= 0)
      {
         return new Dimension(0, 0);
      }
      // Get our preferred size.
      Dimension size = drawText(null);

      // prepareImage runs drawText a second time, now painting into the new image.
      if (opaque)
      {
         prepareImage(size);
      }
      
      // Only a parent-relative width needs the ancestors laid out again to grant the newly
      // measured size.
      if (width <= 1)
      {
         doAreaLayout();  //  Because we want to be given more space
                          //  from the layout manager!
      }

      return size;
   }


   public boolean canBeNative()
   {
      return bCanBeNative;
   }

   public void clearStrings()
   {
      styleStrings.removeAllElements();
      myMinSize = null;
      oldMinWidth = 0;
   }
   
   public void doAreaLayout()
   {
      Container cnr = this.getParent();
      if (cnr != null)
      {
         Container topCnr = cnr; // start with the parent cnr
         // Climbs to the nearest SmartGuideWindow, or to the outermost container if there is none,
         // and validates from there.
         while (cnr != null)
         {
            topCnr = cnr;
            if (topCnr instanceof SmartGuideWindow)
            {
               break;
            }
            cnr = cnr.getParent();
         }

         this.invalidate();
         topCnr.validate();
         this.repaint();
      }
   }

   /**
     * The return value is the size that we need for the minimum. If a Graphics
     * is passed we actually paint into it. If null is passed we only compute
     * our minSize.
     */
   public synchronized Dimension drawText(Graphics g)
   {
      Rectangle clipRect = null;
      if (g != null)
      {
         // Words whose baseline falls outside the clip's vertical band are skipped, though they
         // are still measured.
         clipRect = g.getClipBounds();
         if (opaque)
         {
            g.setColor(bgColor);
            // The fill covers the last measured size, or the label's own size before any measuring.
            Dimension fill = (myMinSize != null) ? myMinSize : getSize();
            g.fillRect(0, 0, fill.width, fill.height);
         }
      }

      int x = 0;
      int y = 0;
      int margin = 0;
      // Grows to the widest line and becomes the measured width at the end.
      maxWidth = 0;

      // The default font and color are read on the first call only; later changes to this
      // component's font or foreground do not reach them.
      if (defaultFont == null) {
         defaultFont = getFont();
      }
      if (defaultColor == null) {
         defaultColor = getForeground();
      }
      FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(defaultFont);
      String defaultFontName = defaultFont.getName();
      int defaultFontSize = defaultFont.getSize();
      int wordsOnLine = 0;
      // Even a measuring pass rebuilds the hit rectangles, so they always match the latest layout.
      rectangles.removeAllElements();
      int rectX = 0;
      int rectY = 0;
      int rectWidth = 0;
      int rectHeight = 0;
      // Counts strings from 1, so every rectangle cut from one wrapped hyperlink shares one
      // number.
      int rectNumber = 1;

      // the effective underline state
      boolean underlined = false;
      boolean hyperlinked = false;

      // The first baseline sits 3 pixels below the default font's ascent.
      y = fm.getAscent()+3; // start laying out strings from the top
      Enumeration e = styleStrings.elements();
      while (e.hasMoreElements())
      {
         rectX = rectY = rectWidth = rectHeight = 0;

         XTextStyleString nextString =
            (XTextStyleString) e.nextElement();
         String fontName = defaultFontName;
         int fontSize = defaultFontSize;
         if (nextString.fontName != null)
         {
            fontName = nextString.fontName;
         }
         if (nextString.fontSize != 0)
         {
            fontSize = nextString.fontSize;
         }
         // A string's own font name and size override the defaults; its style comes from
         // getFontStyle.
         Font currentFont = new Font(fontName,
                                     nextString.getFontStyle(),
                                     fontSize);
         fm = Toolkit.getDefaultToolkit().getFontMetrics(currentFont);
         if (g != null)
         {
            g.setFont(currentFont);
         }
         // set the effective underline state - individual
         underlined = nextString.underlined;

         if (nextString.newParagraph)
         {
            // note: if the string starts with newParagraph
            //       and then has moved down a blank line
            //       why move down another blank line???
            //       - so we only do this if it isn't the first
            //         string on a paragraph!!

            y += fm.getHeight();
            if (wordsOnLine > 0)
            {
               y += fm.getHeight();
            }
            x = margin = 0;
            wordsOnLine = 0; // new paragraph
         }
         else if (nextString.newLine)
         {
            // do we want to do a new line if we are at the beginning of a
            // paragraph or line?
            if (wordsOnLine > 0)
            {
               y += fm.getHeight();
               x = margin = 0;
               wordsOnLine = 0; // new line
            }
         }

         String text = nextString.text;
         
         // The rectangle starts at the current pen position. Its top is the baseline minus the
         // line height plus 3.
         if (nextString.hyperlinkActionString != null)
         {
            hyperlinked = true;
            rectX = x;
            rectHeight = fm.getHeight();
            rectY = y-rectHeight+3;
         }

         if (g != null)
         {
            // set the foreground color - individual
            if (nextString.foreground != -1)
            {
               // The int is taken as an RGB value.
               g.setColor(new Color(nextString.foreground));
            }
            else if (hyperlinked)
            {
               // use hyperlink color
               String actionString = nextString.hyperlinkActionString;
               // A leading "*" marks a visited link, which gets its own color.
               boolean visited = actionString.startsWith("*");
               if (visited)
               {
                  g.setColor(visitedHyperLinkColor);
               }
               else
               {
                  g.setColor(hyperLinkColor);
               }
            }
            else
            {
               // use default color
               g.setColor(defaultColor);
            }
         }
         //
         // Break the line into words.
         //
         BreakIterator bi= BreakIterator.getLineInstance();
         bi.setText(text);
         // lastindex is the text length.
         int lastindex=bi.last();
         int beginindex=bi.first();
         int endindex=bi.next();
         for (;;)
         {
            //
            // If no more words in this string...
            //
            if (endindex==BreakIterator.DONE)
            {
               if (hyperlinked)
               {
                  // The last open piece of a hyperlink is recorded only when it is wider than 4
                  // pixels.
                  rectWidth = x - rectX + 2;
                  if (rectWidth > 4)
                  {
                     // make sure there is a rectangle to click on!!!
                     XMultiLineLabelRectangle rtr =
                        new XMultiLineLabelRectangle(rectX,
                                                     rectY,
                                                     rectWidth,
                                                     rectHeight,
                                                     rectNumber,
                                                     nextString.hyperlinkActionString);
                     rectangles.addElement(rtr);
                  }

                  hyperlinked = false;
               }
               // Advances once per string, whether or not it was a hyperlink.
               rectNumber++;
               break;
            }
            String nextword=text.substring(beginindex,endindex);
            //
            // Move begin index up.
            //
            beginindex=endindex;
            //
            // Keep adding words if NO BREAK
            //
            if (nextString.noBreak==true)
            {
               //
               // Keep adding words if NO BREAK
               //
               if (endindex==lastindex)
               {
                  //
                  // prevent an exception
                  //
               }
               else
               {
                  for (;;)
                  {
                     endindex=bi.next();
                     nextword+=nextString.text.substring(beginindex,endindex);
                     //
                     // Move begin index up.
                     //
                     beginindex=endindex;
                     //
                     // End the forever loop.
                     //
                     if (endindex==lastindex)
                     {
                        //
                        // Break out of loop
                        //
                        break;
                     }
                  }
               }
            }
            //
            // Keep adding words if PREFORMATTED
            //
            else if (nextString.preformatted==true)
            {
               //
               // Keep adding words if PREFORMATTED
               //
               if (endindex==lastindex)
               {
                  //
                  // prevent an exception
                  //
               }
               else
               {
                  for (;;)
                  {
                     endindex=bi.next();
                     nextword+=nextString.text.substring(beginindex,endindex);
                     //
                     // Move begin index up.
                     //
                     beginindex=endindex;
                     //
                     // End the forever loop.
                     //
                     if (endindex==lastindex)
                     {
                        //
                        // Break out of loop
                        //
                        break;
                     }
                  }
               }
            }


            // margin is where this word would end; x is where it starts.
            margin += fm.stringWidth(nextword);

            // Test if the word will fit on a line.
            if (margin <= minWidth || wordsOnLine <= 0)
            {
               //
               // CONTAINED WITHIN RECTANGLE
               //
            }
            else
            {
               //
               // EXCEEDS RECTANGLE
               //

               if (hyperlinked)
               {
                  // The part of the link on the line being left is closed. The next part starts at
                  // x 0 with top y+3, which is computed before y advances and equals the new
                  // baseline minus the line height plus 3.
                  rectWidth = x - rectX + 2;
                  if (rectWidth > 4)
                  {
                     // make sure there is a rectangle to click on!!!
                     XMultiLineLabelRectangle rtr = 
                        new XMultiLineLabelRectangle(rectX,
                                                     rectY,
                                                     rectWidth,
                                                     rectHeight,
                                                     rectNumber,
                                                     nextString.hyperlinkActionString);
                     rectangles.addElement(rtr);
                  }

                  rectX = 0;
                  rectY = y+3;
                  rectHeight = fm.getHeight();
               }


               // Time for new line
               bCanBeNative = false;
               y += fm.getHeight();
               x = 0;
               wordsOnLine = 0;  // new realignment

               // Leading blanks are dropped so the wrapped line starts flush left.
               if (nextword.startsWith(" ") )
               {
                  // Remove leading blanks from the wrapped line
                  nextword = trimStart(nextword);
               }
               margin = fm.stringWidth(nextword);
            }
            maxWidth = Math.max(margin, maxWidth);
            // With no clip everything is drawn; otherwise a baseline may lie up to one line height
            // below the clip and still be drawn.
            if (g != null && (clipRect == null || (y >= clipRect.y &&
                y <= clipRect.y + clipRect.height+fm.getHeight())))
            {
               if (!bEnabled)
               {
                  // A white copy 1 pixel down and right under the grey text gives the embossed
                  // look.
                  g.setColor(Color.white);
                  g.drawString(nextword, x+1, y+1);
                  g.setColor(Color.gray);
               }
               g.drawString(nextword, x, y);
               if (underlined || hyperlinked)
               {
                  // The underline runs 1 pixel below the baseline up to the word's end, trailing
                  // space included.
                  g.drawLine(x, y+1, margin - 1, y+1);
               }
            }
            wordsOnLine++;
            x = margin;
            //
            // One word at a time, please..
            //
            endindex=bi.next();
         }
      } // end of while
      // Height is the last baseline plus the last font's descent.
      minHeight = y + fm.getDescent();
      minWidth = maxWidth;
      myMinSize = new Dimension(minWidth, minHeight);
      return myMinSize;
   }

   public String getActionCommand()
   {
      return lastActionCommand;
   }

   public Color getHyperlinkColor()
   {
      return hyperLinkColor;
   }

   public Dimension getMinimumSize()
   {
      Dimension d;
      // calcSize may return (0, 0) without caching it, so the size is computed again on the next
      // request.
      if (myMinSize == null)
      {
         d = calcSize();
      }
      else
      {
         d = myMinSize;
      }
      if (d == null)
      {
         d = new Dimension(0, 0);
      }
      return d;
   }
   
   public Dimension getPreferredSize()
   {
      return getMinimumSize();
   }

   protected XMultiLineLabelRectangle getRectWithMouseEvent(MouseEvent e)
   {
      // Returns the first rectangle, in layout order, that contains the point.
      Enumeration en = rectangles.elements();
      while (en.hasMoreElements())
      {
         XMultiLineLabelRectangle currentRect =
            (XMultiLineLabelRectangle) en.nextElement();
         if (currentRect.rect.contains(e.getX(), e.getY()))
         {
            return currentRect;
         }
      }
      return null;
   }

   public double getTextWidth()
   {
      return width;
   }

   public Color getVisitedHyperLinkColor()
   {
      return visitedHyperLinkColor;
   }

   /**
    * returns the index of the first non-blank character starting from the
    * startIndex position
    */
   protected int indexOfNonBlank(String string, int startIndex)
   {
      for (int i = startIndex;
           i < string.length();
           i++)
      {
         // Only the space character counts as blank; tabs do not.
         if (string.charAt(i) != ' ')
         {
            return i;
         }
      }

      // no non-blanks were found
      return -1;
   }

   public void informActionListeners()
   {
      if (actionListeners == null)
      {
         return;
      }

      // Listeners are called synchronously in the order they were added, all with the same event.
      ActionEvent newEvt = new ActionEvent(this,
                                           ActionEvent.ACTION_PERFORMED,
                                           getActionCommand());
      Enumeration listeners = actionListeners.elements();
      while(listeners.hasMoreElements())
      {
         ActionListener l = (ActionListener)listeners.nextElement();
         l.actionPerformed(newEvt);
      }
   }

   public void mouseClicked(MouseEvent e) {}
   public void mouseDragged(MouseEvent e) {}
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e) {}

   public void mouseMoved(MouseEvent e)
   {
      if (bEnabled) {
         XMultiLineLabelRectangle newRect = getRectWithMouseEvent(e);
         // The cursor changes only when moving between no link and some link; moving from one link
         // straight to another keeps the hand cursor.
         if (newRect == null) {
            if (mouseMoveRect != null) {
               setCursor(Cursor.getDefaultCursor());
            }
         } else if (mouseMoveRect == null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         }
         mouseMoveRect = newRect;
      }
   }

   public void mousePressed(MouseEvent e)
   {
      if (bEnabled)
      {
         mouseDownInRect = getRectWithMouseEvent(e);
      }
   }

   public void mouseReleased(MouseEvent e)
   {
      if (bEnabled)
      {
         XMultiLineLabelRectangle mouseUpInRect =
            getRectWithMouseEvent(e);
         // The click counts only if press and release fall on pieces of the same string, so a
         // wrapped link acts as one target.
         if ((mouseDownInRect != null) && (mouseUpInRect != null)
              && (mouseUpInRect.stringNumber ==
                  mouseDownInRect.stringNumber))
         {
            lastActionCommand = mouseUpInRect.string;
            // The visited marker is stripped from the reported command.
            if (lastActionCommand.startsWith("*"))
            {
               lastActionCommand = lastActionCommand.substring(1);
            }

            informActionListeners();
         }
         mouseDownInRect = null;
      }
   }

   public synchronized void paint(Graphics g)
   {
      if (opaque)
      {
         // The image is made at the current size only when none exists yet. If that fails, the
         // label draws directly from then on.
         if (img == null)
         {
            prepareImage(getSize());
         }

         if (img == null)
         {
            this.opaque = false;
         }
         else
         {
            g.drawImage(img, 0, 0, this);
         }
      }
      else
      {
         drawText(g);
      }

      if (showFocus)
      {
         Dimension d = getSize();
         g.setColor(focusColor);
         int x1 = 0;
         // The dotted frame spans the narrower of the text width and the component width, with a
         // dot every 2 pixels starting at y 2.
         int x2 = Math.min(maxWidth, d.width) - 1;
         int y1 = 2;
         int y2 = d.height - 1;

         for (int newX = x1; newX <= x2; newX += 2)
         {
            //
            // Top of component.
            //
            g.drawLine(newX, y1, newX, y1);
            //
            // Bottom of component.
            //
            g.drawLine(newX, y2, newX, y2);
         }

         for (int newY = y1 + 2; newY < y2; newY += 2)
         {
            // left edge
            g.drawLine(x1, newY, x1, newY);
            // right edge
            g.drawLine(x2, newY, x2, newY);
         }
      }
   }

   public void prepareImage(Dimension size)
   {
      // With the default limit of 5000, a 6000-pixel-high size gives no image and a non-opaque
      // label.
      if (limit > 0 && size.height > limit)
      {
         this.opaque = false;
         this.img = null;
         return;
      }

      try
      {
         // createImage returns null while the component is not displayable; any throwable it
         // raises leaves img null too.
         this.img = createImage(size.width, size.height);
      }
      catch (Throwable e)
      {
         this.img = null;
         return;
      }

      if (this.img != null)
      {
         Graphics g = this.img.getGraphics();
         drawText(g);
         g.dispose();
      }
   }

   public void removeActionListener(ActionListener listener)
   {
      if (actionListeners != null)
      {
         actionListeners.removeElement(listener);
      }
   }

   public void setBackground(Color bg)
   {
     // bgColor is what drawText fills the opaque area with.
     bgColor = bg;
     super.setBackground(bg);
     colorSet = true;
   }

   public void setBounds(int x, int y, int w, int h)
   {
      super.setBounds(x, y, w, h);
      // The layout is redone only if the wrap width that results differs from the cached one.
      calcSize();
   }

   public void setBounds(Rectangle r)
   {
      super.setBounds(r);
      calcSize();
   }

   public void setEnabled(boolean enable)
   {
      if (enable != bEnabled)
      {
         bEnabled = enable;
         if (!enable)
         {
            setCursor(Cursor.getDefaultCursor());
         }
         // Forces a new layout, so the opaque image is drawn again in the enabled or disabled
         // colors.
         oldMinWidth = -1;
         calcSize();
         repaint();
      }
      super.setEnabled(enable);
   }

   public void setFudge(int fudge)
   {
      // Takes effect at the next calcSize; nothing is laid out here.
      this.fudge = fudge;
   }

   public void setHyperLinkColor(Color color)
   {
      hyperLinkColor = color;
   }

   public void setImageHeightLimit(int limit)
   {
      this.limit = limit;
   }

   public void setOpaque(boolean opaque)
   {
      this.opaque = opaque;
   }

   public void setPaintLock(Object o)
   {
      synchronized(this.paintLock)
      {
         this.paintLock = o;
      }
   }

   public void setSize(int w, int h)
   {
      super.setSize(w, h);
      calcSize();
   }

   public void setSize(Dimension d)
   {
      super.setSize(d);
      calcSize();
   }

   public void setText(String text)
   {
      // Replaces all styled strings with one plain string.
      clearStrings();
      addString(text);
      // Lays the new text out and, for an opaque label, draws it into a new image.
      calcSize();
      repaint();
   }

   public void setTextWidth(double width)
   {
      // Takes effect at the next calcSize; nothing is laid out here.
      this.width = width;
   }

   public void setVisitedHyperLinkColor(Color color)
   {
      visitedHyperLinkColor = color;
   }
   
   public void showFocus(boolean show)
   {
      if (show != showFocus) {
         showFocus = show;
         repaint();
      }
   }
   
   /**
    * returns a string with all leading blanks removed 
    */
   protected String trimStart (String string)
   {
      int startIndex = indexOfNonBlank(string, 0);

      // A string of blanks only becomes empty.
      if (startIndex < 0)
      {
         return "";
      }

      return string.substring(startIndex);
   }

   public void update(Graphics g)
   {
      System.out.println(">> XMultiLineLabel.update()");
      paint(g);
   }


}
