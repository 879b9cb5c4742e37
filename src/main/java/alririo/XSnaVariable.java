/*
 * Holds a variable of type "sna-name" and checks candidate values: each character must be a
 * letter, digit, '@', '#' or '$', the length must be at most 8, and the first character must not
 * be a digit. isValid stores the result as the variable's error message, an empty one on success.
 */
package alririo;

/**
* this XVariable holds and validates an SNA name
* (up to 8 letters, digits, '@', '#' or '$', not starting with a digit).
*/
public class XSnaVariable extends XVariable
{
	public static final String COPYRIGHT =
		       "\n\n"+
		       "(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  public XSnaVariable()
  {
      this("", "", ""); 
  }
  public XSnaVariable(String varName, String varValue)
  {
      this(varName, varValue, "");
  }
  public XSnaVariable(String varName, String varValue, String sParameters)
  {
      setVarName(varName);
      setType("sna-name");
      reset(varValue, sParameters);
      setParameters(sParameters);
  }
  public boolean isValid(String sTestValue, boolean bValueIsComplete, 
                         String sParameters)
  {
      boolean bDataIsValid = true;
      String errMsg = SGFunctions.getTranslatedString("SNA_GENERAL");
      String SNA_CHARS = new String("ABCDEFGHIJLKMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789@#$");

      // An empty value skips every check and counts as valid, so the error message is cleared.
      if(sTestValue.length()>0)
      {
          // validate each character
	int indexOfAnyBut = 0;
          for(int i=0; i<sTestValue.length(); i++) {
		if (SNA_CHARS.indexOf(sTestValue.charAt(i)) == -1) {
			// Only the first bad character is kept, because break ends the scan; for "AB%C" the
			// scan stops at index 2 and the message names "%".
			indexOfAnyBut = i;
			bDataIsValid = false;
			break;
		}
          }
          
          // The length and leading-digit checks run only when every character passed; "1ABC" gets
          // the number-first message, and a nine-character value gets the too-long message.
          if(bDataIsValid)
          {
              // also check if >8 char or if number is first character
              if(bDataIsValid=(sTestValue.length()<=8)) {
                  if(bDataIsValid = !(new String("0123456789").
                                      indexOf(sTestValue.charAt(0)) > -1)) {
                      // success...no further action required
                  } else {errMsg+=SGFunctions.getTranslatedString("SNA_NUMBERASFIRST");}
              } else {errMsg+=SGFunctions.getTranslatedString("SNA_TOOLONG");}
          } else {
		errMsg+=SGFunctions.strChange(SGFunctions.getTranslatedString("INVALIDCHAR"),"{1}",sTestValue.substring(indexOfAnyBut, indexOfAnyBut+1));
	}
          
      }
    if (bDataIsValid)
          setErrorMessage("");
      else
          setErrorMessage(errMsg);
      return bDataIsValid;
  }  
}
