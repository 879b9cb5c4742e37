/*
 * Implements a Panel that is its own layout manager, holding a viewPort panel with one scrolled
 * component plus a horizontal and a vertical scrollbar. layoutContainer resets both bars to zero
 * and places the bars and the viewport. manageScrollbars then shows or hides each bar by comparing
 * the viewport's preferred size with its current size and sets each bar's range. scroll moves the
 * component to the negative of the bar values, so content slides under a fixed viewport. Events
 * from either bar go through adjustmentValueChanged into scroll, and hLast and vLast keep the last
 * applied values for forcing unit steps. Bars are added to the panel only the first time they are
 * needed.
 */
package alririo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Panel that shows scrollbars when the contained component becomes larger
 * than the display area. Contains workarounds for the Microsoft VM and for
 * the OS/2 implementation of AWT.
 */
public class XScrollablePanel
            extends Panel
            implements LayoutManager,AdjustmentListener
{
   public static final String COPYRIGHT =
         "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n"; //$NON-NLS-1$

   Panel viewPort;

   Scrollbar vbar = null;

   Scrollbar hbar = null;

   /**
    * Starts true; adjustViewPort subtracts a bar's size only while its flag is set.
    */
   boolean hbarIsShowing = true;

   boolean vbarIsShowing = true;

   Component scrolledComponent;

   Dimension prefSize = new Dimension();
   /**
    * Last values applied by scroll or reset by layout, used to force exact unit steps.
    */
   int hLast = 0;

   int vLast = 0;

   /**
    * Set when java.vendor contains the vendor name tested below; it changes the vertical bar's
    * maximum.
    */
   private boolean IE = false;

   public XScrollablePanel() {
      // Reading a system property can throw (for example, a SecurityException in an applet), and a
      // missing vendor gives a NullPointerException; both leave the flag false.
      try {
         // See if we're running on the Microsoft VM
         String vendor = System.getProperty("java.vendor");
         if (vendor.indexOf("Microsoft") >= 0)
            IE = true;
         }
      catch (Exception e) {
    	  // Just means we don't know we're on IE - not an error
          IE = false;
         }

      viewPort = new Panel();

      // The name string is ignored, since addLayoutComponent does nothing; layout is done entirely
      // by layoutContainer.
      setLayout(this);
      add("Not used", viewPort); //$NON-NLS-1$

      viewPort.setLayout(new XLazyLayout());

      // Created here but not added to the panel until manageScrollbars needs them.
      hbar = new Scrollbar(Scrollbar.HORIZONTAL);
      vbar = new Scrollbar(Scrollbar.VERTICAL);

      hbar.addAdjustmentListener(this);
      vbar.addAdjustmentListener(this);
   }

   public XScrollablePanel(Component scrolledComponent) {

      this();

      setComponent(scrolledComponent);

   }

   public void addLayoutComponent(String name, Component comp) {   }

   /**
    * Shrinks the viewport by the showing bars' sizes; for example, a 300x200 panel with no insets
    * and 16-pixel bars both showing gives bounds (0, 0, 284, 184).
    */
   public void adjustViewPort(Container parent) {

      // Adjust the viewPort component.

      Insets insets = parent.getInsets();
      Dimension parentSize = parent.getSize();

      int top = insets.top;
      int left = insets.left;
      int bottom = parentSize.height - insets.bottom;
      int right = parentSize.width - insets.right;

      int vbarW = 0;
      int hbarH = 0;

      if (vbarIsShowing) {
         vbarW = vbar.getSize().width;
      }
      if (hbarIsShowing) {
         hbarH = hbar.getSize().height;
      }

      viewPort.setBounds(left, top, right - vbarW, bottom - hbarH);
   }

   /**
    * For example, with a unit increment of 15, a vLast of 30, and a UNIT_INCREMENT event reporting
    * 31, the value is forced to 45; where os.name contains the tested substring, the reported
    * value is kept.
    */
   public synchronized void adjustmentValueChanged(AdjustmentEvent e)
   {
      Scrollbar sbar;
      int lastValue;

      if (e.getAdjustable() == vbar)
      {
         sbar = vbar;
         lastValue = vLast;
      }
      else
      {
         sbar = hbar;
         lastValue = hLast;
      }

      int newValue = sbar.getValue();

      if ((e.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT) ||
            (e.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT))
      {
         // Force unit steps to move exactly one increment, except on OS/2
         int adjustment = sbar.getUnitIncrement();

         if (e.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT)
         {
            adjustment = -adjustment;
         }

         if (newValue != lastValue + adjustment)
         {
            if (System.getProperty("os.name").indexOf("OS/2") == -1)
            {
               newValue = lastValue + adjustment;
               sbar.setValue(newValue);
            }
         }
      }

      scroll();
   }

   public Dimension getMinimumSize() {
      return getPreferredSize();
   }

   /**
    * Always reports 0x0 whatever the content; preferredLayoutSize is not consulted by this
    * override.
    */
   public Dimension getPreferredSize() {
      return new Dimension(0,0);
   }


   public void hideScrollBars()
   {
      hbar.setVisible(false);
      vbar.setVisible(false);
   }

   /**
    * Each layout pass resets both scroll positions to zero before the bars are resized.
    */
   public void layoutContainer(Container parent) {

      Insets insets = parent.getInsets();
      Dimension parentSize = parent.getSize();

      // Adjust the Scrollbars.

      int top = insets.top;
      int left = insets.left;
      int bottom = parentSize.height - insets.bottom;
      int right = parentSize.width - insets.right;

      Dimension pv = vbar.getPreferredSize();
      Dimension ph = hbar.getPreferredSize();

      // Reset values for the scroll bars

      hbar.setValue(0);
      vbar.setValue(0);
      hLast = 0;
      vLast = 0;

      // Set bounds for the scroll bars
      vbar.setBounds(right - pv.width, top, pv.width, bottom - top);
      // The horizontal bar stops short by the vertical bar's width, leaving the corner free.
      hbar.setBounds(left, bottom - ph.height, right - left - pv.width,
                     ph.height);

      // Set bounds for the viewPort
      viewPort.setBounds(left, top, right, bottom);

      manageScrollbars(parent);

      scroll();

   }

   /**
    * For example, with a 300x200 viewport, 290x250 content and 16-pixel bars, the width fits so
    * there is no horizontal bar; the height 250 exceeds 200, so the vertical bar appears and the
    * usable width drops to 284; the recheck finds 290 greater than 284, so the horizontal bar is
    * shown too.
    */
   private void manageScrollbars(Container parent)
   {
      if (scrolledComponent == null)
        return;

      Dimension v = vbar.getSize();
      Dimension h = hbar.getSize();
      Dimension vsize = viewPort.getSize();

      Dimension scrollAreaSize = viewPort.getPreferredSize();

      // Initial Size check
      if (scrollAreaSize.width > vsize.width)
      {
         if (hbar.getParent() == null)
         {
            add("Not used", hbar);
            validate();
         }
         hbarIsShowing = true;
         hbar.setVisible(true);
         adjustViewPort(parent);
         // The vertical check below uses the height left after the horizontal bar.
         vsize.height -= h.height;
      } else
      {
         hbarIsShowing = false;
         hbar.setVisible(false);
      }

      if (scrollAreaSize.height > vsize.height)
      {
         if (vbar.getParent() == null)
         {
            add("Not used", vbar);
            validate();
         }
         vbarIsShowing = true;
         vbar.setVisible(true);
         adjustViewPort(parent);
         vsize.width -= v.width;
      } else
      {
         vbarIsShowing = false;
         vbar.setVisible(false);
      }

      // The previous adjustment may have changed things so do another size
      // check.
      if (vbarIsShowing && (scrollAreaSize.width > vsize.width))
      {
         if (hbar.getParent() == null)
         {
            add("Not used", hbar);
            validate();
         }
         hbarIsShowing = true;
         hbar.setVisible(true);
         adjustViewPort(parent);
      }

      vsize = viewPort.getSize();

      if (hbarIsShowing)
      {
         // The unit step is a fifth of the visible width and the block step a full width (284
         // gives 56 and 284); widths under 5 would make the unit step 0, so both become 1.
         if (vsize.width < 5)
         {
            hbar.setUnitIncrement(1);
            hbar.setBlockIncrement(1);
         } else
         {
            hbar.setUnitIncrement(vsize.width / 5);
            hbar.setBlockIncrement(vsize.width);
         }
         hbar.setValues(hbar.getValue(), vsize.width, 0, scrollAreaSize.width);
      }
      // The vertical unit increment is not set here; it comes from setVerticalLineIncrement or the
      // Scrollbar default.
      if (vbarIsShowing)
      {
         if (vsize.height < 1)
         {
            vbar.setBlockIncrement(1);
         } else
         {
            vbar.setBlockIncrement(vsize.height);
         }

         int maxScroll = scrollAreaSize.height;
         // With the vendor flag set, the visible height is subtracted from the maximum.
         if (IE)
            maxScroll -= vsize.height;
         vbar.setValues(vbar.getValue(), vsize.height, 0, maxScroll);

      }
   }

   /**
    * Requires scrolledComponent to be set; it adds each bar's thickness to the component's minimum
    * size.
    */
   public Dimension minimumLayoutSize(Container parent) {

     Dimension d = new Dimension(scrolledComponent.getMinimumSize());
     d.height += hbar.getPreferredSize().height;
     d.width += vbar.getPreferredSize().width;
     return d;
   }

   public Dimension preferredLayoutSize(Container parent) {

      Dimension d = new Dimension(scrolledComponent.getPreferredSize());
      d.height += hbar.getPreferredSize().height;
      d.width += vbar.getPreferredSize().width;
      return d;
   }

   public void removeLayoutComponent(Component comp) {}

   /**
    * The component is moved, and hLast and vLast are updated, only when its location differs from
    * the negated bar values.
    */
   public synchronized void scroll()
   {
      if (scrolledComponent == null)
       return;
      int hVal = hbar.getValue();
      int vVal = vbar.getValue();
      Point p = scrolledComponent.getLocation();
      if ((p.x != -hVal) ||
            (p.y != -vVal))
      {
         scrolledComponent.setLocation(-hVal, -vVal);
         vbar.setValue(vVal);
         hbar.setValue(hVal);
         hLast = hVal;
         vLast = vVal;
      }

   }

   /**
    * The bars stay hidden until the next layout pass decides whether they are needed.
    */
   public void setComponent(Component scrolledComponent) {

      // Do not leave the scrollbars dangling when changing components
      vbar.setVisible(false);
      hbar.setVisible(false);

      if (this.scrolledComponent != null)
         viewPort.remove(this.scrolledComponent);
      this.scrolledComponent = scrolledComponent;
      viewPort.add("scroll!", scrolledComponent); //$NON-NLS-1$
      scrolledComponent.setLocation(0, 0);
      hLast = 0;
      vLast = 0;
   }

   /**
    * Set the vertical line increment to x pixels (when user presses arrow
    * keys)
    */
   public void setVerticalLineIncrement(int x)
   {
      // A value of 0 becomes 15 pixels.
      if (x == 0)
         x = 15;
      vbar.setUnitIncrement(x);
   }

   /**
    * Don't clear image before paint
    */
   public void update(Graphics g)
   {
      // Prints a trace line on every update, then paints without clearing the background first.
      System.out.println(">> XScrollablePanel.update()");
      paint(g);
   }
}
