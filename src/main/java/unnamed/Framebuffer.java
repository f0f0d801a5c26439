/*
 * Wraps an off-screen render target made of a colour texture and an optional depth renderbuffer,
 * created through the EXT framebuffer-object calls. Most methods first check
 * MultiTexture.isFboEnabled() and return early or skip their GL calls when it is false. The
 * constructor sets handles to -1 and a default clear colour, then calls resize, which releases any
 * existing objects, creates new ones and runs checkStatus. Callers draw into the target after
 * bindFramebuffer and later show its texture with renderToScreen.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;

public class Framebuffer {
	/**
	 * framebufferWidth and framebufferHeight are the allocated texture size. viewWidth and
	 * viewHeight set the viewport, and dividing them by the allocated size gives the texture
	 * coordinates used in renderToScreen.
	 */
	public int framebufferWidth;
	public int framebufferHeight;
	public int viewWidth;
	public int viewHeight;
	public boolean depthEnabled;
	/**
	 * Handles stay -1 while nothing is allocated; deleteFramebuffer tests them so that it releases
	 * only what exists, then resets them.
	 */
	public int framebufferObject;
	public int framebufferTexture;
	public int depthBuffer;
	/**
	 * RGBA values used by clear; they default to white with alpha 0.
	 */
	public float[] clearColor;
	public int filterMode;
	private static final String[] strings;

	public Framebuffer(int width, int height, boolean depthEnabled) {
		this.depthEnabled = depthEnabled;
		framebufferObject = -1;
		framebufferTexture = -1;
		depthBuffer = -1;
		clearColor = new float[4];
		clearColor[0] = 1.0F;
		clearColor[1] = 1.0F;
		clearColor[2] = 1.0F;
		clearColor[3] = 0.0F;
		resize(width, height);
	}

	public void resize(int width, int height) {
		if (!MultiTexture.isFboEnabled()) {
			viewWidth = width;
			viewHeight = height;
			return;
		}

		GL11.glEnable(GL11.GL_DEPTH_TEST);

		// A non-negative handle means objects from an earlier size still exist, and they are
		// released before new ones are made.
		if (framebufferObject >= 0) {
			deleteFramebuffer();
		}

		createFramebuffer(width, height);
		checkStatus();
		EXTFramebufferObject.glBindFramebufferEXT(36160, 0);
	}

	public void deleteFramebuffer() {
		if (!MultiTexture.isFboEnabled()) {
			return;
		}

		unbindTexture();
		unbindFramebuffer();

		if (depthBuffer > -1) {
			EXTFramebufferObject.glDeleteRenderbuffersEXT(depthBuffer);
			depthBuffer = -1;
		}

		if (framebufferTexture > -1) {
			TextureUtil.deleteTexture(framebufferTexture);
			framebufferTexture = -1;
		}

		if (framebufferObject > -1) {
			EXTFramebufferObject.glBindFramebufferEXT(36160, 0);
			EXTFramebufferObject.glDeleteFramebuffersEXT(framebufferObject);
			framebufferObject = -1;
		}
	}

	public void createFramebuffer(int width, int height) {
		// View size and allocated size start equal, so the texture-coordinate ratio in
		// renderToScreen is 1 unless the view size is later changed on its own.
		this.viewWidth = width;
		this.viewHeight = height;
		framebufferWidth = width;
		framebufferHeight = height;

		if (!MultiTexture.isFboEnabled()) {
			clear();
			return;
		}

		framebufferObject = EXTFramebufferObject.glGenFramebuffersEXT();
		framebufferTexture = TextureUtil.glGenTextures();

		if (depthEnabled) {
			depthBuffer = EXTFramebufferObject.glGenRenderbuffersEXT();
		}

		// setFilter binds and configures framebufferTexture, so the texture handle must already
		// have been generated above.
		setFilter(9729);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTexture);
		// A null data buffer allocates storage without uploading pixels; the texture is then
		// attached to the framebuffer object.
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, 32856, framebufferWidth, framebufferHeight, 0, 6408, 5121, (ByteBuffer) null);
		EXTFramebufferObject.glBindFramebufferEXT(36160, framebufferObject);
		EXTFramebufferObject.glFramebufferTexture2DEXT(36160, 36064, 3553, framebufferTexture, 0);

		// Depth storage matches the colour texture's width and height and is attached only when
		// depthEnabled.
		if (depthEnabled) {
			EXTFramebufferObject.glBindRenderbufferEXT(36161, depthBuffer);
			EXTFramebufferObject.glRenderbufferStorageEXT(36161, 33190, framebufferWidth, framebufferHeight);
			EXTFramebufferObject.glFramebufferRenderbufferEXT(36160, 36096, 36161, depthBuffer);
		}

		// clear fills the new target with clearColor but leaves it unbound, so callers must bind
		// it again before drawing into it.
		clear();
		unbindTexture();
	}

	public void setFilter(int filter) {
		if (!MultiTexture.isFboEnabled()) {
			return;
		}

		// The same filter is applied for minification and magnification, two further parameters
		// are set, and the texture is unbound again.
		this.filterMode = filter;
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTexture);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, 10242, 10496.0F);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, 10243, 10496.0F);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}

	public void checkStatus() {
		int status = EXTFramebufferObject.glCheckFramebufferStatusEXT(36160);

		// Exactly one status value passes without throwing. Each listed failure throws with its
		// own entry from strings, and any unlisted value has the numeric status appended to the
		// message.
		switch (status) {
			case 36053:
				break;
			case 36054:
				throw new RuntimeException(strings[5]);
			case 36055:
				throw new RuntimeException(strings[3]);
			case 36057:
				throw new RuntimeException(strings[6]);
			case 36058:
				throw new RuntimeException(strings[4]);
			case 36059:
				throw new RuntimeException(strings[1]);
			case 36060:
				throw new RuntimeException(strings[0]);
			default:
				throw new RuntimeException(strings[2] + status);
		}
	}

	public void bindTexture() {
		if (MultiTexture.isFboEnabled()) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTexture);
		}
	}

	public void unbindTexture() {
		if (MultiTexture.isFboEnabled()) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		}
	}

	public void bindFramebuffer(boolean viewport) {
		if (!MultiTexture.isFboEnabled()) {
			return;
		}

		EXTFramebufferObject.glBindFramebufferEXT(36160, framebufferObject);

		// Passing true also sets the viewport to viewWidth by viewHeight.
		if (viewport) {
			GL11.glViewport(0, 0, viewWidth, viewHeight);
		}
	}

	public void unbindFramebuffer() {
		if (MultiTexture.isFboEnabled()) {
			EXTFramebufferObject.glBindFramebufferEXT(36160, 0);
		}
	}

	public void setClearColor(float red, float green, float blue, float alpha) {
		clearColor[0] = red;
		clearColor[1] = green;
		clearColor[2] = blue;
		clearColor[3] = alpha;
	}

	public void renderToScreen(int width, int height) {
		if (!MultiTexture.isFboEnabled()) {
			return;
		}

		// With alpha writes masked and depth testing and writing off, drawing the quad changes
		// neither destination alpha nor depth.
		GL11.glColorMask(true, true, true, false);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		GL11.glMatrixMode(5889);
		GL11.glLoadIdentity();
		// Sets an orthographic projection in window pixels with y growing downward. The -2000
		// modelview translation places the quad between the 1000 and 3000 clip planes.
		GL11.glOrtho(0.0, width, height, 0.0, 1000.0, 3000.0);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
		GL11.glViewport(0, 0, width, height);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(2903);
		bindTexture();

		float w = width;
		float h = height;
		// Texture coordinates cover only the used fraction of the texture; a view 800 wide in a
		// texture 1024 wide gives maxU 0.78125.
		float maxU = (float) viewWidth / framebufferWidth;
		float maxV = (float) viewHeight / framebufferHeight;

		Tessellator tessellator = Tessellator.instance;
		tessellator.beginQuads();
		tessellator.setColorRgb(-1);
		// The bottom screen edge (y = h, because y grows downward) maps to v = 0, which matches
		// the bottom-up row order of a rendered texture.
		tessellator.addVertexWithTexCoord(0.0, h, 0.0, 0.0, 0.0);
		tessellator.addVertexWithTexCoord(w, h, 0.0, maxU, 0.0);
		tessellator.addVertexWithTexCoord(w, 0.0, 0.0, maxU, maxV);
		tessellator.addVertexWithTexCoord(0.0, 0.0, 0.0, 0.0, maxV);
		tessellator.flush();

		unbindTexture();
		// Turns depth writes and the full colour mask back on after they were changed at the
		// start.
		GL11.glDepthMask(true);
		GL11.glColorMask(true, true, true, true);
	}

	public void clear() {
		bindFramebuffer(true);
		GL11.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);

		// glClearDepth(1.0) and the extra mask bit are added only when depthEnabled.
		int mask = 16384;

		if (depthEnabled) {
			GL11.glClearDepth(1.0);
			mask = mask | 256;
		}

		GL11.glClear(mask);
		unbindFramebuffer();
	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		int pos = 0;

		if (chars.length > 0) do {
			int key;

			switch (pos % 5) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 121;
			}

			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		} while (pos < chars.length);

		return new String(chars).intern();
	}

	static {
		// checkStatus indexes this table from 0 to 6, so all seven entries are filled when the
		// class loads.
		String[] decoded = new String[7];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("");
		strings = decoded;
	}
}
