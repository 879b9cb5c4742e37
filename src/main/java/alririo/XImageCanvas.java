/*
 * Canvas whose size follows its image: setImage waits on a MediaTracker until the image is loaded,
 * records the width and height, and asks the parent to lay out again so the canvas takes that
 * size.
 */
package alririo;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * XImageCanvas shows one image and takes the image's size as its preferred size.
 * With no image it has no size.
 */
public class XImageCanvas extends Canvas {

	Image image = null;
	Dimension size = new Dimension(0, 0);

	public XImageCanvas() {
	}

	public XImageCanvas(Image img) {
		setImage(img);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * A new Dimension is returned each time, so callers cannot change the stored size.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(size);
	}

	public void paint(Graphics g) {
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}

	/**
	 * The image is loaded before its size is taken, so the size is known on return.
	 */
	public void setImage(Image img) {
		image = img;
		// Reset first, so a null image leaves the canvas at 0×0.
		size = new Dimension(0, 0);
		if (img != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(img, 0);
			try {
				tracker.waitForAll();
			}
			catch (InterruptedException e) {}
			// Image.getWidth and getHeight return -1 when the size is unknown, for example after a
			// failed load, and max clamps that to a 0×0 canvas.
			size = new Dimension(Math.max(img.getWidth(this), 0), Math.max(img.getHeight(this), 0));
		}
		// invalidate followed by the parent's validate makes the layout pick up the new preferred
		// size.
		invalidate();
		if (getParent() != null)
			getParent().validate();
		repaint();
	}
}
