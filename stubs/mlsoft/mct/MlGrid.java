// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.Ml31Key;

/**
 * A grid of rows and columns of text, with heading rows kept apart from the content rows, a
 * selection of rows, and a vertical scrollbar when the rows do not fit. Row indexes are content
 * indexes, except in getCellValue with row type 3 (ALL_TYPES), where the heading rows come first.
 * Clicks select rows (event 5016, or 5005 for a deselection) and a double click activates one
 * (5017).
 */
public class MlGrid extends MlPanel implements AdjustmentListener {

	static final int HEADING = 0, CONTENT = 1, ALL_TYPES = 3;

	/** One row: its cells, selection and, for a tree, its level, image and user object. */
	static class Row {
		String[] cells;
		boolean selected;
		Object userObject;
		int level = 1;
		java.awt.Image image;

		Row(int columns) {
			cells = new String[columns];
		}
	}

	final Object lock = new Object();
	Vector rows = new Vector();
	Vector listeners = new Vector();
	int columns = 0;
	int headingRows = 0;
	int visibleRows = 10;
	String[] headings = new String[0];
	int[] widths = new int[0];
	Font[] cellFonts = new Font[2];
	Color[] cellBackgrounds = { Color.lightGray, Color.white };
	Color[] cellForegrounds = { Color.black, Color.black };
	Color selectBackground = new Color(0, 0, 128);
	Color selectForeground = Color.white;
	Color blankBackground = Color.white;
	String selectionPolicy = "SELECT_BROWSE_ROW";
	boolean frozen = false;
	boolean keysEnabled = false;
	int focusRow = -1;
	int topRow = 0;
	Scrollbar vbar = new Scrollbar(Scrollbar.VERTICAL);

	public MlGrid() {
		setLayout(null);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		vbar.setFocusable(false);
		vbar.setVisible(false);
		vbar.addAdjustmentListener(this);
		add(vbar);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
	}

	public void enable(Ml31Key key) {
		keysEnabled = true;
	}

	public void addMlGridListener(MlGridListener l) {
		listeners.addElement(l);
	}

	public void setValues(MlResources res) {
		int rowType = CONTENT, row = -1, column = -1;
		for (int i = 0; i < res.names.size(); i++) {
			String name = (String)res.names.elementAt(i);
			Object value = res.values.elementAt(i);
			if (name.equals("rowType"))
				rowType = toRowType(value);
			else if (name.equals("row"))
				row = toInt(value);
			else if (name.equals("column"))
				column = toInt(value);
		}
		for (int i = 0; i < res.names.size(); i++)
			apply((String)res.names.elementAt(i), res.values.elementAt(i), rowType, row, column);
		refresh();
	}

	protected void setResource(String name, Object value) {
		apply(name, value, CONTENT, -1, -1);
		refresh();
	}

	static int toRowType(Object value) {
		if (value instanceof Integer)
			return ((Integer)value).intValue();
		if ("HEADING".equals(value))
			return HEADING;
		return "ALL_TYPES".equals(value) ? ALL_TYPES : CONTENT;
	}

