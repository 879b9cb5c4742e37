/*
 * Per-pixel filter that ignores pixel position, which is what lets canFilterIndexColorModel
 * recolour a palette image's colour table instead of every pixel.
 */
package alririo;

import java.awt.image.RGBImageFilter;

/**
 * XImageButtonDisableFilter greys an image for a disabled XImageButton: each pixel becomes a
 * light grey of its own brightness, and its transparency is kept.
 */
public class XImageButtonDisableFilter extends RGBImageFilter {

	public XImageButtonDisableFilter() {
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		int gray = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
		// The weights 30/59/11 give a brightness from 0 to 255, and halving it and adding 128 maps
		// it into 128–255. Pure red: 255*30/100 = 76, and 128 + 38 = 166.
		gray = 128 + gray / 2;
		return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | gray;
	}
}
