package alririo;

import java.util.StringTokenizer;

/**
     The XIntegerVariable class is used to represent an integer variable.
*/

public class XIntegerVariable 
       extends XVariable
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    private long min = 0;
    private long max = 0;

    /**
       Default Constructor :  contruct an XIntegerVariable object
    */
    public XIntegerVariable()
    {
       this("", "", "");
    }

    /**
        Construct an XIntegerVariable object with the given VarName and VarValue
    */
    public XIntegerVariable(String varName, String varValue)
    {
        this(varName, varValue, "");
    }

    /**
     * Construct an XIntegerVariable object with the given VarName and VarValue.
     * If the parameters hold at least two tokens, the first is the minimum
     * value and the second the maximum value.
     */
    public XIntegerVariable(String varName, String varValue, String sParameters)
    {
        setVarName(varName);
        setType("integer");
        reset(varValue, sParameters);
        setParameters(sParameters);

        /* initialize min and max depending on sParameters value */
        StringTokenizer st = new StringTokenizer(sParameters);
        // Bounds come only from the first two tokens; any more are ignored. "1 100" gives min 1
        // and max 100. If either token is not a number, both are reset to 0, which turns range
        // checking off.
        if (st.countTokens() > 1)
            try {
                min = Long.valueOf(st.nextToken()).longValue();
                max = Long.valueOf(st.nextToken()).longValue();
            }
            catch (NumberFormatException e) {
                min = 0;
                max = 0;
            }
    }

    /**
        Return a boolean indicating whether or not the given new value is
        valid for this variable
    */
    public boolean isValid(String sTestValue, boolean bValueIsComplete, String sParameters)
    {
        boolean bDataIsValid = true;
        String errMsg = SGFunctions.getTranslatedString("INT_GENERAL");
        // Only digits are accepted, so a sign is rejected and negative values never pass.
        String INT_CHARS = new String("0123456789");

        // An empty value is valid and clears the error message.
        if ( sTestValue.length() > 0 )
        {
            /* Check that input value is only made up of valid characters */
            int indexOfAnyBut = 0;
            for(int i = 0; i < sTestValue.length(); i++)
                if (INT_CHARS.indexOf(sTestValue.charAt(i))==-1)
                {
                    indexOfAnyBut = i;
                    bDataIsValid = false;
                    break;
                }

            if ( bDataIsValid )
            {
                try
                {
                    // min and max both 0 means no range is enforced.
                    if (min != 0 || max != 0)
                    {
                        String maxString = new Long(max).toString();
                        // Only digits get here, so a value too long for a long is read as the
                        // largest one, and fails the length test or the maximum below.
                        long value = Long.MAX_VALUE;
                        try
                        {
                            value = Long.valueOf(sTestValue).longValue();
                        }
                        catch (NumberFormatException e)
                        {
                        }

                        // Falling below min only fails a complete value, so typing "1" on the way
                        // to "15" with min 10 is allowed. The length test rejects padded input:
                        // with max 100, "0050" fails because it has four digits.
                        if ((value < min && bValueIsComplete) || value > max ||
                            sTestValue.length() > maxString.length())
                        {
                            String error;
                            bDataIsValid = false;
                            error = SGFunctions.strChange(SGFunctions.getTranslatedString("OUT_OF_RANGE"),
                                                         "{1}", new Long(min).toString());
                            error = SGFunctions.strChange(error, "{2}", new Long(max).toString());
                            errMsg += error;
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
            else 
            {
                // The message names the first character that is not a digit.
                errMsg += SGFunctions.strChange(SGFunctions.getTranslatedString("INVALIDCHAR"),
                                     "{1}", sTestValue.substring(indexOfAnyBut, indexOfAnyBut+1));
            }
        }

        if ( bDataIsValid )
            setErrorMessage("");
        else
            setErrorMessage(errMsg);

        return bDataIsValid;
    }
}
