package alririo;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.StringTokenizer;

/**
 *  A frame that displays a help panel for a SmartGuide.
 */

public class XHelpWindow extends Frame implements ActionListener, WindowListener, KeyListener
{
    //////////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    //////////////////////////////////////////////////////////////////////
    public static final String COPYRIGHT =
      "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

    //////////////////////////////////////////////////////////////////////
    //
    // Data Members
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * The OK button.
     */
    Button okButton = null;
    /**
     * The SmartGuide we belong to.
     */
    SmartGuideWindow smartGuide = null;
    /**
     * The local variable to hold the scroller, if any.
     */
    XScrollablePanel  scroller = null;
    /**
     * The local variable to hold our panel
     */
    XPanel          helpPanel = null;
    /**
     * The panel that's being displayed.
     */
    Panel localPanel = null;
    /**
     * The label for the title, if any.
     */
    Label title = null;
    /**
     * The font to use.
     */
    Font textFont;
    //////////////////////////////////////////////////////////////////////
    //
    // XHelpWindow::XHelpWindow
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Constructor
     *
     */
    public XHelpWindow(XPanel panel, SmartGuideWindow sgWnd)
    {
        // setPanel always sets the title again, replacing this one.
        super(SGFunctions.strChange(SGFunctions.getTranslatedString("HELP_TITLE"), "{1}",
            sgWnd.getSmartGuideTitle()));
        addWindowListener(this);

        // Icon failures are ignored and the frame keeps its default icon. The image is looked up
        // relative to the alririo.SmartGuideFrame class.
        try
        {
            Class thisClass = Class.forName("alririo.SmartGuideFrame");
            URL url = thisClass.getResource("sgicon.gif");
            this.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
        }
        catch (Exception e) {}

        setBackground(Color.white);
        //
        //- record the smart guide we're being created from
        //
        smartGuide = sgWnd;
        //
        //- set up the fonts
        //
        this.textFont = new Font(smartGuide.textFont(), Font.PLAIN,
          smartGuide.textSize());
        Font titleFont = new Font(smartGuide.titleFont(), Font.BOLD,
          smartGuide.titleSize());
        //
        //- create the controls
        //
        Panel localPanel = new Panel();
        localPanel.setBackground(Color.white);
        okButton = new Button( SGFunctions.getTranslatedString("OK") );
        this.setLayout( new GridBagLayout() );
        //
        //- set up the constraints
        //
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(5, 10, 0, 10);
        //
        //- create the title if any
        //
        this.title = new Label();
        title.setFont(titleFont);
        ((GridBagLayout)this.getLayout()).setConstraints(title, c);
        this.add(title);
        //
        //- create the scroller
        //
        //  the upper inset on the scroller aligns it with the localPanel.
        //
        c.gridx = 0;
        // Row 0 is the title, row 1 the scroller, which takes all spare space through its weights,
        // and row 2 the OK button.
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(10, 20, 0, 10);
        this.scroller = new XScrollablePanel();
        scroller.setBackground(Color.white);
        ((GridBagLayout)this.getLayout()).setConstraints(scroller, c);
        this.add(scroller);
        //
        //- create the OK button
        //
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(5, 5, 5, 5);
        ((GridBagLayout)this.getLayout()).setConstraints(okButton, c);
        this.add(okButton);
        //
        //- add an action listener to the OK button
        //
        okButton.addActionListener(this);
        okButton.addKeyListener(this);
        //
        //- add key listeners to all the controls
        //
        localPanel.addKeyListener(this);
        scroller.addKeyListener(this);
        title.addKeyListener(this);
        //
        //- compute the scroll increment
        //
        FontMetrics fm = getFontMetrics(this.textFont);
        // One scroll step moves one line of body text.
        scroller.setVerticalLineIncrement(fm.getHeight());
        // setPanel runs last because it uses the scroller, title label and text font set above. It
        // also sizes, shows and focuses the frame.
        setPanel(panel);
    }

    ///////////////////////////////////////////////////////////////////////
    //
    //  actionPerformed
    //
    ///////////////////////////////////////////////////////////////////////
    /**
     * Inform the SmartGuide that we're closing help.
     */
    public void actionPerformed(ActionEvent e)
    {
        smartGuide.closeHelp();
    }

    ///////////////////////////////////////////////////////////////////////
    //
    //  dispose
    //
    ///////////////////////////////////////////////////////////////////////
    synchronized public void dispose()
    {
      // helpPanel is set by the constructor's setPanel call.
      helpPanel.erase(localPanel);
      super.dispose();
    }

