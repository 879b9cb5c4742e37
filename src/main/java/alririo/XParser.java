/*
 * Turns SGML-style script text into element objects for the owning window. A script file is opened
 * by trying locale folders, a class that yields a Reader, a URL or an archive entry. parseReader
 * then scans it line by line, tracking comment, quote, tag and preformatted state, and splits the
 * input into tags and the text that follows each one. For every tag, processTag builds an element
 * with attributes, and newElement either maps it to a concrete element type or applies it to the
 * window, a panel or the variable set. addElement then places the result. Instance fields hold
 * state across calls: the stack of open compound elements, the panel being built, the tab counter,
 * and the saved reader and line that let a stopped parse resume.
 */
package alririo;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A parser for SGML files. <br>
 * 
 */

public class XParser {
    /* Constants */

    public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";
    
    /** Parser constants */

    public static final String COMMENT_SYMBOL = ".*";

    /** SGML constants */

    public static final String BEGIN_TAG = "<";

    public static final String END_TAG = ">";

    public static final String END_MARKER = "/";

    public static final String QUOTE_MARK = "\"";

    public static final String EQUAL_SIGN = "=";

    /**
     * Checked only after the opening "<" has already been cut from the line, so the constant has
     * no leading bracket.
     */
    public static final String BEGIN_COMMENT = "!--";

    /**
     * While a comment is open, everything up to and including this marker is dropped, even across
     * several lines.
     */
    public static final String END_COMMENT = "-->";

    /** Substitution constants */

    public static final String STRING_MARKER = "$";

    /**
     * Added at the start of each new line inside a pre block, so that line breaks survive into the
     * element text.
     */
    public static final String CRLF = System.getProperty("line.separator");

    /** Parsing-stage constants */

    public static final int PARSE_ROOT_TAG = 1;

    /**
     * With this stage, parseReader returns right after it has processed a "/panel" tag, so only
     * the first panel is built and the rest of the input stays pending.
     */
    public static final int PARSE_FIRST_PANEL = 2;

    /**
     * Never stops early; parseString always parses with this stage.
     */
    public static final int PARSE_ALL = 3;

    /* Instance data */

    // parsing flags

    boolean bInPanel = false;

    /**
     * Set when "<!--" is seen and cleared only when "-->" is found, so it carries across lines;
     * parseString resets it before it starts.
     */
    boolean bInComment = false;

    /**
     * Set while inside a quoted attribute value, so that a ">" inside the quotes does not end the
     * tag.
     */
    boolean bInQuote = false;

    /**
     * parseReader resets this to false when it starts and checks it before each line and each
     * piece of a line, so abortParse only stops a parse that is already running.
     */
    boolean bParseAborted = false;

    boolean bParsedThisAlready = false;

    /**
     * Toggled when a finished tag's first word is "pre" or "/pre"; while it is set, blank lines
     * are kept and each new line begins with CRLF.
     */
    boolean bInPre = false;

    // other data

    String listType = "";

    /**
     * Holds the compound elements (lists, tables, groups, select variants, compound plug-ins)
     * whose start tag has been seen but not their end tag; new elements go to the top entry.
     */
    Stack latestElements = new Stack();

    /**
     * A second element produced by one tag, namely the text after a list-type end tag; newElement
     * clears it on every call and addElement places it after the main element.
     */
    XElement extraEl = null;

    /**
     * The element most recently placed; inline tags such as b or i are merged into it when it is
     * rich text. It is reset when a panel or compound element starts, so formatting does not join
     * across that boundary.
     */
    XElement lastEl = null;

    XCompoundElement compEl = null;

    /**
     * The panel being built while parsing into a panels table; it is non-null from a panel start
     * tag until that panel is closed.
     */
    XPanel newPanel = null;

    String panelString = "";

    String quickParsedFile = "";

    /**
     * The candidate path most recently passed to openScriptFile; parseFile clears it when no
     * candidate could be opened.
     */
    String tryFileName = "";

    /**
     * Given to each named panel when it is registered and then incremented, so tabs are numbered
     * in the order the panels close.
     */
    int currentTabNumber = 0;

    /**
     * Kept between calls so that parseFile can continue a file that parseRootTag, or a first-panel
     * parse, stopped partway; parseReader clears it only after reading that reader to the end.
     */
    BufferedReader reader = null;

    String elName = "";

    boolean isEndEl;

    /**
     * When true, newElement hands back each parsed tag as a plain element with no side effects.
     */
    boolean bDumbParse = false;

    XElement pLastElement = null;

    XElement tempElement = null;

    int userData;

    /**
     * The rest of the line after a tag where the parse stopped, with its "<" put back; the next
     * parseReader call starts from this text.
     */
    String lineInProgress = null;

    /**
     * The owning window: it supplies variables, objects, strings, the encoding and the script
     * base, and it receives root-tag attributes, titles, buttons and registered panels.
     */
    SmartGuideWindow alririo = null;

    /**
     * The window's object table, passed to SGFunctions whenever a variable value is evaluated.
     */
    Hashtable exitObjects = null;

    /* Constructors */

    /**
     * Creates an new XParser.
     * 
     * @param smartGuide the window that owns this parser
     */
    public XParser(SmartGuideWindow smartGuide) {
        bParsedThisAlready = false;
        bParseAborted = false;

        alririo = smartGuide;
        // The window must not be null, because its object table is read here once and reused for
        // every variable.
        exitObjects = alririo.objects();
    }

    /* Accessors/Mutators */

    /**
     * Aborts a parse.
     */
    public void abortParse() {
        // The scanning loops see this flag before each line and each piece of a line, so the parse
        // returns with whatever elements and panels it has built so far.
        bParseAborted = true;
    }

    /* methods */

    private void addElement(XElement newEl, Vector elements, XPanel panel,
                            Hashtable panels) {

        // Placement is tried in order: the open compound element on top of the stack, the given
        // panel, the panel under construction, and then the elements vector. If none applies and
        // elements is null, the method returns at once, so extraEl is not placed either.
        if (newEl != null) {
            if (latestElements.size() > 0) {
                ((XCompoundElement)latestElements.peek()).addElement(newEl);
            } else if (panel != null) {
                panel.addElement(newEl);
            } else if (bInPanel && panels != null) {
                newPanel.addElement(newEl);
            } else if (elements == null) {
                return;
            } else {
                elements.addElement(newEl);
            }

            // lastEl changes only when the element was actually placed, which lets following
            // inline tags join it.
            lastEl = newEl;
        }
        // A trailing text element goes in with the same routing, after the main one. For "</ul>
        // more", the closed list is placed first and the text second, and lastEl ends up on the
        // text.
        if (extraEl != null) {
            if (latestElements.size() > 0) {
                ((XCompoundElement)latestElements.peek()).addElement(extraEl);
            } else if (panel != null) {
                panel.addElement(extraEl);
            } else if (bInPanel && panels != null) {
                newPanel.addElement(extraEl);
            } else if (elements == null) {
                return;
            } else {
                elements.addElement(extraEl);
            }

            lastEl = extraEl;
        }
    }

