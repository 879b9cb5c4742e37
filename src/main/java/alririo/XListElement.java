/*
 * Builds the child items of a list element from one delimited string. fillList reads the fill or
 * refill attribute, resolves it, turns the literal [empty] into no items, and hands it to
 * fillListFromString. That method replaces all children with new li elements, one per non-empty
 * piece. Because fill is removed after use, a later fillList call refills only when refill is
 * present.
 */
package alririo;

public class XListElement
    extends XCompoundElement
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    public XListElement()
    {
        super();
    }

    public XListElement(XElement existingElement)
    {
	super( existingElement );
    }

    public XListElement(XVariableSet newVars)
    {
	super( newVars );
    }
       
    public void fillList()
    {
        if ( attributeExists("fill") || attributeExists("refill") )
        {
            // If the fill or refill attribute exist, we must generate the list items
            // from the given input data...
            String fillString = "";
            if ( attributeExists("refill") )
                fillString = attributeValue("refill");
            
            // When both attributes are present, fill wins because it is read last.
            if ( attributeExists("fill") )
                fillString = attributeValue("fill");
            
            fillString = SGFunctions.valueFromExit(fillString, variables, exitObjects);
            
            if ( fillString.trim().equals("[empty]") )
                fillString = "";
            
            /* Place each list item separated by the separator character */
            fillListFromString(fillString);
            
            /* Remove the fill attribute; refill is kept */
            removeAttribute("fill");
            
        }
       
    }

    /**
     * The "separator" attribute, or "|" by default. An empty separator keeps the default, since it
     * would never step past a piece.
     */
    String separator()
    {
        if ( attributeExists("separator") && attributeValue("separator").length() > 0 )
            return attributeValue("separator");
        return "|";
    }

    public void fillListFromString(String fillString)
    {
        String sep = separator();

        String baseName = "";
        if ( attributeExists("name") )
            baseName = attributeValue("name").trim();
        // Numbered names need a non-empty list name, so several alone does nothing.
        boolean bSeveral = ( attributeExists("several") && baseName.length() > 0 );


        // Existing children are dropped first, so each fill replaces the list rather than adding
        // to it.
        childElements.removeAllElements();

        int index = 0;
        int start = 0;
        int end = fillString.indexOf(sep);
        while ( start >= 0 )
        {
            if ( end < 0 )
                end = fillString.length();

            // Empty pieces are skipped. With separator | the string a||b yields a, then an empty
            // piece from 2 to 2, then b, so two items.
            if ( end > start )
            {
                String item = fillString.substring(start, end);
                XElement newEl = new XElement();
                newEl.setName("li");
                newEl.setText(item);
                newEl.setParentWindow(parentWindow());
                newEl.setVariableSet(variableSet());
                newEl.setObjectSet(objectSet());

                // Each item is named from the list's name plus its index: with name size, items
                // become size0, size1. The index counts only kept items.
                if ( bSeveral )
                    newEl.addOrReplaceAttribute("name", baseName+index);
  
                addElement(newEl);
                index++;
            }

            // After the last piece, start becomes -1 to end the loop. Otherwise the search resumes
            // just past the separator, which may be longer than one character.
            if ( end >= fillString.length() )
                start = -1;
            else
            {
                start = end + sep.length();
                end = fillString.indexOf(sep, start);
            }
        }
    }
}
