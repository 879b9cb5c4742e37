package alririo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;

/**
        The XImageElement class is used to represent section
        guide htmlformatting elements.
*/
public class  XImageElement
        extends XElement
{
    public static final String COPYRIGHT =
      "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";
    
    XImageCanvas imgCanvas; //The XImageCanvas where the image 
                            //will be drawn

    /**
       Default Constructor :  contruct an XImageElement object
    */
    public  XImageElement()
    {
        super();
    }   
    
    /**
       Construct an XImageElement object that is an exact copy of given XElement
    */
    public XImageElement(XElement existingElement) 
    {
       super( existingElement );
    }

    /** 
        draw and redraw an image element
         
    */
    public void draw(java.awt.Panel parentWindow, int iNewColumn, int iNewRow,
                     int recommendedWidth, boolean singleSpace)
    {
        // Nothing is placed for an ending element.
        if ( !isEndingElement() )
        {
            int left = 0;
            
            /* Create a GridBagLayout inside a  Panel to hold the canvas */
            Panel localPanel = new Panel();
            addWindow(localPanel);
            localPanel.setLayout( new GridBagLayout() );
            java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
            
            /* Add spacing to the panel */
            if ( attributeExists("left") || attributeExists("right") || attributeExists("indent") )
            {
                // The spacer takes column 0 when "right" is set, so it sits left of the image in
                // column 1 and pushes it right. Otherwise it takes column 2 and the image stays
                // left. Its weightx of 1.0 lets it absorb all spare width.
                XPlaceHolder spacer = new XPlaceHolder();
                if ( attributeExists("right") )
                    c.gridx = 0;
                else
                    c.gridx = 2;
                c.gridy = 1;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.anchor = GridBagConstraints.WEST;
                c.weightx = 1.0;
                c.weighty = 0.0;
                ( (GridBagLayout) localPanel.getLayout()).setConstraints(spacer, c);
                localPanel.add(spacer);

                if ( attributeExists("indent") )  
                    left = SGTags.INDENT_SIZE;
            }
            
            Image img = null;
            if ( attributeExists("image-file") )
            {
                String imgFile = attributeValue("image-file");
                imgFile = SGFunctions.valueFromExit(imgFile, variables, exitObjects);
                img = SGFunctions.getImage(imgFile, parent);
            }
            
            if ( img == null )
                img = Toolkit.getDefaultToolkit().getImage( getClass().getResource("notfound.gif") );

            
            if ( img != null )
            {
                /* If we got a valid Image, wait for the whole image to load (synchronously) */
                MediaTracker tracker = new MediaTracker( parent );
                tracker.addImage(img, 0);
                try {
                    // If the wait is interrupted, drawing goes on with whatever has loaded so far.
                    tracker.waitForAll();
                } catch (InterruptedException e) { /* Ignore... no way to handle this */ }
                
                
                /* If only one of the attributes is set, the other dimension */
                /*  keeps the image's own size                                */
                if ( attributeExists("image-width") || attributeExists("image-height") )
                {
                    // A size of 0 counts as not given. For a 100x50 image with only
                    // image-width="200", the result is 200x50, so the aspect ratio is not kept.
                    int iWidth = SGFunctions.strToInt( attributeValue("image-width") );
                    int iHeight = SGFunctions.strToInt( attributeValue("image-height") );
                    if ( iWidth == 0 )
                        iWidth = img.getWidth(null);
                    if ( iHeight == 0 )
                        iHeight = img.getHeight(null);

                    // getScaledInstance returns a new Image, so img no longer refers to the loaded
                    // one.
                    img = img.getScaledInstance(iWidth, iHeight, Image.SCALE_FAST);
                }
            }

            /* Create an XImageCanvas to hold the image */
            imgCanvas = new XImageCanvas(img);
            addWindow(imgCanvas);
            
            /* Place the canvas into the panel */
            c.gridx = 1;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 0.0;        //no extra horizontal space
            c.weighty = 0.0;        //no extra vertical space
            ( (GridBagLayout) localPanel.getLayout()).setConstraints(imgCanvas, c);
            localPanel.add(imgCanvas);
            
            /* Add the finished panel to the form */
            c.gridx = iNewColumn;
            c.gridy = iNewRow;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.BOTH;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 1.0;        //request any extra horizontal space
            c.weighty = 1.0;        //request any extra vertical space
            c.insets = new Insets(0, 0, 0, 0);
            ( (GridBagLayout) parentWindow.getLayout()).setConstraints(localPanel, c);
            parentWindow.add(localPanel);
        }
    }
    
    /**  
        returns the XImageCanvas object where the image is placed 
    */
    public XImageCanvas  getXImageCanvas()
    {
        // This is null until draw has run for an element that is not an ending element.
        return imgCanvas;
    }
   
}
