/*
 * Keeps a CPU-side ARGB pixel array for a GL texture of fixed size. The constructors allocate the
 * texture storage, callers edit the array through getPixels, and updateTexture uploads it.
 * loadTexture does nothing, so content comes only from the array.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class Framebuffer2 extends DynamicTexture {

	private final int[]	pixels;
	private final int	width;
	private final int	height;

	public Framebuffer2(BufferedImage bufferedImage) {
		this(bufferedImage.getWidth(), bufferedImage.getHeight());
		// getRGB fills pixels row by row with a scan width equal to the image width, so pixel (x,
		// y) lands at x + y * width.
		bufferedImage.getRGB(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight(), pixels, 0, bufferedImage.getWidth());
		updateTexture();
	}

	public Framebuffer2(int textureWidthIn, int textureHeightIn) {
		width = textureWidthIn;
		height = textureHeightIn;
		pixels = new int[textureWidthIn * textureHeightIn];
		TextureUtil.allocateTexture(getGlTextureId(), textureWidthIn, textureHeightIn);
	}

	@Override
	public void loadTexture(ResourceManager resourceManager) throws IOException {
	}

	public void updateTexture() {
		TextureUtil.uploadTexture(getGlTextureId(), pixels, width, height);
	}

	public int[] getPixels() {
		return pixels;
	}
}