	/**
	 * Applies one resource. Cell colours and fonts go to every cell of the row type, existing
	 * and new; cell strings and user objects go to the addressed row.
	 */
	void apply(String name, Object value, int rowType, int row, int column) {
		if (name.equals("font"))
			setFont((Font)value);
		else if (name.equals("simpleWidths"))
			invalidate();
		synchronized (lock) {
			Row r = (row >= 0 && row < rows.size()) ? (Row)rows.elementAt(row) : null;
			if (name.equals("columns")) {
				columns = toInt(value);
				String[] h = new String[columns];
				System.arraycopy(headings, 0, h, 0, Math.min(columns, headings.length));
				headings = h;
				for (int i = 0; i < rows.size(); i++) {
					Row old = (Row)rows.elementAt(i);
					String[] c = new String[columns];
					System.arraycopy(old.cells, 0, c, 0, Math.min(columns, old.cells.length));
					old.cells = c;
				}
			}
			else if (name.equals("headingRows"))
				headingRows = toInt(value);
			else if (name.equals("simpleHeadings")) {
				StringTokenizer st = new StringTokenizer((String)value, "|");
				for (int i = 0; i < columns && st.hasMoreTokens(); i++)
					headings[i] = st.nextToken();
			}
			else if (name.equals("visibleRows"))
				visibleRows = toInt(value);
			else if (name.equals("selectionPolicy"))
				selectionPolicy = (String)value;
			else if (name.equals("selectBackground"))
				selectBackground = toColor(value);
			else if (name.equals("selectForeground"))
				selectForeground = toColor(value);
			else if (name.equals("blankBackground"))
				blankBackground = toColor(value);
			else if (name.equals("cellBackground") || name.equals("cellForeground") || name.equals("cellFont")) {
				Object[] target = name.equals("cellFont") ? cellFonts
					: name.equals("cellBackground") ? cellBackgrounds : cellForegrounds;
				Object v = name.equals("cellFont") ? value : toColor(value);
				if (rowType == ALL_TYPES || rowType == HEADING)
					target[HEADING] = v;
				if (rowType == ALL_TYPES || rowType == CONTENT)
					target[CONTENT] = v;
			}
			else if (name.equals("cellString") && r != null && column >= 0 && column < r.cells.length)
				r.cells[column] = (String)value;
			else if (name.equals("rowUserObject") && r != null)
				r.userObject = value;
			else if (name.equals("simpleWidths")) {
				StringTokenizer st = new StringTokenizer((String)value);
				int[] w = new int[st.countTokens()];
				for (int i = 0; i < w.length; i++) {
					String t = st.nextToken();
					int n = Integer.parseInt(t.substring(0, t.length() - 1));
					if (t.endsWith("c"))
						n *= getFontMetrics(cellFont(CONTENT)).charWidth('0');
					w[i] = Math.max(n, 0);
				}
				widths = w;
			}
			else if (name.equals("layoutFrozen"))
				frozen = toBoolean(value);
		}
	}

	public Object getValue(String name) {
		synchronized (lock) {
			if (name.equals("rows"))
				return new Integer(rows.size());
			if (name.equals("headingRows"))
				return new Integer(headingRows);
			if (name.equals("columns"))
				return new Integer(columns);
			if (name.equals("headingColumns"))
				return new Integer(0);
			if (name.equals("visibleRows"))
				return new Integer(visibleRows);
		}
		return null;
	}

	/**
	 * With row type 3 the row index counts the heading rows first.
	 */
	public Object getCellValue(int rowType, int row, int columnType, int column, String name) {
		synchronized (lock) {
			int type = CONTENT;
			if (rowType == ALL_TYPES) {
				if (row < headingRows)
					type = HEADING;
				else
					row -= headingRows;
			}
			else if (rowType == HEADING)
				type = HEADING;
			if (name.equals("cellFont"))
				return cellFont(type);
			if (name.equals("cellString")) {
				if (type == HEADING)
					return (row == 0 && column >= 0 && column < headings.length) ? headings[column] : null;
				if (row >= 0 && row < rows.size() && column >= 0 && column < columns)
					return ((Row)rows.elementAt(row)).cells[column];
			}
		}
		return null;
	}

	Font cellFont(int type) {
		return cellFonts[type] != null ? cellFonts[type] : getFont();
	}

	public void deleteAllRows(int rowType) {
		synchronized (lock) {
			rows.removeAllElements();
			focusRow = -1;
			topRow = 0;
		}
		refresh();
	}

	public void addRows(int rowType, int position, int count) {
		synchronized (lock) {
			for (int i = 0; i < count; i++)
				rows.insertElementAt(new Row(columns), position + i);
		}
		refresh();
	}

	/**
	 * Under SELECT_MULTIPLE_ROW the row is added to the selection, otherwise it replaces it.
	 * An index outside the rows does nothing.
	 */
	public void selectRow(int row, boolean notify) {
		synchronized (lock) {
			if (row < 0 || row >= rows.size())
				return;
			if (!selectionPolicy.equals("SELECT_MULTIPLE_ROW"))
				clearSelection();
			((Row)rows.elementAt(row)).selected = true;
			focusRow = row;
		}
		repaint();
		if (notify)
			fire(5016, row, null);
	}

