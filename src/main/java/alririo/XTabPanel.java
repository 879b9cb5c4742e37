package alririo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import mlsoft.mct.MlTabPanel;
import mlsoft.mct.MlTabPanelEvent;
import mlsoft.mct.MlTabPanelListener;

/**
 * <code> XTabPanel </code> is a reusable component which implements the functionality
 * of an Table Of Contents.  Each tab displays an icon and a title.
 * <p>
 */
public class XTabPanel
    extends MlTabPanel
    implements MlTabPanelListener
{
    public static final String COPYRIGHT =
        "\n\n(C) Copyright Sample Works 1997-1999.  All rights reserved.\n\n";

    private SmartGuideWindow alririoWindow;
    boolean bAlririoAdded = false;
    boolean bEnabled = true;
    /**
     * This is the name of the last panel reached through the tabs, used to switch the tab display
     * back.
     */
    String lastPage = "";

    public XTabPanel(SmartGuideWindow sgWin)
    {
        super();

        alririoWindow = sgWin;

        // set up the default alririo values
        Font textFont = new Font(sgWin.textFont(), Font.PLAIN, sgWin.textSize());
        this.setFont(textFont);
        this.setBackground(Color.lightGray);
        this.setValue("shadowThickness", 1);
        this.setValue("marginWidth", 10);
        this.setValue("tabFont", textFont);

        this.addMlTabPanelListener(this);

        // The default is 4 tabs per row unless the window has a tabs-per-row attribute.
        int tabsPerRow = 4;
        if (alririoWindow.attributeExists("tabs-per-row"))
            tabsPerRow = SGFunctions.strToInt(alririoWindow.attributeValue("tabs-per-row"));
        this.setValue("tabsPerRow", tabsPerRow);
    }

    public void addPanel(XPanel panel)
    {
        // we don't want control information in the TOC
        if (panel.attributeExists("not-in-toc") ||
            (alririoWindow.attributeExists("not-in-toc") && !panel.attributeExists("in-toc")) ||
            panel.attributeExists("error-panel") ||
            !(panel.attributeExists("title") || panel.attributeExists("toc-title")))
        {
            panel.setTabNumber(-1);
            return;
        }

        // check for duplicates
        if (this.getTabValue(panel.name(), "tabLabel") != null)
            return;

        String title = "";
        // toc-title takes precedence over title.
        if (panel.attributeExists("toc-title"))
            title = panel.attributeValue("toc-title");
        else if (panel.attributeExists("title"))
            title = panel.attributeValue("title");

        title = SGFunctions.valueFromExit(title,
                                          alririoWindow.variables(),
                                          alririoWindow.objects());
        Image tabImage = null;
        String imageName = "";


        // check if an image file is specified
        if (panel.attributeExists("toc-image-file"))
        {
            imageName = panel.attributeValue("toc-image-file");

            imageName = SGFunctions.valueFromExit(imageName,
                                                  alririoWindow.variables(),
                                                  alririoWindow.objects());

            // prepend '&locale;' so the image is searched for in the locale
            // directories, unless no-image-search is specified
            if (panel.attributeExists("image-search") ||
                (alririoWindow.attributeExists("image-search") &&
                 !panel.attributeExists("no-image-search")))
            {
                imageName = "&locale;" + imageName;
            }

            tabImage = getImage(imageName);
        }

        // Only the first tab added is given alririoWindow.tgPanel; later tabs pass null.
        if (!bAlririoAdded)
        {
            this.add(panel.name(), title, tabImage, alririoWindow.tgPanel);
            bAlririoAdded = true;
        }
        else
        {
            this.add(panel.name(), title, tabImage, null);
        }
    }

    public void addPanels(Hashtable panels)
    {
        XPanel panel = null;
        // Hashtable enumeration order is not defined, so tab order, and which panel gets tgPanel,
        // need not follow the order the panels were put in.
        for (Enumeration e = panels.elements(); e.hasMoreElements();)
        {
            panel = (XPanel)e.nextElement();
            addPanel(panel);
        }
    }

    Image getImage(String imageName)
    {
        URL url = null;

        // For locale en_GB with '/' as separator, these bases are "en_GB/" and "en/".
        String localeBase = Locale.getDefault() + File.separator;
        String langBase = Locale.getDefault().getLanguage() + File.separator;
        String enUSBase = "en_US" + File.separator;
        String tryImage = "";
        String imagePath = "";
        String plusPath = "";
        String archiveName = "";
        boolean bUseLocale = false;
        boolean bUseZip = false;

        // 8 is the length of the "&locale;" marker that addPanel prepends.
        if (imageName.startsWith("&locale;"))
        {
            // remove prepended '&locale;' characters
            imageName = imageName.substring(8);
            bUseLocale = true;
        }

        int openBracket = imageName.indexOf("[");
        int closeBracket = imageName.indexOf("]");
        // The name "pic.gif [imgs.zip]" gives archiveName "imgs.zip" and imageName "pic.gif".
        // Empty brackets do not mark an archive.
        if ((openBracket >= 0) && (closeBracket > 0) &&
            (closeBracket > (openBracket + 1)))
        {
            // this image is in an archive
            archiveName = imageName.substring(openBracket + 1, closeBracket).trim();
            imageName = imageName.substring(0, openBracket).trim();
            bUseZip = true;
        }

        if (imagePath.length() == 0)
        {
            int index = imageName.lastIndexOf(File.separator);
            if (index >= 0)
            {
                // the name contains a path; a relative path is appended
                // to the script base
                imagePath = imageName.substring(0, index + 1);
                imageName = imageName.substring(index + 1);
                // A path is relative unless it starts with the separator or has a drive colon as
                // its second character. "img/a.gif" gives plusPath "img/" under the script base,
                // while "/a.gif" counts as absolute and skips the locale search.
                if ((imagePath.length() > 1) && (imagePath.charAt(0) != File.separatorChar) &&
                    (imagePath.charAt(1) != ':'))
                {
                    plusPath = imagePath;
                    imagePath = alririoWindow.getScriptBase();
                }
                else
                {
                    // this is an absolute path
                    bUseLocale = false;
                }
            }
            else if (!bUseZip)
            {
                // A bare name that is not in an archive is looked up under the script base. Inside
                // an archive, imagePath stays empty, so the name is taken from the archive root.
                imagePath = alririoWindow.getScriptBase();
            }
        }

        // strip any remaining path from the start of the image name:
        // find the last File.separator and copy everything after that
        int index = imageName.lastIndexOf(File.separator);
        if (index >= 0)
            imageName = imageName.substring(index + 1);

        if (bUseZip)
        {
            // look for the image in an archive
            Image img = null;

            // Tries are made in this order: locale directory, then language directory, then the
            // base itself, then en_US. With base "/s/", locale fr_CA and "a.gif", these are
            // "/s/fr_CA/a.gif", "/s/fr/a.gif", "/s/a.gif" and "/s/en_US/a.gif".
            if (bUseLocale)
            {
                tryImage = imagePath + localeBase + plusPath + imageName;
                img = SGFunctions.imageFromZip(archiveName, tryImage);

                if (img == null)
                {
                    tryImage = imagePath + langBase + plusPath + imageName;
                    img = SGFunctions.imageFromZip(archiveName, tryImage);

                    if (img == null)
                    {
                        tryImage = imagePath + plusPath + imageName;
                        img = SGFunctions.imageFromZip(archiveName, tryImage);

                        if (img == null)
                        {
                            // worst case is to attempt to find an en_US image
                            tryImage = imagePath + enUSBase + plusPath + imageName;
                            img = SGFunctions.imageFromZip(archiveName, tryImage);
                        }
                    }
                    else
                    {
                        // it worked, store the working path
                        imagePath = imagePath + langBase;
                    }
                }
                else
                {
                    // it worked, store the working path
                    imagePath = imagePath + localeBase;
                }

                // don't do this part again
                bUseLocale = false;
            }
            else
            {
                tryImage = imagePath + plusPath + imageName;
                img = SGFunctions.imageFromZip(archiveName, tryImage);
            }

            if (img == null)
                return null;
            else
                return img;
        }
        else
        {
            // look for the image by URL

            if (bUseLocale)
            {
                tryImage = imagePath + localeBase + plusPath + imageName;
                url = SGFunctions.createURL(tryImage, alririoWindow);

                if (url == null)
                {
                    tryImage = imagePath + langBase + plusPath + imageName;
                    url = SGFunctions.createURL(tryImage, alririoWindow);

                    if (url == null)
                    {
                        tryImage = imagePath + plusPath + imageName;
                        url = SGFunctions.createURL(tryImage, alririoWindow);

                        if (url == null)
                        {
                            // worst case is to attempt to find an en_US image
                            tryImage = imagePath + enUSBase + plusPath + imageName;
                            url = SGFunctions.createURL(tryImage, alririoWindow);
                        }
                    }
                    else
                    {
                        // it worked, store the working path
                        imagePath = imagePath + langBase;
                    }
                }
                else
                {
                    // it worked, store the working path
                    imagePath = imagePath + localeBase;
                }

                // don't do this part again
                bUseLocale = false;
            }
            else
            {
                tryImage = imagePath + plusPath + imageName;
                url = SGFunctions.createURL(tryImage, alririoWindow);
            }

            if (url != null)
            {
                // Toolkit.getImage may return before the image data has been loaded.
                return Toolkit.getDefaultToolkit().getImage(url);
            }
        }

        // if we get here, the user's image can't be found.
        return null;
    }

    public void onTabSelect(MlTabPanelEvent e)
    {
        // Reselecting the current panel only records it. Otherwise the window is asked to change
        // panels, and if it refuses, or the tabs are disabled, the tab shown for lastPage is
        // restored.
        if (!alririoWindow.currentPanel.name().equals(e.getName()))
        {
            if (bEnabled)
            {
                // record where we got here from
                alririoWindow.variables().addOrReplaceVariable("sg-got-here-by", "notebook");

                if (alririoWindow.changeCurrentPanelPrivate(e.getName()))
                    lastPage = e.getName();
                else
                    this.showPage(lastPage, false);
            }
            else
            {
                this.showPage(lastPage, false);
            }
        }
        else
        {
            // record current selection
            lastPage = e.getName();
        }
        return;
    }

    public void setEnabled(boolean enable)
    {
        // Colours are only reset when the state actually changes. bEnabled is what stops
        // onTabSelect from changing panels; super.setEnabled is not called.
        if (enable != bEnabled)
        {
            if (enable)
            {
                this.setValue("inactiveBackground", "#C0C0C0");
                this.setValue("inactiveForeground", "#000000");
            }
            else
            {
                this.setValue("inactiveBackground", Color.darkGray);
                this.setValue("inactiveForeground", "#C0C0C0");
            }
            bEnabled = enable;
        }
    }

} // end class XTabPanel
