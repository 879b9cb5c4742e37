/*
 * Supplies Simplified Chinese text for the same keys as the other locale bundles: button labels,
 * validation and error messages, and usage lines. ResourceBundle.getBundle selects it for a locale
 * with language zh and country CN before trying a zh-only or base bundle, and reads the pairs
 * through getContents.
 */
package alririo;

import java.util.ListResourceBundle;

/**
 * Needs a public constructor because getBundle creates it reflectively. A locale such as zh_TW
 * does not match this class name and resolves to a different bundle in the chain.
 */
public class Resources_zh_CN extends ListResourceBundle
{
    public static final String  COPYRIGHT =
    "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n"; 

    /**
     * Supplies the rows of key and value. Values are returned with their {1} and {2} markers
     * untouched, since this class does no substitution of its own.
     */
    public Object [] [] getContents()
    {
        // Hands back the same static array on every call and does no copying or locale work of its
        // own.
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

        {"DRIVER_BANNER","IBM TaskGuide - 版本"},
        {"COPYRIGHT", " 版权 (C) 1996-1999 IBM 公司。"},

        {"HELP","帮助"},
        {"UNDO","复原"},
        {"EXTRA","附加"},
        {"CANCEL","取消"},
        {"FINISH","结束"},
        {"OK","确定"},
        {"YES","是"},
        {"NO","否"},
        {"ADD","添加"},
        {"EDIT","编辑"},
        {"DELETE","删除"},
        { "BACK","<  上一步" },
        { "NEXT","下一步  >" },
        {"ALRIRIO_ERROR", "TaskGuide 错误"},
        {"UNKNOWN_TAG", "未知的标识符：<{1}>"},
        {"INVALIDDATA_TITLE", "无效值错误"},
        {"INVALIDDATA", "您输入了一个或多个无效的值。\n\n单击\"{1}\"按钮查找更多的。"},
        {"PANEL_NOT_FOUND", "找不到屏面："},
        {"DUPLICATEKEY", "已经有一个关键字值为“{1}”的项目。\n\n应确保以下关键字段中的数据是唯一的：\n\n  {2}"},
        {"INVALIDCHAR", "\n\n您输入了一个无效字符 (“{1}”)。"},
        {"TCPIP_GENERAL", "TCP/IP 地址的格式必须是 “x.x.x.x”，其中 x 的数值从 0 至 255。"},
        {"TCPIP_INCOMPLETE", "\n\n您输入了一个不完整的地址。"},
        {"TCPIP_TWOPERIODS", "\n\n您在一行中输入了两个句点。"},
        {"TCPIP_PERIODASFIRST", "\n\n您输入了一个句点作为第一个字符。"},
        {"TCPIP_FOURPERIODS", "\n\n您输入了三个以上的句点。"},
        {"SNA_GENERAL", "一个 SNA 名称可以包含字符“A-Z”、“0-9”、“@”、“#”和“$”。第一个字符不能是数字，名称中字符个数不能超过 8 个。"},
        {"SNA_NUMBERASFIRST", "\n\n您输入了一个数字作为第一个字符。"},
        {"SNA_TOOLONG", "\n\n您输入的名称多于 8 个字符。"},
        {"OUT_OF_RANGE", "\n\n您输入的值越界。这个数值必须在 {1} 和 {2} 之间。"},
        {"INT_GENERAL", "整数可以包含数字“0-9”"},
        {"FLOAT_GENERAL", "浮点数中可以包含数字“0-9”以及字符“.”、“+”和“-”。"},
        {"HEX_GENERAL", "十六进制数中可以包含字符“0-9”和“A-F”。"},
        {"BINARY_GENERAL", "二进制数中可以包含数字“0”和“1”。"},
        {"ALPHA_GENERAL", "字母值中可以包含字符“A-Z”。"},
        {"ALPHANUM_GENERAL", "一个字母数字值中可以包含字符“A-Z”和“0-9”。"},
        {"PHONENUM_GENERAL", "电话号码可以包含字符“0123456789-.)(”。"},
        {"CONFIRM_CANCEL", "真的要取消吗?"},
        {"OLD_DATA_EXISTS", "You have incomplete data that you entered earlier.  Do you want to use that data now?  (If you select No, you'll have to enter all your data again.)"},
        {"HELP_TITLE", "“{1}”的帮助"},
        {"BULLET","*"},
        {"BROWSE", "浏览..."},
        {"CHOOSE_FILENAME", "选择一个文件名。"},
        {"ERROR_EDITLIST", "错误：字段无效。"},
        {"ERROR_EDITLIST_FIELD", "“{1}”在“{2}”编辑表中不是一个有效的字段。"},
        {"DEFAULT_PANEL_TITLE", "屏面标题"},
        {"DEFAULT_PANEL_TEXT", "TaskGuide 脚本文件 {1} 找不到或打不开。"},
        {"TITLE_PANEL_DEFAULT_TEXT", "错误：TaskGuide 脚本没有打开。"},
        {"NO_PANELS_FOUND", "TaskGuide 脚本文件 {1} 不包含任何屏面。"},
        {"TITLE_NO_PANELS_FOUND", "错误：找不到任何屏面。"},
        {"USAGE", "IBM TaskGuide 用法："},
        {"INVOKE", "[path]filename [panelname]"},
        {"ALPHABET", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"},
        {"", ""}
    };
}