    /////////////////////////////////////////////////////////////////////
    //
    // frameSize
    //
    /////////////////////////////////////////////////////////////////////
    /**
     *  Returns the size for this panel.
     *  @param panel - the panel to get the size for.
     *  @return the size for this panel.
     */

    public static Rectangle frameSize(XPanel panel)
    {
        //
        //- determine best results
        //
        Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
        //
        //- set up and initial best size
        //- we can use Strings because we might use defaults
        //
        String sizeAttr = new String("(.5, .75)");
        //
        //- 1024 x 768 is our topmost threshold
        //
        if (desktopSize.width > 1024)
        {
            // Fractions and centering use at most 1024 by 768. On a 1280 by 1024 screen the
            // default (.5, .75) gives 512 by 576 at (256, 96), centered in the clamped area rather
            // than on the real screen.
            desktopSize.width = 1024;
        }
        if (desktopSize.height > 768)
        {
            desktopSize.height = 768;
        }
        //
        //- get the high res size attribute
        //
        if ((desktopSize.width > 800) && (desktopSize.height > 600))
        {
            // Only when both dimensions exceed 800 by 600 is this the high band, and only when
            // both are below it is it the low band. Anything else, such as exactly 800 by 600 or
            // 1024 by 600, uses the medium attribute. A missing attribute keeps the default.
            if (panel.attributeExists("high-res-size") == true)
            {
                sizeAttr = panel.attributeValue("high-res-size");
            }
        }
        //
        //- get the low res size attribute
        //
        else if ((desktopSize.width < 800) && (desktopSize.height < 600))
        {
            if (panel.attributeExists("low-res-size") == true)
            {
                sizeAttr = panel.attributeValue("low-res-size");
            }
        }
        //
        //- medium res size attribute - 800 x 600 screen
        //
        else
        {
            if (panel.attributeExists("med-res-size") == true)
            {
                sizeAttr = panel.attributeValue("med-res-size");
            }
        }
        //
        //- to parse the string, we need a tokenizer, since we're
        //- dealing with (#,#)
        //
        StringTokenizer st = new StringTokenizer(sizeAttr, ",");
        //
        //- get the width percentage
        //
        Float widthPct = new Float(0.75);
        Float heightPct = new Float(0.75);
        String nextWord;
        // Each half falls back to 0.75 if it does not parse or is missing, as the height is when
        // there is no comma. Float.valueOf ignores the blank after the comma.
        try
        {
            nextWord = st.nextToken();
            if (nextWord.startsWith("("))
            {
                nextWord = nextWord.substring(1);
            }
            widthPct = Float.valueOf(nextWord);
        }
        catch (RuntimeException e)
        {
            widthPct = new Float(0.75);
        }
        //
        //- get the height percentage
        //
        try
        {
            nextWord = st.nextToken();
            if (nextWord.endsWith(")"))
            {
                nextWord = nextWord.substring(0, nextWord.length() - 1);
            }
            heightPct = Float.valueOf(nextWord);
        }
        catch (RuntimeException e)
        {
            heightPct = new Float(0.75);
        }
        //
        //- convert these to actual sizes
        //
        int newWidth;
        // Values above 1.0 are pixel sizes and values up to 1.0 are fractions of the clamped
        // screen. On a large screen "(600, .5)" gives 600 by 384. A pixel size larger than the
        // clamped screen gives a negative origin.
        if (widthPct.floatValue() > 1.0)
        {
            newWidth = widthPct.intValue();
        }
        else
        {
            newWidth = (int)(((float)desktopSize.width) * widthPct.floatValue());
        }
        int newHeight;
        if (heightPct.floatValue() > 1.0)
        {
            newHeight = heightPct.intValue();
        }
        else
        {
            newHeight = (int)(((float)desktopSize.height) * heightPct.floatValue());
        }
        //
        //- construct a rectangle
        //
        return(new Rectangle((desktopSize.width - newWidth) / 2,
          (desktopSize.height - newHeight) / 2,
          newWidth, newHeight));
    }