    /**
     * Attribute names are matched exactly and case-sensitively, and names not listed come back
     * unchanged; for example "enable-done" becomes "enable-cancel". processTag applies this to
     * every attribute name it reads.
     */
    private String convertAliases(String name) {
        // map older attribute names to their current names

        if (name.equals("previous"))
            name = "back";
        else if (name.equals("enable-previous"))
            name = "enable-back";
        else if (name.equals("disable-previous"))
            name = "disable-back";
        else if (name.equals("show-previous"))
            name = "show-back";
        else if (name.equals("hide-previous"))
            name = "hide-back";
        else if (name.equals("enable-done"))
            name = "enable-cancel";
        else if (name.equals("disable-done"))
            name = "disable-cancel";
        else if (name.equals("show-done"))
            name = "show-cancel";
        else if (name.equals("hide-done"))
            name = "hide-cancel";
        else if (name.equals("tab-image-file"))
            name = "toc-image-file";
        else if (name.equals("tab-title"))
            name = "toc-title";
        else if (name.equals("format"))
            name = "type";

        return name;
    }

    /**
     * Replaces each pair of STRING_MARKER-delimited names with the window's string for that name.
     * Example: "Hi $who$!" has markers at 3 and 7; "Hi " is copied, then the value for "who", and
     * offset moves to 8, where no further marker is found, so "!" is appended last.
     */
    private String doSubstitutions(String currentLine) {
        StringBuffer substituteLine = new StringBuffer();
        int firstIndex, secondIndex;
        String stringName;
        String stringValue;
        int offset = 0;
        int markerLen = STRING_MARKER.length();

        // Each search starts after the closing marker of the previous pair, so a closing marker is
        // never reused as the opening marker of the next name.
        firstIndex = currentLine.indexOf(STRING_MARKER);
        while (firstIndex >= 0) {
            if (firstIndex > offset)
                substituteLine.append(currentLine.substring(offset,
                                                            firstIndex));
            secondIndex = currentLine.indexOf(STRING_MARKER,
                                              firstIndex + markerLen);
            if (secondIndex == -1) {
                substituteLine.append(currentLine.substring(firstIndex));
                // A marker with no partner is copied through with the rest of the line, and the -1
                // tells the code below that nothing is left to append.
                offset = -1;
                break;
            } else {
                stringName = currentLine.substring(firstIndex + markerLen,
                                                   secondIndex);
                stringValue = alririo.getString(stringName);
                // A name with no string keeps its markers, so it stays visible in the text
                // unchanged.
                if (stringValue == null)
                    stringValue = STRING_MARKER + stringName + STRING_MARKER;
                substituteLine.append(stringValue);
                offset = secondIndex + markerLen;
            }

            firstIndex = currentLine.indexOf(STRING_MARKER, offset);
        }
        // Joins the built part with whatever follows the last complete pair, unless that tail was
        // already appended.
        if (offset == -1)
            currentLine = substituteLine.toString();
        else
            currentLine = substituteLine.toString() + currentLine.substring(offset);

        return currentLine;
    }

    /**
     * Tries to localize filenames.
     * 
     * @param fileName the file to be localized
     * @return reader an open file
     */
    private BufferedReader getReaderForFile(String fileName) {
        // A leading "!" means the name is used exactly as given, with no locale folders tried.
        String fqNameTag = "!";
        boolean bFQName = false;
        if (fileName.startsWith(fqNameTag)) {
            bFQName = true;
            fileName = fileName.substring(fqNameTag.length());
        }

        char sep = '/';

        // Separators are normalized to '/' so that the lastIndexOf below finds the folder part on
        // any platform.
        fileName = fileName.replace(File.separatorChar, sep);

        // Take care of the localization stuff here
        // filename will be the "base" name (ie: index.sgm)
        // tryFileName will be the name currently being tried.
        // localeFile is in a language_COUNTRY directory (example de_DE/index.sgm)
        // langFile is in a language directory (example de/index.sgm)
        // enUSFile is in the en_US directory (en_US/index.sgm)

        String country = Locale.getDefault().getCountry();
        // Only the first two characters of the country code go into the folder name.
        if ( country.length() > 2 )
            country = country.substring( 0, 2 );

        // Example: with a de_DE default locale and "scripts/index.sgm", the candidates are
        // "scripts/de_DE/index.sgm", "scripts/de/index.sgm", "scripts/index.sgm" and then
        // "scripts/en_US/index.sgm".
        String localeFile = Locale.getDefault().getLanguage() + "_" + country + sep;

        String langFile = Locale.getDefault().getLanguage() + sep;

        String enUSFile = "";

        int index = fileName.lastIndexOf(sep);

        if (index >= 0) {
            enUSFile = fileName.substring(0, index + 1) + "en_US" + sep + fileName.substring(index + 1);
            localeFile = fileName.substring(0, index + 1) + localeFile + fileName.substring(index + 1);
            langFile = fileName.substring(0, index + 1) + langFile + fileName.substring(index + 1);
        } else {
            // index is -1 here, so the substring is the whole name.
            enUSFile = "en_US" + sep + fileName.substring(index + 1);
            localeFile = localeFile + fileName;
            langFile = langFile + fileName;
        }

        // A "!" name gets just this one attempt; the fallback chain below is skipped for it.
        if (bFQName)
            tryFileName = fileName;
        else
            tryFileName = localeFile; // Attempt to localize the filename

        // first try the localized name
        Reader reader = openScriptFile(tryFileName, fileName);

        // Each fallback updates tryFileName before it is tried, so that field names the last path
        // attempted.
        if (reader == null && !bFQName) {
            tryFileName = langFile;

            // Now try primary language file
            reader = openScriptFile(langFile, fileName);

            if (reader == null) {
                // Now try base name
                tryFileName = fileName;
                reader = openScriptFile(fileName, fileName);

                // Now try again with English file
                if (reader == null) {
                    tryFileName = enUSFile;
                    reader = openScriptFile(enUSFile, fileName);
                }
            }
        }

        // Wrapped for readLine; null means every candidate failed, and parseFile reacts to that.
        if (reader != null)
            return new BufferedReader(reader);
        else
            return null;
    }

