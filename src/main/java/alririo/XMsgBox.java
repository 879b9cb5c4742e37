/*
 * Shows a message in a dialog with either a single OK button or Yes and No buttons, and records
 * how it was dismissed so the caller can read it from getResult. The constructor splits the text
 * at newlines into the lines of a multi-line label, then sizes the dialog from that label's
 * measured height. The buttons sit in a panel below it. A button click, Enter on the OK button, or
 * the window's close box each set result and then call close. close hides the dialog, hands focus
 * to a chosen component or to the owning window, and disposes it.
 */
package alririo;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class XMsgBox
   extends Dialog
   implements ActionListener, WindowListener, KeyListener
{
   public static final String COPYRIGHT =
      "\n\n(C) Copyright Sample Vendor 1997-1999.  All rights reserved.\n\n";

   /**
    * Any style other than YES_NO_DIALOG builds the single OK button.
    */
   public static final int OK_DIALOG         = 0;
   public static final int YES_NO_DIALOG     = 1;

   /**
    * OK_RESULT and YES_RESULT share the value 1, so a caller may test either one. DEFAULT_RESULT
    * stays only when an action event matches neither button.
    */
   public static final int DEFAULT_RESULT    = 0;
   public static final int OK_RESULT         = 1;
   public static final int YES_RESULT        = 1;
   public static final int NO_RESULT         = 2;

   XRichTextElement richText     = null;
   Dialog           dialog       = null;
   /**
    * Supplies the font, colors and fallback focus owner; the constructor dereferences it at once,
    * so it must not be null.
    */
   SmartGuideWindow alririo       = null;
   Button           yesButton;
   Button           noButton;
   int              result       = DEFAULT_RESULT;
   Panel            textPanel;
   /**
    * Stays -1 until a key is pressed while the OK button has focus; keyReleased needs it to be
    * VK_ENTER.
    */
   int              pressedKey   = -1;
   private Component focusTarget = null;
   
   public XMsgBox(Frame        frame,
                  String       title,
                  String       text,
                  SmartGuideWindow sgWin) 
   {
      this(frame, title, text, sgWin, OK_DIALOG, true);
   }

   public XMsgBox(Frame        frame,
                  String       title,
                  String       text,
                  SmartGuideWindow sgWin,
                  int          style)
   {
      this(frame, title, text, sgWin, style, true);
   }

   public XMsgBox(Frame        frame,
                  String       title,
                  String       text,
                  SmartGuideWindow sgWin,
                  int          style,
                  boolean      modal) 
   {
      super(frame, title, modal);
      addWindowListener(this);
      alririo      = sgWin;
      // The width is fixed at 350; the height is only a placeholder until the label has been
      // measured.
      int width   = 350;
      int height  = 200;

      Font  textFont = new Font(alririo.textFont(), 
                                Font.PLAIN, 
                                alririo.textSize());
      setFont(textFont);
      setBackground( alririo.getBackground());
      setForeground( alririo.getForeground());
      GridBagLayout       gbl = new GridBagLayout();
      GridBagConstraints  gbc = new GridBagConstraints();
      setLayout(gbl);

      // Define the Ok button panel for the frame
      SGFunctions.buildConstraints(gbc, 0, 1, 1, 1, 0, 0, 
                                   GridBagConstraints.NONE, 
                                   GridBagConstraints.CENTER);
      gbc.insets = new Insets(0, 5, 5, 5);
      Panel buttonPanel = new Panel();
      // GridBagLayout.setConstraints stores a clone of gbc, so the same constraints object can be
      // reused for every component.
      gbl.setConstraints(buttonPanel, gbc);
      add(buttonPanel);

      // Add Yes/No OR Ok to Button Panel
      GridBagLayout buttonLayout = new GridBagLayout();
      buttonPanel.setLayout(buttonLayout);

      SGFunctions.buildConstraints(gbc, 0, 0, 1, 1, 0, 0, 
                                   GridBagConstraints.NONE, 
                                   GridBagConstraints.CENTER);
      gbc.insets = new Insets(0, 0, 0, 0);
      if (style == YES_NO_DIALOG)
      {
         // The spaces widen the button. The label also becomes the default action command, which
         // actionPerformed uses to tell the buttons apart.
         yesButton = new Button("   " +
                                SGFunctions.getTranslatedString("YES") +
                                "   ");
         buttonLayout.setConstraints(yesButton, gbc);
         buttonPanel.add(yesButton);
         yesButton.addActionListener(this);

         gbc.gridx++;
         // This changes only the No button's left gap; the Yes button keeps the zero insets it was
         // cloned with.
         gbc.insets.left = 5;
         noButton = new Button("   " +
                               SGFunctions.getTranslatedString("NO") +
                               "   ");
         buttonLayout.setConstraints(noButton, gbc);
         buttonPanel.add(noButton);
         noButton.addActionListener(this);
      }
      else
      {
         yesButton = new Button("   " +
                                SGFunctions.getTranslatedString("OK") +
                                "   ");
         buttonLayout.setConstraints(yesButton, gbc);
         buttonPanel.add(yesButton);
         yesButton.addActionListener(this);
         // Only the OK button gets the key listener, so Enter closes the box only in OK style.
         yesButton.addKeyListener(this);
      }

      // Build Label area
      XTextStyle textStyle = new XTextStyle();
      XMultiLineLabel mll = new XMultiLineLabel();
      // A value above 1 is taken by the label as an absolute pixel wrap width, here 340.
      mll.setTextWidth(width - 10);
      mll.setBackground( alririo.getBackground());

      SGFunctions.buildConstraints(gbc, 0, 0, 1, 1, 1, 1, 
                                   GridBagConstraints.BOTH, 
                                   GridBagConstraints.NORTHWEST);
      gbc.insets = new Insets(5, 5, 0, 5);
      gbl.setConstraints(mll, gbc);
      // The label is added before it is measured so its getFont falls back to this dialog's font,
      // which drawText uses as its default.
      add(mll);
      // For "A\nB" the label gets "A" with newLine false and then "B" with newLine true.
      int index = text.indexOf("\n");
      while (index >= 0)
      {
         String message = text.substring(0, index);
         text = text.substring(index+1);
         mll.addString(message, textStyle);
         // Every line after the first starts on a new line of the label.
         textStyle.newLine = true;
         index = text.indexOf("\n");
      }
      // A trailing newline leaves an empty remainder, which is skipped, as is a remainder of
      // blanks only.
      if (text.trim().length() > 0)
      {
         mll.addString(text, textStyle);
      }
      // If the label measures 60 pixels high, the dialog becomes 350 by 135, leaving room for the
      // title bar and buttons.
      height = mll.getPreferredSize().height + 75;
      setSize(width, height);
      // Widen the text area slightly once the box has been sized
      mll.setTextWidth(width - 9);
   }

   public void actionPerformed(ActionEvent e)
   {
      // An AWT Button's action command defaults to its label, so this compares the padded
      // translated labels.
      if (yesButton != null &&
          e.getActionCommand().equals(yesButton.getActionCommand()))
      {
         result = YES_RESULT;
      }
      else if (noButton != null &&
          e.getActionCommand().equals(noButton.getActionCommand()))
      {
         result = NO_RESULT;
      }

      // Any action event closes the box, even one that left result unchanged.
      close();
   }
   
   /**
    * Hides first, then moves focus, then disposes. Focus goes to focusTarget if set, else to the
    * parent when alririo.isInADialog(), else to alririo.
    */
   public void close()
   {
      // The constructor leaves richText null, so this erase runs only after other code assigns it.
      if (richText != null)
      {
         richText.erase(textPanel);
      }
      setVisible(false);
      if (focusTarget == null)
      {
         if (alririo.isInADialog())
         {
            getParent().requestFocus();
         }
         else
         {
            alririo.requestFocus();
         }
      }
      else
      {
         focusTarget.requestFocus();
      }
      dispose();
   }

   public int getResult()
   {
      // Returns 1 for OK or Yes, 2 for No or the close box, and 0 when no choice was recorded.
      return result;
   }

   public void keyPressed(KeyEvent e)
   {
      pressedKey = e.getKeyCode();
   }

   public void keyReleased(KeyEvent e)
   {
      // Both press and release must be Enter on this button, so a release whose press reached some
      // other component does not close the box.
      if (e.getKeyCode() == KeyEvent.VK_ENTER &&
          pressedKey == KeyEvent.VK_ENTER)
      {
         result = OK_RESULT;
         close();
      }
   }

   public void keyTyped(KeyEvent e)
   {
   }

   public void setFocusTarget(Component component)
   {
      // Passing null restores the default focus choice made in close.
      focusTarget = component;
   }

   public void windowActivated(WindowEvent e)
   {
   }

   public void windowClosed(WindowEvent e)
   {
   }
   
   public void windowClosing(WindowEvent e)
   {
      // The close box counts as No, in OK style too.
      result = NO_RESULT;
      close();
   }
   
   public void windowDeactivated(WindowEvent e)
   {
   }
   
   public void windowDeiconified(WindowEvent e)
   {
   }

   public void windowIconified(WindowEvent e)
   {
   }

   public void windowOpened(WindowEvent e)
   {
   }
}
