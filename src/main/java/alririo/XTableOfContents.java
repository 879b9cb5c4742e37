/*
 * Shows the book's panels as a tree, one row per panel, with the panel name kept as each row's
 * rowUserObject so rows can be mapped back to panels. addPanel decides whether a panel is listed,
 * works out its title and optional image, and inserts it after the last descendant of its named
 * parent. Tree events of type 5016 switch the window's current panel; lastIndex remembers the last
 * accepted row so a refused switch can restore the selection. The size methods report only the
 * minimum width and height set explicitly.
 */
package alririo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;

import mlsoft.mct.MlResources;
import mlsoft.mct.MlTree;
import mlsoft.mct.MlTreeEvent;
import mlsoft.mct.MlTreeListener;

import unnamed.Ml31Key;

/**
 * XTableOfContents is used to display the list of XPanel 
 * elements contained in the current book, as a tree.
 */
public class XTableOfContents extends MlTree implements MlTreeListener {
	// Copyright
	public static final String
	COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

	SmartGuideWindow alririo;
	boolean bEnabled = true;
	/**
	 * Row of the last panel reached through this tree or through hilightPage.
	 */
	int lastIndex = 0;
	int minWidth = 0, minHeight = 0, preferredWidth;
	/**
	 * Tell getMinimumSize whether minWidth and minHeight hold a set value or should count as zero.
	 */
	boolean bWidthSet = false, bHeightSet = false;

/**
 * Constructor.
 * @param sgWin reference to the SmartGuideWindow
 */
public XTableOfContents(SmartGuideWindow sgWin) {
	super();
	enable(new Ml31Key());
	alririo = sgWin;
	addMlTreeListener(this);
	Font textFont = new Font(sgWin.textFont(), Font.PLAIN, sgWin.textSize());
	setValue("cellBackground", Color.white);
	setValue("cellForeground", Color.black);
	setValue("blankBackground", Color.white);
	setValue("connectingLineColor", Color.black);
	setValue("doubleBuffer", false);
	MlResources res = new MlResources();
	res.add("columnType", "ALL_TYPES");
	res.add("rowType", "ALL_TYPES");
	res.add("cellDefaults", true);
	res.add("cellFont", textFont);
	res.add("font", textFont);
	setValues(res);
}

public void addPanel(XPanel panel) {
	// A panel is left out if it has not-in-toc, if the window has not-in-toc and the panel lacks
	// in-toc, if it is an error panel, or if it has neither a title nor a toc-title; a left-out
	// panel gets tab number -1.
	if (panel.attributeExists("not-in-toc") ||
			(alririo.attributeExists("not-in-toc") && !panel.attributeExists("in-toc")) ||
			panel.attributeExists("error-panel") ||
			(!panel.attributeExists("title") && !panel.attributeExists("toc-title"))) {
	  panel.setTabNumber(-1);
	} else {
		String title = "";
		if (panel.attributeExists("toc-title")) {
			title = panel.attributeValue("toc-title");
		} else if (panel.attributeExists("title")){
			title = panel.attributeValue("title");
		}
		Image image = null;
		if (panel.attributeExists("toc-image-file")) {
			String imageName = panel.attributeValue("toc-image-file");
			imageName = SGFunctions.valueFromExit(imageName, alririo.variables(), alririo.objects());
			// The image name gets the "&locale;" prefix when the panel asks for image search, or
			// when the window does and the panel does not opt out with no-image-search.
			if (panel.attributeExists("image-search") || 
					(alririo.attributeExists("image-search") && !panel.attributeExists("no-image-search"))) {
		  	imageName = "&locale;" + imageName;
			}
			image = SGFunctions.getImage(imageName, alririo);
		}
		
    // With no parent attribute, or a parent that is not found, the row is appended at the end at
    // level 1.
    int numRows = ((Integer)getValue("rows")).intValue();
    int row = numRows;
  	int level = 1;
  	boolean found = false;
  	if (panel.attributeExists("parent")) {
  		String parent = panel.attributeValue("parent");
  		// The rows after the parent with a deeper level are its descendants. Example: the parent
  		// is row 2 at level 1, rows 3 and 4 are level 2 and row 5 is level 1, so numChildren is 2
  		// and the new row goes to row 5 at level 2.
  		for (int i=0; i < numRows && !found; i++) {
  			String panelName = (String)getRowValue(i, "rowUserObject");
  			int parentLevel = ((Integer)getRowValue(i, "rowLevel")).intValue();
  			if (panelName.equals(parent)) {
  				int numChildren = 0;
  				for (int j = i+1; j < numRows && !found; j++) {
    				if (((Integer)getRowValue(j, "rowLevel")).intValue() <= parentLevel) {
    					found = true;
    				} else {
    					numChildren++;
    				}
  				}
  				level = parentLevel + 1;
  				row = i + numChildren + 1;
  				// If parent has no children, then make it a tree-parent
  				if (numChildren == 0) {
  					String parentTitle = (String)getCellValue(i, 0, "cellString");
  				  String parentPanel = (String)getRowValue(i, "rowUserObject");
  				  Image parentImage = (Image)getRowValue(i, "cellImage");
  				  deleteRows(1, i, 1);
  				  addRow(parentLevel, true, true, i, parentImage, parentTitle);
    				MlResources res = new MlResources();
    				res.add("row", i);
    				res.add("rowUserObject", parentPanel);
    				setValues(res);
  				}
  				found = true;
  			}
  		}
  	}
  	
  	// Synchronize on the TOC lock while adding the row
  	synchronized (alririo.getTocLock()) {
  		addRow(level, false, false, row, image, title);
  	}

		// hilightPage and onTreeEvent find panels through this stored name.
		MlResources res = new MlResources();
		res.add("row", row);
		res.add("rowUserObject", panel.name());
		setValues(res);
	}	
}

/**
 * Panels are added in Hashtable order, so a child met before its parent is appended at level 1.
 */
public void addPanels(Hashtable panels) {
	XPanel panel = null;
	Enumeration e = panels.elements();
	while (e.hasMoreElements()) {
  	panel = (XPanel)e.nextElement();
	  addPanel(panel);
	}
}

// The minimum size is only what was explicitly set, widened to the preferred width.
public Dimension getMinimumSize() {
	Dimension minSize = new Dimension(0, 0);
	if (bWidthSet) minSize.width = minWidth;
	if (bHeightSet) minSize.height = minHeight;
	if (preferredWidth > minSize.width) minSize.width = preferredWidth;
	return minSize;
}
public Dimension getPreferredSize() {
	return getMinimumSize();
}
/**
 * Selects the first row whose name matches; with no match the selection and lastIndex are left
 * unchanged.
 */
public void hilightPage(String panelName) {
  int numRows = ((Integer)getValue("rows")).intValue();
  boolean found = false;
  for (int i=0; i < numRows && !found; i++) {
		if (panelName.equals(getRowValue(i, "rowUserObject"))) {
			found = true;
			selectRow(i, false);
			lastIndex = i;
		}
  }
}
public void onTreeEvent(MlTreeEvent e) {
	if (e.getType() == 5016) {
		int row = e.getRow();
		String panelName = (String)getRowValue(row, "rowUserObject");
		// Selecting the current panel's own row does nothing.
		if (!(alririo.currentPanel.name().equals(panelName))) {
			alririo.variables().addOrReplaceVariable("sg-got-here-by", "toc");
			if (alririo.changeCurrentPanelPrivate(panelName)) {
				lastIndex = row;
			} else {
				selectRow(lastIndex, false);
			}
		}
	}
}
public void resetMinimumHeight() {
	bHeightSet = false;
}
public void resetMinimumSize() {
	bWidthSet = false;
	bHeightSet = false;
}
public void resetMinimumWidth() {
	bWidthSet = false;
}
/**
 * When disabled, text and connecting lines turn light gray; a call that does not change the state
 * does nothing.
 */
public void setEnabled(boolean enable) {
	if (enable != bEnabled) {
	  if (enable) {
	  	setValue("cellForeground", Color.black);
	    setValue("connectingLineColor", Color.black);
	  } else {
	  	setValue("cellForeground", Color.lightGray);
	    setValue("connectingLineColor", Color.lightGray);
	  }
		bEnabled = enable;
		super.setEnabled(enable);
	}
}
/**
 * Values of zero or less are ignored, so only the reset methods clear a minimum.
 */
public void setMinimumHeight(int height) {
	if (height > 0) {
		minHeight = height;
  	bHeightSet = true;
	}
}
public void setMinimumSize(Dimension size) {
	if (size.width > 0) {
		minWidth = size.width;
  	bWidthSet = true;
	}
	if (size.height > 0) {
		minHeight = size.height;
  	bHeightSet = true;
	}
}
public void setMinimumWidth(int width) {
	if (width > 0) {
		minWidth = width;
  	bWidthSet = true;
	}
}
}
