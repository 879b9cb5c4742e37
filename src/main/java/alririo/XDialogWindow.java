/*
 * Dialog with a three-row GridBagLayout (title label, scrolling body, OK/Cancel row) built for one
 * XPanel of the owning SmartGuideWindow. The constructor only lays out these parts. showPanel must
 * follow: it creates the body, draws the panel, restores its values, sets the titles and makes the
 * dialog visible. Both buttons and the close box end in close, which saves or undoes the values,
 * erases the panel, disposes the dialog, pops it from the guide and has the guide recheck its own
 * required fields.
 */
package alririo;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowAdapter;

/**
 *  A dialog that displays a dialog panel over a SmartGuide. Its OK button keeps the values
 *  entered, its Cancel button and close box drop them; either way the SmartGuide is enabled
 *  again through popDialog.
 */

public class XDialogWindow extends Dialog implements XDialogInterface, ActionListener
{
    /**
     * The OK and Cancel buttons.
     */
    Button okButton = null;
    Button cancelButton = null;
    /**
     * The SmartGuide we belong to.
     */
    SmartGuideWindow smartGuide = null;
    /**
     * The scroller holding the panel's body.
     */
    XScrollablePanel scroller = null;
    /**
     * The panel shown in this dialog.
     */
    XPanel dialogPanel = null;
    /**
     * The body the panel is drawn on.
     */
    Panel localPanel = null;
    /**
     * The label for the title, if any.
     */
    Label title = null;

    /**
     * Constructor: lays out the title, the scroller and the buttons as XHelpWindow does.
     * The panel is drawn by showPanel.
     */
    public XDialogWindow(XPanel panel, SmartGuideWindow sgWnd, Frame owner, boolean modal)
    {
        // The title text is blank here; showPanel sets it later from the panel's title-bar or
        // title attribute.
        super(owner, "", modal);
        smartGuide = sgWnd;
        dialogPanel = panel;
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 10, 0, 10);
        title = new Label();
        // Row 0 is the title label, in the guide's title font face and size.
        title.setFont(new Font(smartGuide.titleFont(), Font.BOLD, smartGuide.titleSize()));
        ((GridBagLayout)getLayout()).setConstraints(title, c);
        add(title);

        c.gridy = 1;
        // Only this row has weight, so it takes all extra space when the dialog is resized, while
        // the title and button rows keep their preferred size.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(10, 20, 0, 10);
        scroller = new XScrollablePanel();
        scroller.setBackground(Color.white);
        ((GridBagLayout)getLayout()).setConstraints(scroller, c);
        add(scroller);

        c.gridy = 2;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(5, 5, 5, 5);
        Panel buttonPanel = new Panel(new FlowLayout());
        // OK takes its label from the panel's next-button attribute, and Cancel from
        // cancel-button. The labels are fixed once, here.
        okButton = new Button(buttonText("next-button", "OK"));
        cancelButton = new Button(buttonText("cancel-button", "CANCEL"));
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        ((GridBagLayout)getLayout()).setConstraints(buttonPanel, c);
        add(buttonPanel);