    private XElement newElement(XElement tempEl, XPanel panel,
                                Hashtable panels, XVariableSet variables) {
        XElement newEl = null;
        // Cleared first, so that a trailing-text element from the previous tag is not placed
        // again.
        extraEl = null;

        // In dumb mode no variables are set, no panels are built and the stack is not touched.
        if (bDumbParse)
            return tempEl;

        // Select choices written as option are handled exactly like li items, becoming radio,
        // check or rich text elements.
        if (tempEl.name().equals("option"))
            tempEl.setName("li");

        elName = tempEl.name();
        isEndEl = tempEl.isEndingElement();

        // The root tag's attributes go onto the window and no element is produced.
        if (elName.equals("alririo")) {
            alririo.copyAttributes(tempEl.attributeSet());

        } else if (elName.equals("variable")) {
            // Only the start tag sets a value. An init attribute is evaluated with valueFromExit;
            // otherwise the tag's trimmed text has its symbols processed, so that references to
            // other variables show as their values.
            if (!isEndEl) {
                String varName = "";
                String varValue = "";
                String varType = "";

                if (tempEl.attributeExists("name"))
                    varName = tempEl.attributeValue("name");
                if (tempEl.attributeExists("init")) {
                    varValue = tempEl.attributeValue("init");
                    varValue = SGFunctions.valueFromExit(varValue, variables, exitObjects);
                } else {
                    varValue = tempEl.text().trim();

                    // call processSymbols() on this variable's value. That way, variables show up
                    // as their values.
                    varValue = SGFunctions.processSymbols(varValue, variables, exitObjects);
                }
                
                if (tempEl.attributeExists("type"))
                    varType = tempEl.attributeValue("type");

                // Needs both a non-empty name and a variable set; otherwise the tag has no effect.
                if (varName.length() > 0 && variables != null) {
                    XVariableInterface var = variables.lookup(varName, varType);

                    var.setValue(varValue);

                    // Only XVariable instances get the tag's remaining attributes applied.
                    if (var instanceof XVariable)
                        ((XVariable)var).processAttributes(tempEl.attributeSet(), variables, exitObjects);
                }
            }

        } else if (elName.equals("panel")) {
            // Panel tags count only when building a top-level panels table and not when filling a
            // given panel; returning null means nothing is placed.
            if (panel != null) {
                return null; // panels in panels not allowed
            } else if (panels == null) {
                return null; // panels not allowed here
            }

            lastEl = null;
            
            // An end tag closes the open panel. Compound elements still on the stack are popped
            // one by one into their parent, and the last one into the panel itself. The panel is
            // then registered if it has a name; this path does not set a default title.
            if (isEndEl) {
                if (newPanel != null) {
                    while (latestElements.size() > 0) {
                        XCompoundElement lastElement = (XCompoundElement)latestElements.pop();

                        if (latestElements.size() > 0) {
                            ((XCompoundElement)latestElements.peek()).addElement(lastElement);
                        } else {
                            newPanel.addElement(lastElement);
                        }
                    }
                    
                    // register the panel only if it has a name

                    if (newPanel.name().trim().length() > 0) {
                        // Registration puts the panel in the table under its name, so a later
                        // panel with the same name replaces the earlier entry.
                        newPanel.setTabNumber(currentTabNumber++);

                        // panels are keyed by their names
                        panels.put(newPanel.name(), newPanel);

                        // The first panel registered becomes current if the window has none yet,
                        // and the panel is also passed to the tab panel and table of contents when
                        // they exist.
                        if (alririo.currentPanel == null)
                            alririo.currentPanel = newPanel;
                        if (alririo.tabPanel != null)
                            alririo.tabPanel.addPanel(newPanel);
                        if(alririo.toc != null)
                        	alririo.toc.addPanel(newPanel);
                    }

                    // Returns null, since the panel reaches the caller through the panels table
                    // and not as an element.
                    bInPanel = false;
                    newPanel = null;
                    lastEl = null;
                    return newEl;
                }
            } else {
                lastEl = null;
                
                // A start tag while another panel is open closes that one implicitly, just like an
                // end tag, but it also gives the closed panel a default title.
                if (newPanel != null) {
                    while (latestElements.size() > 0) {
                        XCompoundElement lastElement = (XCompoundElement)latestElements.pop();

                        if (latestElements.size() > 0) {
                            ((XCompoundElement)latestElements.peek()).addElement(lastElement);
                        } else {
                            newPanel.addElement(lastElement);
                        }
                    }

                    // register the panel only if it has a name
                    if (newPanel.name().trim().length() > 0) {
                        // set the panel's default title if necessary

                        String panelTitle = new String();

                        // Title priority: the panel's own title attribute, then the window's
                        // title, then the driver banner.
                        if (newPanel.attributeExists("title")) { // panel has its own title
                            panelTitle = newPanel.attributeValue("title");
                        } else if (alririo.attributeExists("title")) {
                            // inherit window title
                            panelTitle = alririo.attributeValue("title");
                        } else { // use product name as title
                            panelTitle = SGFunctions.getDriverBanner();
                        }

                        newPanel.addOrReplaceAttribute("title", panelTitle);

                        newPanel.setTabNumber(currentTabNumber++);

                        // panels are keyed by their names
                        panels.put(newPanel.name(), newPanel);
                        
                        if (alririo.currentPanel == null)
                            alririo.currentPanel = newPanel;
                        if (alririo.tabPanel != null)
                            alririo.tabPanel.addPanel(newPanel);
                        if(alririo.toc != null)
                        	alririo.toc.addPanel(newPanel);
                    }
                }
                // The next panel is built from this tag, and the tags up to its close are routed
                // to it.
                newPanel = new XPanel(tempEl);
                bInPanel = true;
            }

        } else if (elName.equals("title")) {
            // A start tag's text is the title itself, for example "Welcome" in
            // "<title>Welcome</title>". It goes onto the given panel, the panel being built, or
            // the window.
            if (!isEndEl) {
                if (panel != null) {
                    panel.addOrReplaceAttribute("title", tempEl.text());
                } else if (bInPanel) {
                    newPanel.addOrReplaceAttribute("title", tempEl.text());
                } else {
                    alririo.addOrReplaceAttribute("title", tempEl.text());
                }
            } else if (tempEl.text().trim().length() > 0) {
                // Text after an end tag becomes a paragraph. While a panel is being built it is
                // added to the panel's contents as "<p>" markup. Otherwise the element is renamed
                // p, made a start tag, and wrapped in a new rich text element as its first piece.
                // The other end-tag branches below follow the same pattern.
                if (bInPanel) {
                    newPanel.addToContents("<p>" + tempEl.text());
                } else {
                    tempEl.setName("p");
                    tempEl.setIsEndingElement(false);
                    compEl = new XRichTextElement(tempEl);
                    compEl.addElement(tempEl);
                    newEl = (XElement)compEl;
                }
            }

        } else if (elName.endsWith("-button")) {
            // Covers any name ending in "-button", such as "next-button": the text becomes an
            // attribute of that name on the target, and the element is added to the target's
            // button list.
            if (!isEndEl) {
                if (panel != null) {
                    panel.addOrReplaceAttribute(elName, tempEl.text());
                    panel.buttons().addElement(tempEl);
                } else if (bInPanel) {
                    newPanel.addOrReplaceAttribute(elName, tempEl.text());
                    newPanel.buttons().addElement(tempEl);
                } else {
                    alririo.addOrReplaceAttribute(elName, tempEl.text());
                    alririo.buttons().addElement(tempEl);
                }
            } else if (tempEl.text().trim().length() > 0) {
                if (bInPanel) {
                    newPanel.addToContents("<p>" + tempEl.text());
                } else {
                    tempEl.setName("p");
                    tempEl.setIsEndingElement(false);
                    compEl = new XRichTextElement(tempEl);
                    compEl.addElement(tempEl);
                    newEl = (XElement)compEl;
                }
            }

        } else if (elName.equals("editlist")) {
            // An editlist with no name attribute is ignored.
            if (!isEndEl) {
                if (tempEl.attributeExists("name")) {
                    String name = tempEl.attributeValue("name");
                    
                    // An existing editlist variable is reused as the element, unless the panels
                    // table is being built inside a panel, where the tag is kept as panel contents
                    // text instead.
                    if (alririo.variables().variableExists(name)) {
                        XVariableInterface var = alririo.variables().variableWithKey(name);
                        if (var instanceof XEditListElement) {
                            if (panel != null) {
                                return (XEditListElement)var;
                            } else if (panels != null) {
                                if (bInPanel)
                                    newPanel.addToContents(tempEl.toString());
                                else
                                    return (XEditListElement)var;
                            } else {// just return the variable
                                return (XEditListElement)var;
                            }
                        } else {// create a new editlist
                            // A variable of another type is replaced by a new editlist that takes
                            // over its value; this branch produces no element.
                            XEditListElement el = new XEditListElement(tempEl);
                            el.setVarName(name);
                            el.setType("editlist");
                            el.setValue(var.value());
                            if (variables != null)
                                variables.addOrReplaceVariable(el);

                            if (panel != null) {
                                // do nothing
                            } else if (panels != null && bInPanel) {
                                newPanel.addToContents(tempEl.toString());
                            }
                        }
                    } else {
                        // With no variable of that name, a new editlist is registered. It is also
                        // returned as the element unless its tag is being stored as panel
                        // contents.
                        XEditListElement el = new XEditListElement(tempEl);
                        el.setVarName(name);
                        el.setType("editlist");
                        if (variables != null)
                            variables.addOrReplaceVariable(el);

                        if (panel == null && panels != null && bInPanel) {
                            newPanel.addToContents(tempEl.toString());
                        } else {
                            newEl = (XElement)el;
                        }
                    }
                }
            } else if (tempEl.text().trim().length() > 0) {
                if (bInPanel) {
                    newPanel.addToContents("<p>" + tempEl.text());
                } else {
                    tempEl.setName("p");
                    tempEl.setIsEndingElement(false);
                    compEl = new XRichTextElement(tempEl);
                    compEl.addElement(tempEl);
                    newEl = (XElement)compEl;
                }
            }
        } else if (panel == null && panels != null) {
            // When building the panels table, every other tag is stored in the open panel's
            // contents as tag text rather than built into an element, and outside a panel it is
            // dropped.
            if (bInPanel) {
                newPanel.addToContents(tempEl.toString());
            }
        } else if (elName.equals("dataentry")) {
            if (!isEndEl) {
                // The start tag creates the matching element type, and this holds for the
                // single-element tags below too; their end tags only yield a paragraph for any
                // trailing text.
                newEl = new XEntryElement(tempEl);
            } else if (tempEl.text().trim().length() > 0) {
                tempEl.setName("p");
                tempEl.setIsEndingElement(false);
                compEl = new XRichTextElement(tempEl);
                compEl.addElement(tempEl);
                newEl = (XElement)compEl;
            }
        } else if (elName.equals("checkbox")) {
            if (!isEndEl) {
                newEl = new XCheckElement(tempEl);
            } else if (tempEl.text().trim().length() > 0) {
                tempEl.setName("p");
                tempEl.setIsEndingElement(false);
                compEl = new XRichTextElement(tempEl);
                compEl.addElement(tempEl);
                newEl = (XElement)compEl;
            }
        } else if (elName.equals("file-field")) {
            if (!isEndEl) {
                newEl = new XFileFieldElement(tempEl);
            } else if (tempEl.text().trim().length() > 0) {
                tempEl.setName("p");
                tempEl.setIsEndingElement(false);
                compEl = new XRichTextElement(tempEl);
                compEl.addElement(tempEl);
                newEl = (XElement)compEl;
            }
        } else if (elName.equals("img")) {
            if (!isEndEl) {
                newEl = new XImageElement(tempEl);
            } else if (tempEl.text().trim().length() > 0) {
                tempEl.setName("p");
                tempEl.setIsEndingElement(false);
                compEl = new XRichTextElement(tempEl);
                compEl.addElement(tempEl);
                newEl = (XElement)compEl;
            }
        } else if (elName.equals("hr")) {
            if (!isEndEl) {
                newEl = new XLineElement(tempEl);
            } else if (tempEl.text().trim().length() > 0) {
                tempEl.setName("p");
                tempEl.setIsEndingElement(false);
                compEl = new XRichTextElement(tempEl);
                compEl.addElement(tempEl);
                newEl = (XElement)compEl;
            }
        } else if (elName.equals("plug-in")) {
            // A tag with no class-name attribute produces nothing. Load and instantiation failures
            // are printed, and the tag then produces no element.
            if (!isEndEl) {
                String newClassName = new String();
                Class newClass = null;
                
                // The class is loaded through XClassLoader and created with its no-argument
                // constructor.
                if (tempEl.attributeExists("class-name")) {
                    XClassLoader classLoader = new XClassLoader();
                    newClassName = tempEl.attributeValue("class-name");
                    try {
                        newClass = classLoader.loadClass(newClassName);
                    } catch (ClassNotFoundException cnf) {
                        System.err.println(cnf);
                    }

                    if (newClass != null) {
                        try {
                            Object newThingy = newClass.newInstance();
                            // A compound plug-in goes onto the stack, so the elements that follow
                            // are added to it until its end tag.
                            if (newThingy instanceof XCompoundElement) {
                                XCompoundElement cEl = (XCompoundElement)newThingy;
                                cEl.copyElementInfo(tempEl);

                                // put the plug-in on the stack and wait for it to
                                // return
                                latestElements.push(cEl);
                                lastEl = null;
                            } else if (newThingy instanceof XElement) {
                                // A plain element plug-in takes the tag's information and is
                                // returned as it is.
                                newEl = (XElement)newThingy;
                                newEl.copyElementInfo(tempEl);
                            }
                        } catch (IllegalAccessException ia) {
                            System.err.println(ia);
                        } catch (InstantiationException i) {
                            System.err.println(i);
                        }
                    }
                }
            } else {
                // The end tag pops the stack only if the top entry is named "plug-in".
                if (latestElements.size() > 0
                        && ((XElement)latestElements.peek()).name().equals("plug-in"))
                    newEl = (XElement)latestElements.pop();
                if (tempEl.text().trim().length() > 0) {
                    tempEl.setName("p");
                    tempEl.setIsEndingElement(false);
                    compEl = new XRichTextElement(tempEl);
                    compEl.addElement(tempEl);
                    newEl = (XElement)compEl;
                }
            }
        } else if (elName.equals("dynamic")) {
            if (!isEndEl) {
                newEl = new XDynamicElement(tempEl);
            } else if (tempEl.text().trim().length() > 0) {
                tempEl.setName("p");
                tempEl.setIsEndingElement(false);
                compEl = new XRichTextElement(tempEl);
                compEl.addElement(tempEl);
                newEl = (XElement)compEl;
            }
        } else if (elName.equals("sl") || elName.equals("ol")
                || elName.equals("ul") || elName.equals("al")
                || elName.equals("select") || elName.equals("group")
                || elName.equals("table")) {
            // A start tag pushes a new compound element, and the elements that follow go into it
            // until an end tag from this group arrives.
            if (!isEndEl) {
                if (elName.equals("sl"))
                    compEl = new XTextListElement(tempEl);
                else if (elName.equals("ol"))
                    compEl = new XOrderedListElement(tempEl);
                else if (elName.equals("ul"))
                    compEl = new XUnorderedListElement(tempEl);
                else if (elName.equals("al"))
                    compEl = new XActionListElement(tempEl);
                else if (elName.equals("table"))
                    compEl = new XTableElement(tempEl);
                else if (elName.equals("group"))
                    compEl = new XGroupElement(tempEl);
                else if (elName.equals("select")) {
                    // The list-box, combo-box and spin-box flags are checked in that order, so the
                    // first one present decides the type; with none of them a plain select list is
                    // made.
                    if (tempEl.attributeExists("list-box"))
                        compEl = new XListBoxElement(tempEl);
                    else if (tempEl.attributeExists("combo-box"))
                        compEl = new XComboBoxElement(tempEl);
                    else if (tempEl.attributeExists("spin-box"))
                        compEl = new XSpinBoxElement(tempEl);
                    else
                        compEl = new XSelectListElement(tempEl);
                }

                // lastEl is cleared so that inline tags do not merge into text from before the
                // list.
                latestElements.push(compEl);

                lastEl = null;
            } else {
                // The end tag pops whatever compound element is on top, whichever of these tags
                // opened it.
                if (latestElements.size() > 0) {
                    newEl = (XElement)latestElements.pop();
                }

                // Trailing text goes into extraEl instead of newEl, so both the closed list and
                // the text get placed, the list first.
                if (tempEl.text().trim().length() > 0) {
                    tempEl.setName("p");
                    tempEl.setIsEndingElement(false);
                    compEl = new XRichTextElement(tempEl);
                    compEl.addElement(tempEl);
                    extraEl = (XElement)compEl;
                }
            }
        } else if (isEndEl && (elName.equals("td") || elName.equals("tr") || elName.equals("th"))) {
            // ending table tags create no element

        } else if (elName.equals("b") || elName.equals("i")
                || elName.equals("tt") || elName.equals("u")
                || elName.equals("a") || elName.equals("img")
                || elName.equals("p") || elName.equals("br")
                || elName.equals("pre") || elName.equals("nobr")
                || elName.equals("li") || elName.equals("td")
                || elName.equals("tr") || elName.equals("th")) {
            // Inline tags, including their end tags, join lastEl when it is rich text; block tags
            // (p, td, tr, th, pre, li) always start fresh. For "<p>Click <b>here</b> now", a
            // single rich text element ends up holding p ("Click"), b ("here") and /b ("now").
            if (lastEl != null && lastEl instanceof XRichTextElement
                    && !elName.equals("p") && !elName.equals("td") && 
                    !elName.equals("tr") && !elName.equals("th") && 
                    !elName.equals("pre") && !elName.equals("li"))
                ((XRichTextElement)lastEl).addElement(tempEl);
            else if (!isEndEl) {
                // An end tag that cannot join, or a block end tag, produces no element. An li
                // under a select list becomes a check element when the list has the several flag,
                // and otherwise a radio element linked to that list.
                if (elName.equals("li")) {
                    // create either a radio button, check button or nothing
                    // based on the type.
                    
                    XElement parentEl = null;
                    
                    if (latestElements.size() > 0) {
                        parentEl = (XElement)latestElements.peek();
                    }
                    
                    // An li with any other parent, or with no open compound, is plain rich text,
                    // as are the other start tags in this group.
                    if (parentEl instanceof XSelectListElement) {
                        if (parentEl.attributeExists("several")) {
                            compEl = new XCheckElement(tempEl);
                        } else {
                            compEl = new XRadioElement(tempEl);
                            ((XRadioElement)compEl).setParentList((XSelectListElement)parentEl);
                        }
                    } else
                        compEl = new XRichTextElement(tempEl);
                } else
                    compEl = new XRichTextElement(tempEl);
                 compEl.addElement(tempEl);
                 newEl = (XElement)compEl;
            }
        } else if (elName.equals("current-panel") || elName.equals("viewed-panel")) {
            // These two tags pass through unchanged as elements.
            newEl = tempEl;
        } else {
            // Inside a plug-in, unknown tags pass through so the plug-in can receive them.
            if (latestElements.size() > 0
                    && ((XElement)latestElements.peek()).name().equals("plug-in"))
                // possible plug-in composed of line elements
                newEl = tempEl;
            else {
                String ukText = SGFunctions.getTranslatedString("UNKNOWN_TAG");
                
                // The part of the translated message before its first "<" serves as a marker for
                // text that already carries the message, so an element is not flagged twice.
                ukText = ukText.substring(0, ukText.indexOf("<"));
                
                // The message has {1} replaced by the tag name and the original text added after
                // it, and then "<" and ">" become entities so that the tag shows literally.
                if (tempEl.text().indexOf(ukText) == -1) {
                    String errText = SGFunctions.strChange(SGFunctions.getTranslatedString("UNKNOWN_TAG"), "{1}", elName) + tempEl.text();
                    // get rid of <, > thereby giving the literal value
                    errText = SGFunctions.strChange(errText, "<", "&lt;");
                    errText = SGFunctions.strChange(errText, ">", "&gt;");
                    tempEl.setText(errText);
                }
            }

            newEl = tempEl;
        }

        return newEl;
    }

