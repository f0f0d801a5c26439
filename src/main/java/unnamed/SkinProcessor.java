/*
 * transform draws the input onto a new ARGB canvas that starts at 64x32 and doubles until it
 * covers the image. It makes the top-left quarter and the bottom half fully opaque. The right half
 * has its alpha cleared only when no pixel there is below 128 alpha. pixels and the two sizes are
 * per-call fields, so one instance must not transform two images at the same time.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * Copies a skin image onto a canvas sized in multiples of 64x32
 * and normalises the alpha of its regions.
 */
public class SkinProcessor implements ImageTransform
{

	@Override
	public BufferedImage transform(BufferedImage image) {
		if (image == null)
			return null;
		textureWidth = 64;
		textureHeight = 32;
		int trueWidth = image.getWidth();
		int trueHeight = image.getHeight();
		// A 64-wide input that is 32 or 64 tall skips the loop and keeps the 64x32 canvas; a
		// 100x40 input grows the canvas to 128x64.
		if (trueWidth != 64 || trueHeight != 32 && trueHeight != 64)
			while (textureWidth < trueWidth || textureHeight < trueHeight) {
				textureWidth *= 2;
				textureHeight *= 2;
			}
		// Type 2 is TYPE_INT_ARGB, which the DataBufferInt cast below depends on.
		BufferedImage result = new BufferedImage(textureWidth, textureHeight, 2);
		Graphics graphics = result.getGraphics();
		graphics.drawImage(image, 0, 0, null);
		graphics.dispose();
		pixels = ((DataBufferInt)result.getRaster().getDataBuffer()).getData();
		int middleX = textureWidth / 2;
		int middleY = textureHeight / 2;
		setOpaque(0, 0, middleX, middleY);
		// The bottom-right quarter is cleared here and then made opaque again by the next call, so
		// the clearing lasts only in the top-right quarter.
		clearAlpha(middleX, 0, textureWidth, textureHeight);
		setOpaque(0, middleY, textureWidth, textureHeight);
		return result;
	}

	private void clearAlpha(int x1, int y1, int x2, int y2) {
		// A region that already has a pixel below alpha 128 is left untouched; otherwise every
		// pixel keeps its RGB and gets alpha 0.
		if (!hasTransparentPixel(x1, y1, x2, y2)) {
			for (int x = x1; x < x2; x++)
				for (int y = y1; y < y2; y++)
					pixels[x + y * textureWidth] &= 0xffffff;

		}
	}

	private void setOpaque(int x1, int y1, int x2, int y2) {
		for (int x = x1; x < x2; x++)
			for (int y = y1; y < y2; y++)
				pixels[x + y * textureWidth] |= 0xff000000;

	}

	private boolean hasTransparentPixel(int x1, int y1, int x2, int y2) {
		for (int x = x1; x < x2; x++) {
			for (int y = y1; y < y2; y++) {
				int alpha = pixels[x + y * textureWidth] >> 24 & 0xff;
				if (alpha < 128) {
					return true;
				}
			}
		}
		return false;
	}

	private int pixels[];
	private int textureWidth;
	private int textureHeight;
}
