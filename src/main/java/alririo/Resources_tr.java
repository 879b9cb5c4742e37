/*
 * Supplies Turkish text for the program's button labels, validation and error messages and usage
 * lines as a ListResourceBundle, keyed by fixed identifiers that the other locale bundles share.
 * ResourceBundle.getBundle picks this class by its _tr suffix for a Turkish locale, then calls
 * getContents to read the key/value pairs. Lookups of keys not found here continue to the bundle's
 * parent in the chain that getBundle builds.
 */
package alririo;

import java.util.ListResourceBundle;

/**
 * The class must be public with a public no-argument constructor because ResourceBundle.getBundle
 * creates it by reflection from its name. It adds nothing but the contents table, so lookup,
 * caching and parent fallback all come from ListResourceBundle.
 */
public class Resources_tr extends ListResourceBundle
{
    public static final String  COPYRIGHT =
    "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n"; 

    /**
     * ListResourceBundle calls this to build its key map. Each row must hold a String key in
     * column 0 and the value in column 1, and getString on a key throws ClassCastException if the
     * stored value is not a String.
     */
    public Object [] [] getContents()
    {
        // Returns the shared static array itself rather than a copy, so a caller that writes into
        // it would change the table for every later reader of this bundle.
        return contents;
    }

    /*
     * The left side of each entry is a lookup key; only the text on the right
     * side is translated.
     *
     * For string messages that contain "{x" (like "{1" or "{2"), keep the {x
     * placeholders intact when translating; they are replaced with the
     * appropriate text.
     */

    static final Object[][] contents = {
        {"DRIVER_BANNER","IBM TaskGuide - version"},
        {"COPYRIGHT", " Copyright (C) 1996-1999 IBM Corporation."},

        {"HELP","Yardım"},
        {"UNDO","Geri al"},
        {"EXTRA","Seçmeli"},
        {"CANCEL","İptal"},
        {"FINISH","Bitir"},
        {"OK","Tamam"},
        {"YES","Evet"},
        {"NO","Hayır"},
        {"ADD","Ekle"},
        {"EDIT","Düzenle"},
        {"DELETE","Sil"},
        {"BACK","< Geri"},
        {"NEXT","İleri >"},

        {"ALRIRIO_ERROR", "TaskGuide Hatası"},
        {"UNKNOWN_TAG", "Bilinmeyen im: <{1}>"},
        {"INVALIDDATA_TITLE", "Geçersiz Değder Hatası"},
        {"INVALIDDATA", "Bir ya da birden çok geçersiz değder girdiniz. \n\nDaha fazla bilgi için \"{1}\" düğdmesini tıklatın."},
        {"PANEL_NOT_FOUND", "Pano bulunamadı:"},
        {"DUPLICATEKEY", "Anahtar değderi \"{1}\" olan bir öğde zaten var.\n\nAşağdıdaki anahtar alanlarındaki verilerin benzersiz olduğdunu denetleyin:\n  {2}"},
        {"INVALIDCHAR", "\n\nGeçersiz bir karakter (\"{1}\") girdiniz."},
        {"TCPIP_GENERAL", "TCP/IP adresi \"x.x.x.x\" biçiminde olmalıdır; burada, x''ler 0 - 255 arasındaki sayılardır."},
        {"TCPIP_INCOMPLETE", "\n\nTam olmayan bir adres girdiniz."},
        {"TCPIP_TWOPERIODS", "\n\nArt arda iki nokta imi girdiniz."},
        {"TCPIP_PERIODASFIRST", "\n\nBirinci karakter olarak nokta imi girdiniz."},
        {"TCPIP_FOURPERIODS", "\n\nÜçten çok nokta imi girdiniz."},
        {"SNA_GENERAL", "SNA adı \"A-Z\", \"0-9\", \"@\", \"#\" ve \"$\" karakterlerini içerebilir. Birinci karakter bir sayı olamaz ve ad en çok 8 karakterden oluşabilir."},
        {"SNA_NUMBERASFIRST", "\n\nBirinci karakter olarak bir sayı girdiniz."},
        {"SNA_TOOLONG", "\n\nSekiz karakterden uzun bir ad girdiniz."},
        {"OUT_OF_RANGE", "\n\nYazdığdınız değder aralık dışında. Sayının {1} ve {2} arasında olması gerekir."},
        {"INT_GENERAL", "Bir tamsayı \"0-9\" rakamlarını içerebilir."},
        {"FLOAT_GENERAL", "Bir kayan nokta sayısı \"0-9\" rakamlarını ve \".\", \"+\", ve \"-\" karakterlerini içerebilir."},
        {"HEX_GENERAL", "Onaltılı bir sayı \"0-9\" ve \"A-F\" karakterlerini içerebilir."},
        {"BINARY_GENERAL", "İkili bir sayı \"0\" ve \"1\" rakamlarını içerebilir."},
        {"ALPHA_GENERAL", "Alfabetik bir değder \"A-Z\" karakterlerini içerebilir."},
        {"ALPHANUM_GENERAL", "Alfasayısal bir değder \"A-Z\" ve \"0-9\" karakterlerini içerebilir."},
        {"PHONENUM_GENERAL", "Bir telefon numarası \"012456789-.)(\" karakterlerini içerebilir."},
        {"CONFIRM_CANCEL", "Vazgeçmek istediğdinizden emin misiniz?"},
        {"OLD_DATA_EXISTS", "You have incomplete data that you entered earlier.  Do you want to use that data now?  (If you select No, you'll have to enter all your data again.)"},
        {"HELP_TITLE", "\"{1}\" - Yardım"},
        {"BULLET","*"},
        {"BROWSE", "Gözat..."},
        {"CHOOSE_FILENAME", "Kütük adı seçin."},
        {"ERROR_EDITLIST", "Hata: Alan geçersiz."},
        {"ERROR_EDITLIST_FIELD", "\"{1}\", \"{2}\" düzenleme listesinde geçerli bir alan değdil."},

        {"DEFAULT_PANEL_TITLE", "Pano Başlığdı"},
        {"DEFAULT_PANEL_TEXT", "TaskGuide betik kütüğdü {1} bulunamadı ya da açılamadı."},
        {"TITLE_PANEL_DEFAULT_TEXT", "Hata: TaskGuide betik kütüğdü açılamadı."},
        {"NO_PANELS_FOUND", "TaskGuide betik kütüğdü {1} herhangi bir pano içermiyor."},
        {"TITLE_NO_PANELS_FOUND", "Hata: Pano bulunamadı."},

        {"USAGE", "IBM TaskGuide Kullanımı:"},
        {"INVOKE", "[yol]kütükadı [panoadı]"},
        {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},
        {"", ""}
    };
}
