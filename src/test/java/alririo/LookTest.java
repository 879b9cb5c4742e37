/*
 * Opens guides with look attributes on the root tag and checks what the window shows. darkcyan
 * sets the guide window's background, one size given for all three resolutions sets the frame
 * size, and title-size sets the font of the single label that shows the panel title. The second
 * test writes a 7 by 5 GIF into img and checks that image-search finds it for the panel's
 * image-file.
 */
package alririo;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Label;

import org.junit.After;
import org.junit.Test;

/**
 * The script's look and size attributes reach the window.
 */
public class LookTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void titleSizeBackgroundAndSizeReachTheWindow() throws Exception {
		SmartGuideFrame frame = Gui.open(Gui.write("look.sgs",
			"<alririo title=Look title-size=30 background=darkcyan"
			+ " low-res-size=\"(500,400)\" med-res-size=\"(500,400)\" high-res-size=\"(500,400)\">\n"
			+ "<panel name=p1><title>Looks</title><p>Body.</panel>\n"));
		assertEquals(new Color(0, 128, 128), frame.getSmartGuideWindow().getBackground());
		assertEquals(500, frame.getWidth());
		assertEquals(400, frame.getHeight());
		int titles = 0;
		// Exactly one label may read Looks, so the title is not shown twice.
		for (Label label : Gui.all(frame, Label.class))
			if (label.getText().equals("Looks")) {
				assertEquals(30, label.getFont().getSize());
				titles++;
			}
		assertEquals(1, titles);
	}

	@Test
	public void aSearchedImageInASubfolderIsFoundWithNoLocaleFolder() throws Exception {
		Gui.gif("img", "side.gif");
		SmartGuideFrame frame = Gui.open(Gui.write("pic.sgs",
			"<alririo title=Pic image-search><panel name=p1 image-file=\"img/side.gif\"><title>Pic</title><p>Body.</panel>\n"));
		// A width of 7 shows that the GIF written above was loaded.
		assertEquals(7, Gui.all(frame, XImageCanvas.class).get(0).image.getWidth(null));
	}
}
