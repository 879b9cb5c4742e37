package alririo;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit public no-argument constructor, because
 * ResourceBundle.getBundle instantiates it by reflection. Java's default candidate lookup also
 * maps Norwegian Bokmål (nb) locales onto no, so this table can serve them too.
 */
public class Resources_no extends ListResourceBundle {

  public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

  /**
   * Called by ListResourceBundle, not by application code, when the bundle first needs its keys;
   * every key and value in the returned array must be non-null.
   */
  public Object[][] getContents() {
    // Returns the same static array on every call rather than a copy.
    return contents;
  }

  /**
   * Rows are {key, text} pairs matched by exact key, so a misspelt key here silently falls through
   * to the parent bundle. Placeholders such as {1} and {2} are positional and must keep their
   * numbers, and the leading \n\n in entries like INVALIDCHAR puts a blank line before the text.
   * The texts use literal æ, ø and å, so the source must be compiled with the encoding it was
   * saved in.
   */
  static final Object[][] contents = {

  {"DRIVER_BANNER", "IBM TaskGuide - versjon"},

  {"COPYRIGHT", " Copyright (C) 1996-1999 IBM Corporation."},

  {"HELP", "Hjelp"},

  {"UNDO", "Opphev"},

  {"EXTRA", "Ekstra"},

  {"CANCEL", "Avbryt"},

  {"FINISH", "Fullfør"},

  {"OK", "Enter"},

  {"YES", "Ja"},

  {"NO", "Nei"},

  {"ADD", "Tilføy"},

  {"EDIT", "Rediger"},

  {"DELETE", "Slett"},

  {"BACK", "<  Tilbake"},

  {"NEXT", "Neste  >"},

  {"ALRIRIO_ERROR", "TaskGuide-feil"},

  {"UNKNOWN_TAG", "Ukjent merke: <{1}>"},

  {"INVALIDDATA_TITLE", "Feil på grunn av ugyldig verdi"},

  {"INVALIDDATA", "Du oppgav en eller flere ugyldige verdier. \n\nKlikk på \"{1}\" hvis du vil vite mer."},

  {"PANEL_NOT_FOUND", "Vindu ikke funnet:"},

  {"DUPLICATEKEY", "Det finnes allerede et objekt med nøkkelverdien \"{1}\".\n\nKontroller at dataene i dette/disse nøkkelfeltet/feltene er entydige:\n  {2}"},

  {"INVALIDCHAR", "\n\nDu oppgav et ugyldig tegn (\"{1}\")."},

  {"TCPIP_GENERAL", "TCP/IP-adresser må ha formatet \"x.x.x.x\", der x er et tall fra 0 til 255."},

  {"TCPIP_INCOMPLETE", "\n\nDu oppgav en ufullstendig adresse."},

  {"TCPIP_TWOPERIODS", "\n\nDu oppgav to punktum etter hverandre."},

  {"TCPIP_PERIODASFIRST", "\n\nDu oppgav et punktum som første tegn."},

  {"TCPIP_FOURPERIODS", "\n\nDu oppgav mer enn tre punktum."},

  {"SNA_GENERAL", "SNA-navn kan inneholde tegnene \"A-Z\", \"0-9\", \"@\", \"#\" og \"$\". Det første tegnet kan ikke være et tall, og navnet kan inneholde opptil 8 tegn."},

  {"SNA_NUMBERASFIRST", "\n\nDu oppgav et tall som første tegn."},

  {"SNA_TOOLONG", "\n\nDu oppgav et navn som inneholder mer enn åtte tegn."},

  {"OUT_OF_RANGE", "\n\nVerdien du oppgav, er ikke gyldig. Gyldige verdier er fra {1} til {2}."},

  {"INT_GENERAL", "Et heltall kan inneholde sifrene \"0-9\"."},

  {"FLOAT_GENERAL", "Et flytetall kan inneholde sifrene \"0-9\" og tegnene \".\", \"+\" og \"-\"."},

  {"HEX_GENERAL", "Et heksadesimalt tall kan inneholde tegnene \"0-9\" og \"A-F\"."},

  {"BINARY_GENERAL", "Et binærtall kan inneholde sifrene \"0\" og \"1\"."},

  {"ALPHA_GENERAL", "En alfabetisk verdi kan inneholde bokstavene \"A-Z\"."},

  {"ALPHANUM_GENERAL", "Et heksadesimalt tall kan inneholde tegnene \"A-Z\" og \"0-9\"."},

  {"PHONENUM_GENERAL", "Et telefonnummer kan inneholde tegnene \"0123456789-.)(\"."},

  {"CONFIRM_CANCEL", "Er du sikker på at du vil avbryte?"},

  {"OLD_DATA_EXISTS", "You have incomplete data that you entered earlier.  Do you want to use that data now?  (If you select No, you'll have to enter all your data again.)"},

  {"HELP_TITLE", "Hjelp til \"{1}\""},

  {"BULLET", "*"},

  {"BROWSE", "Se på..."},

  {"CHOOSE_FILENAME", "Velg et filnavn."},

  {"ERROR_EDITLIST", "Feil: Feltet er ikke gyldig."},

  {"ERROR_EDITLIST_FIELD", "\"{1}\" er ikke et gyldig felt i editlist \"{2}\"."},

  {"DEFAULT_PANEL_TITLE", "Vindustittel"},

  {"DEFAULT_PANEL_TEXT", "TaskGuide-skriptfilen, {1}, ble ikke funnet eller kunne ikke åpnes."},

  {"TITLE_PANEL_DEFAULT_TEXT", "Feil: TaskGuide-skript ble ikke åpnet."},

  {"NO_PANELS_FOUND", "TaskGuide-skriptfilen, {1}, inneholdt ingen vinduer."},

  {"TITLE_NO_PANELS_FOUND", "Feil: Ingen vinduer ble funnet."},

  {"USAGE", "IBM TaskGuide-bruk:"},

  {"INVOKE", "[bane]filnavn [vindusnavn]"},

  {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},

  {"", ""} };
}
