package alririo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for handling Table elements.
 */
public class XTableElement extends XCompoundElement {
    public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";
    private int        recWidth = 0;

    /**
     * Construct an empty XTableElement.
     */
    public XTableElement() {}

/**
 * Construct a XTableElement from an existing XElement.
 * @param existingElement XElement to use as an initializer.
 */
public XTableElement(XElement existingElement) {
	super(existingElement);
}
	/**
	 * Spans a line from column 0 to the end of the row with zero insets, then puts back every
	 * constraint it changed so the caller's constraints come out as they went in.
	 */
	private void addHorizontalLine(Panel currentPanel, GridBagConstraints c)
	{
		XLine newLine = new XLine();
		
		
		// The insets are changed field by field, so a copy is needed to restore the caller's
		// values afterwards.
		Insets oldInsets = (Insets)c.insets.clone();
		c.insets.bottom = 0;
		c.insets.left = 0;
		c.insets.top = 0;
		c.insets.right = 0;
		
		int oldGridx = c.gridx;
		c.gridx = 0;
		
		int oldFill = c.fill;
		c.fill = GridBagConstraints.HORIZONTAL;
		
		int oldGridwidth = c.gridwidth;
	  	c.gridwidth = GridBagConstraints.REMAINDER;
	  	
		((GridBagLayout)currentPanel.getLayout()).setConstraints(newLine, c);
		currentPanel.add(newLine);
		
		c.insets = oldInsets;
		c.gridx = oldGridx;
		c.fill = oldFill;
		c.gridwidth = oldGridwidth;
	}
	/**
	 * Adds a line one grid cell wide with zero insets, restoring the caller's insets, fill and gridwidth afterwards.
	 */
	private void addVerticalLine(Panel currentPanel, GridBagConstraints c)
	{
		XLine newLine = new XLine();
		
		Insets oldInsets = (Insets)c.insets.clone();
		c.insets.bottom = 0;
		c.insets.left = 0;
		c.insets.top = 0;
		c.insets.right = 0;
		
		int oldFill = c.fill;
		c.fill = GridBagConstraints.VERTICAL;
		
		int oldGridwidth = c.gridwidth;
		c.gridwidth = 1;
		
		((GridBagLayout)currentPanel.getLayout()).setConstraints(newLine, c);
		currentPanel.add(newLine);
		
		c.fill = oldFill;
		c.gridwidth = oldGridwidth;
		
		c.insets = oldInsets;
	}
/**
 * Draw the contents of the element in the parent window.
 * @param parentWindow reference to window to receive the element.
 * @param iNewColumn starting column for this element.
 * @param iNewRow starting row for this element.
 * @param recommendedWidth available width.
 */
public void draw(Panel parentWindow, int iNewColumn, int iNewRow, int recommendedWidth, boolean singleSpace) {
	// Table elements are more complex than other compound elements, because
	// the table must visually match the structure exactly.

	// Set the class-wide recommended width
	recWidth = recommendedWidth;

	// Do not draw anything if the table is beyond the ending </table>
	if (!isEndingElement()) {

		// Indicators for borders and lines start with their defaults; the
		// attributes of the table may turn them off below.
		boolean drawBorders = true;
		boolean drawHorizontalLines  = true;
		boolean drawVerticalLines = true;
		int numCols = 0;
		int colWidth = 0;
		int row = 0;
		int col = 0;
		int cellRow = 0;
		int cellCol = 0;

		Panel cellPanel = null;

		// We will need to use the colspec to determine the column widths.  First we initialize
		// a vector to hold this information.
		Vector columnWidths = new Vector(5, 5);
		double totalRatio = 0.0;
		// Pixels taken off each column for lines and insets: with ratio 0.5 and width 400, a
		// column gets 200 - 14 = 186.
		int pad = 14;

		// "no-lines" implies no vertical lines, so it also halves the pad.
		if (attributeExists("no-lines") || attributeExists("no-vertical-lines")) {
			pad = 7;
		}

		if (attributeExists("colspec")) {
			// Leading tokens without a "w" prefix get 0.33, and any later such token repeats the
			// last "w" value: "w0.5 x w0.25" gives 0.5, 0.5, 0.25.
			Double nextWidth = new Double(0.33);
			String colspec = attributeValue("colspec");
			colspec = SGFunctions.processSymbols(colspec, variableSet(), objectSet());
			// Lowercased so that "W0.5" is read like "w0.5".
			colspec = colspec.toLowerCase();
			StringTokenizer st = new StringTokenizer(colspec);
			int numWords = st.countTokens();
			for (int i=0; i<numWords; i++) {
				String nextWord = st.nextToken();
				if (nextWord.startsWith("w")) {
					nextWidth = Double.valueOf(nextWord.substring(1));
				}
				columnWidths.addElement(nextWidth);
			}
		}

		Panel localPanel = new Panel();
		addWindow(localPanel);
		localPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.insets = new Insets(0, 2, 2, 2);

		GridBagConstraints fullConstraints = new GridBagConstraints();
		fullConstraints.gridx = 0;
		fullConstraints.gridy = 0;
		fullConstraints.gridwidth = 1;
		fullConstraints.gridheight = 1;
		fullConstraints.fill = GridBagConstraints.HORIZONTAL;
		fullConstraints.anchor = GridBagConstraints.NORTHWEST;
		fullConstraints.weightx = 1.0;
		fullConstraints.weighty = 1.0;
		fullConstraints.insets = new Insets(0, 0, 0, 0);


		// Lay out the cells one at a time; the lines are added afterwards.
		Enumeration e = childElements.elements();
		while (e.hasMoreElements()) {
			XElement nextEl = (XElement)e.nextElement();

			// Cells sit at even grid positions (col*2, row*2) and the odd positions are left for
			// lines. Cell (1,1) goes to (2,2), between lines at 1 and 3.
			if (nextEl.name().equals("tr") || nextEl.name().equals("th") || nextEl.name().equals("td")) {
				if (nextEl.name().equals("tr")) {
					row++;
					col = 0;
				} else {
					col++;
				}
				// Each cell panel has its own grid. Its row 1 holds the width spacer, and content
				// starts at row 2.
				cellRow = 1;
				cellCol = 1;
				
				// A cell without a preceding <tr> starts the first row.
				if(row == 0){ row = 1; }
				
				// A <tr> sets col to 0, so no panel is made until the next <th> or <td>.
				if (col > 0) {
					cellPanel = new Panel();
					addWindow(cellPanel);
					cellPanel.setLayout(new GridBagLayout());
					c.gridx = col*2;
					c.gridy = row*2;

					// This portion will use the column widths and information about the recommendedWidth and
					// margins to determine the width of this panel.  It then draws a spacer in the first line
					// to ensure that the column widths are right.  
					double ratio = 0.0;
					// Columns beyond those in the colspec get a ratio of 0.3.
					if (columnWidths.size() >= col) {
						ratio = ((Double)columnWidths.elementAt(col-1)).doubleValue();
					} else {
						ratio = 0.3;
					}
					if (row == 1) {
						totalRatio += ratio;
					}
					colWidth = ((int)(ratio*recommendedWidth))-pad;
					((GridBagLayout)localPanel.getLayout()).setConstraints(cellPanel, c);
					localPanel.add(cellPanel);

					XPlaceHolder spacer = new XPlaceHolder();
					// A zero-height spacer forces the column to at least colWidth.
					spacer.setMinimumSize(new Dimension(colWidth, 0));
					c.gridx = cellCol;
					c.gridy = cellRow++;
					((GridBagLayout)cellPanel.getLayout()).setConstraints(spacer, c);
					cellPanel.add(spacer);
				}
			}

			// Was there an actual <td></td> type of declaration that preceeded this?
			// If not, we ignore the output.
			if (row > 0 && col > 0) {
				// numCols is the widest row seen. It sizes the vertical lines and the horizontal
				// line span.
				if (col > numCols) {
					numCols = col;
				}

				// Call the draw method for this cell. A cell with no text
				// and only a single child is not drawn.
				boolean drawIt = true;
				// A th or td must be an XCompoundElement, or this cast fails.
				if ( nextEl.name().equals("th") || nextEl.name().equals("td") ){
					int numChildren = ((XCompoundElement)nextEl).childElements.size();
					if( nextEl.text().trim().length() == 0 && numChildren == 1 ){ 
						drawIt = false; 
					}
				}

				if( drawIt ){
					// Children that are not cells land in the current cell panel, one below
					// another. After a <tr> they are skipped until a cell starts.
					nextEl.draw(cellPanel, cellCol, cellRow++, colWidth, singleSpace);
				}
			}
		}

		// At this point, localPanel contains all the cells for a grid layout that is equivalent to the 
		// structure of the table.

		if (attributeExists("no-border") || attributeExists("no-lines")) {
			// "no-lines" turns off borders, horizontal and vertical lines alike.
			drawBorders = false;
		}	  
		if (attributeExists("no-horizontal-lines") || attributeExists("no-lines")) {
			drawHorizontalLines = false;
		}
		if (attributeExists("no-vertical-lines") || attributeExists("no-lines")) {
			drawVerticalLines = false;
		}

		// We must first draw and add the lines to the localPanel.  Then, the localPanel
		// must be added to the parentWindow the same way all elements are added (with a setConstraints etc.)

		// Draw all the vertical lines.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 0.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		// Vertical lines run from gridy 1 through the bottom line. With 2 rows, lines are at 1, 3,
		// 5 and cells at 2, 4, so the height is 5.
		c.gridheight = row*2+1;

		// The first and last lines are borders and follow drawBorders. The inner ones follow
		// drawVerticalLines. Line x goes to gridx x*2-1.
		for (int x=1; x<=numCols+1; x++) {

			// Test to see if the user Wants the vertical line drawn
			if ((x == 1 || x == numCols+1) && drawBorders || (x > 1 && x < numCols+1) && drawVerticalLines) {
				XLine newLine = new XLine();
				addWindow(newLine);
				c.gridx = x*2-1;
				c.gridy = 1;
				((GridBagLayout)localPanel.getLayout()).setConstraints(newLine, c);
				localPanel.add(newLine);
			}
		} 

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.0;
		c.weighty = 0.0;
		// Covers gridx 1 through numCols*2+1, the last vertical line.
		c.gridwidth = numCols*2+1;
		c.gridheight = 1;

		//Draw all the horizontal lines
		for (int y=1; y<=row+1; y++) {

			// Test to see if the user Wants the horizontal line drawn
			if ((y == 1 || y == row+1) && drawBorders || (y > 1 && y < row+1) && drawHorizontalLines) {
				XLine newLine = new XLine();
				addWindow(newLine);
				c.gridx = 1;
				c.gridy = y*2-1;
				((GridBagLayout)localPanel.getLayout()).setConstraints(newLine, c);
				localPanel.add(newLine);
			}
		} 

		// This step ensures that the panel get positioned correctly by 
		// ensuring that there is something to the right of the last column.
		XPlaceHolder spacer = new XPlaceHolder(); 	
		spacer.setMinimumSize(new Dimension(0, 0));
		// This spacer takes all extra width (weightx 1), so the table keeps its natural width at
		// the left.
		c.gridx = numCols*2+2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets(0, 0, 0, 0);

		((GridBagLayout)localPanel.getLayout()).setConstraints(spacer, c);
		localPanel.add(spacer);

		// Once localPanel is complete, add it to parentWindow
		c.gridx = iNewColumn;
		c.gridy = iNewRow;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)parentWindow.getLayout()).setConstraints(localPanel, c);
		parentWindow.add(localPanel);
	}
}}
