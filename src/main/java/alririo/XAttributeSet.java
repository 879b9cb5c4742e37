package alririo;

import java.util.Enumeration;
import java.util.Hashtable;

// This is an implementation of the XAttributeSetInterface using a hashtable
public class XAttributeSet implements XAttributeSetInterface {

  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Private Data
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  private Hashtable attributes = new Hashtable(12, 0.5f);

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Constructor(s)
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  //--------------------------------------------------------------------------------
  public XAttributeSet()
  {
  }

  //--------------------------------------------------------------------------------
  // Another constructor that starts with a previously existing attribute set
  public XAttributeSet( XAttributeSet existingSet )
  {
    copyAttributes( existingSet );
  }

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Public Interface Methods
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/

  //--------------------------------------------------------------------------------
  // Adds a new anonymous attribute (attributeName) to the set
  public boolean addOrReplaceAttribute( String attributeName )
  {
    // Create a new attribute, set its value to empty
    XAttribute newAttr = new XAttribute( attributeName, "" );
    // The table is keyed by name, so adding the same name again replaces the earlier attribute.
    // This method always returns true.
    attributes.put( attributeName, newAttr );
    return true;
  }

  //--------------------------------------------------------------------------------
  // Adds a new attribute (attributeName, attributeValue) to the set
  public boolean addOrReplaceAttribute( String attributeName, String attributeValue )
  {
    // Create a new attribute, set its value, then add it to the set
    XAttribute newAttr = new XAttribute( attributeName, attributeValue );
    attributes.put( attributeName, newAttr );
    return true;
  }

  //--------------------------------------------------------------------------------
  // Adds attribute (pointed to by newAttr)
  public boolean addOrReplaceAttribute( XAttribute newAttr )
  {
    // The key is the name at the time of insertion. Calling setName on the attribute later does
    // not move it to a new key.
    attributes.put( newAttr.name(), newAttr );
    return true;
  }

  //--------------------------------------------------------------------------------
  // Returns true if attributeName is a member of the set
  public boolean attributeExists( String attributeName )
  {
    return attributes.containsKey( attributeName );
  }

  //--------------------------------------------------------------------------------
  // Returns pointer to self
  public XAttributeSet attributeSet()
  {
    // This returns this same set, not a copy.
    return this;
  }

  //--------------------------------------------------------------------------------
  // Returns the value of the attribute named searchName (empty string if it doesn't exist)
  public String attributeValue( String searchName )
  {
    String returnString = new String();
    try{
      // A missing name yields an empty string. A RuntimeException, such as the one Hashtable
      // throws for a null key, is printed, and the empty string is returned.
      if( attributes.containsKey( searchName ))
      {
        XAttribute foundAttr = (XAttribute)attributes.get( searchName );
        returnString = foundAttr.value();
      }
    }catch( RuntimeException r) { System.err.println( r ); }

    return returnString;
  }

  //--------------------------------------------------------------------------------
  public Hashtable attributes()
  {
    // This returns the live table, so changes made through it change this set.
    return attributes;
  }

  //--------------------------------------------------------------------------------
  // Add the contents of newAttributes to the calling set
  public void copyAttributes( XAttributeSet newAttributes )
  {
    // Go through all the attributes of the new XAttributeSet
    Enumeration e = newAttributes.attributes().elements();
    while( e.hasMoreElements() )
    {
      // Grab the current attribute and put it in this set
      XAttribute newAttr = (XAttribute)e.nextElement();
      // The XAttribute objects are shared with the source set rather than copied, and attributes
      // with the same name overwrite existing ones.
      attributes.put( newAttr.name(), newAttr );
    }
  }

  //--------------------------------------------------------------------------------
  // Removes the attribute named attributeName from the set.
  public boolean removeAttribute( String attributeName )
  {
    // Removing an absent name does nothing, and the method still returns true.
    if( attributes.containsKey( attributeName ))
    {
      attributes.remove(attributeName );
    }
    return true;
  }

  //--------------------------------------------------------------------------------
  public int size()
  {
    return attributes.size();
  }

  //--------------------------------------------------------------------------------
  public String toString()
  {
    String returnString = new String();
    // The order follows Hashtable enumeration, not insertion order. Each attribute is preceded by
    // a space, e.g. ` a="1" b`.
    Enumeration e = attributes.elements();
    while( e.hasMoreElements() ){
      returnString += " ";
      XAttribute tempAttr = (XAttribute)e.nextElement();
      returnString += tempAttr.toString();
    }
    return returnString;
  }

}
