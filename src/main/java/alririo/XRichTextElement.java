/*
 * Renders a compound element's child tags (b, th, i, u, tt, a, p, br, pre, nobr and others) as
 * styled text, either in an XMultiLineLabel or, when that label reports it can be native, in a
 * plain AWT Label. draw builds the label and calls setCanvasStrings, which walks childElements in
 * order, toggles one shared XTextStyle as start and end tags arrive, and adds each child's
 * symbol-substituted text. Each anchor start tag is registered in hyperLinks under its index
 * string. actionPerformed looks up the clicked link, records it in the class-wide visitedLinks
 * table so later renderings mark it, then navigates and calls parent.performAction. erase drops
 * the label and the link table.
 */
package alririo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class XRichTextElement
           extends XCompoundElement
           implements ActionListener
{

   public static final String COPYRIGHT =
         "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

   /**
    * Null before draw, after erase, and after draw swaps in a native Label; canBeNative and the
    * size methods branch on this.
    */
   protected  XMultiLineLabel mlLabel;

   protected  double percentage  =  1.0;

   /**
    * Width passed to the last draw call, returned by textWidth; 0 until draw runs.
    */
   protected  int recWidth  =  0;

   /**
    * Whichever component draw actually added to the panel (the Label or mlLabel), returned by
    * getComponent.
    */
   protected  Component  textComponent  =  null;
   
   /**
    * Null name and zero size mean unset; fontName() and fontSize() then fall back to the parent
    * window's font.
    */
   protected String fontName = null;
   protected int fontSize = 0;



   /**
    * Maps the plain index string ("0", "1", ...) of each anchor start tag to its element; rebuilt
    * on every setCanvasStrings call.
    */
   protected  Hashtable hyperLinks = new Hashtable(5);

   /**
    * Static, so shared by every instance; keyed by an href or goto value, with the Boolean used
    * only as a presence marker.
    */
   protected  static Hashtable visitedLinks = new Hashtable(20);


   /**
    * Separator used to split preformatted text into lines.
    */
   public static final String CRLF = System.getProperty("line.separator");

   protected static String monospacedFontName = null;

   /**
    * Runs once per class load, so every instance uses the same monospaced font name for tt and
    * pre.
    */
   static
   {
      // Prefer "Monospaced" if the toolkit lists it.
      String [] fonts = Toolkit.getDefaultToolkit().getFontList();
      for (int i = 0; i < fonts.length && monospacedFontName == null; i++)
      {
         if (fonts[i].equalsIgnoreCase("monospaced"))
            monospacedFontName = "Monospaced";
      }
      if (monospacedFontName == null)
      {
         // Didn't find "monospaced", so fall back to "Courier".
         monospacedFontName = "Courier";
      }
      
   }


   public XRichTextElement()
   {}


   public
   XRichTextElement(XElement existingElement)
   {
      super(existingElement);
   }

   /**
    * Runs when the multi-line label fires a link; commands with no entry in hyperLinks are
    * ignored.
    */
   public void actionPerformed(ActionEvent e)
   {
      String actionCmd = e.getActionCommand();
      XElement el = (XElement)hyperLinks.get(actionCmd);
      if (el != null)
      {
         String linkString = null;
         // href wins over goto when both exist; a goto-only link is marked visited but skips the
         // navigation block and goes straight to performAction.
         if (el.attributeExists("href"))
            linkString = el.attributeValue("href");
         else if (el.attributeExists("goto"))
            linkString = el.attributeValue("goto");

         if (linkString != null)
            visitedLinks.put(linkString, new Boolean(true));

         if (el.attributeExists("href"))
         {
            String targetFrame = null;
            if (el.attributeExists("target"))
               targetFrame = el.attributeValue("target");

            String targetDocument = el.attributeValue("href");
            URL targetURL = SGFunctions.createURL(targetDocument, parent, false);

            // The browser is used only inside an applet and when createURL resolved the href;
            // otherwise the way the panel was reached is stored in sg-got-here-by and the panel
            // switches to the raw href string.
            if (parent.isAnApplet() && targetURL != null)
            {
               if (targetFrame == null)
                  parent.getAppletContext().showDocument(targetURL);
               else
                  parent.getAppletContext().showDocument(targetURL, targetFrame);
            }
            else
            {
               if (el.attributeExists("cancel"))
                  variables.addOrReplaceVariable("sg-got-here-by", "cancel");
               else
                                 variables.addOrReplaceVariable("sg-got-here-by", "goto");
               parent.changeCurrentPanel(targetDocument);
            }
         }

         // Called for every registered link, whether or not it navigated above.
         parent.performAction(el);
      }
   }

   /**
    * Determines whether this element can be replaced by a native element.
    */
   public boolean canBeNative()
   {
      if (mlLabel != null)
         return mlLabel.canBeNative();
      return true;
   }

   public void draw(Panel parentWindow,
                    int iNewColumn, int iNewRow,
                    int recommendedWidth, boolean singleSpace)
   {
      // End tags produce no component.
      if (isEndingElement())
         return;

      recWidth = recommendedWidth;
      Font font = new Font(parent.textFont(),Font.PLAIN,parent.textSize());
      mlLabel = new XMultiLineLabel();
      addWindow(mlLabel);
      mlLabel.setPaintLock(parent.getPaintLock());
      // On the two Windows OS values the label's image height limit is set to 0.
      if ((parent.os == SmartGuideWindow.WINNT) ||
            (parent.os == SmartGuideWindow.WIN95))
         mlLabel.setImageHeightLimit(0);
      mlLabel.setFont(font);
      mlLabel.setForeground(parent.getForeground());
      mlLabel.setTextWidth(recommendedWidth);

      // Must follow the creation of mlLabel; with a null label it only clears hyperLinks and
      // returns.
      setCanvasStrings();

      GridBagLayout gbl = (GridBagLayout) parentWindow.getLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      SGFunctions.buildConstraints(gbc, iNewColumn, iNewRow,
                                   1, 1, 1, 0, 0, GridBagConstraints.WEST);
      gbc.insets = new Insets(0, 0, 0, 0);

      mlLabel.calcSize();
      
      if (mlLabel.canBeNative())
      {
         // Forgets mlLabel, added just above by addWindow, so only the Label replacing it is
         // tracked.
         childWindows.removeAllElements();
         // The plain Label shows the one string setCanvasStrings built, so its exits run once.
         String text = "";
         // With no strings added, the Label is created with empty text.
         if (mlLabel.styleStrings.size() > 0)
            text = ((XTextStyleString)mlLabel.styleStrings.elementAt(0)).text;
         // With mlLabel null, the size methods return the fixed 200x25 size, and no action
         // listener is attached, so links registered in hyperLinks cannot fire.
         mlLabel = null;
         Label myLabel = new Label(text);
         myLabel.setForeground(parent.getForeground());
         myLabel.setFont(font);
         addWindow(myLabel);
         gbl.setConstraints(myLabel, gbc);
         parentWindow.add(myLabel);
         textComponent = myLabel;
      }
      else
      {
         gbl.setConstraints(mlLabel, gbc);
         parentWindow.add(mlLabel);
         textComponent = mlLabel;
         mlLabel.addActionListener(this);
    	}
   }

   public void erase(Panel parentWindow)
   {
      super.erase(parentWindow);
      hyperLinks.clear();

      if (mlLabel != null)
      {
         // The listener is removed before the reference is dropped, so the discarded label no
         // longer calls actionPerformed.
         mlLabel.removeActionListener(this);
         mlLabel = null;
      }

      textComponent = null;
   }

   /**
    * Return the font name - if it hasn't been set, return the parentWindow shared font.
    */
   public String fontName()
   {
      if (fontName == null)
         return parentWindow().getFont().getName();
      else
         return fontName;
   }

   /**
    * Return the font size - if it hasn't been set, return the parentWindow shared font size.
    */
   public int fontSize()
   {
      if (fontSize == 0)
         return parentWindow().getFont().getSize();
      else
         return fontSize;
   }

   public Component getComponent()
   {
      return textComponent;
   }

   /**
    * Fixed 200x25 whenever no multi-line label exists: before draw, after erase, or in native
    * mode.
    */
   public Dimension getMinimumSize()
   {
      if (mlLabel != null)
         return mlLabel.getMinimumSize();
      return new Dimension(200, 25);
   }

   public Dimension getPreferredSize()
   {
      if (mlLabel != null)
         return mlLabel.getPreferredSize();
      return new Dimension(200, 25);
   }

   public void reflow()
   {
      parentWindow().reflowPanel();
   }

   protected void setCanvasStrings()
   {
      hyperLinks.clear();

      if (mlLabel == null)
         return;

      int hlIndex = 0;
      // One style object is mutated across all children, so an attribute set by a start tag stays
      // on for later children until its end tag clears it.
      XTextStyle style = new XTextStyle();
      XAttributeSet linkAttributes = null;

      mlLabel.clearStrings();

      Enumeration e = childElements.elements();
      while (e.hasMoreElements())
      {
         XElement nextElement = (XElement)e.nextElement();

         boolean endTag = nextElement.isEndingElement();
         boolean trimFront = false;

         // Line-break flags are reset per child, so a br affects only the text of the child that
         // carries it.
         style.newParagraph = false;
         style.newLine = false;

         // Set up style values
         String tagName = nextElement.name();
         // th is styled the same as b.
         if ((tagName.equals("b")) || (tagName.equals("th")))
         {
            style.bold = (endTag == false);
         }
         else if (tagName.equals("i"))
         {
            style.italic = (endTag == false);
         }
         else if (tagName.equals("u"))
         {
            style.underlined = (endTag == false);
         }
         else if (tagName.equals("tt"))
         {
            if (endTag)
               style.fontName = "";
            else
            	style.fontName = monospacedFontName;
         }
         else if (tagName.equals("a"))
         {
            if (endTag)
            {
               style.hyperlinkActionString = null;
            }
            else
            {
               // The action string is the anchor's ordinal among anchor start tags; for example,
               // the third anchor gets "2", or "*2" if its href or goto value is already in
               // visitedLinks.
               String actionString = Integer.toString(hlIndex);
               hyperLinks.put(actionString, nextElement);

               // Mark already visited links with a leading '*'
               String linkString = null;
               if (nextElement.attributeExists("href"))
                  linkString = nextElement.attributeValue("href");
               else if (nextElement.attributeExists("goto"))
                  linkString = nextElement.attributeValue("goto");

               if ((linkString != null) &&
                     (visitedLinks.get(linkString) != null))
                  actionString = "*" + actionString;

               style.hyperlinkActionString = actionString;
               hlIndex = hlIndex + 1;
            }
         }
         else if (tagName.equals("p"))
         {
            trimFront = (endTag == false);
         }
         else if (tagName.equals("br"))
         {
            // A br start tag requests a new line, which still reaches addString even when its text
            // is empty (unless inside pre).
            style.newLine = (endTag == false);
            trimFront = (endTag == false);
         }
         else if (tagName.equals("pre"))
         {
            if (endTag)
            {
               style.preformatted = false;
               style.fontName = null;
            }
            else
            {
               style.preformatted = true;
               style.fontName = monospacedFontName;
            }
         }
         else if (tagName.equals("nobr"))
         {
            style.noBreak = (endTag == false);
         }
         else
         {
            // Any other tag adds its text with the current style unchanged.
            trimFront = true;
         }

         String text = nextElement.text();

         // Do variable and symbol substitutions
         text = SGFunctions.processSymbols(text, variableSet(), objectSet());

         // Empty text is skipped unless a line break was requested.
         if ((text.length() > 0) || (style.newLine) || (style.newParagraph))
         {
            if (style.preformatted)
            {
               // Tabs become five spaces before splitting.
               text = SGFunctions.strChange(text, "\t", "     ");
               // Add each line separately, breaking before every line after the first
               int start = 0;
               int end = text.indexOf(CRLF);
               boolean addBreak = false;
               // For example, with a separator of "\n", the text "a\nb" gives "a" and then "b"
               // with newLine set; "a\n" stops once start equals the length, so no empty line is
               // added. An empty preformatted text adds nothing, even with a br pending.
               while (start < text.length())
               {
                  if (end == -1)
                     end = text.length();
                  String thisPart = text.substring(start, end);
                  // Once set, newLine stays true for the remaining lines of this child; it is
                  // reset only for the next child.
                  style.newLine |= addBreak;
                  mlLabel.addString(thisPart, style);
                  start = end + CRLF.length();
                  end = text.indexOf(CRLF, start);
                  addBreak = true;
               }
            }
            else
               mlLabel.addString(text, style);
         }
      }
   }

   /**
    * Set the font name to be used
    */
   public void setFontName(String name)
   {
      fontName = name;
   }
   
   /**
    * Set the font size to be used
    */
   public void setFontSize(int size)
   {
      fontSize = size;
   }

   /**
    * Returns the width from the last draw call, not a measured text width.
    */
   public int textWidth()
   {
      return recWidth;
   }

   /**
    * Rebuilds tag markup: the tag with its attributes, then its own text, then each later child's
    * toString output.
    */
   public String toString()
   {
      StringBuffer buf = new StringBuffer();

      buf.append("<");
      if (isEndingElement())
         buf.append("/");
      buf.append(name());

      if (attributeSet().size() > 0)
        buf.append(attributeSet().toString());

      buf.append(">");
      if (text().length() > 0)
         buf.append(text());

      // Starts at index 1: the first child is the tag this element was made from, whose name and
      // text are already written above.
      for (int i = 1; i < childElements.size(); i++)
      {
         XElement nextEl = (XElement)childElements.elementAt(i);
         buf.append(nextEl.toString());
      }
      return buf.toString();
   }
}
