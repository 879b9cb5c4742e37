// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/**
 * A tree drawn as a grid of one column: the rows are kept flat, in order, each with its level
 * (1 at the top), image and text, and drawn indented by level. A click on a row selects it and
 * fires event 5016 with the row.
 */
public class MlTree extends MlGrid {

	Vector treeListeners = new Vector();

	public MlTree() {
		columns = 1;
	}

	public void addMlTreeListener(MlTreeListener l) {
		treeListeners.addElement(l);
	}

	public void addRow(int level, boolean expands, boolean isExpanded, int position, Image image, String text) {
		synchronized (lock) {
			Row row = new Row(1);
			row.level = level;
			row.image = image;
			row.cells[0] = text;
			rows.insertElementAt(row, position);
		}
		refresh();
	}

	public void deleteRows(int rowType, int position, int count) {
		synchronized (lock) {
			for (int i = 0; i < count; i++)
				rows.removeElementAt(position);
		}
		refresh();
	}

	public Object getRowValue(int row, String name) {
		synchronized (lock) {
			Row r = (Row)rows.elementAt(row);
			if (name.equals("rowUserObject"))
				return r.userObject;
			if (name.equals("rowLevel"))
				return new Integer(r.level);
			if (name.equals("cellImage"))
				return r.image;
		}
		return null;
	}

	public Object getCellValue(int row, int column, String name) {
		return getCellValue(CONTENT, row, CONTENT, column, name);
	}

	int rowHeight() {
		int height = super.rowHeight();
		synchronized (lock) {
			for (int i = 0; i < rows.size(); i++) {
				Image image = ((Row)rows.elementAt(i)).image;
				if (image != null)
					height = Math.max(height, image.getHeight(this) + 2);
			}
		}
		return height;
	}

	void paintRow(Graphics g, Row row, int y, int width, int height) {
		g.setColor(cellBackgrounds[CONTENT]);
		g.fillRect(1, y, width - 2, height);
		int x = 4 + (row.level - 1) * 16;
		if (row.image != null && g.drawImage(row.image, x, y + 1, this))
			x += row.image.getWidth(this) + 4;
		g.setFont(cellFont(CONTENT));
		int textWidth = g.getFontMetrics().stringWidth(row.cells[0]);
		if (row.selected) {
			g.setColor(selectBackground);
			g.fillRect(x - 2, y, textWidth + 4, height);
		}
		g.setColor(row.selected ? selectForeground : cellForegrounds[CONTENT]);
		g.drawString(row.cells[0], x, y + (height + g.getFontMetrics().getAscent()) / 2 - 1);
	}

	void fire(int type, int row, AWTEvent original) {
		if (type != 5016)
			return;
		MlTreeEvent event = new MlTreeEvent(type, row);
		Vector copy = (Vector)treeListeners.clone();
		for (int i = 0; i < copy.size(); i++)
			((MlTreeListener)copy.elementAt(i)).onTreeEvent(event);
	}
}
