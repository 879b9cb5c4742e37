// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Tabs in rows of tabsPerRow above one page area. A tab is added with its name, label, image
 * and page; the page area shows the last page given, whatever tab is selected. A click on a tab
 * selects it and tells the listeners its name.
 */
public class MlTabPanel extends MlPanel {

	final Object lock = new Object();
	Vector names = new Vector();
	Vector labels = new Vector();
	Vector images = new Vector();
	Vector listeners = new Vector();
	int selected = -1;
	int tabsPerRow = 4;
	int shadowThickness = 1;
	int marginWidth = 4;
	Font tabFont = new Font("Dialog", Font.PLAIN, 12);
	Color inactiveBackground = Color.lightGray;
	Color inactiveForeground = Color.black;
	Component page = null;

	public MlTabPanel() {
		setLayout(null);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void addMlTabPanelListener(MlTabPanelListener l) {
		listeners.addElement(l);
	}

	protected void setResource(String name, Object value) {
		if (name.equals("tabsPerRow"))
			tabsPerRow = Math.max(toInt(value), 1);
		else if (name.equals("shadowThickness"))
			shadowThickness = toInt(value);
		else if (name.equals("marginWidth"))
			marginWidth = toInt(value);
		else if (name.equals("tabFont"))
			tabFont = (Font)value;
		else if (name.equals("inactiveBackground"))
			inactiveBackground = toColor(value);
		else if (name.equals("inactiveForeground"))
			inactiveForeground = toColor(value);
		invalidate();
		repaint();
	}

	/**
	 * Returns the tab's label, or null when no tab has that name.
	 */
	public Object getTabValue(String name, String resource) {
		synchronized (lock) {
			int i = names.indexOf(name);
			if (i < 0 || !resource.equals("tabLabel"))
				return null;
			return labels.elementAt(i);
		}
	}

	/**
	 * Appends a tab. A page given here replaces the page on show; the first tab is selected.
	 */
	public void add(String name, String label, Image image, Component newPage) {
		synchronized (lock) {
			names.addElement(name);
			labels.addElement(label == null ? "" : label);
			images.addElement(image);
			if (selected < 0)
				selected = 0;
		}
		if (newPage != null) {
			if (page != null)
				remove(page);
			page = newPage;
			add(page);
		}
		invalidate();
		validate();
		repaint();
	}

	public void showPage(String name) {
		showPage(name, true);
	}

	/**
	 * Selects the named tab; an unknown name does nothing. With notify the listeners hear of it,
	 * even when the tab was selected already.
	 */
	public void showPage(String name, boolean notify) {
		synchronized (lock) {
			int i = names.indexOf(name);
			if (i < 0)
				return;
			selected = i;
		}
		repaint();
		if (notify)
			fire(name);
	}

	void fire(String name) {
		MlTabPanelEvent event = new MlTabPanelEvent(name);
		Vector copy = (Vector)listeners.clone();
		for (int i = 0; i < copy.size(); i++)
			((MlTabPanelListener)copy.elementAt(i)).onTabSelect(event);
	}

	int tabHeight() {
		int height = getFontMetrics(tabFont).getHeight();
		synchronized (lock) {
			for (int i = 0; i < images.size(); i++) {
				Image image = (Image)images.elementAt(i);
				if (image != null)
					height = Math.max(height, image.getHeight(this));
			}
		}
		return height + 2 * (marginWidth / 2 + shadowThickness);
	}

	int tabRows() {
		synchronized (lock) {
			return (names.size() + tabsPerRow - 1) / tabsPerRow;
		}
	}

	public Dimension getPreferredSize() {
		Dimension d = page == null ? new Dimension(0, 0) : page.getPreferredSize();
		return new Dimension(d.width, d.height + tabRows() * tabHeight());
	}

	public void doLayout() {
		if (page != null) {
			int top = tabRows() * tabHeight();
			page.setBounds(0, top, getSize().width, Math.max(getSize().height - top, 0));
		}
	}

	public void paint(Graphics g) {
		int th = tabHeight(), tw = getSize().width / tabsPerRow;
		FontMetrics fm = getFontMetrics(tabFont);
		g.setFont(tabFont);
		synchronized (lock) {
			for (int i = 0; i < names.size(); i++) {
				int x = (i % tabsPerRow) * tw, y = (i / tabsPerRow) * th;
				g.setColor(i == selected ? getBackground() : inactiveBackground);
				g.fillRect(x, y, tw - 1, th);
				g.setColor(Color.white);
				g.drawLine(x, y + th - 1, x, y);
				g.drawLine(x, y, x + tw - 2, y);
				g.setColor(Color.darkGray);
				g.drawLine(x + tw - 2, y, x + tw - 2, y + th - 1);
				if (i != selected)
					g.drawLine(x, y + th - 1, x + tw - 2, y + th - 1);
				int tx = x + marginWidth;
				Image image = (Image)images.elementAt(i);
				if (image != null && g.drawImage(image, tx, y + marginWidth / 2 + shadowThickness, this))
					tx += image.getWidth(this) + 4;
				g.setColor(i == selected ? getForeground() : inactiveForeground);
				g.drawString((String)labels.elementAt(i), tx, y + (th + fm.getAscent() - fm.getDescent()) / 2);
			}
		}
	}

	/**
	 * A press on a tab selects it first, then the listeners hear of it, and may select another.
	 */
	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		if (e.getID() != MouseEvent.MOUSE_PRESSED)
			return;
		int tw = getSize().width / tabsPerRow, th = tabHeight();
		String name = null;
		synchronized (lock) {
			int i = (e.getY() / th) * tabsPerRow + e.getX() / Math.max(tw, 1);
			if (e.getY() < tabRows() * th && e.getX() < tw * tabsPerRow && i < names.size()) {
				selected = i;
				name = (String)names.elementAt(i);
			}
		}
		if (name != null) {
			repaint();
			fire(name);
		}
	}
}
