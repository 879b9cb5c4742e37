/*
 * Defines a variable of type "alphanum" whose validation accepts only the letters A to Z and
 * digits, in either case, and stores an error message that is empty when the value passes.
 */
package alririo;

public class XAlphaNumVariable extends XVariable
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
  public XAlphaNumVariable()
  {
    this( "", "", "" );
  }

  //--------------------------------------------------------------------------------
  public XAlphaNumVariable( String varName, String varValue )
  {
    this( varName, varValue, "" );
  }

  //--------------------------------------------------------------------------------
  public XAlphaNumVariable( String varName, String varValue, String sParameters )
  {
    setVarName( varName );
    setType( "alphanum" );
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
    String errMsg = SGFunctions.getTranslatedString( "ALPHANUM_GENERAL" );
    final String VALID_CHARS = new String( "ABCDEFGHIJKLMNOPQRSTUVWXYZ01234567890" );
    // Upper-casing first lets lowercase letters pass; a letter outside A to Z, such as an accented
    // one, still fails.
    sTestValue = sTestValue.toUpperCase();

    // An empty value skips the scan and is valid.
    if( sTestValue.length() > 0 )
    {
      int indexOfAnyBut = 0;
      for( int i = 0; i < sTestValue.length(); i++ )
      {
        // Only the first bad character is reported: for "ab-1", upper-cased to "AB-1", the scan
        // stops at index 2 and "-" replaces {1} in the INVALIDCHAR text, which is appended to the
        // general message.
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

    // The error message is set on every call and cleared on success, so it always reflects the
    // latest check.
    if( bDataIsValid )
      setErrorMessage( "" );
    else
      setErrorMessage( errMsg );

    return bDataIsValid;
  }
}
