package alririo;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  XImageButton - draws a 'standard' button, exactly as Button would
 *  draw one, if Button drew an image.
 */

public class XImageButton extends Canvas implements MouseListener, KeyListener, Runnable
{
    /////////////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    /////////////////////////////////////////////////////////////////////////
    public static final String COPYRIGHT =
      "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

    /////////////////////////////////////////////////////////////////////////
    //
    // Members
    //
    /////////////////////////////////////////////////////////////////////////

    private Image
           image, enabledImage, disabledImage, overImage;
    private boolean
           buttonIsDown = false, enabled = true, hasFocus = false,
           mouseIsIn = false, mouseIsDown = false;
    private MediaTracker  tracker;
    private ActionListener listener = null;
    private Vector         actionListeners;
                                // To hold listeners added with
                                // addActionListener.

    private boolean notifyWhilePressed = false;
    /**
     * Delays are in milliseconds.
     */
    private int initialDelay = 500;
    private int repeatDelay = 100;
    private int zoomCount = 0;
    private int counter = 0;
    private Thread repeatThread;
                              // Used when notifyWhilePressed is on.
    /////////////////////////////////////////////////////////////////////////
    //
    // XImageButton
    //
    /////////////////////////////////////////////////////////////////////////

    /**
     *  Constructor - only one image
     */

    public XImageButton(Image img)
    {
      this(img, null);
    }

    /**
     *  Constructor - two images.  the second image is an 'active' image
     */

