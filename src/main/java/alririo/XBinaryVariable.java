package alririo;

import java.util.StringTokenizer;

public class XBinaryVariable extends XVariable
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
  public XBinaryVariable()
  {
    this( "", "", "" );
  }

  //--------------------------------------------------------------------------------
  public XBinaryVariable( String varName, String varValue )
  {
    this( varName, varValue, "" );
  }

  //--------------------------------------------------------------------------------
  public XBinaryVariable( String varName, String varValue, String sParameters )
  {
    setVarName( varName );
    setType( "binary" );         // sets the type of this variable
    reset( varValue, sParameters );
    setParameters( sParameters );
    // Parameters are read as "min max", separated by whitespace. With fewer than two tokens, both
    // bounds stay 0 and the range check is skipped. Tokens after the second are ignored.
    StringTokenizer st = new StringTokenizer(sParameters);
    if (st.countTokens() > 1)
    {
      min = SGFunctions.strToInt(st.nextToken());
      max = SGFunctions.strToInt(st.nextToken());
    }
  }

  //==============================================================================
  // Overriden methods
  //==============================================================================

  //--------------------------------------------------------------------------------
  // This method returns boolean (true/false) - is sTestValue valid?
  // It takes a boolean to notify it if the complete token has been
  // entered or not and a string list of parameters.
  public boolean isValid(	String sTestValue,
                            boolean bValueIsComplete,
                            String sParameters )
  {
    boolean bDataIsValid = true;
    String errMsg = SGFunctions.getTranslatedString( "BINARY_GENERAL" );
    final String VALID_CHARS = new String( "01" );

    // An empty value counts as valid and clears the error message.
    if( sTestValue.length() > 0 )
    {
      int indexOfAnyBut = 0;
      for( int i = 0; i < sTestValue.length(); i++ )
      {
        if( VALID_CHARS.indexOf( sTestValue.charAt( i ) ) == -1 )
        {
          indexOfAnyBut = i;
          bDataIsValid = false;
          break;
        }
      }

      if( bDataIsValid )
      {
        // The range is checked only when min or max is nonzero.
        if ( min != 0 || max !=0)
        {
          try
          {
            // The digits are parsed as base 2, so "101" is 5.
            // Only binary digits get here, so a value too long for an int is read as the
            // largest one, and fails the maximum below.
            int value = Integer.MAX_VALUE;
            try
            {
              value = Integer.valueOf( sTestValue, 2).intValue();
            }
            catch( NumberFormatException e )
            {
            }
            // Appending a binary digit never lowers the value, so a value below min can still grow
            // while it is being typed. A value above max is rejected at once.
            if (( value < min && bValueIsComplete ) || value > max )
            {
              bDataIsValid = false;
              String error = SGFunctions.getTranslatedString( "OUT_OF_RANGE" );
              // The bounds are shown in binary, so min 5 appears as "101".
              error = SGFunctions.strChange( error, "{1}", Integer.toBinaryString(min));
              error = SGFunctions.strChange( error, "{2}", Integer.toBinaryString(max));
              errMsg += error;
            }
          }
          catch( Exception e )
          {
          }
        }
      }
      else
        errMsg += SGFunctions.strChange( SGFunctions.getTranslatedString( "INVALIDCHAR" ), "{1}", sTestValue.substring( indexOfAnyBut, indexOfAnyBut+1 ));
    }

    if( bDataIsValid )
      setErrorMessage( "" );
    else
      setErrorMessage( errMsg );

    return bDataIsValid;
  }
}