    //////////////////////////////////////////////////////////////////////
    //
    // keyPressed
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Ignore key pressed events.
     *
     * @param e The KeyEvent.
     *
     * @return void
     */
    public void keyPressed(KeyEvent e)
    {
    }
    //////////////////////////////////////////////////////////////////////
    //
    // keyReleased
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Inform the SmartGuide that help can go away if the enter key was pressed.
     *
     * @param e The KeyEvent.
     *
     * @return void
     */
    public void keyReleased(KeyEvent e)
    {
        // Enter is acted on at key release from the OK button, the title or the scroller.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            smartGuide.closeHelp();
        }
    }

    //////////////////////////////////////////////////////////////////////
    //
    // keyTyped
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Ignore key typed events.
     *
     * @param e The KeyEvent.
     *
     * @return void
     */
    public void keyTyped(KeyEvent e)
    {
    }
    //////////////////////////////////////////////////////////////////////
    //
    // panel
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Returns the help panel
     * @return the help panel
     */
    public XPanel panel()
    {
        return(this.helpPanel);
    }
    //////////////////////////////////////////////////////////////////////
    //
    // requestFocus
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Bring the window to the front and give the OK button focus.
     *
     * @return void
     */
    public void requestFocus()
    {
        // Focus ends on the OK button, so releasing Enter there closes help.
        toFront();
        super.requestFocus();
        okButton.requestFocus();
    }
    //////////////////////////////////////////////////////////////////////
    //
    // setPanel
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Sets the help panel
     * @param panel The new help panel.
     *
     * @return void
     */
    public void setPanel(XPanel panel)
    {
        // The old help panel erases what it drew before the new one is drawn.
        if (this.helpPanel != null)
        {
            this.helpPanel.erase(this.localPanel);
        }
        //
        //- get the frame size
        //
        Rectangle size = frameSize(panel);
        int width = size.width;
        int height = size.height;
        //
        //- set the panel
        //
        this.helpPanel = panel;
        //
        //- create a new panel
        //
        if (this.localPanel != null)
        {
            // The previous body is emptied and hidden. A fresh panel is built on every call and
            // handed to the scroller.
            this.localPanel.removeAll();
            this.localPanel.setVisible(false);
        }
        this.localPanel = new Panel();
        this.localPanel.setBackground(Color.white);
        this.localPanel.setFont(this.textFont);
        this.localPanel.setLayout(new GridBagLayout());
        //
        //- associate the new panel with the scroller
        //
        this.scroller.setComponent(this.localPanel);
        //
        //- add a key listener to the panel
        //
        this.localPanel.addKeyListener(smartGuide);
        //
        //- draw the new panel
        //
        panel.draw(this.localPanel, width - 60);
        //
        //- set the title
        //
        String frameTitle = "";
        if (panel.attributeExists("title-bar"))
        {
            frameTitle = panel.attributeValue("title-bar");
        }
        frameTitle = SGFunctions.valueFromExit(frameTitle, smartGuide.variables(),
          smartGuide.objects());
        // An empty title-bar result falls back to the same default title the constructor uses.
        if (frameTitle.trim().length() == 0)
        {
            frameTitle = SGFunctions.strChange(SGFunctions.getTranslatedString("HELP_TITLE"),
              "{1}", smartGuide.getSmartGuideTitle());
        }
        setTitle(frameTitle);
        //
        //- Draw the title, if any
        //
        if (panel.attributeExists("title"))
        {
            String titleText = panel.attributeValue("title");
            // Exit values are resolved before symbols are substituted.
            titleText = SGFunctions.valueFromExit(titleText,
              smartGuide.variables(), smartGuide.objects());
            titleText = SGFunctions.processSymbols(titleText,
              smartGuide.variables(), smartGuide.objects());
            title.setText(titleText);
            title.setVisible(true);
        }
        else
        {
            // The label stays in the layout while hidden, so it can be shown again for a later
            // panel.
            title.setVisible(false);
        }
        //
        //- scale it to the correct size
        //
        setSize(width, height);
        setVisible(true);
        requestFocus();
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowActivated
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Ignore this event.
     */
    public void windowActivated(WindowEvent e)
    {
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowClosed
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Ignore this event.
     */
    public void windowClosed(WindowEvent e)
    {
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowClosing
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Notify the SmartGuide that help can go away.
     */
    public void windowClosing(WindowEvent e)
    {
        // Closing the frame asks the SmartGuide to close help. The frame does not dispose itself
        // here.
        smartGuide.closeHelp();
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowDeactivated
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Ignore this event.
     */
    public void windowDeactivated(WindowEvent e)
    {
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowDeiconified
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Ignore this event.
     */
    public void windowDeiconified(WindowEvent e)
    {
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowIconified
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Ignore this event.
     */
    public void windowIconified(WindowEvent e)
    {
    }

    ////////////////////////////////////////////////////////////////////////
    //
    //  windowOpened
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Ignore this event.
     */
    public void windowOpened(WindowEvent e)
    {
    }
}