    public XImageButton(Image img, Image activeImg)
    {
      this.image = img;
      this.setBackground(Color.lightGray);
      this.addMouseListener(this);
      this.addKeyListener(this);
      // Start the tracker.
      tracker = new MediaTracker(this);
      tracker.addImage(img, 0);
      if (activeImg != null)
      {
	      tracker.addImage(activeImg, 1);
      }
      // Waiting for both images lets getWidth and getHeight return real sizes in the size and
      // paint code. An interrupt skips the wait.
      try                               // Wait for it to finish tracking.
      {
	      tracker.waitForAll();
      }
      catch (InterruptedException e) {}
      // Save our images.
      this.enabledImage = this.image;
      this.overImage = activeImg;
      // Create the disabled image.
      this.disabledImage =
	      this.createImage(new FilteredImageSource(image.getSource(),
	      new XImageButtonDisableFilter()));
      // The disabled image is loaded too, so a button drawn disabled is measured at full size.
      tracker.addImage(disabledImage, 2);
      try
      {
	      tracker.waitForID(2);
      }
      catch (InterruptedException e) {}
      // Focus events are enabled so processFocusEvent runs even with no FocusListener registered.
      enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // addActionListener
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Adds an ActionListener
     *
     * @param l The ActionListener to add.
     *
     * @return void
     */
    public void addActionListener(ActionListener l)
    {
      // The list is created on first add, and informActionListeners does nothing until then.
      if (this.actionListeners == null)
	      this.actionListeners = new Vector();
      this.actionListeners.addElement(l);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // getActionCommand
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Retrieves the action command
     *
     * @return String, the action command.
     */
    public String getActionCommand()
    {
      // The command is the current image's toString, so it changes while the rollover or disabled
      // image is showing.
      return(this.image.toString());
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // getMinimumSize
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Forwards to getPreferredSize.
     */
    public Dimension getMinimumSize()
    {
      return(getPreferredSize());
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // getPreferredSize
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Returns the preferred size based on the images.
     *
     * @return the preferred size based on the images.
     *
     */
    public Dimension getPreferredSize()
    {
      // Three extra pixels each way leave room for the bevel and the one-pixel shift when pressed.
      // Minimum size equals this.
      return(new Dimension(this.image.getWidth(this) + 3,
	      this.image.getHeight(this) + 3));
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // informActionListeners
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Go through the list of action listeners, and notify them
     * of an action.
     *
     */
    public void informActionListeners()
    {
      if (this.actionListeners == null)
        return;

      // For each ActionListener in the vector
      // send it the current ActionEvent to handle.
      ActionEvent newEvt =
        new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
        getActionCommand());
      // Listeners run on whatever thread calls this. In repeat mode that is the repeat thread, not
      // the event thread.
      Enumeration listeners = this.actionListeners.elements();
      while (listeners.hasMoreElements())
      {
        ActionListener l = (ActionListener)listeners.nextElement();
        l.actionPerformed(newEvt);
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // isEnabled
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Returns true if this component is enabled.
     * @return True if this component is enabled.
     */
    public boolean isEnabled()
    {
      return(this.enabled);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // isFocusTraversable
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Returns true - we can accept focus
     * @return True.
     */

    public boolean isFocusTraversable()
    {
      return(true);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // keyPressed
    //
    /////////////////////////////////////////////////////////////////////////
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

    /////////////////////////////////////////////////////////////////////////
    //
    // keyReleased
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Release the button when the space key goes up.  If the mode is not
     * notify-while-pressed, then go through the current list and send
     * them an ActionEvent.
     *
     * @param e The KeyEvent.
     *
     * @return void
     */
    public void keyReleased(KeyEvent e)
    {
      // In normal mode the release notifies whether or not the button was shown down.
      if (e.getKeyChar() == ' ')
      {
        if (this.buttonIsDown)
	      {
          this.buttonIsDown = false;
          this.repaint();
	      }
        if (!this.notifyWhilePressed)
	      {
          this.informActionListeners();
	      }
      }
    }

    //
    // Overrides of KeyListener abstracts
    //
    public void keyTyped(KeyEvent e)
    {
      // In repeat mode each typed space, including key repeat, notifies. In normal mode the event
      // goes out when the space is released.
      if (e.getKeyChar() == ' ')
      {
        if (!this.buttonIsDown)
        {
          this.buttonIsDown = true;
          this.repaint();
        }
        if (this.notifyWhilePressed)
        {
          this.informActionListeners();
        }
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // mouseClicked
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Ignore mouse clicked events.
     *
     * @param evt The MouseEvent.
     *
     * @return void
     */
    public void mouseClicked(MouseEvent evt)
    {
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // mouseEntered
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Update the various status fields.  Change to the rollover image.
     * Repaint to show new image.
     *
     * @param evt The MouseEvent.
     *
     * @return void
     */
    public void mouseEntered(MouseEvent evt)
    {
      this.mouseIsIn = true;
      if (this.overImage != null && this.enabled)
      {
	this.image = this.overImage;
	this.repaint();
      }

      // Re-entering with the mouse still held presses the button again, so the repeat thread
      // sends its events again.
      if (this.mouseIsDown)
      {
        this.buttonIsDown = true;
        this.repaint();
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // mouseExited
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Update the status fields.  Change back to the normal image.  Repaint
     * to show the new image.
     *
     * @param evt The MouseEvent.
     *
     * @return void
     */
    public void mouseExited(MouseEvent evt)
    {
      this.mouseIsIn = false;
      if (this.overImage != null && this.enabled)
      {
	      this.image = this.enabledImage;
	      this.repaint();
      }

      // Leaving while pressed raises the button, and the repeat thread sends nothing while it is
      // up, but mouseIsDown stays set, so re-entering presses it again. Releasing outside sends
      // nothing because buttonIsDown is already false.
      if (this.buttonIsDown)
      {
	      this.buttonIsDown = false;
	      this.repaint();
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // mousePressed
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Set the buttonIsDown flag, repaint.  If the notifyWhilePressed flag
     * is on, send a single notification, and start the repeat timer thead.
     *
     * @param evt The MouseEvent.
     *
     * @return void
     */
    public void mousePressed(MouseEvent evt)
    {
      this.mouseIsDown = true;
      // A press counts only when the button is enabled and the pointer is over it.
      if (this.enabled && this.mouseIsIn)
      {
        requestFocus();
        this.buttonIsDown = true;
        this.repaint();
        // One notification goes out at once. The null check keeps a second repeat thread from
        // starting.
        if (this.notifyWhilePressed && this.repeatThread == null)
        {
          this.informActionListeners();
          this.repeatThread = new Thread(this);
          this.repeatThread.start();
        }
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // mouseReleased
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Repaint to take the button 'up'.  Then, if we're in
     * notify immediate mode, go through the current list and send them an 
     * ActionEvent.  If we're in notify-while-pressed mode, then stop the
     * repeat timer thread.
     *
     * @param evt The MouseEvent.
     *
     * @return void
     */
    public void mouseReleased(MouseEvent evt)
    {
      // The repeat thread is interrupted, which ends it at its next wait, before buttonIsDown is
      // tested, so repeats end wherever the release happens.
      if (this.notifyWhilePressed && this.repeatThread != null)
      {
        this.repeatThread.interrupt();
        this.repeatThread = null;
      }
      this.mouseIsDown = false;
      if (this.buttonIsDown)
      {
        // In normal mode the single event goes out on release, and only if the button is still
        // down.
        if (!this.notifyWhilePressed)
        {
          this.informActionListeners();
        }
        this.buttonIsDown = false;
        this.repaint();
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // paint
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * See if we have focus.  If we do, paint a box around the image.
     * Offset the image if the button is down.  Paint no-shadow lines if
     * the button is down.
     *
     * @param g The Graphics to use to draw the button.
     *
     * @return void
     */
    public void paint(Graphics g)
    {
      // For example, a 30 by 20 button with a 24 by 14 image gives 27 by 17, with the image drawn
      // at (2, 2), or (3, 3) when pressed.
      Dimension size = this.getSize();
      // Middle of size (image size)
      int width = this.image.getWidth(this) + 3, height = this.image.getHeight(this) + 3;
      // Image drawn at.
      int x = ((size.width - width) / 2) + 1, y = ((size.height - height) / 2) + 1;

      g.setColor(Color.lightGray);
      g.fillRect(0, 0, size.width, size.height);
      // Pressed draws dark top-left and white bottom-right edges so the button looks sunken. The
      // raised state is the reverse.
      if (this.buttonIsDown)
      {
        g.drawImage(this.image, x + 1, y + 1, this);
        if (this.enabled)                        // Always draw black
                                                 // top left edges
                                                 // for enabled button.
          g.setColor(Color.black);
        else
          g.setColor(Color.gray);
        g.drawLine(0, 0, size.width - 2, 0);
        g.drawLine(0, 0, 0, size.height - 2);
        g.setColor(Color.gray);
        g.drawLine(1, 1, size.width - 2, 1);
        g.drawLine(1, 1, 1, size.height - 2);
        g.setColor(Color.white);                 // Always white bottom right
                                                 // edges.
        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
      }
      else
      {
        g.setColor(Color.white);
        g.drawLine(0, 0, size.width - 2, 0);
        g.drawLine(0, 0, 0, size.height - 2);
        g.setColor(Color.gray);
        g.drawLine(1, size.height - 2, size.width - 2, size.height - 2);
        g.drawLine(size.width - 2, 1, size.width - 2, size.height - 2);
        if (this.enabled)
          g.setColor(Color.black);
        else
          g.setColor(Color.gray);
        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
        g.drawImage(this.image, x, y, this);
      }
      if (this.hasFocus && this.enabled)
      {
        // Dots sit 3 pixels in from the near edges and 5 from the far edges. An odd span is
        // widened by one so both ends land on the 2-pixel step: a 31-wide button gives x from 3 to
        // 27.
        g.setColor(Color.black);
        // Outer edge points.
        int x1 = 3, x2 = size.width - 5, y1 = 3, y2 = size.height - 5;
        // Keep the far edges from crossing the near edges.
        if (x2 < x1)
	  x2 = x1;
        if (y2 < y1)
	  y2 = y1;
        // Stagger along the horizontals or verticals to produce the dotted
        // focus effect.
        if ((x2 - x1) % 2 == 1)
	  x2++;
        if ((y2 - y1) % 2 == 1)
	  y2++;
        for (int newX = x1; newX <= x2; newX += 2)
        {
	  g.drawLine(newX, y1, newX, y1);
	  g.drawLine(newX, y2, newX, y2);
        }
        // Vertical runs skip the corner rows already dotted by the horizontal runs.
        for (int newY = y1 + 2; newY < y2; newY += 2)
        {
	  g.drawLine(x1, newY, x1, newY);
	  g.drawLine(x2, newY, x2, newY);
        }
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // processFocusEvent
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Repaint the button to show whether it has focus or not.  Remember
     * if it has focus or not.
     *
     * @param e The FocusEvent
     *
     * @return void
     */
    protected void processFocusEvent(FocusEvent e)
    {
      // super runs first so registered FocusListeners still get the event. Any event other than
      // FOCUS_GAINED counts as losing focus.
      super.processFocusEvent(e);
      if (e.getID() == FocusEvent.FOCUS_GAINED)
        this.hasFocus = true;
      else
        this.hasFocus = false;
      this.repaint();
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // removeActionListener
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Removes the specified listener from this button's list of
     * of ActionListeners.
     * @param l, the listener to remove.
     */
    public void removeActionListener(ActionListener l)
    {
      if (this.actionListeners == null)
        return;
      this.actionListeners.removeElement(l);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // run
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Run method - for the thread that sends repeated selection events.
     * Wait for <delay> milliseconds.  Send a repeat event.  Wait for
     * <repeat> milliseconds.  Repeat until the repeatThread is stopped.
     *
     * @return void
     */
    public synchronized void run()
    {
      // With the defaults, a held press notifies at once, again after 500 ms, then every 100 ms.
      // The timed wait needs this object's monitor, which is why run is synchronized. Nothing
      // calls notify, so each wait works as a pause of at least 1 ms (a wait of 0 would never
      // end), and an interrupt ends the thread. Nothing is sent while the button is up.
      this.counter = 0;
      try
      {
        wait(Math.max(1, this.initialDelay));
      }
      catch (InterruptedException e) {return;}
      for (;;)                    // Repeat forever (or until
                                  // the repeat thread is stopped.)
      {
        if (this.buttonIsDown)
        {
          this.informActionListeners();
          this.counter++;
        }
        try
        {
          // After zoomCount repeats the delay drops to a third, so 100 ms becomes 33 ms. A
          // zoomCount of 0 never speeds up.
          if (this.zoomCount > 0 && this.counter >= this.zoomCount)
	    wait(Math.max(1, this.repeatDelay / 3));
	  else
	    wait(Math.max(1, this.repeatDelay));
        }
        catch (InterruptedException e) {return;}
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // setEnabled
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Enables or disables this component, depending on the value of the 
     * parameter enable.  If disabled, switches to disabledImage.
     *
     * @param enable, if true, then enable the control, else
     *           disable the control.
     */
    public void setEnabled(boolean enable)
    {
      super.setEnabled(enable);
      // Only a real change swaps the image, so repeated calls do not repaint. Enabling shows the
      // normal image even while the pointer is over the button.
      if (enable && !this.enabled)
      {
	      this.image = this.enabledImage;
	      this.enabled = enable;
	      this.repaint();
      }
      else if (!enable && this.enabled)
      {
	      this.image = this.disabledImage;
	      this.enabled = enable;
	      this.repaint();
      }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // setInitialDelay
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Sets the delay between the initial 'press' and
     * the start of the automatic key presses.
     * @param delay Number of milliseconds.
     */
    public void setInitialDelay(int delay)
    {
      this.initialDelay = delay;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // setNotifyWhilePressed
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Sets the notifyWhilePressed mode.  If on, then the button
     * will send a selection event repeatedly while it is held down.
     * If off, then one event will be sent when the button is released.
     * @param notify If true, use new mode.
     */
    public void setNotifyWhilePressed(boolean notify)
    {
        this.notifyWhilePressed = notify;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // setRepeatDelay
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Set the delay between repeats.
     * @param delay Number of milliseconds.
     */
    public void setRepeatDelay(int delay)
    {
        this.repeatDelay = delay;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // setZoomCount
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Sets the number of repeats after which Repeat Delay is
     * decreased.
     * @param count Number of repeats.
     */
    public void setZoomCount(int count)
    {
      this.zoomCount = count;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // update
    //
    /////////////////////////////////////////////////////////////////////////
    /**
     * Overriden to refer to paint directly, rather than to clear and
     * paint.
     */
    public void update(Graphics g)
    {
      // Skipping the clear avoids flicker, and paint fills the whole area itself.
      this.paint(g);
    }
}
