package alririo;

import java.util.StringTokenizer;

/**
 *  A variable holding a hexadecimal value, optionally limited to a range.
 */

public class XHexVariable extends XVariable
{
    /////////////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    /////////////////////////////////////////////////////////////////////////
    public static final String COPYRIGHT =
      "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

    /////////////////////////////////////////////////////////////////////////
    //
    // XHexVariable::XHexVariable
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Constructor
     */
    public XHexVariable()
    {
        this("", "", "");
    }
    /**
     * Constructor
     *
     * @param varName   - Name.
     * @param varValue  - Value.
     */
    public XHexVariable(String varName, String varValue)
    {
        this(varName, varValue, "");
    }
    /**
     * Constructor
     *
     * @param varName     Name.
     * @param varValue    Value.
     * @param sParameters Parameters.
     */
    public XHexVariable(String varName, String varValue, String sParameters)
    {
        setVarName(varName);
        setType("hex");
        reset(varValue, sParameters);
        setParameters(sParameters);
        StringTokenizer st = new StringTokenizer(sParameters);
        // Min and max are read only when there are at least two whitespace-separated parameters.
        // Otherwise both stay 0 and there is no range. isValid uses these values, not its own
        // sParameters.
        if (st.countTokens() > 1)
        {
            min = SGFunctions.strToInt(st.nextToken() );
            max = SGFunctions.strToInt(st.nextToken() );
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // isValid
    //

    ///////////////////////////////////////////////////////////////////////
    /**
     * Returns true if the passed value is valid.
     *
     * @param sTestValue String, the string to test.
     * @param bValueIsComplete boolean, true if the value is complete, false otherwise.
     * @param sParameters String, the parameters to use in testing.
     *
     * @return boolean, true if the value's valid, false otherwise.
     */
    public boolean isValid(String sTestValue, boolean bValueIsComplete, String sParameters)
    {
        //
        //- initialize the error message to an unknown error
        //
        boolean bDataIsValid = true;
        String errMsg = SGFunctions.getTranslatedString("HEX_GENERAL");
        //
        //- set up the mask
        //
        String HEX_CHARS = new String("0123456789ABCDEF");
        // Uppercasing lets lowercase hex digits pass.
        sTestValue = sTestValue.toUpperCase();
        //
        //- if the string is of zero length, it's valid because it's empty
        //
        if (sTestValue.length() > 0)
        {
            //
            //- scan the string to make sure it's all hex chars
            //
            int indexOfAnyBut = 0;
            for(int i=0; i<sTestValue.length(); i++)
            {
                if(HEX_CHARS.indexOf(sTestValue.charAt(i)) == -1)
                {
                    // Only the first invalid character is reported.
                    indexOfAnyBut = i;
                    bDataIsValid = false;
                    break;
                }
            }
            //
            //- are we valid?
            //
            if(bDataIsValid)
            {
                //
                //- check to see if min/max have been specified
                //
                if (min != 0 || max != 0)
                {
                    //
                    //- ensure the number falls within the range specified
                    //
                    try
                    {
                        // Only hex digits get here, so a value above 7FFFFFFF is read as the
                        // largest int, and fails the maximum below.
                        int value = Integer.MAX_VALUE;
                        try
                        {
                            value = Integer.valueOf(sTestValue, 16).intValue();
                        }
                        catch (NumberFormatException e)
                        {
                        }
                        // The lower bound is checked only for a complete value, because a partial
                        // entry can still grow. With a minimum of 16, a partial "1" passes while a
                        // finished "F" fails. The upper bound is always checked, since more digits
                        // only raise the value.
                        if ((value < min && bValueIsComplete) || value > max )
                        {
                            bDataIsValid = false;
                            String error =
                              SGFunctions.strChange(SGFunctions.getTranslatedString("OUT_OF_RANGE"),
                              "{1}", Integer.toHexString(min).toUpperCase());
                            error = SGFunctions.strChange(error, "{2}",
                              Integer.toHexString(max).toUpperCase());
                            // The range text is appended after the general hex message.
                            errMsg += error;
                        }
                    }
                    catch (Exception ex)
                    {
                        // ignore values that can't be parsed as an int
                    }
                }
            }
            else
            {
              //
              //- set the error message to reflect an invalid char has been
              //- found

              errMsg += SGFunctions.strChange(SGFunctions.getTranslatedString("INVALIDCHAR"),
                "{1}", sTestValue.substring(indexOfAnyBut, indexOfAnyBut + 1));
            }
        }
        //
        //- set the error message
        //
        if (bDataIsValid)
        {
            setErrorMessage("");
        }
        else
        {
            setErrorMessage(errMsg);

        }
        //
        //- return success/failure
        //
        return(bDataIsValid);
    }

    private int min = 0;
    private int max = 0;
}