	void clearSelection() {
		for (int i = 0; i < rows.size(); i++)
			((Row)rows.elementAt(i)).selected = false;
	}

	public int getSelectedRow() {
		int[] selected = getSelectedRows();
		return selected == null ? -1 : selected[0];
	}

	/**
	 * The selected rows in ascending order, or null when none is selected.
	 */
	public int[] getSelectedRows() {
		synchronized (lock) {
			int count = 0;
			for (int i = 0; i < rows.size(); i++)
				if (((Row)rows.elementAt(i)).selected)
					count++;
			if (count == 0)
				return null;
			int[] selected = new int[count];
			count = 0;
			for (int i = 0; i < rows.size(); i++)
				if (((Row)rows.elementAt(i)).selected)
					selected[count++] = i;
			return selected;
		}
	}

	/**
	 * Moves the keyboard focus to the row and scrolls it into view.
	 */
	public void setFocus(int row, int column) {
		synchronized (lock) {
			if (row < 0 || row >= rows.size())
				return;
			focusRow = row;
			int visible = visibleDataRows();
			if (row < topRow)
				topRow = row;
			else if (visible > 0 && row >= topRow + visible)
				topRow = row - visible + 1;
		}
		refresh();
	}

	protected void _setScrollbarValues(Scrollbar scrollbar, int value, int visibleAmount, int minimum, int maximum) {
		scrollbar.setValues(value, visibleAmount, minimum, maximum);
	}

	int rowHeight() {
		return getFontMetrics(cellFont(CONTENT)).getHeight() + 4;
	}

	int headingHeight() {
		return headingRows * (getFontMetrics(cellFont(HEADING)).getHeight() + 7);
	}

	int visibleDataRows() {
		return Math.max((getSize().height - 3 - headingHeight()) / rowHeight(), 0);
	}

	int columnWidth(int column) {
		return column < widths.length ? widths[column] : 64;
	}

	/**
	 * The width of the columns, and the scrollbar when the rows outnumber visibleRows.
	 */
	public Dimension getPreferredSize() {
		synchronized (lock) {
			int width = 2;
			for (int c = 0; c < columns; c++)
				width += columnWidth(c);
			if (rows.size() > visibleRows - headingRows)
				width += 15;
			int height = 3 + headingHeight() + rowHeight() * Math.max(visibleRows - headingRows, 1);
			return new Dimension(width, height);
		}
	}

	/**
	 * Recomputes the scrollbar and repaints, unless the layout is frozen.
	 */
	void refresh() {
		if (!frozen) {
			doLayout();
			repaint();
		}
	}

	public void doLayout() {
		int visible, count;
		synchronized (lock) {
			visible = visibleDataRows();
			count = rows.size();
			topRow = Math.max(Math.min(topRow, count - visible), 0);
		}
		Dimension size = getSize();
		vbar.setBounds(size.width - 16, 1, 15, Math.max(size.height - 2, 0));
		_setScrollbarValues(vbar, topRow, visible, 0, count);
		if (vbar.isVisible() != count > visible) {
			vbar.setVisible(count > visible);
			repaint();
		}
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		topRow = e.getValue();
		repaint();
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		int width = size.width - (vbar.isVisible() ? 16 : 0);
		synchronized (lock) {
			int y = 1;
			FontMetrics hfm = getFontMetrics(cellFont(HEADING));
			for (int h = 0; h < headingRows; h++) {
				int hh = hfm.getHeight() + 7;
				g.setColor(cellBackgrounds[HEADING]);
				g.fillRect(1, y, width - 2, hh);
				g.setColor(cellForegrounds[HEADING]);
				g.setFont(cellFont(HEADING));
				int x = 1;
				for (int c = 0; c < columns; c++) {
					if (h == 0 && headings[c] != null && columnWidth(c) > 0) {
						Graphics cg = g.create(x, y, columnWidth(c), hh);
						cg.drawString(headings[c], 5, 3 + hfm.getAscent());
						cg.dispose();
					}
					x += columnWidth(c);
					g.drawLine(x - 1, y, x - 1, y + hh - 1);
				}
				y += hh;
				g.drawLine(1, y - 1, width - 2, y - 1);
			}
			int rh = rowHeight();
			for (int r = topRow; r < rows.size() && y < size.height; r++, y += rh)
				paintRow(g, (Row)rows.elementAt(r), y, width, rh);
			g.setColor(blankBackground);
			g.fillRect(1, y, width - 2, Math.max(size.height - y - 1, 0));
			g.setColor(Color.gray);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
		}
	}