        // The close box counts as Cancel, so the panel's values are undone.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close(false);
            }
        });
    }

    /**
     * The panel's own button text, else the translated default.
     */
    String buttonText(String attrName, String key)
    {
        // Starts empty so that a missing attribute, or one that trims to nothing (for example
        // next-button="  "), falls through to the translated default.
        String text = "";
        if (dialogPanel.attributeExists(attrName))
            text = SGFunctions.processSymbols(dialogPanel.attributeValue(attrName),
              smartGuide.variables(), smartGuide.objects());
        if (text.trim().length() == 0)
            text = SGFunctions.getTranslatedString(key);
        // Ampersands are removed from both sources: "&Save" becomes "Save".
        return SGFunctions.strChange(text, "&", "");
    }

    /**
     * Draws the panel, restores its values, sizes the dialog and shows it.
     */
    public void showPanel()
    {
        // The frame size from XHelpWindow becomes the dialog's bounds, and its width less 60 is
        // the width the panel is drawn in; a frame 400 wide draws the panel 340 wide.
        Rectangle size = XHelpWindow.frameSize(dialogPanel);
        Font textFont = new Font(smartGuide.textFont(), Font.PLAIN, smartGuide.textSize());
        localPanel = new Panel();
        localPanel.setBackground(Color.white);
        localPanel.setFont(textFont);
        localPanel.setLayout(new GridBagLayout());
        // Keys typed in the dialog body go to the SmartGuideWindow's key handling.
        localPanel.addKeyListener(smartGuide);
        scroller.setComponent(localPanel);
        FontMetrics fm = getFontMetrics(textFont);
        // One scroll step equals one line of text in the panel's font.
        scroller.setVerticalLineIncrement(fm.getHeight());
        dialogPanel.draw(localPanel, size.width - 60);
        dialogPanel.restoreCurrentValues();
        // Goes to the guide, not straight to the panel, to apply the link-name links now that the
        // dialog's components have been drawn.
        smartGuide.doAction(SGTags.ACTION_DO_LINK, "link-name", "");

        String titleText = "";
        // The title may come from an exit call, and its result then has symbols replaced. An empty
        // result hides the label, and GridBagLayout skips invisible components, so the body moves
        // up.
        if (dialogPanel.attributeExists("title"))
            titleText = SGFunctions.processSymbols(SGFunctions.valueFromExit(
              dialogPanel.attributeValue("title"), smartGuide.variables(), smartGuide.objects()),
              smartGuide.variables(), smartGuide.objects());
        title.setText(titleText);
        title.setVisible(titleText.length() > 0);
        // The window title falls back to the panel title. title-bar goes only through
        // valueFromExit, without processSymbols.
        String barText = titleText;
        if (dialogPanel.attributeExists("title-bar"))
            barText = SGFunctions.valueFromExit(dialogPanel.attributeValue("title-bar"),
              smartGuide.variables(), smartGuide.objects());
        setTitle(barText);

        // Run before the dialog appears, so a panel with blank required fields opens with OK
        // disabled.
        checkRequiredFields();
        setBounds(size);
        setVisible(true);
        // Focus goes to the panel only after the dialog is visible.
        dialogPanel.setFocus();
    }

    /**
     * OK keeps the values, unless one is invalid; Cancel drops them.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Any source other than okButton, meaning cancelButton, counts as Cancel.
        close(e.getSource() == okButton);
    }

    /**
     * keepValues true saves first and keeps the dialog open if the save is refused; false undoes
     * the panel. Either way the dialog then tears down in this order: erase, dispose, pop from the
     * guide, recheck the guide's required fields.
     */
    void close(boolean keepValues)
    {
        // A refused save returns before anything is torn down, leaving the dialog open so the
        // values can be corrected.
        if (keepValues && !dialogPanel.saveCurrentValues())
            return;
        // The panel's undo puts back the values it was opened with, since a refused OK saved
        // the valid ones.
        if (!keepValues)
            dialogPanel.processUndoAction();
        dialogPanel.erase(localPanel);
        dispose();
        smartGuide.popDialog();
        // The recheck comes after popDialog, once this dialog is off the guide's dialog stack, and
        // it sees the values just saved.
        smartGuide.checkRequiredFields();
    }

    public void checkRequiredFields()
    {
        // OK is enabled exactly when the panel reports no blank required field; Cancel is never
        // disabled.
        okButton.setEnabled(!dialogPanel.hasBlankRequiredFields());
    }

    public void doAction(int actionId, String attrName, String attrValue)
    {
        dialogPanel.doAction(actionId, attrName, attrValue);
    }

    /**
     * Actions from this dialog's panel go to the dialog itself.
     */
    public boolean performActionOnParent()
    {
        return false;
    }
}
