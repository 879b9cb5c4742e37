package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

/**
 * The spin box is a list element that displays each list item one at a time.
 * It allows you to "link" other pieces to this element for dependent data.
*/
public class XSpinBoxElement extends XListElement
implements ItemListener
{
	public static final String COPYRIGHT =
		       "\n\n"+
		       "(C) Copyright Example Corp. 1997-1999.  All rights reserved.\n\n";

   private TextField textField;
   private XImageButton up, down;
   /**
    * The child whose selection was last reported to the parent. It drives deselect notices and
    * which linked block is enabled.
    */
   private XElement lastSelected;
   private XSpinner spinner;
/**
 * 
 * default constructor call to its parent's constructor.
 * 
*/
   public XSpinBoxElement() 
   {
	  super();
   }
   
/**
 * call to parent's constructor, default behaviors 
 *
 * @param  existingElement  the source XElement.
 */
   public XSpinBoxElement(XElement existingElement)
   {	 super(existingElement);
   }
 /** call to parent's constructor, default behaviors
 *   @param newVars XVariableSet which will be set
 *   in this XElement and children of this instance.
 */ 
   public XSpinBoxElement(XVariableSet newVars)
   {	 super(newVars);
   }
   
 /**
    *  Disables this element and the blocks linked to its selection.
    */
   public void disable()
   {
      setEnabled(false);
   }

/**
  handles an action for this element; linked-block actions enable
  or disable the blocks linked to the items.

 * @param  actionId    the action that triggers a response
 * @param  attrName    name of the attribute
 * @param  attrValue    value of the attribute specified
*/
   public void doAction( int actionId, String attrName, String attrValue )
   {
      // ACTION_DO_LINK visits every child whose attrName value equals attrValue, or every child with
      // attrName when attrValue is empty. The last-selected child's "link-name" gets ACTION_ENABLE
      // and every other gets ACTION_DISABLE. Other actions go to baseDoAction.
      if (actionId==SGTags.ACTION_DO_LINK) // a linked-block handler
      {
         String valueCheck = "";
         for (int i=0; i<childElements.size(); i++)
         {
            XElement el = (XElement)childElements.elementAt(i);
            if (el.attributeExists(attrName))
            {
               valueCheck = el.attributeValue( attrName );
               if (valueCheck.equals(attrValue) || attrValue.length()==0)
               {
                  // first make sure it has a "link-name"
                  if (el.attributeExists("link-name"))
                  {
                     String linkName = el.attributeValue("link-name");
                     if ( linkName.length() > 0 )
                     {
                        if ( el == lastSelected )
                           parent.doAction( SGTags.ACTION_ENABLE, "link-to", linkName );
                        else
                           parent.doAction( SGTags.ACTION_DISABLE, "link-to", linkName );
                     }
                  }
               }
            }
         }
         return;
      }
      baseDoAction(actionId, attrName, attrValue);
   }
   
 /**
  *   Draws the spinner for this element into the parent window.
  *
  *	@param parentWindow	parent window panel for AWT components
  *	@param iNewColumn	starting x_coord
  *	@param iNewRow		starting y_coord
  *	@param recommendedWidth	width (in pixes) of parent window
  *	@param singleSpace	indicates:  parent window be compressed vertically
  */
  public void draw(java.awt.Panel parentWindow, int iNewColumn, 
		  int iNewRow, 
		  int recommendedWidth, boolean singleSpace)
   {
	   if (isEndingElement())
		   return;
	   int indent=SGTags.INDENT_SIZE;
	   if (attributeExists("no-indent")) indent = 0;
	   boolean setToLast = false;

	   Image upImg = null;
	   Image downImg = null;
	   // get the up and down images
	   if (attributeExists("up-image-file"))
	   {
		   String imgName = attributeValue("up-image-file");
		   upImg = SGFunctions.getImage( imgName, parent );
	   }
	   if (attributeExists("down-image-file"))
	   {  
		   String imgName = attributeValue("down-image-file");
		   downImg = SGFunctions.getImage( imgName, parent );
	   }
	   // set up the layout for the container
	   GridBagConstraints c = new GridBagConstraints();
	   c.gridx = 0;
	   c.gridy = 0;
	   c.gridwidth = 1;
	   c.gridheight = 1;
	   c.fill = GridBagConstraints.NONE;
	   c.anchor = GridBagConstraints.WEST;
	   c.weightx = 1;
	   c.weighty = 0;
	   c.insets = new Insets(0,indent,0,0);

	   // create the spinner and add it's listener
	   if (upImg == null && downImg == null)
		   spinner = new XSpinner();
	   else		   
		   spinner = new XSpinner(upImg, downImg);
	   addWindow(spinner);
	   spinner.addItemListener(this);
	   // set the width of the spinner (min width)
	   int width = recommendedWidth-indent;
	   if (attributeExists("width"))
	   {
		   String strWidth = attributeValue("width");
		   // expand the function
		   strWidth = SGFunctions.valueFromExit( strWidth,
			   variables, exitObjects );
		   int tempWidth = SGFunctions.textWidth( 
			   SGFunctions.strToInt(strWidth), parent );
		   // "width" is a character count converted by textWidth. It is used only when positive
		   // and narrower than the space left after the indent.
		   if (tempWidth>0 && tempWidth<recommendedWidth-indent)
			   width = tempWidth;
	   }
	   spinner.setMinimumWidth(width);

	   if (attributeExists("wrappable"))
		   spinner.setWrappable(true);
	   if (attributeExists("editable"))
		   spinner.setEditable(true);

	   // check for range
	   if (attributeExists("range"))
	   {
		   String rangeString = attributeValue("range");
		   int x = rangeString.indexOf(",");
		   // "range" needs the form "min,max" with something after the comma. For example, "1,5"
		   // with interval 2 fills "5|3|1|", counting down from max.
		   if (x>=0 && x<rangeString.length()-1)
		   {
			   int min = SGFunctions.strToInt(rangeString.substring(0,x));
			   int max = SGFunctions.strToInt(rangeString.substring(x+1));
			   if (max >= min)
			   {
				   String sep = separator();
				   int interval = 0;
				   if (attributeExists("interval"))
					   interval = Math.abs( SGFunctions.strToInt( attributeValue("interval") ) );
				   // A negative interval steps by its size, and a missing or zero one becomes 1, so
				   // the fill loop always steps down.
				   if (interval == 0)
					   interval = 1;
				   String fillString = "";
				   for (int i=max; i>=min; i-=interval)
					   fillString = fillString+i+sep;
				   // now use the fill string method of variables
				   fillListFromString(fillString);
				   // Items run from max down to min, so a default on the last item selects min.
				   setToLast = true;
			   }
		   }
	   }
	   else
	   {		   
		   // build the items list to be used in this element
		   fillList();
	   }

	   lastSelected = null;
	   int selItem = -1;
	   // add the menu items here
	   int i = 0;
	   for (Enumeration e = childElements.elements() ; e.hasMoreElements();)
	   {
		   XElement nextEl = (XElement)e.nextElement();
		   String newString = nextEl.text().trim();
		   newString = SGFunctions.processSymbols(newString, variableSet(), objectSet() );
		   spinner.addItem(newString);
		   // "selected" is removed once read, so a redraw does not reapply it. When several
		   // children carry it, the last one wins.
		   if (nextEl.attributeExists("selected"))
		   {
			   if (!SGFunctions.processSymbols(nextEl.attributeValue("selected"), 
				   variableSet(), objectSet()).equals("false"))
				   selItem = i;
			   nextEl.removeAttribute( "selected" );
		   }
		   i++;
	   }
	   c.gridx = iNewColumn;
	   c.gridy = iNewRow;
	   // add this spinner to the overall list
	   ((GridBagLayout)parentWindow.getLayout()).setConstraints(spinner,c);
	   parentWindow.add(spinner);
	   // last, set an initial selection
	   // first if init or reinit set the selection to that value
	   if (attributeExists("init") || attributeExists("reinit"))
	   {
		   String initString = "";
		   if (attributeExists("reinit"))
			   initString = attributeValue("reinit");
		   if (attributeExists("init"))
			   initString = attributeValue("init");
		   initString = SGFunctions.valueFromExit( initString, 
			   variables, exitObjects );
		   // this allows for the possibility of checking an 'empty' item to be returned
		   // from a user supplied exit method
		   if (initString.trim().equals("[empty]"))
			   initString = "";
		   removeAttribute("init");
		   // now process the initString for selections
		   setCurrentValue(initString);
	   }
	   // finally, check for a 'name' (variable) and a value 
	   // if one exists then use it
	   else
	   {
		   String name = attributeValue("name");
		   // name attribute should not override selected attribute
		   if ( name.length() != 0 && variableSet().variableExists(name) && selItem < 0 ) 
			   return;
		   else 
		   {
			   if (selItem < 0)
			   {
				   if (setToLast)
					   selItem = spinner.getItemCount()-1;
				   else
					   selItem = 0;
			   }
			   if (childElements.size() > 0)
			   {
				   spinner.select(selItem);
				   // Reports the initial selection to the parent. The event argument is never
				   // read.
				   itemStateChanged(null);
			   }
		   }
	   }
   }

 /**
   *  Enables this element and the blocks linked to its selection.
   */
   public void enable()
   {
      setEnabled(true);
   }

 /**
    *  returns the current value of this hierarchy of XElements
   */
   public String getCurrentValue()
   {
      if (spinner==null)
      {
         return ("");
      }
      else
      {
         // Spinner indexes match childElements because items were added in child order. Without a
         // "value" attribute, the spinner's text is returned, which may be edited text when the
         // spinner is editable.
         int index = spinner.getSelectedIndex();
         if (index < 0)
            return ("");
         XElement selectedEl = (XElement)childElements.elementAt(index);
         String value = spinner.getText();
         if (selectedEl.attributeExists("value"))
         {
            value = selectedEl.attributeValue("value");
            value = SGFunctions.processSymbols( value, variableSet(), objectSet() );
         }
         return value;
      }
   }

   public XSpinner getXSpinner()
   {
      return spinner;
   }

   public void itemStateChanged(ItemEvent e)
   {
      // An empty spinner has no item to map to a child, so nothing is reported.
      if (spinner.getItemCount()==0 )
         return;
      XElement selectedEl = 
         (XElement)childElements.elementAt(spinner.getSelectedIndex());

      if (lastSelected != null)
      {
         // The deselect notice for the old item is sent before the select notice for the new one.
         parent.performDeselected( lastSelected, selectedEl );
      }
      if (selectedEl != null)
      {
         parent.performSelected( selectedEl );
      }
      lastSelected = selectedEl;
   }

 /**
   * this method is used to set a default value
   * within this XSpinBoxElement.
	*
  *  @param  newValue  value to become this XElement's default value
  */
   public boolean setCurrentValue(String newValue)
   {
      // Before draw there is no spinner. Nothing is set, yet the call reports success.
      if (spinner==null)
         return true;
      boolean valueWasSet = false;
      // Compares against each item's "value" attribute, or its displayed text when there is none.
      // It stops at the first match and sends no notification when that item is already the last
      // selected.
      for (int i=0; !valueWasSet && i<spinner.getItemCount(); i++)
      {
         XElement nextEl = (XElement)childElements.elementAt(i);
         String tempString = spinner.getItem(i);
         // check for a value
         if (nextEl.attributeExists("value"))
         {
            tempString = nextEl.attributeValue("value");
            tempString = SGFunctions.processSymbols( tempString, variableSet(), objectSet() );
         }
         if ( newValue.equals(tempString) )
         {
            if (nextEl != lastSelected)
            {
               spinner.select(i);
               itemStateChanged(null);
            }
            valueWasSet = true;
         }
      }
      // An editable spinner accepts unmatched, non-empty text as typed text.
      if ( attributeExists("editable") && !valueWasSet &&
           !newValue.equals("") )
      {
         spinner.setText(newValue);
         valueWasSet = true;
      }
      return valueWasSet;
   }
   
 /**
   *  allows the application to make this XElement enabled or disabled in presentation
   *  @param  enable  enable this element if true, disable otherwise
   */
   public void setEnabled(boolean enable)
   {
      // disable this itempopup
      if (spinner!=null)
      {
         // Besides the spinner itself, only the selected item's linked block is enabled or
         // disabled.
         spinner.setEnabled(enable);
         int index = spinner.getSelectedIndex();
         // nothing is selected when the spinner has no items
         XElement selectedEl = index >= 0 ?
                (XElement)childElements.elementAt(index) : null;
         if (selectedEl != null)
         {
           if (selectedEl.attributeExists("link-name"))
           {
             String linkName = selectedEl.attributeValue("link-name");
             if ( linkName.length() > 0 )
             {
                if ( enable )
                   parent.doAction( SGTags.ACTION_ENABLE, "link-to", linkName );
                else
                   parent.doAction( SGTags.ACTION_DISABLE, "link-to", linkName );
             }
           }
         }
      }
   }

}
