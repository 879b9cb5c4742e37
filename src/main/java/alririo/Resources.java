/*
 * ListResourceBundle subclass whose whole content is one static key/value table. Keys are looked
 * up by name from elsewhere: XDialogWindow, for example, falls back to the OK and CANCEL entries
 * for its buttons. Placeholders are numbered from {1}, not {0}. Several messages begin with a
 * blank line ("\n\n…"), and BACK and NEXT carry their arrow decorations inside the text.
 */
package alririo;

import java.util.ListResourceBundle;

/**
 * English texts for the alririo user interface. This is the base bundle: ResourceBundle.getBundle
 * falls back to it for every locale that has no bundle of its own. Keys, placeholders and
 * decorations are the same as in the other locale bundles.
 */
public class Resources extends ListResourceBundle {

  /**
   * ListResourceBundle calls this when it first loads the bundle and builds its lookup table from
   * the pairs.
   */
  public Object[][] getContents() {
    // The static array itself is returned, not a copy, so every instance shares one table.
    return contents;
  }

  /**
   * Each row is {key, value}; ListResourceBundle rejects a null key or value when it loads the
   * table, and a repeated key leaves only one entry. ArchiveTest looks for the words "was not
   * found" from DEFAULT_PANEL_TEXT, so rewording that entry breaks that test. The last row pairs
   * an empty key with an empty value.
   */
  static final Object[][] contents = {

  {"DRIVER_BANNER", "TaskGuide - version"},

  {"COPYRIGHT", " Copyright (C) 1996-1999."},

  {"HELP", "Help"},

  {"UNDO", "Undo"},

  {"EXTRA", "Extra"},

  {"CANCEL", "Cancel"},

  {"FINISH", "Finish"},

  {"OK", "OK"},

  {"YES", "Yes"},

  {"NO", "No"},

  {"ADD", "Add"},

  {"EDIT", "Edit"},

  {"DELETE", "Delete"},

  {"BACK", "<  Back"},

  {"NEXT", "Next  >"},

  {"ALRIRIO_ERROR", "TaskGuide Error"},

  {"UNKNOWN_TAG", "Unknown tag: <{1}>"},

  {"INVALIDDATA_TITLE", "Error - Invalid Value"},

  {"INVALIDDATA", "You entered one or more invalid values. \n\nSelect \"{1}\" for more information."},

  {"PANEL_NOT_FOUND", "Panel not found:"},

  {"DUPLICATEKEY", "An item with the key value \"{1}\" already exists.\n\nMake sure the data in the following key fields is unique:\n  {2}"},

  {"INVALIDCHAR", "\n\nYou entered an invalid character (\"{1}\")."},

  {"TCPIP_GENERAL", "A TCP/IP address must have the form \"x.x.x.x\", where x is a number from 0 to 255."},

  {"TCPIP_INCOMPLETE", "\n\nYou entered an incomplete address."},

  {"TCPIP_TWOPERIODS", "\n\nYou entered two periods in a row."},

  {"TCPIP_PERIODASFIRST", "\n\nYou entered a period as the first character."},

  {"TCPIP_FOURPERIODS", "\n\nYou entered more than three periods."},

  {"SNA_GENERAL", "An SNA name may contain the characters \"A-Z\", \"0-9\", \"@\", \"#\" and \"$\". The first character may not be a number, and the name may be at most eight characters long. "},

  {"SNA_NUMBERASFIRST", "\n\nYou entered a number as the first character."},

  {"SNA_TOOLONG", "\n\nYou entered a name longer than eight characters."},

  {"OUT_OF_RANGE", "\n\nThe value you entered is out of range. Type a number between {1} and {2}."},

  {"INT_GENERAL", "An integer may contain the digits \"0-9\"."},

  {"FLOAT_GENERAL", "A floating-point number may contain the characters \"0-9\", \".\", \"+\" and \"-\"."},

  {"HEX_GENERAL", "A hexadecimal number may contain the characters \"0-9\" and \"A-F\"."},

  {"BINARY_GENERAL", "A binary number may contain the digits \"0\" and \"1\"."},

  {"ALPHA_GENERAL", "An alphabetic value may contain the characters \"A-Z\"."},

  {"ALPHANUM_GENERAL", "An alphanumeric value may contain the characters \"A-Z\" and \"0-9\"."},

  {"PHONENUM_GENERAL", "A telephone number may contain the characters \"0123456789-.)(\"."},

  {"CONFIRM_CANCEL", "Are you sure you want to cancel?"},

  {"OLD_DATA_EXISTS", "You have incomplete data that you entered earlier.  Do you want to use that data now?  (If you select No, you'll have to enter all your data again.)"},

  {"HELP_TITLE", "Help for \"{1}\""},

  {"BULLET", "*"},

  {"BROWSE", "Browse..."},

  {"CHOOSE_FILENAME", "Select a File Name"},

  {"ERROR_EDITLIST", "Error: invalid field."},

  {"ERROR_EDITLIST_FIELD", "\"{1}\" is not a valid field in the \"{2}\" editlist."},

  {"DEFAULT_PANEL_TITLE", "Panel Title"},

  {"DEFAULT_PANEL_TEXT", "TaskGuide script file {1} was not found or could not be opened."},

  {"TITLE_PANEL_DEFAULT_TEXT", "Error: TaskGuide script not opened."},

  {"NO_PANELS_FOUND", "TaskGuide script file {1} contains no panels."},

  {"TITLE_NO_PANELS_FOUND", "Error: no panels found."},

  {"USAGE", "Usage of TaskGuide:"},

  {"INVOKE", "[path]filename [panelname]"},

  {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},

  {"", ""} };
}
