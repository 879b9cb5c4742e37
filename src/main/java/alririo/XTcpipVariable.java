package alririo;

public class XTcpipVariable extends XVariable {
	public static final String	COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

/**
 * Empty name, value and parameters.
 */
public XTcpipVariable() {
	this("", "");
}
public XTcpipVariable(String varName, String varValue) {
	this(varName, varValue, "");
}
public XTcpipVariable(String varName, String varValue, String sParameters) {
	setVarName(varName);
	setType("tcpip");
	reset(varValue, sParameters);
	setParameters(sParameters);
}
/**
 * Method to determine if the data in this variable's value is
 * valid.
 * @return boolean;
 *         true  - the value is valid
 *         false - the data is not valid.
 */
public boolean isValid(String sTestValue, boolean bValueIsComplete, String sParameters) {

	// Note to translator:
	//  The contents of the String 
	//  TCPIP_CHARS
	//  MUST NOT BE TRANSLATED!!!

	boolean bDataIsValid = true;
	String errMsg = SGFunctions.getTranslatedString("TCPIP_GENERAL");
	// Only digits and periods are accepted. The first other character is named in the error.
	String TCPIP_CHARS = new String("0123456789.");

	// Only do things to the data if there's something present...
	if (sTestValue.length() > 0) {
		// Test to make sure all the characters in *sTestValue are valid.
		// Otherwise invalidate the data immediately
		int indexOfAnyBut = 0;
		for (int i=0; i < sTestValue.length(); i++) {
			if (TCPIP_CHARS.indexOf(sTestValue.charAt(i)) == (-1)) {
				indexOfAnyBut = i;
				bDataIsValid = false;
				break;
			} 
		} 
		if (bDataIsValid) {  
			// Might we be violating the 3 periods rule?
			int occurrencesOf = 0;
			for(int i=0; i < sTestValue.length(); i++) {
				if (sTestValue.substring(i, i+1).equals(".")) {
			  	occurrencesOf++;
				}
			}
			// At most 3 periods, i.e. 4 numbers.
			bDataIsValid = (occurrencesOf < 4);
			if (!bDataIsValid) {
	      errMsg = errMsg + SGFunctions.getTranslatedString("TCPIP_FOURPERIODS");
			} else {
				// Are we violating the can't start with a period rule?
				bDataIsValid = (sTestValue.indexOf(".") != 0);
			  if (!bDataIsValid) {
			    errMsg = errMsg + SGFunctions.getTranslatedString("TCPIP_PERIODASFIRST");
			  } else {
					// Are we violating the two periods together rule?
					bDataIsValid = (sTestValue.indexOf("..") == (-1));
				  if (!bDataIsValid) {
		    		errMsg = errMsg + SGFunctions.getTranslatedString("TCPIP_TWOPERIODS");
				  } else {
			      // Only numeric digits and periods are valid characters
					  // in this entry field.
					  // Split the value at the periods and check each piece
					  // for numbers greater than 255 or longer than 3 digits.
		    
					  int position = -1;
					  while (bDataIsValid && 
						  	 position < sTestValue.lastIndexOf(".")) {
					    String nextNumericPortion = sTestValue.substring(position+1, sTestValue.indexOf(".", position+1));
					    position = sTestValue.indexOf(".", position+1);
					    // Leading zeros count toward the 3-digit limit: "0255" is rejected. The
					    // length is tested first, so a longer piece is never read as a number.
					    bDataIsValid = (nextNumericPortion.length() <= 3);
						bDataIsValid = (bDataIsValid && Integer.valueOf(nextNumericPortion).intValue() <= 255);
					  }
					  
					  if (bDataIsValid) {
	            // The last piece doesn't have a closing period.  See if it's valid.
	            
			        // The last portion has no chars after the last "." character
				if (sTestValue.lastIndexOf(".") == sTestValue.length()-1) {
			          if (bValueIsComplete) {
			            // incomplete address!
			            bDataIsValid = false;
			            errMsg = errMsg + SGFunctions.getTranslatedString("TCPIP_INCOMPLETE");
			          }
								
	            } else {
			        String nextNumericPortion = sTestValue.substring(sTestValue.lastIndexOf(".")+1);
		            bDataIsValid = (nextNumericPortion.length() <= 3);
		            bDataIsValid = (bDataIsValid && Integer.valueOf(nextNumericPortion).intValue() <= 255);
								
		            // A complete address needs exactly 3 periods. "10.1.2" passes while typing
		            // only.
		            if (bValueIsComplete && occurrencesOf < 3) { // incomplete address!
		              bDataIsValid = false;
		              errMsg = errMsg + SGFunctions.getTranslatedString("TCPIP_INCOMPLETE");
		            } // ...else it's all valid
	            }
	          }
				  }
				}
			}
		} else {
		  errMsg = errMsg + SGFunctions.strChange(SGFunctions.getTranslatedString("INVALIDCHAR"), "{1}", sTestValue.substring(indexOfAnyBut, indexOfAnyBut+1));
		}
	}
	if (bDataIsValid) {
		setErrorMessage("");
	} else {
		setErrorMessage(errMsg);
	}
	return bDataIsValid;

}
}
