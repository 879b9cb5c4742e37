/*
 * Supplies the Dutch strings as a fixed table of key and text pairs that Java's ListResourceBundle
 * turns into its lookup map. The base class calls getContents when the bundle is first queried, so
 * the static contents array holds all of the data and nothing here changes it after class loading.
 * Several texts carry numbered placeholders such as {1} and {2} that the caller fills in. The
 * ALPHABET entry keeps the letters A to Z untranslated, as in the Norwegian, Polish and Brazilian
 * Portuguese tables.
 */
package alririo;

import java.util.ListResourceBundle;

/**
 * Dutch texts for the alririo user interface. ResourceBundle.getBundle finds this class through the
 * "_nl" suffix on its name, so renaming the class breaks lookup for Dutch locales. Keys not listed
 * here fall back along the usual parent bundle chain.
 */
public class Resources_nl extends ListResourceBundle {

  public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

  /**
   * ListResourceBundle calls this to build its lookup rather than application code; a null key or
   * value in the returned array makes loading fail with a NullPointerException.
   */
  public Object[][] getContents() {
    // Hands back the static array itself, not a copy, so any caller that writes into it changes
    // the same array this class holds.
    return contents;
  }

  /**
   * Each row is {key, text}; only the second column is translated, and keys must match the other
   * bundles exactly because lookup compares them character for character, so a misspelt key
   * silently falls through to the parent bundle. Placeholders like {1} and {2}, the quotes escaped
   * as \", and the leading \n\n line breaks, which put a blank line before texts such as
   * INVALIDCHAR, must survive translation unchanged. The last row maps the empty key to an empty
   * string.
   */
  static final Object[][] contents = {

  {"DRIVER_BANNER", "IBM TaskGuide - versie"},

  {"COPYRIGHT", " Copyright (C) 1996-1999 IBM Corporation."},

  {"HELP", "Help"},

  {"UNDO", "Beginwaarde"},

  {"EXTRA", "Extra"},

  {"CANCEL", "Annuleren"},

  {"FINISH", "Voltooien"},

  {"OK", "OK"},

  {"YES", "Ja"},

  {"NO", "Nee"},

  {"ADD", "Toevoegen"},

  {"EDIT", "Bewerken"},

  {"DELETE", "Wissen"},

  {"BACK", "<  Terug"},

  {"NEXT", "Volgende  >"},

  {"ALRIRIO_ERROR", "TaskGuide-fout"},

  {"UNKNOWN_TAG", "Onbekende code: <{1}>"},

  {"INVALIDDATA_TITLE", "Fout - Ongeldige Waarde"},

  {"INVALIDDATA", "Een of meer ongeldige waarden opgegeven. \n\nKies \"{1}\" voor meer informatie."},

  {"PANEL_NOT_FOUND", "Venster niet gevonden:"},

  {"DUPLICATEKEY", "Item met de sleutelwaarde \"{1}\" bestaat al.\n\nControleer of gegevens in de volgende sleutelvelden uniek zijn:\n  {2}"},

  {"INVALIDCHAR", "\n\nOngeldig teken (\"{1}\") opgegeven."},

  {"TCPIP_GENERAL", "Een TCP/IP-adres moet de indeling \"x.x.x.x\" hebben, waarbij x een getal is van 0 tot 255."},

  {"TCPIP_INCOMPLETE", "\n\nOnvolledig adres opgegeven."},

  {"TCPIP_TWOPERIODS", "\n\nTwee punten achter elkaar opgegeven."},

  {"TCPIP_PERIODASFIRST", "\n\nPunt als eerste teken opgegeven."},

  {"TCPIP_FOURPERIODS", "\n\nMeer dan drie punten opgegeven."},

  {"SNA_GENERAL", "Een SNA-naam mag de volgende tekens bevatten: \"A-Z\", \"0-9\", \"@\", \"#\" en \"$\". Het eerste teken mag geen getal zijn en de naam mag maximaal acht tekens lang zijn. "},

  {"SNA_NUMBERASFIRST", "\n\nGetal als eerste teken opgegeven."},

  {"SNA_TOOLONG", "\n\nNaam van meer dan acht tekens opgegeven."},

  {"OUT_OF_RANGE", "\n\nOpgegeven waarde valt buiten bereik. Typ een getal tussen {1} en {2}."},

  {"INT_GENERAL", "Een geheel getal mag de cijfers \"0-9\" bevatten."},

  {"FLOAT_GENERAL", "Een getal met drijvende komma mag de volgende tekens bevatten: \"0-9\", \".\", \"+\" en \"-\"."},

  {"HEX_GENERAL", "Een hexadecimaal getal mag de volgende tekens bevatten: \"0-9\" en \"A-F\"."},

  {"BINARY_GENERAL", "Een binair getal mag de cijfers \"0\" en \"1\" bevatten."},

  {"ALPHA_GENERAL", "Een alfabetische waarde mag de tekens \"A-Z\" bevatten."},

  {"ALPHANUM_GENERAL", "Een alfanumerieke waarde mag de tekens \"A-Z\" en \"0-9\" bevatten."},

  {"PHONENUM_GENERAL", "Een telefoonnummer mag de tekens \"0123456789-.)(\" bevatten."},

  {"CONFIRM_CANCEL", "Weet u zeker dat wilt annuleren?"},

  {"OLD_DATA_EXISTS", "Eerder ingevoerde gegevens zijn onvolledig. Wilt u deze gegevens nu gebruiken? (Als u Nee kiest, moet u alle gegevens opnieuw opgeven.)"},

  {"HELP_TITLE", "Help bij \"{1}\""},

  {"BULLET", "*"},

  {"BROWSE", "Bekijken..."},

  {"CHOOSE_FILENAME", "Bestandsnaam Selecteren"},

  {"ERROR_EDITLIST", "Fout: ongeldig veld."},

  {"ERROR_EDITLIST_FIELD", "\"{1}\" is geen geldig veld in de \"{2}\" editlist."},

  {"DEFAULT_PANEL_TITLE", "Venstertitel"},

  {"DEFAULT_PANEL_TEXT", "TaskGuide-scriptbestand {1} is niet gevonden of kan niet worden geopend."},

  {"TITLE_PANEL_DEFAULT_TEXT", "Fout: TaskGuide-script niet geopend."},

  {"NO_PANELS_FOUND", "TaskGuide-scriptbestand {1} bevat geen vensters."},

  {"TITLE_NO_PANELS_FOUND", "Fout: geen vensters gevonden."},

  {"USAGE", "Gebruik IBM TaskGuide:"},

  {"INVOKE", "[pad]bestandsnaam [vensternaam]"},

  {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},

  {"", ""} };
}