	void paintRow(Graphics g, Row row, int y, int width, int height) {
		g.setColor(row.selected ? selectBackground : cellBackgrounds[CONTENT]);
		g.fillRect(1, y, width - 2, height);
		g.setColor(row.selected ? selectForeground : cellForegrounds[CONTENT]);
		g.setFont(cellFont(CONTENT));
		int x = 1;
		for (int c = 0; c < columns; c++) {
			if (row.cells[c] != null && columnWidth(c) > 0) {
				Graphics cg = g.create(x, y, columnWidth(c), height);
				cg.drawString(row.cells[c], 5, 2 + g.getFontMetrics().getAscent());
				cg.dispose();
			}
			x += columnWidth(c);
		}
	}

	/**
	 * The content row at y, or -1 for the headings and the blank space.
	 */
	int rowAt(int y) {
		synchronized (lock) {
			int offset = y - 1 - headingHeight();
			if (offset < 0)
				return -1;
			int row = topRow + offset / rowHeight();
			return row < rows.size() ? row : -1;
		}
	}

	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		if (e.getID() != MouseEvent.MOUSE_PRESSED || !isEnabled())
			return;
		requestFocus();
		int row = rowAt(e.getY());
		if (row < 0)
			return;
		userSelect(row, e);
		if (e.getClickCount() == 2)
			fire(5017, row, e);
	}

	/**
	 * A click or key on a row changes the selection by the policy, then the listeners hear of it.
	 */
	void userSelect(int row, InputEvent e) {
		int type = 5016;
		synchronized (lock) {
			Row r = (Row)rows.elementAt(row);
			boolean ctrl = e.isControlDown(), shift = e.isShiftDown();
			if (selectionPolicy.equals("SELECT_MULTIPLE_ROW") && shift && focusRow >= 0) {
				clearSelection();
				for (int i = Math.min(row, focusRow); i <= Math.max(row, focusRow); i++)
					((Row)rows.elementAt(i)).selected = true;
			}
			else if (ctrl && r.selected && !selectionPolicy.equals("SELECT_BROWSE_ROW")) {
				r.selected = false;
				type = 5005;
			}
			else {
				if (!(ctrl && selectionPolicy.equals("SELECT_MULTIPLE_ROW")))
					clearSelection();
				r.selected = true;
			}
			focusRow = row;
		}
		repaint();
		fire(type, row, e);
	}

	/**
	 * After enable(Ml31Key), Up and Down move the selection and Enter activates the row.
	 */
	protected void processKeyEvent(KeyEvent e) {
		super.processKeyEvent(e);
		if (!keysEnabled || e.getID() != KeyEvent.KEY_PRESSED || !isEnabled())
			return;
		int row = focusRow, count = ((Integer)getValue("rows")).intValue();
		if (e.getKeyCode() == KeyEvent.VK_UP)
			row = Math.max(row - 1, 0);
		else if (e.getKeyCode() == KeyEvent.VK_DOWN)
			row = Math.min(row + 1, count - 1);
		else if (e.getKeyCode() == KeyEvent.VK_ENTER && row >= 0)
			fire(5017, row, e);
		if (row != focusRow && row >= 0) {
			userSelect(row, e);
			setFocus(row, 0);
		}
	}

	/**
	 * Tells the listeners, on the calling thread and holding no lock.
	 */
	void fire(int type, int row, AWTEvent original) {
		MlGridEvent event = new MlGridEvent(type, original);
		Vector copy = (Vector)listeners.clone();
		for (int i = 0; i < copy.size(); i++)
			((MlGridListener)copy.elementAt(i)).onGridEvent(event);
	}
}
