/*
 * Defines a variable of type "alpha" whose validation accepts only the letters A to Z, in either
 * case, and sets the variable's error message from the result of each check.
 */
package alririo;

public class XAlphaVariable extends XVariable
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Private Data
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  private int min = 0;
  private int max = 0;

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Constructors
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  //--------------------------------------------------------------------------------
  public XAlphaVariable()
  {
    this( "", "", "" );
  }

  //--------------------------------------------------------------------------------
  public XAlphaVariable( String varName, String varValue )
  {
    this( varName, varValue, "" );
  }

  //--------------------------------------------------------------------------------
  public XAlphaVariable( String varName, String varValue, String sParameters )
  {
    setVarName( varName );
    setType( "alpha" );
    reset( varValue, sParameters );
    setParameters( sParameters );
  }

  //==============================================================================
  // Overriden methods
  //==============================================================================
  //--------------------------------------------------------------------------------
  public boolean isValid(	String sTestValue,
                            boolean bValueIsComplete,
                            String sParameters )
  {
    boolean bDataIsValid = true;
    String errMsg = SGFunctions.getTranslatedString( "ALPHA_GENERAL" );
    final String VALID_CHARS = new String( "ABCDEFGHIJKLMNOPQRSTUVWXYZ" );
    // Upper-casing means lowercase input passes; digits, spaces and punctuation do not.
    sTestValue = sTestValue.toUpperCase();

    // A zero-length value skips the scan and counts as valid.
    if( sTestValue.length() > 0 )
    {
      int indexOfAnyBut = 0;
      for( int i = 0; i < sTestValue.length(); i++ )
      {
        // The loop stops at the first character not in VALID_CHARS; for "ab1" that is "1" at index
        // 2, which is substituted for {1} in the INVALIDCHAR text.
        if( VALID_CHARS.indexOf( sTestValue.charAt( i ) ) == -1 )
        {
          indexOfAnyBut = i;
          bDataIsValid = false;
          break;
        }
      }
      if( !bDataIsValid )
        errMsg += SGFunctions.strChange( SGFunctions.getTranslatedString( "INVALIDCHAR" ), "{1}", sTestValue.substring( indexOfAnyBut, indexOfAnyBut+1 ));
    }

    // Success clears any earlier message; failure stores the general text plus the detail about
    // the bad character.
    if( bDataIsValid )
      setErrorMessage( "" );
    else
      setErrorMessage( errMsg );

    return bDataIsValid;
  }
}