    /**
     * Opens SGML files for reading.
     * 
     * @param fileName the file to be read
     * @param origName prior localization of <code>fileName</code>
     * @return reader an open Reader
     */
    private Reader openScriptFile(String fileName, String origName) {
        // Candidates are tried in order: a ".class" name, a URL from SGFunctions.createURL, and an
        // archive entry for names containing "[". Not-found, I/O and class-loading failures are
        // swallowed and give null, so getReaderForFile moves on to its next candidate.
        Reader reader = null;
        Object newObject = null;
        String encoding;

        encoding = alririo.getEncoding();

        try {
            // is file a class file? 
            
            if (fileName.endsWith(".class")) {
                // The class name is the text before ".class"; the new instance is used only if it
                // is a Reader.
                XClassLoader classLoader = new XClassLoader();
                String className = fileName.substring(0,
                                                      fileName.indexOf(".class"));

                Class newClass = classLoader.loadClass(className);

                if (newClass != null) {
                    try {
                        newObject = newClass.newInstance();
                        
                        if (newObject instanceof Reader)
                            reader = (Reader)newObject;
                        else
                            reader = null;
                    } catch (IllegalAccessException ia) {
                        System.err.println(ia);
                    } catch (InstantiationException i) {
                        System.err.println(i);
                    }
                }
            } else if (reader == null) {
                URL url = null;

                // A null URL sends the name on to the archive check below.
                url = SGFunctions.createURL(fileName, alririo);

                if (url != null) {
                    // save off base url for localized installs

                    if (alririo.getScriptBase() == null) {
                        String urlAddr = url.toExternalForm();

                        urlAddr = urlAddr.replace('\\', '/');
                        int index = urlAddr.lastIndexOf("/");

                        if (index >= 0) {
                            // The localized folder is cut off the base. Example: for
                            // "scripts/de_DE/index.sgm" tried for "scripts/index.sgm", the names
                            // differ by 6 characters, so a URL ending
                            // ".../scripts/de_DE/index.sgm" gives the base ".../scripts/".
                            urlAddr = urlAddr.substring(
                                                        0,
                                                        index + 1
                                                                - (fileName.length() - origName.length()));
                            alririo.setScriptBase(urlAddr);
                        }
                    }

                    // If the window's encoding is unsupported, the same stream is read with the
                    // platform default.
                    if (encoding != null) {
                        // An unknown encoding name makes InputStreamReader throw
                        // UnsupportedEncodingException, an IOException, and that is what selects
                        // the fallback below.
                        InputStream stream = url.openStream();
                        try {
                            reader = new InputStreamReader(new DataInputStream(stream), encoding);
                        } catch (IOException e) {
                            reader = new InputStreamReader(new DataInputStream(stream));
                        }
                    } else {
                        // With no encoding set, the platform default charset is used.
                        reader = new InputStreamReader(url.openStream());
                    }
                } else if (fileName.indexOf("[") >= 0) {
                    // A script in a zip or jar, as in "setup.sgs[pkg.zip]", is read from the archive,
                    // and the folder that holds the archive is the script base.
                    InputStream in = SGFunctions.getInputStream(fileName);
                    if (in != null) {
                        reader = (encoding != null) ? new InputStreamReader(in, encoding) : new InputStreamReader(in);
                        // Example: for "setup.sgs[pkg.zip]", the trimmed text between the
                        // brackets, "pkg.zip", is resolved, and the base keeps its URL up to and
                        // including the last "/".
                        url = SGFunctions.createURL(origName.substring(origName.indexOf("[") + 1, origName.indexOf("]")).trim(), alririo);
                        if (url != null && alririo.getScriptBase() == null) {
                            String urlAddr = url.toExternalForm();
                            alririo.setScriptBase(urlAddr.substring(0, urlAddr.lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }

        // Null when nothing could be opened.
        return reader;
    }

    /**
     * Parses an SGML file.
     * 
     * @param fileName the name of the file to parse
     * @param elements a Vector to be populated
     * @param panel a panel
     * @param panels a Hastable to be populated
     * @param variables a set of variables
     * @param parseType the type of parse
     */
    public void parseFile(String fileName, Vector elements, XPanel panel,
                             Hashtable panels, XVariableSet variables, int parseType) {
        // A blank name is ignored, leaving elements and panels unchanged.
        if (fileName.trim().length() == 0) {
            return;
        }

        // A reader left open by parseRootTag is reused, so the parse continues after the root tag,
        // together with the saved lineInProgress.
        if (reader == null)
            reader = getReaderForFile(fileName);

        // When nothing opens, a generated script-not-found document is parsed into the panels
        // table in place of the script.
        if (reader == null) {
            tryFileName = "";
            parseString(SGFunctions.getScriptNotFoundSGML(fileName), null, null, panels, variables);
            return;
        }

        // On any exception the window's encoding attribute is set to 8859_1, and the whole call is
        // repeated with the same arguments.
        try {
            parseReader(reader, elements, panel, panels, variables, parseType);
        } catch (Exception e) {
            // Try to parse it again as an 8859_1 file.
            alririo.addOrReplaceAttribute("encoding", "8859_1");
            parseFile(fileName, elements, panel, panels, variables, parseType);
            return;
        }
        
        // A parse that built no panels at all gets a generated no-panels document parsed into the
        // table.
        if (panels != null && panels.size() == 0) {
            parseString(SGFunctions.getNoPanelsSGML(fileName), null, null, panels, variables);
        }
    }

    /**
     * Each "<" ends the current text run, and the tag before it is processed together with that
     * text, so every element carries the text that follows it. Example: "<p>Hello <b>world" calls
     * processTag("p", "Hello ") when the "<" before b is reached; "b" and "world" are handled at
     * the next "<" or at end of input.
     */
    private void parseReader(BufferedReader reader, Vector elements,
                                XPanel panel, Hashtable panels, XVariableSet variables,
                                int parseType) throws Exception {
        // variables

        bInPanel = false;
        // Clears any earlier abort, so abortParse only affects a parse already in progress.
        bParseAborted = false;
        tempElement = new XElement();
        tempElement.setVariableSet(alririo.variables());
        tempElement.setObjectSet(alririo.objects());
        tempElement.setParentWindow(alririo);
        boolean bInTag = false;
        // Read once per parse, so a change during the parse has no effect until the next call.
        boolean bSubstitutionsNeeded = alririo.substitutionsNeeded();
        XElement pCurrentElement = null;
        String currentLine = "";
        StringBuffer tag = new StringBuffer();
        StringBuffer text = new StringBuffer();
        boolean endOfLine = false;
        boolean startOfLine = true;

        lastEl = null;

        // parsing loop

        if (lineInProgress != null) {
            currentLine = lineInProgress;
        }

        while (true) {
            if (bParseAborted) {
                return;
            }
            try {
                // A new line is read only when the current one is used up; a tag that ends
                // mid-line leaves the rest to be scanned.
                if (currentLine.length() == 0) {// time to read a new line
                    endOfLine = false;
                    currentLine = reader.readLine();
                    startOfLine = true;
                }
            } catch (IOException e) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
                return;
            } catch (Exception e) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }

                throw e;
            }

            // End of input; any pending tag is handled after the loop.
            if (currentLine == null) {// reached end of file
                break;
            }

            // Substitution runs before the comment check, so a substituted value can turn a line
            // into a comment line.
            if (bSubstitutionsNeeded)
                currentLine = doSubstitutions(currentLine);

            // lines starting with the comment symbol are treated as blank lines

            if (currentLine.trim().indexOf(COMMENT_SYMBOL) == 0) {
                // A line whose trimmed text starts with ".*" is dropped entirely, even while
                // inside a tag or quote.
                currentLine = "";
            }

            // null lines are normally trimmed no matter what the dynamic state
            // of the parser, but sometimes these lines are really part of the
            // document data, and you must not ignore that data when it occurs.
            // set a single space " " as the document data to preserve the line.

            if (bInPre && currentLine.length() == 0) {
                // Inside pre, a blank line becomes one space, so the loop below still runs and
                // adds its line break.
                currentLine = " ";
            }

            // Each pass consumes one piece of the line in exactly one state, checked in order:
            // comment, quoted value, tag, and then plain text.
            while (currentLine.length() > 0) {
                if (bParseAborted) {
                    return;
                }

                // The comment's text is discarded, and scanning resumes after "-->", which may be
                // on a later line.
                if (bInComment) {
                    int srchPos = currentLine.indexOf(END_COMMENT);
                    if (srchPos >= 0) {
                        currentLine = currentLine.substring(srchPos
                                + END_COMMENT.length());
                        bInComment = false;
                    } else {
                        currentLine = "";
                    }
                } else if (bInQuote) {
                    int srchPos = currentLine.indexOf(QUOTE_MARK);

                    // A quoted value that spans lines gets one space at each line join, unless the
                    // tag already ends with a space.
                    if (startOfLine && tag.length() > 0) {
                        // add a char to seperate the words that are split up
                        // over the two or more lines that reside between the
                        // quotes.

                        char lastChar = tag.charAt(tag.length() - 1);

                        if (lastChar != ' ') {
                            // only add a char if needed
                            tag.append(' ');
                        }
                    }

                    // The closing quote is kept in the tag text so that processTag can find the
                    // value's end.
                    if (srchPos >= 0) {
                        tag.append(currentLine.substring(0, srchPos + 1));
                        currentLine = currentLine.substring(srchPos + 1);
                        bInQuote = false;
                    } else {
                        tag.append(currentLine);
                        currentLine = "";
                    }
                } else if (bInTag) {
                    int srchPos = currentLine.indexOf(END_TAG);
                    int quotePos = currentLine.indexOf(QUOTE_MARK);
                    // A quote before any ">" switches to quote state, so `<a href="x>y">` keeps
                    // "x>y" whole.
                    if (quotePos >= 0 && (quotePos < srchPos || srchPos == -1)) {
                        tag.append(currentLine.substring(0, quotePos + 1));
                        currentLine = currentLine.substring(quotePos + 1);
                        bInQuote = true;
                    } else if (srchPos >= 0) {
                        tag.append(currentLine.substring(0, srchPos));
                        currentLine = currentLine.substring(srchPos + 1);
                        bInTag = false;

                        // The first whitespace-separated word of the finished tag decides whether
                        // preformatted mode starts or ends.
                        String tagName = new StringTokenizer(tag.toString()).nextToken();

                        if (tagName.equals("pre")) {
                            bInPre = true;
                        } else if (tagName.equals("/pre")) {
                            bInPre = false;
                        }
                    } else {
                        // A tag that continues on the next line is joined with one space.
                        tag.append(currentLine.trim());
                        tag.append(' ');
                        currentLine = "";
                    }
                } else {
                    // Plain-text state: the text up to the next "<" is added to the pending run,
                    // or the whole line if there is none.
                    int srchPos = currentLine.indexOf(BEGIN_TAG);
                    char lastChar = 0;
                    char firstChar = 0;
                    String newText;

                    // With no "<" on the line, the whole rest of the line is text, and the next
                    // pass reads a new line.
                    if (srchPos < 0) {// not found, break out after writing this
                                      // line
                        endOfLine = true;
                    }

                    firstChar = currentLine.charAt(0);

                    // A line end counts as a space after the text, so words from consecutive lines
                    // do not run together.
                    if (endOfLine) {
                        lastChar = ' ';
                        newText = currentLine.trim();
                    } else {
                        // A space just before "<" is kept as one space, because trim removed it
                        // from newText.
                        if (srchPos > 0) {
                            lastChar = currentLine.charAt(srchPos - 1);
                        }
                        newText = currentLine.substring(0, srchPos).trim();
                    }

                    // At the start of a line, a pre block gets a line break. Other text gets a
                    // separating space only if the run is not empty already ending in one.
                    if (startOfLine) {
                        if (bInPre) {// this is a preformatted line
                            text.append(CRLF);
                        } else if (newText.length() > 0) {// may need to insert
                                                          // space if last
                                                          // character of
                                                          // previous line was
                                                          // not a space
                            int textLen = text.length();

                            if (textLen == 0 || text.charAt(textLen - 1) != ' ')
                                text.append(" ");
                        }
                    }

                    // A leading space is likewise kept as a single space, so runs of whitespace at
                    // the edges shrink to one.
                    if (firstChar == ' ')
                        text.append(' ');

                    text.append(newText);

                    if (lastChar == ' ')
                        text.append(' ');

                    if (endOfLine) {
                        currentLine = "";
                    } else {
                        // The "<" is consumed here, which is why lineInProgress puts it back when
                        // the parse stops.
                        currentLine = currentLine.substring(srchPos + 1);

                        // A comment does not flush the pending tag or text, so text on both sides
                        // of a comment ends up in the same run.
                        if (currentLine.startsWith(BEGIN_COMMENT)) {
                            bInComment = true;
                            currentLine = currentLine.substring(BEGIN_COMMENT.length());
                        } else {
                            // A real tag starts, so the previous tag is processed now with all the
                            // text gathered since it ended.
                            bInTag = true;

                            // end of a tag: process the previous tag with the
                            // text that followed it

                            String sTag = new String(tag);

                            // processTag runs before the stop check, so a root tag's attributes,
                            // or a closed first panel, are applied before the parse returns.
                            pCurrentElement = processTag(sTag, text.toString(), panel,
                                                         panels, variables);

                            // Stop the parsing if necessary

                            if (sTag.length() > 0) {
                                // When the stop tag is reached, its element is not placed, and the
                                // reader stays in the field for parseFile to resume.
                                if (parseType == PARSE_ROOT_TAG
                                        && sTag.startsWith("alririo")) {
                                    // The rest of the line is saved with its "<" restored, so the
                                    // next parse begins at the following tag.
                                    lineInProgress = "<" + currentLine;
                                    return;
                                } else if (parseType == PARSE_FIRST_PANEL
                                        && sTag.startsWith("/panel")) {
                                    lineInProgress = "<" + currentLine;
                                    return;
                                }
                            }

                            // Only a non-null result is placed; panel, variable, title and button
                            // tags usually take effect inside newElement and give null.
                            if (pCurrentElement != null) {
                                addElement(pCurrentElement, elements, panel, panels);

                                pCurrentElement = null;
                            }

                            // Both buffers start empty for the tag that has just begun.
                            tag.setLength(0);
                            text.setLength(0);
                        }
                    }
                }
                
                // Only the first piece of each line counts as the start of a line, for the spacing
                // and pre rules above.
                startOfLine = false;
            }
        }

        // check for unmatched things like quotes and comments

        if (bInQuote) {
            // An open quote or comment at end of input only gives a warning, and the pending tag
            // is dropped.
            System.err.println("Warning: unmatched quote (\")");
        } else if (bInComment) {
            System.err.println("Warning: unmatched begin comment (\"<!--\")");
        } else if (tag.length() > 0) {
            // Otherwise the last tag is processed with the text that followed it up to the end of
            // input.
            pCurrentElement = processTag(tag.toString(), text.toString(), panel, panels,
                                         variables);
            if (pCurrentElement != null) {
                addElement(pCurrentElement, elements, panel, panels);
                pCurrentElement = null;
            }
        }

        // Close errors are ignored, since the input has already been fully read.
        try {
            reader.close();
        } catch (IOException e) {
        }

        // A parse that reached the end clears the saved line and its closed reader, so the next
        // parse starts fresh.
        lineInProgress = null;
        // Only the saved file reader is cleared; parseString passes its own reader, so a saved
        // file reader survives a parseString call.
        if (this.reader == reader)
            this.reader = null;
    }

    /**
     * Parses the file only up to and including the alririo tag.
     * 
     * @param fileName the SGML file to parse
     * @param variables a variable set to be populated
     */
    public void parseRootTag(String fileName, XVariableSet variables) {
        // A blank name leaves the window unchanged.
        if (fileName.trim().length() == 0)
            return;

        // Any saved line from an earlier stopped parse is dropped, so the new file starts from its
        // beginning.
        lineInProgress = null;

        // Open the file

        reader = getReaderForFile(fileName);

        // With no file found, nothing is parsed and no error document is generated, unlike
        // parseFile.
        if (reader == null) {
            return;
        }

        try {
            // With null elements and panels, ordinary elements are discarded and panel tags are
            // ignored, so only the root tag, variables, titles and buttons take effect before the
            // stop.
            parseReader(reader, null, null, null, variables, PARSE_ROOT_TAG);
        } catch (Exception e) {
            // Try to parse it again as an 8859_1 file, once, after closing this reader.
            try {
                reader.close();
            } catch (IOException e1) {
            }
            // The retry happens only if the encoding is not already 8859_1, so the root tag is
            // attempted at most twice.
            if (!alririo.attributeValue("encoding").equals("8859_1")) {
                alririo.addOrReplaceAttribute("encoding", "8859_1");
                parseRootTag(fileName, variables);
            }
        }
    }

    /**
     * Parse a string as an SGML document.
     * 
     * @param sgmlString a string containing SGML data
     * @param elements the Vector of elements to be populated
     * @param panel the panel to be populated
     * @param panels a Hashtable of panels to be populated
     * @param variables a variable set to be populated
     */
    public void parseString(String sgmlString, Vector elements, XPanel panel,
                               Hashtable panels, XVariableSet variables) {
        // Clears comment and quote state, so that an unfinished earlier parse does not swallow
        // this text.
        bInComment = false;
        bInQuote = false;
        try {
            // The whole string is parsed with no early stop, and any exception is printed rather
            // than retried.
            parseReader(new BufferedReader(new StringReader(sgmlString)), elements,
                        panel, panels, variables, PARSE_ALL);
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Builds an element from a tag and its text and calls newElement for it.
     * 
     * @param tagString the contents of the tag
     * @param textString the text between the tags
     * @param panel the panel to be populated
     * @param panels the Hashtable of panels to be populated
     * @param variables the variable set to be populated
     */
    private XElement processTag(String tagString, String textString,
                                   XPanel panel, Hashtable panels, XVariableSet variables) {
        if (tagString.trim() == "" || tagString.trim() == END_MARKER)
            return null;

        // A new element is made for every tag, tied to the window's variables, objects and the
        // window itself.
        tempElement = new XElement();
        tempElement.setVariableSet(alririo.variables());
        tempElement.setObjectSet(alririo.objects());
        tempElement.setParentWindow(alririo);

        XAttribute pAttribute = new XAttribute();
        int i = 0;
        int equalIndex = 0;
        String attrName = "";
        String attrValue = "";

        // A leading "/" marks an end tag and is removed before the name is read.
        if (tagString.startsWith(END_MARKER)) {
            tempElement.setIsEndingElement(true);
            tagString = tagString.substring(1);
        }

        // The tag name is the text before the first space, lowercased; attribute names keep their
        // case.
        i = tagString.indexOf(" ");

        // With no space, or only a trailing space, the whole trimmed tag is the name and there are
        // no attributes.
        if (i == -1 || i == tagString.length() - 1) { // no space or space is
                                                      // last char

            tempElement.setName(tagString.trim().toLowerCase());
            tagString = "";
        } else {
            tempElement.setName(tagString.substring(0,i).toLowerCase());

            tagString = tagString.substring(i + 1).trim();
        }

        // Remove leading spaces if necessary

        if (!tempElement.isEndingElement() && trimFront(tempElement.name())) {
            // Leading whitespace of the text is removed, except after b, i, u and tt start tags
            // and after any end tag. This way "</b> more" keeps its space between words.
            textString = SGFunctions.strTrimFront(textString);
        }

        // The text is everything between this tag's ">" and the next "<", joined across lines by
        // parseReader.
        tempElement.setText(textString);

        // Each pass takes one attribute off the front of the remaining tag text until nothing is
        // left.
        while (tagString.length() > 0) {
            i = tagString.indexOf(" ");

            if (i == -1) {
                // append a space so the last attribute is processed like the others
                i = tagString.length();
                // A space is appended so the last attribute is handled like the others. Example:
                // for "several", i is 7 and the tag becomes "several ".
                tagString = tagString + " ";
            }
            
            // The "=" is looked for only before the first space. For `src="a b.gif"`, the space
            // inside the quotes comes after "=", so the name is "src".
            if ((equalIndex = tagString.substring(0, i).indexOf(EQUAL_SIGN)) >= 0) {
                // name given:
                attrName = tagString.substring(0, equalIndex);
                tagString = tagString.substring(equalIndex + 1);
                
                // A quoted value may hold spaces and "=", and it runs to the next quote. With no
                // closing quote the rest of the tag becomes the value, opening quote included.
                if (tagString.substring(0, 1).equals(QUOTE_MARK)) {// quoted value given:
                    i = tagString.indexOf(QUOTE_MARK, 1);
                    
                    if (i == -1) {
                        // new attr not closed properly
                        attrValue = tagString.trim();
                        tagString = "";
                    } else {
                        attrValue = tagString.substring(1, i);
                        
                        if (i == tagString.length() - 1) { // ending quotemark is last
                                                           // char
                            tagString = "";
                        } else if ((i = SGFunctions.strIndexOfAnyBut(tagString, " ", i + 1)) == -1) {
                            tagString = "";
                        } else {
                            tagString = tagString.substring(i).trim();
                        }
                    }
                } else {
                    // An unquoted value ends at the next space.
                    i = tagString.indexOf(" ");
                    
                    if (i == -1) { // space not found
                        attrValue = tagString.trim();
                        tagString = "";
                    } else {
                        attrValue = tagString.substring(0, i);
                        
                        if (i == tagString.length() - 1) { // space is last char
                            tagString = "";
                        } else {
                            tagString = tagString.substring(SGFunctions.strIndexOfAnyBut(tagString, " ", i + 1)).trim();
                        }
                    }
                }
            } else {
                // no value given:
                attrName = tagString.substring(0, i);
                // A bare word becomes a flag attribute with an empty value, such as the several or
                // list-box flags that newElement tests for.
                attrValue = "";
                
                if (i == tagString.length() - 1) {// no value and last attribute
                    tagString = "";
                } else {
                    tagString = tagString.substring(SGFunctions.strIndexOfAnyBut(tagString, " ", i + 1)).trim();
                }
            }
            
            // Names are passed through convertAliases, and a repeated name replaces the earlier
            // value through addOrReplaceAttribute.
            if (attrName.length() > 0) {
                pAttribute.setName(convertAliases(attrName));
                pAttribute.setValue(attrValue);
                tempElement.addOrReplaceAttribute(pAttribute);
            }
            
            // A fresh attribute object for each pass keeps the next name and value off the object
            // just given to the element.
            pAttribute = new XAttribute();
        }

        XElement newEl = null;

        // A tag with an empty name produces no element.
        if (tempElement.name().length() > 0) {
            newEl = newElement(tempElement, panel, panels, variables);
        }

        return newEl;
    }

    /**
     * Resets tab numbering to beginning.
     */
    public void resetCurrentTabNumber() {
        // The next named panel registered gets tab number 0.
        currentTabNumber = 0;
    }

    /**
     * The <code>setDumbParse</code> method.
     * 
     * @param dumb if <code>true</code> elements are returned without being interpreted
     */
    public void setDumbParse(boolean dumb) {
        // While set, newElement skips all interpretation and the stack stays unused, so raw
        // elements go straight to the panel or the elements vector.
        bDumbParse = dumb;
    }
    
    /**
     * The <code>trimFront</code> method.
     * 
     * @param name an element name
     * @return a boolean indicator
     */
    private boolean trimFront(String name) {
        // Returns false for b, i, u and tt, so that the text after these inline start tags keeps
        // its leading space.
        if (name.equals("b") || name.equals("i") || name.equals("u")
                || name.equals("tt")) {
            return false;
        } else {
            return true;
        }
    }
}
