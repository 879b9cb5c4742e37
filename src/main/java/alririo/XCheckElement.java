package alririo;

import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

/**
 * A checkbox element that may carry a fill-in text field. The field's text is also stored as a
 * variable named by "ef-name".
 */
public class XCheckElement extends XChoiceElement
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    Constant Strings
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  private final String EF_NAME = "ef-name";

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     Constructors
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  //--------------------------------------------------------------------------------
  public XCheckElement()
  {
  }

  //--------------------------------------------------------------------------------
  public XCheckElement( XElement existingElement )
  {
    super( existingElement );
  }

  //==============================================================================
  // Overriden methods
  //==============================================================================

  //--------------------------------------------------------------------------------
  public String getCurrentValue()
  {
    // If the checkbox is null, we can't do anything.
    if( checkbox == null )
      return "";

    // currentValue stores the string that we pass back to the caller.
    String currentValue = "";

    // If there is an EF, get its value
    String efName = "";
    // The fill-in text is stored whether or not the box is selected. Empty text is stored as the
    // marker "[empty]", which setCurrentValue turns back into blank text.
    if( attributeExists("fill-in") )
    {
      String efText = textField.getText();
      if( efText.length() == 0 )
        efText = "[empty]";
      efName = attributeValue( EF_NAME );
      variableSet().addOrReplaceVariable( efName, efText );
    }

    // Get the new value, depending on the state of the button
    if( isSelected() )
    {
      // If there is a "value" attribute, the user has specified what
      // value to pass back if this button is selected.
      if( attributeExists("value") )
        currentValue = attributeValue( "value" );
      else if( attributeExists("fill-in") )
      {
        currentValue = textField.getText();
        if( currentValue.length() == 0 )
          currentValue = "[empty]";
      }
      else
      {
        // No "value" attribute, so the user wants us to send back the caption.
        // Remove any & signs!
        currentValue = checkbox.getLabel();
        // Ampersands are removed from the caption, so "&Save" becomes "Save".
        currentValue = SGFunctions.strChange( currentValue, "&", "" );
      }
    }
    else
    {
      // Button is not selected. If there's an "unselected-value" attribute
      // specified, pass that back, otherwise, pass an empty string back...
      if( attributeExists("unselected-value") )
        currentValue = attributeValue( "unselected-value" );
      else
        currentValue = "";
    }

    // Spaces become underscores here, and setCurrentValue reverses this before comparing.
    if( attributeExists( "convert-spaces" ) )
      currentValue = currentValue.replace( ' ', '_' );

    return currentValue;

  }  // End of getCurrentValue()

  //--------------------------------------------------------------------------------
  public boolean hasBlankRequiredFields()
  {
    // A checkbox never counts as a blank required field.
    return false;
  }

  //--------------------------------------------------------------------------------
  public void itemStateChanged( ItemEvent e )
  {
    boolean bSelected = checkbox.getState();
    handleStateChange( bSelected );

    if( bSelected && attributeExists("fill-in") )
      textField.requestFocus();

    // Every state change makes the parent check its required fields again.
    parent.checkRequiredFields();
  }

  //--------------------------------------------------------------------------------
  public void mouseReleased( MouseEvent evt )
  {
    // A release toggles the box unless it activated a hyperlink. In that case it only clears the
    // flag.
    if( !hyperlinkActivated )
    {
      select( !checkbox.getState() );
      checkbox.requestFocus();
    }
    else
      hyperlinkActivated = false;
  }

  //--------------------------------------------------------------------------------
  public boolean setCurrentValue( String newValue )
  {
    // Without a checkbox there is nothing to set.
    if(checkbox == null)
      return true;

    boolean valueWasSet = false;

    if( attributeExists( "convert-spaces" ) )
      newValue = newValue.replace( '_', ' ' );

    // With an "unselected-value" attribute, select this checkbox unless
    // newValue is the unselected value.  With a fill-in, select it if the
    // fill-in's variable holds newValue.  Otherwise, select it if newValue
    // is not blank.
    if( attributeExists("unselected-value") )
    {
      String unValue = attributeValue( "unselected-value" );
      // The box is selected for any value other than the exact unselected value, including an
      // empty one.
      select( !unValue.equals( newValue ) );
      valueWasSet = true;
    }
    else if( attributeExists("fill-in") )
    {
      String efName = attributeValue( EF_NAME );
      String varValue = variableSet().variableValue( efName );

      // The box is selected only when newValue is what getCurrentValue gives for a selected box:
      // the "value" attribute if there is one, else the stored fill-in text. Otherwise
      // valueWasSet stays false and the box is cleared below.
      if( ( attributeExists("value") ? attributeValue( "value" ) : varValue ).equals( newValue ) )
      {
        select( true );
        valueWasSet = true;
      }
      // The "[empty]" marker is turned back into blank text for the field.
      if (varValue.equals("[empty]"))
      {
        varValue = "";
      }
      textField.setText( varValue );
    }
    else
    {
      // If value is blank, deselect checkbox, otherwise, select it.
      select( newValue.trim().length() > 0 );
      valueWasSet = true;
    }

    // This is reached only by the fill-in branch when the values do not match.
    if( !valueWasSet )
      select( false );

    return valueWasSet;
  }
}
