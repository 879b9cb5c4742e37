/*
 * Pairs a text run with its own copy of a style, unaffected by later edits to the source style.
 */
package alririo;

class XTextStyleString extends XTextStyle
{
public String text;

public XTextStyleString(String text, XTextStyle style)
{
  super(style);
  this.text = text;
}

public String toString()
{
  String str = new StringBuffer("\"").append(text).append("\"\n")
    .append(super.toString())
    .toString();
  return str;
}

}
