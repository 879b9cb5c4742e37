package alririo;

import java.util.StringTokenizer;

/**
 * Float variable with an optional range read from parameters of the form "min max".
 */
public class XFloatVariable extends XVariable
{
	public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";
	private float min = 0;	// Minimum acceptable value.
	private float max = 0;	// Maximum acceptable value.

	//-----------------------------------------------------------------------------
	// XFloatVariable Constructors
	//-----------------------------------------------------------------------------
	public XFloatVariable() { this("", "", ""); }

	/**
	* Instantiates a new float variable object containing the specified attributes.
	*
  * @param						varName				The name of the new variable.
  * @param						varValue			The value of the new variable.
	*/
	public XFloatVariable(String varName, String varValue) { this(varName, varValue, ""); }

	/**
	* Instantiates a new float variable object containing the values of XVariable.
	*
  *	@param						varName				The name of the new variable.
  *	@param						varValue			The value of the new variable.
  *	@param						sParameters			Contains the set of range values.
	*/
	public XFloatVariable(String varName, String varValue, String sParameters)
	{
		// Set the variable name.
		setVarName(varName);

		// Set the type of the variable.
		setType("float");

		// If a new value was set, store it.
		reset(varValue, sParameters);

		// Store the specified parameters
		setParameters(sParameters);

		// If provided, set the minimum and maximum ranges.
		StringTokenizer st = new StringTokenizer(sParameters);
		// For example, "1.5 10" gives min 1.5 and max 10. Fewer than two tokens, or either token
		// failing to parse, leaves both at 0, which turns off the range check.
		if (st.countTokens() > 1)
		{
			try
			{
				min = Float.valueOf(st.nextToken());
				max = Float.valueOf(st.nextToken());
			}
			catch (NumberFormatException nfe)
			{
				min = 0;
				max = 0;
			}
		}
	}

	/**
	* This routine provides validation for float variables.
	*
	* @param						sTestValue			The value needing validation.
	* @param						bValueIsComplete	Flag indicating if the value in <sTestValue>
	*													is the complete value. This would probably
	*													be a TRUE value while in the Browse module
	*													and a FALSE value while in a text entry
	*													element.
	* @param						sParameters			The parameters associated with the element
	*													that use this variable type for verification.
	*													This contains essentially the numeric range
	*													(minimum and maximum) if applicable.
	* @return						Whether or not the value is valid.
	*/
	public boolean isValid(String sTestValue, boolean bValueIsComplete, String sParameters)
	{
		boolean bDataIsValid	= true;
		// The general message always leads, and the specific reason is appended.
		String errMsg			= SGFunctions.getTranslatedString("FLOAT_GENERAL");
		int indexOfAnyBut		= 0;
		final String FLOAT_CHARS	= new String("0123456789.+-");
		// An empty value is always valid.
		if (sTestValue.length() > 0)
		{
			// First check to make sure that there are not any illegal characters
			// in the data.
			indexOfAnyBut = 0;
			for (int i =0; i < sTestValue.length(); i++)
			{
				if(FLOAT_CHARS.indexOf(sTestValue.charAt(i)) == -1)
				{
					// This character is not allowed in a float value.
					indexOfAnyBut = i;
					bDataIsValid = false;
					break;
				}
			}
			// If no illegal characters were found, check to see if we meet the range requirements.
			if (bDataIsValid)
			{
				try
				{
					float value = Float.valueOf(sTestValue);
					// The range is enforced only when at least one bound is nonzero.
					// Below-minimum is flagged only for a complete value, so with min 10,
					// typing "1" on the way to "15" is not flagged. Above-maximum is flagged
					// at once.
					if (((min != 0) || (max != 0)) && (((value < min) && (bValueIsComplete)) || (value > max)))
					{
						bDataIsValid = false;
						String error = SGFunctions.strChange(SGFunctions.getTranslatedString("OUT_OF_RANGE"), "{1}", new Float(min).toString());
						error = SGFunctions.strChange(error, "{2}", new Float(max).toString());
						errMsg += error;
					}
				}
				catch (NumberFormatException ex)
				{
					// A value that isn't a number, such as "0.1.2", is refused once it is
					// complete; "-" on the way to "-1" is not flagged while typing.
					bDataIsValid = !bValueIsComplete;
				}
			}
			else
			{
				// Only the first illegal character is reported.
				errMsg += SGFunctions.strChange(SGFunctions.getTranslatedString("INVALIDCHAR"), "{1}", sTestValue.substring(indexOfAnyBut, indexOfAnyBut+1));
			}
		}
		// If the test value passes all the tests, the error message is set
		// to an empty string.  If the test value failed any test, the error
		// message is set to the appropriate error.
		if (bDataIsValid)
			setErrorMessage("");
		else
			setErrorMessage(errMsg);
		return bDataIsValid;
	}
}
