/*
 * Holds one set of text formatting attributes as public, mutable fields that callers read and
 * write directly. A new instance has every flag false, no hyperlink action or font name, size zero
 * and a white foreground. The copy constructor copies each field through the full constructor.
 * getFontStyle turns the bold and italic flags into an AWT Font style, and reset clears the style
 * in place.
 */
package alririo;

import java.awt.Color;
import java.awt.Font;

class XTextStyle
{

private static final String COPYRIGHT = "\n\n(C) Copyright Acme Software 1997-1999.  All rights reserved.\n\n";

public boolean underlined;
public boolean bold;
public boolean italic;
public boolean newLine;
public boolean newParagraph;
public boolean preformatted;
public boolean noBreak;
public String hyperlinkActionString     = null;
public String fontName                  = null;
/**
 * Zero means no size is set, and reset puts it back to zero.
 */
public int    fontSize                  = 0;
/**
 * Stored as a packed RGB int from Color.getRGB.
 */
public int    foreground                = Color.white.getRGB();

public XTextStyle()
{
}

public XTextStyle(XTextStyle style)
{
  this(style.bold, style.italic, style.underlined, style.newLine, style.newParagraph, style.preformatted, style.noBreak, style.hyperlinkActionString, style.fontName, style.fontSize, style.foreground);
}

public XTextStyle(boolean bold, boolean italic, boolean underlined, boolean newLine, boolean newParagraph, boolean preformatted, boolean noBreak, String hyperlinkActionString, String fontName, int fontSize, int foreground)
{
  this.bold                 = bold;
  this.italic               = italic;
  this.underlined           = underlined;
  this.newLine              = newLine;
  this.newParagraph         = newParagraph;
  this.preformatted         = preformatted;
  this.noBreak              = noBreak;
  this.hyperlinkActionString = hyperlinkActionString;
  this.fontName             = fontName;
  this.fontSize             = fontSize;
  this.foreground           = foreground;
}

public int getFontStyle()
{
  // Builds the mask by OR-ing onto PLAIN (0): with bold and italic both set the result is
  // BOLD|ITALIC, which is 3.
  int style = Font.PLAIN;
  if (bold)
    style |= Font.BOLD;
  if (italic)
    style |= Font.ITALIC;
  return style;
}

/**
 * Clears every field except foreground, which keeps its colour, and returns this so the call can
 * be chained.
 */
public XTextStyle reset()
{
  bold = false;
  italic = false;
  underlined = false;
  newLine = false;
  newParagraph = false;
  preformatted = false;
  noBreak = false;
  hyperlinkActionString = null;
  fontName = null;
  fontSize = 0;
  return this;
}

public String toString()
{
  // The foreground colour is not part of this text.
  String str =
    new StringBuffer("XTextStyle(bold=").append(bold)
    .append(", italic=").append(italic)
    .append(", underlined=").append(underlined)
    .append(", newLine=").append(newLine)
    .append(", newParagraph=").append(newParagraph)
    .append(", preformatted=").append(preformatted)
    .append(", noBreak=").append(noBreak)
    .append(", hlas=\"").append(hyperlinkActionString).append("\"")
    .append(", fontName=").append(fontName)
    .append(", fontSize=").append(fontSize)
    .toString();
  return str;
}

}
