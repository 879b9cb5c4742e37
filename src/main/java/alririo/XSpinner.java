package alririo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <code> XSpinner </code> is a class similar to the Motif XmSpinButton.
 * Really, It is a special version of the Choice container that has 2
 * small buttons to push to move forwards and backwards through the list
 * of choices.
 * <p>
 * It has methods for adding, inserting, removing, and determining what
 * items are in the container.  The default item is set by <code> select </code>.
 */
public class XSpinner
	extends Panel
	implements ItemSelectable, ActionListener
{
	public static final String COPYRIGHT =
		"\n\n(C) Copyright Sample Works 1997-1999.  All rights reserved.\n\n";

	/**
	 * The text field used to display the current choice
	 */
	private TextField textField;

	/**
	 * The Button used to decrement the current choice
	 */
	private XImageButton up;

	/**
	 * The Button used to increment the current choice
	 */
	private XImageButton down;

	private Vector listItems;

	/**
	 * A vector of the item listener items registered with <code> addItemListener </code>
	 */
	private Vector itemListeners;

	/**
	 * -1 means nothing is selected. select() keeps this within 0..size-1, and on an empty list it
	 * leaves it at -1.
	 */
	private int currentItem = -1;

	private boolean wrap = false;

	private int minWidth = 0;
	private int minHeight = 0;
	/**
	 * While a flag is false, getMinimumSize uses the layout's value for that dimension and ignores
	 * minWidth or minHeight.
	 */
	private boolean bWidthSet = false;
	private boolean bHeightSet = false;

	public XSpinner()
	{
		this (null, null);
	}

	/**
	 * Constructs an XSpinner.
	 */
	public XSpinner(Image upImg, Image downImg)
	{
		listItems = new Vector();

		GridBagLayout gbl = new GridBagLayout();

		setLayout(gbl);

		// create the text field
		textField = new TextField();

		// The text field spans both button rows and takes all extra width, so the buttons keep
		// their natural width, stacked at the right.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets(0, 0, 0, 0);
		gbl.setConstraints(textField, c);
		add(textField);

		textField.setEditable(false);
		textField.setBackground(Color.white);

		// create the up button
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.weightx = 0.0;
		c.weighty = 1.0;
		// With no image given, spinup.gif is loaded as a resource next to this class.
		if (upImg == null)
			up = new XImageButton(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("spinup.gif")));
		else
			up = new XImageButton(upImg);
		up.addActionListener(this);
		up.setNotifyWhilePressed(true);
		up.setRepeatDelay(100);
		up.setZoomCount(20);
		gbl.setConstraints(up, c);
		add(up);

		// create the down button
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		// fill and weights carry over from the up button; only the row and the anchor change.
		c.anchor = GridBagConstraints.NORTHWEST;
		if (downImg == null)
			down = new XImageButton(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("spindown.gif")));
		else
			down = new XImageButton(downImg);
		down.addActionListener(this);
		down.setNotifyWhilePressed(true);
		down.setRepeatDelay(100);
		down.setZoomCount(20);
		gbl.setConstraints(down, c);
		add(down);
	}

	/**
	 * Detects a button press and does the appropriate action
	 */
	public void actionPerformed(ActionEvent e)
	{
		// valueChanged turns false only when a press is clamped at an end with wrap off, so
		// listeners are not told about a press that left the choice where it was.
		boolean valueChanged = true;

		// give up now if we don't have any choices to display
		if (listItems.size() == 0)
			return;

		// The up test comes first, so an action command that matches both buttons is treated as
		// up.
		if (e.getActionCommand().equals(up.getActionCommand()))
		{
			// Up moves toward index 0. With 3 items and wrap on, a press at 0 goes to 2; with wrap
			// off it stays at 0 and no event is sent.
			currentItem--;
			if (currentItem < 0)
			{
				if (wrap)
					currentItem = listItems.size() - 1;
				else
				{
					currentItem = 0;
					valueChanged = false;
				}
			}
			select(currentItem);

			// only notify listeners if the selection actually moved
			if (valueChanged)
			{
				informItemListeners();
			}
		}
		else if (e.getActionCommand().equals(down.getActionCommand()))
		{
			// Down moves toward the end. With 3 items and wrap on, a press at 2 goes to 0; with
			// wrap off it stays at 2 and no event is sent.
			currentItem++;
			if (currentItem >= listItems.size())
			{
				if (wrap)
					currentItem = 0;
				else
				{
					currentItem = listItems.size()-1;
					valueChanged = false;
				}
			}
			select(currentItem);
			if (valueChanged)
			{
				informItemListeners();
			}
		}

		return;
	}

	/**
	 * Add the string <code> newItem </code> to the drop-down menu of choices.
	 * <p>
	 * @param newItem   The String representing the new item to add
	 * @return void
	 */
	public void add(String newItem)
	{
		// Adding does not change the selection, so a spinner that has never had select() called
		// keeps showing an empty field.
		listItems.addElement(newItem);
		this.redraw();
	}

	/**
	 * Insert the string <code> newItem </code> at position <code> index </code>
	 * in the menu of choices.  The first item in the list is at position 0.
	 * <p>
	 * @param newItem   The String representing the new item to add
	 * @param index    The position at which to add the item
	 * @return void
	 */
	public void add(String newItem, int index)
	{
		// insertElementAt throws when index is below 0 or above the size. Inserting at exactly
		// currentItem leaves the index unchanged, so the new item becomes the selected one.
		listItems.insertElementAt(newItem, index);

		// adjust current selection if necessary
		if (index < currentItem)
			currentItem++;

		this.redraw();
	}

	/**
	 * Add the string <code> newItem </code> to the drop-down menu of choices.
	 * Same as <code> add(String) </code>.
	 * <p>
	 * @param newItem   The String representing the new item to add
	 * @return void
	 */
	public void addItem(String newItem)
	{
		add(newItem);
	}

	/**
	 * Insert the string <code> newItem </code> at position <code> index </code>
	 * in the menu of choices.  The first item in the list is at position 0.
	 * Same as <code> add(String, int) </code>.
	 * <p>
	 * @param newItem   The String representing the new item to add
	 * @param index    The position at which to add the item
	 * @return void
	 */
	public void addItem(String newItem, int index)
	{
		add(newItem, index);
	}

	/**
	 * Adds the specified item listener to recieve item events from
	 * this <code> Choice </code> component.
	 *
	 * @param l  The item listener <p>
	 */
	public void addItemListener(ItemListener l)
	{
		// The listener vector is created on first use, and informItemListeners returns early while
		// it is still null.
		if (itemListeners == null)
			itemListeners = new Vector();

		itemListeners.addElement(l);
	}

	/**
	 * Reports whether this XSpinner component is editable.
	 * <p>
	 * @return Editable status of this component
	 */
	public boolean getEditable()
	{
		return (textField.isEditable());
	}

	/**
	 * Gets the String at position <code> index </code> in this
	 * <code> Choice </code>.
	 * First item is at position <b>0</b>.
	 *
	 * @param index       The position
	 * @return            The String at position <code> index </code>.
	 *                    <code> Null </code> is returned if the
	 *                    specified index is less than zero or
	 *                    greater than the number of items in the menu.
	 */
	public String getItem(int index)
	{
		// index equal to the size is also out of range: with 3 items, getItem(3) returns null.
		if ((index >= 0) && (index < listItems.size()))
			return ((String)listItems.elementAt(index));
		else
			return (null);
	}

	/**
	 * Returns the number of items in this <code> Choice </code> menu.
	 *
	 * @return  number of items in this <code> Choice </code> menu.
	 */
	public int getItemCount()
	{
		return (listItems.size());
	}

	/**
	 * Gets the Strings at each position in this <code> Choice </code>.
	 * <p>
	 * @return  The Strings at each possible position.
	 */
	public String[] getItems()
	{
		// The returned array is separate from listItems, so changing it does not change the
		// choices.
		String[] items = new String[listItems.size()];
		for (int i=0; i < listItems.size(); i++)
			items[i] = new String(getItem(i));

		return (items);
	}

	/**
	 * Calculates the minimum size of this XSpinner.
	 *
	 * @return  A dimension object indicating this XSpinner's minimum size.
	 *
	 * @see Component#getPreferredSize
	 * @see LayoutManager#layoutContainer
	 * @see LayoutManager2#maximumLayoutSize
	 */
	public Dimension getMinimumSize()
	{
		// Only a dimension whose flag is set replaces the layout's value. After
		// setMinimumWidth(120) alone, the width is 120 and the height comes from the layout.
		Dimension minSize = super.getMinimumSize();
		if (bWidthSet)
			minSize.width = minWidth;
		if (bHeightSet)
			minSize.height = minHeight;
		return (minSize);
	}

	/**
	 * Returns the preferred size of this XSpinner.
	 *
	 * @return  The preferred size of this XSpinner.
	 *
	 * @see Component#getMinimumSize
	 * @see LayoutManager#layoutContainer
	 * @see Window#pack
	 */
	public Dimension getPreferredSize()
	{
		// The preferred size is the minimum size, so a set minimum also fixes the size that
		// layouts ask for.
		return (this.getMinimumSize());
	}

	/**
	 * Returns the index of the currently selected item.
	 * If nothing is selected, returns -1.
	 *
	 * @return  the item that is currently selected or -1 if nothing is selected.
	 */
	public int getSelectedIndex()
	{
		return (currentItem);
	}

	/**
	 * Gets a representation of the current choice as a string.
	 *
	 * @return  A string representation of the current
	 *           choice.
	 * @see     Choice#getSelectedIndex
	 */
	public String getSelectedItem()
	{
		// -1 gives an empty string rather than null, so redraw and the item event never carry null
		// for "no selection".
		if (currentItem == -1)
			return ("");
		else
			return ((String)listItems.elementAt(currentItem));
	}

	/**
	 * Returns the selected item in a one-element array; the element is
	 * an empty string if no item is selected.
	 * @return a <code> String </code> array of the selected item <p>
	 * @see         XSpinner#getSelectedItem
	 */
	public Object[] getSelectedObjects()
	{
		String[] items = new String[1];
		items[0] = this.getSelectedItem();
		return (items);
	}

	/**
	 * Returns the text in the text field.
	 *
	 * @return  the text in the text field
	 */
	public String getText()
	{
		return (textField.getText());
	}

	/**
	 * Determines if the list will wrap.
	 *
	 * @return  If the list will wrap or not
	 */
	public boolean getWrappable()
	{
		return (wrap);
	}

	// Send an Item Change message to all item listeners
	private void informItemListeners()
	{
		if (itemListeners == null)
			return;

		// The event always reports SELECTED, with the selected string as its item.
		ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), ItemEvent.SELECTED);
		for (Enumeration listeners = itemListeners.elements(); listeners.hasMoreElements(); )
		{
			ItemListener l = (ItemListener)listeners.nextElement();
			l.itemStateChanged(e);
		}
	}

	/**
	 * Determines whether or not the specified item is selected.
	 *
	 * @param index the item to be checked.
	 * @return  <code> true </code> if the specified item is selected;
	 *          <code> false </code> otherwise.
	 */
	public boolean isIndexSelected(int index)
	{
		return (index == currentItem);
	}

	/**
	 * Update the screen to show the currently selected item
	 */
	protected void redraw()
	{
		textField.setText(getSelectedItem());
	}

	/**
	 * Remove the item at position <code> index </code> from the
	 * menu of choices.  The first item in the list is at position 0.
	 * <p>
	 * @param index   The position at which to remove the item
	 * @return void
	 */
	public void remove(int index)
	{
		// removeElementAt throws for an out-of-range index. Removing an item before the selection
		// moves the selection down with its item, and a selection past the new end is pulled back:
		// with 3 items and item 2 selected, remove(2) selects 1, and removing the only item gives -1.
		listItems.removeElementAt(index);

		// adjust current selection if necessary
		if (index < currentItem)
			currentItem--;
		if (currentItem >= listItems.size())
			currentItem = listItems.size() - 1;

		this.redraw();
	}

	/**
	 * Remove the string <code> oldItem </code> from the drop-down menu of choices.
	 * <p>
	 * @param oldItem   The String representing the item to remove
	 * @return void
	 */
	public void remove(String oldItem)
	{
		// Only the first entry equal to oldItem is removed. If nothing matches, the list, the
		// selection and the text field are left unchanged.
		for (int i=0; i < listItems.size(); i++)
		{
			String checkItem = (String)listItems.elementAt(i);
			if (checkItem.equals(oldItem))
			{
				listItems.removeElementAt(i);

				// adjust current selection if necessary
				if (i <= currentItem)
					currentItem--;

				this.redraw();
				return;
			}
		}
	}

	/**
	 * Remove all items from the menu of choices.
	 * <p>
	 * @return void
	 */
	public void removeAll()
	{
		listItems.removeAllElements();
		currentItem = -1;
		this.redraw();
	}

	/**
	 * Removes the specified item listener so that it no longer receives item events
	 * from this <code> Choice </code> component.
	 *
	 * @param l   The item listener <p>
	 * @return void<p>
	 * @see     ItemEvent
	 * @see     java.awt.event.ItemListener
	 */
	public void removeItemListener(ItemListener l)
	{
		if (itemListeners != null)
			itemListeners.removeElement(l);
	}

	/**
	 * Resets the minimum height to the default.
	 */
	public void resetMinimumHeight()
	{
		bHeightSet = false;
	}

	/**
	 * Resets the minimum size to default values
	 */
	public void resetMinimumSize()
	{
		bWidthSet = false;
		bHeightSet = false;
	}

	/**
	 * Resets the minimum width to the default.
	 */
	public void resetMinimumWidth()
	{
		bWidthSet = false;
	}

	/**
	 * Selects the item at index <code> index </code>.
	 *
	 * @param index   The position of the item to select
	 * @return nothing
	 */
	public void select(int index)
	{
		// check boundaries
		if (index < 0)
			index = 0;
		if (index >= listItems.size())
			index = listItems.size() - 1;

		currentItem = index;
		// select only redraws; item listeners are told only about button presses.
		this.redraw();
	}

	/**
	 * Sets a value indicating whether this XSpinner component is editable.
	 *
	 * @param set  Set to true to make the component editable
	 * @return void
	 */
	public void setEditable(boolean set)
	{
		textField.setEditable(set);
	}

	/**
	 * Enable or disable this XSpinner component.
	 *
	 * @param set  set to true to enable the component
	 * @return void
	 */
	public void setEnabled(boolean set)
	{
		// Only the three child components change state; super.setEnabled is not called.
		textField.setEnabled(set);
		up.setEnabled(set);
		down.setEnabled(set);
	}

	/**
	 * Set the minimum height of the spinner
	 * <p>
	 * @param height  the minimum height of the XSpinner
	 * @return nothing
	 */
	public void setMinimumHeight(int height)
	{
		minHeight = height;
		bHeightSet = true;
	}

	/**
	 * Set the minimum size of the spinner
	 * <p>
	 * @param size  the minimum dimensions of the XSpinner
	 * @return nothing
	 */
	public void setMinimumSize(Dimension size)
	{
		minWidth = size.width;
		minHeight = size.height;
		bHeightSet = true;
		bWidthSet = true;
	}

	/**
	 * Set the minimum width of the spinner
	 * <p>
	 * @param width  the minimum width of the XSpinner
	 * @return nothing
	 */
	public void setMinimumWidth(int width)
	{
		minWidth = width;
		bWidthSet = true;
	}

	/**
	 * Set the text of the text field
	 *
	 * @param text     The String to set in the text field
	 * @return void
	 */
	public void setText(String text)
	{
		// Only the shown text changes. The selection and the list are untouched, and the next
		// redraw overwrites this text.
		textField.setText(text);
	}

	/**
	 * Sets whether or not to allow the arrow buttons to wrap the list of choices.
	 *
	 * @param wrapIt    true to let the arrow buttons wrap around the list
	 * @return void
	 */
	public void setWrappable(boolean wrapIt)
	{
		wrap = wrapIt;
	}

} // end class XSpinner
