package alririo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Places only the first child, at the origin and at its preferred size. The container reports that
 * child's minimum and preferred size.
 */
public class XLazyLayout 
    implements LayoutManager 
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    Component c;

    public void addLayoutComponent(String name, Component comp) 
    {
	c = comp;
    }

    public void layoutContainer(Container parent)
    {
        if (parent.getComponentCount() == 0)
            return;

	// The remembered component follows the last one added with a name or laid out. A child added
	// without a name is remembered when the container is first measured.
	c = parent.getComponent(0);
	Dimension size = c.getPreferredSize();
	c.setBounds(0, 0, size.width, size.height);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        if ( c == null && parent.getComponentCount() > 0 )
            c = parent.getComponent(0);
        if ( c == null )
            return new Dimension();
        else
            return c.getMinimumSize();
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        if ( c == null && parent.getComponentCount() > 0 )
            c = parent.getComponent(0);
        if ( c == null )
            return new Dimension();
        else
            return c.getPreferredSize();
    }

    public void removeLayoutComponent(Component comp)
    {
    }
}
