/*
 * Wraps an AWT button in a panel that adds a one-pixel frame, drawn black when the button is the
 * default and in the background colour otherwise. Its reported size starts from the inner button's
 * minimum, takes any width or height set by hand, and never falls below a width derived from the
 * label in setLabel. click sends an action event to the last listener added without the user
 * pressing anything. Listener, label, command and enabled calls are passed on to the inner button.
 */
package alririo;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

//  XButtons are used in place of Buttons in the SmartGuide.  They wrap a
//  Button in a panel whose minimum size can be set and which can draw a
//  default-button border.
//
public class XButton extends Panel
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  //==============================================================================
  // Private Members
  //==============================================================================

  Button button = null;

  int minWidth = 0;	// Min width of the Button in pixels.
  int	minHeight = 0;	// Min height of the Button in pixels.
  /**
   * preferredWidth is 0 until setLabel runs while the panel is visible, and is set back to 0 when
   * setLabel runs while it is hidden.
   */
  int preferredWidth;	// Stores the preferred width calculated
                      // from the label in setLabel.

  boolean bWidthSet = false;
  boolean bHeightSet = false;

  boolean bIsDefault = false;
  /**
   * bWasVisible is the visibility seen by the last setLabel call, so a later call recomputes the
   * width after a show or hide even when the label is unchanged.
   */
  boolean bWasVisible = false;

  Color defColor;

  ActionListener listener = null;
  SmartGuideWindow alririo = null;

  //==============================================================================
  // Constructor(s)
  //==============================================================================
  //--------------------------------------------------------------------------------
  public XButton( String buttonText, SmartGuideWindow sgWin )
  {
    alririo = sgWin;
    button = new Button( buttonText );
    setLayout( new GridBagLayout() );
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 1.0;
    c.weighty = 1.0;
    // The one-pixel inset on every side leaves the panel's outer ring free for the frame drawn in
    // paint.
    c.insets = new Insets( 1, 1, 1, 1 );
    ((GridBagLayout)getLayout()).setConstraints( button, c );
    add( button );
    defColor = getBackground();
  }

  //==============================================================================
  // Public methods
  //==============================================================================
  //--------------------------------------------------------------------------------
  public synchronized void addActionListener( ActionListener l )
  {
    button.addActionListener( l );
    // Only the most recent listener is kept for click, while the inner button keeps every listener
    // it was given.
    listener = l;
  }

  //--------------------------------------------------------------------------------
  public synchronized void addKeyListener( KeyListener l )
  {
    button.addKeyListener( l );
  }

  //--------------------------------------------------------------------------------
  public void click()
  {
    if( isEnabled() )
    {
      // The event's source is this panel, not the inner button; a disabled panel sends nothing.
      ActionEvent newEvt = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, button.getActionCommand() );

      // The listener may not have been set.
      if( listener != null )
        listener.actionPerformed( newEvt );
    }
  }

  //--------------------------------------------------------------------------------
  public String getActionCommand() { return button.getActionCommand(); }

  //--------------------------------------------------------------------------------
  public String getLabel()
  {
    return button.getLabel();
  }

  //--------------------------------------------------------------------------------
  public Dimension getMinimumSize()
  {
    // Example: a label 60 pixels wide gives preferredWidth 80, so a minimum width set by hand to
    // 50 is still reported as 80, while a height set by hand replaces the button's own height.
    Dimension minSize = button.getMinimumSize();

    // Now replace any dimensions that have been manually set
    if( bWidthSet )
      minSize.width = minWidth;
    if( bHeightSet )
      minSize.height = minHeight;

    // Never go below the width calculated from the label.
    if( preferredWidth > minSize.width )
      minSize.width=preferredWidth;

    return minSize;
  }

  //--------------------------------------------------------------------------------
  public Dimension getPreferredSize(){ return getMinimumSize(); }

  //--------------------------------------------------------------------------------
  public void paint(Graphics g)
  {
    super.paint(g);
    if (bIsDefault)
    {
      g.setColor( Color.black );
    }
    else
    {
      g.setColor(getBackground());
    }
    // The frame follows the minimum size, not the panel's current size, so a panel stretched
    // larger keeps its frame at the minimum size.
    Dimension mySize = getMinimumSize();
    g.drawRect( 0, 0, mySize.width - 1, mySize.height - 1 );
  }

  //--------------------------------------------------------------------------------
  public void resetMinimumHeight(){ bHeightSet = false; }

  //--------------------------------------------------------------------------------
  public void resetMinimumSize()
  {
    bHeightSet = false;
    bWidthSet = false;
  }

  //--------------------------------------------------------------------------------
  public void resetMinimumWidth(){ bWidthSet = false; }

  //--------------------------------------------------------------------------------
  public void setActionCommand( String ac ){ button.setActionCommand( ac ); }

  //--------------------------------------------------------------------------------
  public void setDefault() { setDefault( true ); }

  //--------------------------------------------------------------------------------
  public void setDefault( boolean setDef )
  {
    // Repaint happens only on a real change; becoming the default also moves focus to the inner
    // button.
    if (bIsDefault != setDef)
    {
      bIsDefault = setDef;
      if( setDef )
        button.requestFocus();
      repaint();
    }
  }

  //--------------------------------------------------------------------------------
  public void setEnabled( boolean enable )
  {
    // Both the panel, whose state click checks, and the inner button are changed.
    super.setEnabled( enable );
    button.setEnabled( enable );
  }

  //--------------------------------------------------------------------------------
  public void setLabel( String newLabel )
  {
    // Don't recalculate label size if we havent had an actual change...
    if( !newLabel.equals( button.getLabel() ) || isVisible() != bWasVisible )
    {
      // Set label based on external call
      button.setLabel( newLabel );

      // Only set the preferred size if visible
      if( isVisible() )
      {
        // The preferred width is the label width plus 20 pixels of extra space.
        Font font = button.getFont();
        // If the button has no font yet, one is built from the window's text font and size to
        // measure the label; a label "OK" that is 16 pixels wide gives a preferred width of 36.
        if( font == null )
          font = new Font( alririo.textFont(), Font.PLAIN, alririo.textSize() );
        preferredWidth = 20 + button.getFontMetrics(font).stringWidth( newLabel );
      }
      else
        preferredWidth = 0;
      // Set invalid so that previous unvisible buttons get added to layout
      invalidate();
    }

    // Recorded on every call, whether or not the label changed.
    bWasVisible = isVisible();
  }

  //--------------------------------------------------------------------------------
  public void setMinimumHeight( int height )
  {
    // Zero or negative values are ignored, so only resetMinimumHeight clears a height that has
    // been set.
    if( height > 0 )
    {
      minHeight = height;
      bHeightSet = true;
    }
  }

  //--------------------------------------------------------------------------------
  public void setMinimumSize( Dimension size )
  {
    // Each dimension is checked on its own, so a size of (0, 30) sets only the height.
    setMinimumWidth( size.width );
    setMinimumHeight( size.height );
  }

  //--------------------------------------------------------------------------------
  public void setMinimumWidth( int width )
  {
    if( width > 0 )
    {
      minWidth = width;
      bWidthSet = true;
    }
  }

  //--------------------------------------------------------------------------------
  public void update( Graphics g )
  {
    // Paints directly instead of using the default update.
    paint( g );
  }
}
