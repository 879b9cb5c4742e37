/*
 * Draws an action list: its children go down one column of a grid-bag panel, with a spaced
 * placeholder between each pair, and "li" children are wrapped as push elements when they are
 * added. The column sits in an outer panel that may add a spacer to push it left or right, and
 * that outer panel is placed in the parent at the caller's cell. An ending element draws nothing.
 */
package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;

public class XActionListElement extends XCompoundElement
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    Constructors
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  //--------------------------------------------------------------------------------
  public XActionListElement()
  {
  }

  //--------------------------------------------------------------------------------
  public XActionListElement(XElement existingElement)
  {
    super(existingElement);
  }

  //--------------------------------------------------------------------------------
  public XActionListElement(XVariableSet newVars)
  {
    super(newVars);
  }

  //==============================================================================
  // Overriden methods
  //==============================================================================

  //--------------------------------------------------------------------------------
  public void addElement(XElement existingElement)
  {
    // A list item is added as a pushbutton.
    // Otherwise, just call the superclass' addElement().
    if(existingElement.name().equals("li"))
    {
      // An "li" child is wrapped in a new XPushElement and given this list's parent window before
      // it is stored; every other child is stored as it is.
      XPushElement newPush = new XPushElement(existingElement);
      newPush.setParentWindow(parentWindow());
      super.addElement(newPush);
    }
    else
      super.addElement(existingElement);
  }

  //--------------------------------------------------------------------------------
  public void draw(	Panel parentWindow,
                    int iNewColumn,
                    int iNewRow,
                    int recommendedWidth,
                    boolean singleSpace )
  {
    // An ending element draws nothing
    if( isEndingElement() )
      return;

    // left becomes the left inset of localPanel in the parent, and is nonzero only when the indent
    // attribute is present.
    int left = 0;
    // Spacing between buttons is smaller in single-space mode
    int space = 10;
    if (singleSpace)
       space = 5;
    // buttonPanel holds the children in one column; localPanel holds buttonPanel in column 1 plus
    // an optional spacer, and localPanel is what goes into the parent.
    Panel buttonPanel = new Panel();
    addWindow( buttonPanel );
    buttonPanel.setLayout( new GridBagLayout() );

    // localPanel is replaced by a new panel on every draw call.
    localPanel = new Panel();
    addWindow( localPanel );
    localPanel.setLayout( new GridBagLayout() );

    GridBagConstraints c = new GridBagConstraints();
    if( ( attributeExists("left") || attributeExists("right") || attributeExists("indent")) )
    {
      // A placeholder helps position the action-list.
      XPlaceHolder spacer = new XPlaceHolder();
      // With "right" the spacer takes column 0, to the left of the buttons; otherwise it takes
      // column 2, to their right. Its weightx of 1 lets it absorb extra width in localPanel, which
      // pushes the buttons to the other side.
      if( attributeExists("right") )
        c.gridx = 0;
      else
        c.gridx = 2;

      c.gridy = 1;
      c.gridwidth = 1;		c.gridheight = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 1.0;			c.weighty = 0.0;
      ((GridBagLayout)localPanel.getLayout()).setConstraints( spacer, c );
      localPanel.add( spacer );

      if( attributeExists("indent") ) // If the action-list is indented...
        left = SGTags.INDENT_SIZE;
    }

    c.gridx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;

    // With "justify" the button panel also gets weight 1, so it shares the extra width instead of
    // leaving all of it to a spacer.
    if(attributeExists("justify"))	c.weightx = 1.0;
    else				c.weightx = 0;

    c.weighty = 0.0;
    c.insets = new Insets( 0, 0, 0, 0 );

    ((GridBagLayout)localPanel.getLayout()).setConstraints( buttonPanel, c );
    localPanel.add( buttonPanel );

    int newColumn = 1;
    int newRow = 1;
    c.gridx = newColumn;
    c.gridwidth = 1;	c.gridheight = 1;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 0.0;	c.weighty = 0.0;
    // These constraints serve the spacers between children: column 1, no fill, and a top inset of
    // space pixels (10, or 5 when single-spaced).
    c.insets = new Insets( space, 0, 0, 0);
    XElement nextEl;
    Enumeration e = childElements.elements();

    while( e.hasMoreElements() )
    {
      nextEl = (XElement)e.nextElement();
      // Each child draws itself into buttonPanel. Rows alternate between child and spacer, so
      // three children land on rows 1, 3 and 5 with spacers on rows 2 and 4, and no spacer follows
      // the last child.
      nextEl.draw( buttonPanel, newColumn, newRow++, recommendedWidth, singleSpace );

      // Only put in a placeholder if there is more than one thing left.
      if( e.hasMoreElements() )
      {
        c.gridy = newRow++;
        XPlaceHolder spacer = new XPlaceHolder();
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints( spacer, c );
        buttonPanel.add( spacer );
      }
    }

    // localPanel is placed at the cell the caller gave, stretched horizontally and indented by
    // left pixels.
    c.gridx = iNewColumn;
    c.gridy = iNewRow;
    c.gridwidth = 1;	c.gridheight = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 0.0; c.weighty = 0.0;
    c.insets = new Insets( 0, left, 0, 0);
    ((GridBagLayout)parentWindow.getLayout()).setConstraints( localPanel, c );
    parentWindow.add( localPanel );
  }

  /*- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    Private data
    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -*/
  private Panel localPanel;
}
