package alririo;

import java.util.ListResourceBundle;

/**
 * Must remain public with its default public constructor so that getBundle can instantiate it. A
 * plain pt locale without a country does not select this class, since its candidate list holds
 * only pt and the base bundle.
 */
public class Resources_pt_BR extends ListResourceBundle {

  public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

  /**
   * Invoked by ListResourceBundle when it builds its key map; each key and value it returns must
   * be non-null, or loading throws a NullPointerException.
   */
  public Object[][] getContents() {
    // Gives back the static array itself, not a copy.
    return contents;
  }

  static final Object[][] contents = {

  {"DRIVER_BANNER", "IBM TaskGuide - vers\u00e3o"},

  {"COPYRIGHT", " Copyright (C) 1996-1999 IBM Corporation."},

  {"HELP", "Aux\u00edlio"},

  {"UNDO", "Desfazer"},

  {"EXTRA", "Extra"},

  {"CANCEL", "Cancelar"},

  {"FINISH", "Terminar"},

  {"OK", "OK"},

  {"YES", "Sim"},

  {"NO", "N\u00e3o"},

  {"ADD", "Incluir"},

  {"EDIT", "Editar"},

  {"DELETE", "Eliminar"},

  {"BACK", "<  Voltar"},

  {"NEXT", "Avan\u00e7ar  >"},

  {"ALRIRIO_ERROR", "Erro do TaskGuide"},

  {"UNKNOWN_TAG", "Marca\u00e7\u00e3o desconhecida: <{1}>"},

  {"INVALIDDATA_TITLE", "Erro de Valor Inv\u00e1lido"},

  {"INVALIDDATA", "Voc\u00ea digitou um ou mais valores inv\u00e1lidos. \n\nD\u00ea um clique sobre o bot\u00e3o \"{1}\" para obter mais informa\u00e7\u00f5es."},

  {"PANEL_NOT_FOUND", "Painel n\u00e3o encontrado:"},

  {"DUPLICATEKEY", "J\u00e1 existe um item com o valor da tecla \"{1}\".\n\nCertifique-se de que os dados no(s) seguinte(s) campo(s) chave(s) s\u00e3o exclusivos:\n  {2}"},

  {"INVALIDCHAR", "\n\nVoc\u00ea digitou um caractere inv\u00e1lido (\"{1}\")."},

  {"TCPIP_GENERAL", "Um endere\u00e7o TCP/IP deve estar no formato \"x.x.x.x\", onde x \u00e9 um n\u00famero de 0 a 255."},

  {"TCPIP_INCOMPLETE", "\n\nVoc\u00ea digitou um endere\u00e7o incompleto."},

  {"TCPIP_TWOPERIODS", "\n\nVoc\u00ea digitou dois pontos em uma linha."},

  {"TCPIP_PERIODASFIRST", "\n\nVoc\u00ea digitou um ponto como o primeiro caractere."},

  {"TCPIP_FOURPERIODS", "\n\nVoc\u00ea digitou mais de tr\u00eas pontos."},

  {"SNA_GENERAL", "Um nome SNA pode conter os caracteres \"A-Z\", \"0-9\", \"@\", \"#\" e \"$\".  O primeiro caractere n\u00e3o pode ser um n\u00famero e o nome deve ter 8 caracteres ou menos de comprimento."},

  {"SNA_NUMBERASFIRST", "\n\nVoc\u00ea digitou um n\u00famero como o primeiro caractere."},

  {"SNA_TOOLONG", "\n\nVoc\u00ea digitou um nome maior do que oito caracteres."},

  {"OUT_OF_RANGE", "\n\nO valor digitado est\u00e1 fora da faixa. O n\u00famero deve estar entre {1} e {2}."},

  {"INT_GENERAL", "Um n\u00famero inteiro pode conter os d\u00edgitos \"0-9\"."},

  {"FLOAT_GENERAL", "Um n\u00famero de v\u00edrgula flutuante pode conter os d\u00edgitos \"0-9\" e os caracteres \".\", \"+\" e \"-\"."},

  {"HEX_GENERAL", "Um n\u00famero hexadecimal pode conter os caracteres \"0-9\" e \"A-F\"."},

  {"BINARY_GENERAL", "Um n\u00famero bin\u00e1rio pode conter os d\u00edgitos \"0\" e \"1\"."},

  {"ALPHA_GENERAL", "Um valor alfab\u00e9tico pode conter os caracteres \"A-Z\"."},

  {"ALPHANUM_GENERAL", "Um valor alfanum\u00e9rico pode conter os caracteres \"A-Z\" e \"0-9\"."},

  {"PHONENUM_GENERAL", "Um n\u00famero de telefone pode conter os caracteres \"0123456789-.)(\"."},

  {"CONFIRM_CANCEL", "Tem certeza de que deseja cancelar?"},

  {"OLD_DATA_EXISTS", "You have incomplete data that you entered earlier.  Do you want to use that data now?  (If you select No, you'll have to enter all your data again.)"},

  {"HELP_TITLE", "Aux\u00edlio para \"{1}\""},

  {"BULLET", "*"},

  {"BROWSE", "Navegar..."},

  {"CHOOSE_FILENAME", "Selecionar um nome de arquivo."},

  {"ERROR_EDITLIST", "Erro: Campo inv\u00e1lido."},

  {"ERROR_EDITLIST_FIELD", "\"{1}\" n\u00e3o \u00e9 um campo v\u00e1lido em \"{2}\" editlist."},

  {"DEFAULT_PANEL_TITLE", "T\u00edtulo do Painel"},

  {"DEFAULT_PANEL_TEXT", "O arquivo script TaskGuide, {1}, n\u00e3o foi encontrado ou n\u00e3o p\u00f4de ser aberto."},

  {"TITLE_PANEL_DEFAULT_TEXT", "Erro: script TaskGuide n\u00e3o foi aberto."},

  {"NO_PANELS_FOUND", "O arquivo script TaskGuide, {1}, n\u00e3o continha nenhum painel."},

  {"TITLE_NO_PANELS_FOUND", "Erro: Nenhum painel encontrado."},

  {"USAGE", "Utiliza\u00e7\u00e3o do IBM TaskGuide:"},

  {"INVOKE", "[caminho]nome-do-arquivo [nome-do-painel]"},

  {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},

  {"", ""} };
}
