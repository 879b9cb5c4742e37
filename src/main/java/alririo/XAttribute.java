/*
 * Holds one tag attribute as a name and a value, where the value can grow word by word and an
 * empty value marks an attribute written without a value. toString renders the attribute as it
 * would appear inside a tag.
 */
package alririo;

//  This class encapsulates a single attribute of a tag, storing both its
//  name and value.

public class XAttribute
{

  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Private Members
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  private String sAttributeName;
  private String sAttributeValue;

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Constructors
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  //-----------------------------------------------------------------------------
  public XAttribute()
  {
    sAttributeName  = new String();
    sAttributeValue = new String();
  }

  //-----------------------------------------------------------------------------
  public XAttribute( String name )
  {
    // The single-argument constructor leaves the value empty; passing a null name throws
    // NullPointerException from the String copy.
    sAttributeName  = new String( name );
    sAttributeValue = new String();
  }

  //-----------------------------------------------------------------------------
  // Creates an attribute with both a name and a value.
  public XAttribute( String name, String value )
  {
    sAttributeName  = new String( name );
    sAttributeValue = new String( value );
  }

  //-----------------------------------------------------------------------------
  // Methods
  //-----------------------------------------------------------------------------

  //-----------------------------------------------------------------------------
  public void addToValue( String newValue )
  {
    // Words are joined by one space and never get a leading one: adding "a" to an empty value
    // gives "a", and then adding "b" gives "a b".
    if( sAttributeValue.length() > 0 )
      sAttributeValue += " ";

    sAttributeValue += newValue;
  }

  //-----------------------------------------------------------------------------
  public void clearValues()
  {
    // Both the name and the value are emptied, not just the value.
    sAttributeName  = "";
    sAttributeValue = "";
  }

  //-----------------------------------------------------------------------------
  public String name()
  {
    return sAttributeName;
  }

  //-----------------------------------------------------------------------------
  public void setName( String name )
  {
    sAttributeName = name;
  }

  //-----------------------------------------------------------------------------
  public void setValue( String value )
  {
    // The value must stay non-null, since addToValue and toString both call its length.
    sAttributeValue = value;
  }

  //-----------------------------------------------------------------------------
  public String toString()
  {
    String returnString = new String();
    returnString += name();
    // Name "size" with value "3" renders as size="3"; an empty value renders as the bare name
    // size.
    if( value().length() > 0 )
      returnString += "=\"" + value() + '\"';
    return returnString;
  }

  //-----------------------------------------------------------------------------
  public String value()
  {
    return sAttributeValue;
  }
}
