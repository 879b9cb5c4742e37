/*
 * Holds the Polish user interface strings, chosen by ResourceBundle.getBundle through the "_pl"
 * suffix on the class name. The whole table lives in the static contents array, which
 * ListResourceBundle reads through getContents and turns into a key lookup. Keys absent here are
 * resolved through the parent bundle chain.
 */
package alririo;

import java.util.ListResourceBundle;

/**
 * Public visibility and the implicit public constructor are required, since getBundle creates the
 * instance reflectively.
 */
public class Resources_pl extends ListResourceBundle {

  /**
   * ListResourceBundle calls this lazily on the first lookup and keeps the resulting map, so the
   * array is read once per bundle instance. A null key or value in the result causes a
   * NullPointerException during loading.
   */
  public Object[][] getContents() {
    // Returns the static field directly; no copy is made.
    return contents;
  }

  /**
   * Each row pairs an untranslated key with its Polish text, and the keys must match those in the
   * other bundles exactly or lookups fall back to the parent. The texts contain literal Polish
   * letters such as ł, ę and ż, so the file must be compiled with its saved encoding. Entries such
   * as INVALIDCHAR begin with \n\n, giving a blank line before the text, and the placeholders {1}
   * and {2} must keep their numbers. The final row maps the empty key to an empty string.
   */
  static final Object[][] contents = {

  {"DRIVER_BANNER", "IBM TaskGuide - wersja"},

  {"COPYRIGHT", " Copyright (C) 1996-1999 IBM Corporation."},

  {"HELP", "Pomoc"},

  {"UNDO", "Cofnij"},

  {"EXTRA", "Ekstra"},

  {"CANCEL", "Anuluj"},

  {"FINISH", "Zakończ"},

  {"OK", "OK"},

  {"YES", "Tak"},

  {"NO", "Nie"},

  {"ADD", "Dodaj"},

  {"EDIT", "Edytuj"},

  {"DELETE", "Skasuj"},

  {"BACK", "<  Wstecz"},

  {"NEXT", "Dalej  >"},

  {"ALRIRIO_ERROR", "Błąd TaskGuide"},

  {"UNKNOWN_TAG", "Nieznany oznacznik: <{1}>"},

  {"INVALIDDATA_TITLE", "Błąd: nieprawidłowa wartość"},

  {"INVALIDDATA", "Wprowadziłeś jedną lub więcej nieprawidłowych wartości. \n\nKliknij przycisk \"{1}\", aby uzyskać więcej informacji."},

  {"PANEL_NOT_FOUND", "Panel nie znaleziony:"},

  {"DUPLICATEKEY", "Element już istnieje i posiada wartość klucza \"{1}\".\n\nUpewnij się, że dane w następującym polu lub polach klucza są unikatowe:\n  {2}"},

  {"INVALIDCHAR", "\n\nWprowadziłeś niepoprawny znak (\"{1}\")."},

  {"TCPIP_GENERAL", "Adres TCP/IP musi mieć format \"x.x.x.x\", gdzie x jest liczbą z zakresu od 0 do 255."},

  {"TCPIP_INCOMPLETE", "\n\nWprowadzono niekompletny adres."},

  {"TCPIP_TWOPERIODS", "\n\nWprowadzono dwie kropki jedna po drugiej."},

  {"TCPIP_PERIODASFIRST", "\n\nWprowadzono kropkę jako pierwszy znak."},

  {"TCPIP_FOURPERIODS", "\n\nWprowadzono więcej niż trzy kropki."},

  {"SNA_GENERAL", "Nazwa SNA może zawierać znaki \"A-Z\", \"0-9\", \"@\", \"#\" oraz \"$\".  Pierwszy znak nie może być cyfrą, a długość nazwy nie może przekroczyć 8 znaków."},

  {"SNA_NUMBERASFIRST", "\n\nWprowadzono cyfrę jako pierwszy znak."},

  {"SNA_TOOLONG", "\n\nWprowadzono nazwę dłuższą niż osiem znaków."},

  {"OUT_OF_RANGE", "\n\nWprowadzona wartość jest spoza zakresu. Musi ona mieścić się w zakresie od {1} do {2}."},

  {"INT_GENERAL", "Liczba całkowita może zawierać cyfry \"0-9\"."},

  {"FLOAT_GENERAL", "Liczba zmienno-przecinkowa może zawierać cyfry \"0-9\" oraz znaki \".\", \"+\", \"-\"."},

  {"HEX_GENERAL", "Liczba szesnastkowa może zawierać cyfry \"0-9\" oraz znaki \"A-F\"."},

  {"BINARY_GENERAL", "Liczba binarna może zawierać cyfry \"0\" i \"1\"."},

  {"ALPHA_GENERAL", "Wartość znakowa może zawierać znaki \"A-Z\"."},

  {"ALPHANUM_GENERAL", "Wartość alfanumeryczna może zawierać znaki \"A-Z\" oraz \"0-9\"."},

  {"PHONENUM_GENERAL", "Numer telefonu może zawierać znaki \"0123456789-.)(\"."},

  {"CONFIRM_CANCEL", "Czy jesteś pewien, że chcesz anulować?"},

  {"OLD_DATA_EXISTS", "Masz niekompletne dane, które wprowadziłeś wcześniej. Czy chcesz użyć tych danych teraz? (Jeśli wybierzesz Nie, będziesz musiał wprowadzić wszystkie dane ponownie.)"},

  {"HELP_TITLE", "Pomoc do \"{1}\""},

  {"BULLET", "*"},

  {"BROWSE", "Przeglądaj..."},

  {"CHOOSE_FILENAME", "Wybierz nazwę pliku."},

  {"ERROR_EDITLIST", "Błąd: Pole nie jest poprawne."},

  {"ERROR_EDITLIST_FIELD", "\"{1}\" nie jest poprawnym polem w liście edycyjnej \"{2}\"."},

  {"DEFAULT_PANEL_TITLE", "Tytuł panelu"},

  {"DEFAULT_PANEL_TEXT", "Plik skryptu TaskGuide {1} nie został odnaleziony lub nie mógł być otwarty."},

  {"TITLE_PANEL_DEFAULT_TEXT", "Błąd: Skrypt TaskGuide nie został otwarty."},

  {"NO_PANELS_FOUND", "Plik skryptu TaskGuide {1} nie zawierał żadnych paneli."},

  {"TITLE_NO_PANELS_FOUND", "Błąd: Nie odnaleziono żadnych paneli."},

  {"USAGE", "Składnia IBM TaskGuide:"},

  {"INVOKE", "[ścieżka]nazwa_pliku [nazwa_panela]"},

  {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},

  {"", ""} };
}
