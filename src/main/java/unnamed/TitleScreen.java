/*
 * Draws a title screen with a dark overlay panel holding one button per registered screen, a fixed
 * bottom button, caption text and a clickable corner image. initialize builds the buttons from
 * ScreenRegistry, drawScreen paints the panels, text and hover outline each frame, and
 * onButtonClick turns a button id back into a registry index to open that screen by reflection. A
 * static initializer fills stringTable and titleFont before any instance exists, so field
 * initializers and methods can index the table freely.
 */
package unnamed;

import java.awt.Font;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.lwjgl.Sys;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class TitleScreen extends BaseGui {
	/**
	 * Assigned only by the static initializer, either from a bundled font resource or from a named
	 * system font at size 80.
	 */
	public static SlickFontRenderer titleFont;
	private int ticks;
	/**
	 * A 256x256 buffer backing the dynamic texture that renderBlur copies the screen into.
	 */
	private Framebuffer2 blurFramebuffer;
	/**
	 * These initializers read stringTable, which is safe only because static initialization always
	 * finishes before any instance field runs.
	 */
	private final ResourceLocation logoTexture = new ResourceLocation(stringTable[8]);
	private ResourceLocation blurTexture;
	ResourceLocation backgroundTexture = new ResourceLocation(stringTable[9]);
	private final ResourceLocation buttonTexture = new ResourceLocation(stringTable[10]);
	/**
	 * Latch that stays true from the frame a press opens the URL until the mouse button is
	 * released, so one held click opens it only once.
	 */
	private boolean urlOpened;
	public static boolean blinkState;
	
	/**
	 * Covers the whole screen with the background texture at grey 0x909090; texture coordinates
	 * advance one unit per 200 screen units, e.g. a width of 400 spans u from 0 to 2.
	 */
	public void drawBackground() {
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		Tessellator tessellator = Tessellator.instance;
		minecraft.getTextureManager().bindTexture(backgroundTexture);

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		float zLevel = 200f;
		tessellator.beginQuads();
		tessellator.setColorRgb(0x909090);
		tessellator.addVertexWithTexCoord(0, height, 0, 0, 0 + height / zLevel);
		tessellator.addVertexWithTexCoord(width, height, 0, width / zLevel,
				0 + height / zLevel);
		tessellator.addVertexWithTexCoord(width, 0, 0, width / zLevel, 0);
		tessellator.addVertexWithTexCoord(0, 0, 0, 0, 0);
		tessellator.flush();


	}
	
	@Override
	public void initialize() {
		// Recreated on every initialize, so a resize or reopen gets a fresh capture target and
		// texture.
		blurFramebuffer = new Framebuffer2(256, 256);
		blurTexture = minecraft.getTextureManager().loadDynamicTexture(
				stringTable[2], blurFramebuffer);
		buttons.clear();
		final int buttonHeight = 24;
		int spacing = buttonHeight;
		// Centres the column of registry buttons vertically; e.g. 3 screens at height 240 start at
		// 120 - 36 + 2 = 86.
		int y = height / 2 - ScreenRegistry.screens.size() * spacing
				/ 2 + spacing / 12;
		for (final EntityEntry entry : ScreenRegistry.screens) {
			boolean canCreateNew = true;
			// An entry is skipped when an existing button's label is the same object as its name
			// (compared with ==), and y only advances for buttons actually added.
			for (final Object button : buttons) {
				if (button instanceof GuiButton) {
					if (((GuiButton) button).displayString == entry
							.getName()) {
						canCreateNew = false;
						break;
					}
				}
			}
			if (canCreateNew) {
				// The button id is the entry's registry index, which onButtonClick uses to look
				// the entry up again.
				buttons.add(new GuiButton(ScreenRegistry.screens
						.indexOf(entry), width / 2 - 100, y, entry
						.getName()));
				y += spacing;
			}
		}
		// width and height are replaced with the scaled size only after the registry buttons are
		// placed, so only the bottom button uses the new values.
		ScaledResolution res = new ScaledResolution(
				Minecraft.getInstance().displayWidth,
				Minecraft.getInstance().displayHeight,
				Minecraft.getInstance().scaleFactor);
		width = res.getScaledWidth();
		height = res.getScaledHeight();
		// Id 69 is checked first in onButtonClick, so it always routes to the ScreenTask rather
		// than to a registry entry.
		buttons.add(new GuiButton(69, width / 2 - 100,
				height - buttonHeight, stringTable[0]));
		Display.setTitle(stringTable[1]);
	}
	
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		drawBackground();
		
		int width2 = (int) (width * 0.75);
		int height2 = (int) (height * 0.75);
		int w = 24;
		
		int panelHeight = 0;

		// Panel height is 24 per button except the bottom one, recognised by its label ignoring
		// case; e.g. 3 registry buttons give 72, so the panel spans height/2 - 40 to height/2 +
		// 40.
		for (Object object : buttons) {
			if (object instanceof GuiButton) {
				GuiButton button = (GuiButton) object;
				if (!button.displayString
						.equalsIgnoreCase(stringTable[0])) {
					panelHeight += w;
				}
			}
		}
		drawRect(width / 2 - 100 - 10, height / 2 - panelHeight / 2 - 4,
				width / 2 + 100 + 10, height / 2 + panelHeight / 2 + 4,
				0x60000000);
		// Strip behind the bottom button, from height - 28 down to the screen edge.
		drawRect(width / 2 - 100 - 10, height - (w + 4),
				width / 2 + 100 + 10, height - (w + 4) + w + 4, 0x60000000);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glLineWidth(2);
		Tessellator tessellator = Tessellator.instance;

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.6f);
		// Texturing is off so the line loops draw in plain white at 60% alpha; it is re-enabled
		// right after both outlines.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		tessellator.begin(GL11.GL_LINE_LOOP);
		tessellator.emitVertex(width / 2 - 100 - 10,
				height / 2 - panelHeight / 2 - 4, 0);
		tessellator.emitVertex(width / 2 - 100 - 10,
				height / 2 + panelHeight / 2 + 4, 0);
		tessellator.emitVertex(width / 2 + 100 + 10,
				height / 2 + panelHeight / 2 + 4, 0);
		tessellator.emitVertex(width / 2 + 100 + 10,
				height / 2 - panelHeight / 2 - 4, 0);
		tessellator.flush();

		tessellator.begin(GL11.GL_LINE_LOOP);
		tessellator.emitVertex(width / 2 - 100 - 10, height
				- (w + 4), 0);
		tessellator.emitVertex(width / 2 - 100 - 10, height + 3, 0);
		tessellator.emitVertex(width / 2 + 100 + 10, height + 3, 0);
		tessellator.emitVertex(width / 2 + 100 + 10, height
				- (w + 4), 0);
		tessellator.flush();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);

		// The title sits above the panel: its top edge minus the font height minus 4 pixels,
		// centred by its measured width.
		titleFont.drawString(stringTable[5],
				width / 2 - titleFont.getStringWidth(stringTable[5])
						/ 2, height / 2 - panelHeight / 2 - 4
						- titleFont.fontHeight - 4, 0xFFFFFFFF);
		Fonts.regular.drawStringWithShadow(stringTable[7], 2, 2,
				0xFFFFFFFF);
		
		String clientName = stringTable[4];
		
		Fonts.regular.drawStringWithShadow(
				clientName,
				2,
				12,
				0xFFFFFFFF);
		
		// Splitting with an empty pattern yields one element per character, so index 1 is the
		// token's second character; the red message is drawn under the panel only when that
		// element equals the empty string.
		if (Minecraft.getInstance().session.getToken().split("")[1]
				.equals("")) {
			Fonts.regular.drawStringWithShadow(
					stringTable[6],
					width / 2
							- Fonts.regular
									.getStringWidth(stringTable[6]) / 2,
					height / 2 + panelHeight / 2 + 4 + +Fonts.regular.height - 4,
					0xFFBB2222);
		}
		
		int buttonWidth, buttonHeight;
		buttonWidth = 45;
		buttonHeight = 75;
		// The 45x75 image is anchored to the bottom-right corner.
		int x = width - buttonWidth;
		int y = height - buttonHeight;
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_BLEND);
		this.minecraft.getTextureManager().bindTexture(buttonTexture);
		// Linear filtering smooths the image when it is scaled on screen.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		drawTexturedQuad(x, y,
				0, 0, buttonWidth, buttonHeight, buttonWidth, buttonHeight);
		
		if(isHovering(x, y, buttonWidth, buttonHeight, mouseX, mouseY)){
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glPushMatrix();
			GL11.glLineWidth(1);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.8f);
			final int offset = 2;
			// Shifts the outline up-left by 2 pixels relative to the image; the line strip ends
			// where it starts to close the rectangle.
			GL11.glTranslated(x - offset, y - offset, 0);
			Tessellator.instance.begin(GL11.GL_LINE_STRIP);
			double w1 = 0, w2 = buttonWidth;
			double h1 = 0, h2 = buttonHeight;
			Tessellator.instance.emitVertex(w1, h2, 0);
			Tessellator.instance.emitVertex(w2, h2, 0);
			Tessellator.instance.emitVertex(w2, h1, 0);
			Tessellator.instance.emitVertex(w1, h1, 0);
			Tessellator.instance.emitVertex(w1, h2, 0);
			Tessellator.instance.flush();
			GL11.glPopMatrix();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			if(Mouse.isButtonDown(0) && !urlOpened){
				Sys.openURL(stringTable[3]);
				urlOpened = true;
			}
		}
		
		// Clears the latch on release so the next press can open the URL again.
		if(!Mouse.isButtonDown(0) && urlOpened){
			urlOpened = false;
		}
		GL11.glDisable(GL11.GL_BLEND);

		// Called last so the base class draws the buttons on top of the panels.
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * u, v, width and height are in texels and are divided by the texture size; passing the quad
	 * size as texture size, as drawScreen does, maps the full texture once.
	 */
	private void drawTexturedQuad(int x, int y, float u, float v,
			int width, int height, float textureWidth, float textureHeight) {
		float oneOverWidth = 1f / textureWidth;
		float oneOverHeight = 1f / textureHeight;
		Tessellator tessellator = Tessellator.instance;
		tessellator.begin(GL11.GL_QUADS);
		tessellator.addVertexWithTexCoord(x, y + height, 0, u * oneOverWidth,
				(v + height) * oneOverHeight);
		tessellator.addVertexWithTexCoord(x + width, y + height, 0,
				(u + width) * oneOverWidth, (v + height) * oneOverHeight);
		tessellator.addVertexWithTexCoord(x + width, y, 0,
				(u + width) * oneOverWidth, v * oneOverHeight);
		tessellator.addVertexWithTexCoord(x, y, 0, u * oneOverWidth, v
				* oneOverHeight);
		tessellator.flush();
	}
	
	/**
	 * Hit test with left/top inclusive and right/bottom exclusive; e.g. x=10, width=45 accepts
	 * mouseX 10..54.
	 */
	private boolean isHovering(int x, int y, int width, int height,
			int mouseX, int mouseY) {
		// Either size negative sets the sign bit of the OR, rejecting the box.
		if ((width | height) < 0)
			return false;

		if (mouseX < x || mouseY < y)
			return false;

		width += x;
		height += y;
		// overflowed bounds count as unbounded
		return (width < x || width > mouseX) && (height < y || height > mouseY);
	}
	
	@Override
	public void onOpen() {
		// Counts how many times the screen has been opened; nothing shown reads it.
		ticks++;
	}
	
	@Override
	protected void onButtonClick(GuiButton button) {
		if (button.buttonId == 69) {
			minecraft.scheduleTask(new ScreenTask(this));
			return;
		}

		BaseGui screen = null;
		try {
			// Builds the chosen screen through its constructor taking a BaseGui, passing this
			// screen as the argument.
			screen = (BaseGui) ScreenRegistry.screens.get(
					button.buttonId).getEntityClass()
					.getDeclaredConstructor(BaseGui.class)
					.newInstance(this);
		} catch (InstantiationException e) {
			// Only these four reflective failures are caught; each prints a trace and leaves
			// screen null, so the title screen stays open.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (screen != null)
			Minecraft.getInstance().displayScreen(screen);
	}

	/**
	 * Copies the bottom-left 256x256 of the framebuffer into blurTexture, then draws it over the
	 * screen in three passes.
	 */
	private void renderBlur(float partialTicks) {
		this.minecraft.getTextureManager().bindTexture(blurTexture);
		GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, 256, 256);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha writes are masked so the blended passes leave the destination alpha unchanged; the
		// mask is restored after the flush.
		GL11.glColorMask(true, true, true, false);
		Tessellator tessellator = Tessellator.instance;
		tessellator.beginQuads();
		int passes = 3;
		for (int pass = 0; pass < passes; pass++) {
			// Pass alphas are 1, 1/2 and 1/3, so later passes add less weight.
			tessellator.setColor(1f, 1f, 1f, 1f / (pass + 1));

			int width = this.width;
			int height = this.height;

			// With passes = 3, integer division gives an offset of (pass - 1)/256: one texel left,
			// none, one texel right, smearing horizontally.
			float textureOffset = (pass - passes / 2) / 256f;

			tessellator.addVertexWithTexCoord(width, height, this.zLevel,
					0f + textureOffset, 0f);
			tessellator.addVertexWithTexCoord(width, 0f, this.zLevel, 1f
					+ textureOffset, 0f);
			tessellator.addVertexWithTexCoord(0f, 0f, this.zLevel, 1f
					+ textureOffset, 1f);
			tessellator.addVertexWithTexCoord(0f, height, this.zLevel, 0f
					+ textureOffset, 1f);
		}

		tessellator.flush();
		GL11.glColorMask(true, true, true, true);
	}
	private static final String[] stringTable;
	static {
		// Twelve slots are filled in order; a thirteenth decoded value is used only as the font
		// resource path and is not kept.
		String[] arrays = new String[12];

		String output = "";

		// every line passes through state 0 for decoding, then goes on with nextLine
		int lineNumber = -1;
		int nextLine = 1;

		boolean loop = true;

		while (loop) {
			switch (lineNumber) {
			case -1:
				output = "";
				nextLine = 1;
				lineNumber = 0;
				break;

			case 0:// xoring
				char[] chars = output.toCharArray();
				int index = 0;
				// Both branches amount to index < chars.length.
				while (chars.length != 1 ? (index < chars.length)
						: (index < 1)) {

					char aByte = 1;
					// The key cycles over five positions; the fifth keeps its initial value 1.
					int deepPositionIndex = index % 5;
					switch (deepPositionIndex) {
					case 0:
						aByte = '%';
						break;
					case 1:
						aByte = '%';
						break;
					case 2:
						aByte = 5;
						break;
					case 3:
						aByte = 'H';
						break;
					}
					chars[index] ^= aByte;
					index++;
				}
				// Interned so equal decoded strings share one instance, which matters to the ==
				// label comparison in initialize.
				output = new String(chars).intern();

				lineNumber = nextLine;
				break;

			case 1:
				arrays[0] = output;
				output = "";
				nextLine = 2;
				lineNumber = 0;
				break;

			case 2:
				arrays[1] = output;
				output = "";
				nextLine = 3;
				lineNumber = 0;
				break;

			case 3:
				arrays[2] = output;
				output = "";
				nextLine = 4;
				lineNumber = 0;
				break;

			case 4:
				arrays[3] = output;
				output = "";
				nextLine = 5;
				lineNumber = 0;
				break;
			case 5:
				arrays[4] = output;
				output = "";
				nextLine = 6;
				lineNumber = 0;
				break;
			case 6:
				arrays[5] = output;
				output = "";
				nextLine = 7;
				lineNumber = 0;
				break;
			case 7:
				arrays[6] = output;
				output = "";
				nextLine = 8;
				lineNumber = 0;
				break;
			case 8:
				arrays[7] = output;
				output = "";
				nextLine = 9;
				lineNumber = 0;
				break;
			case 9:
				arrays[8] = output;
				output = "";
				nextLine = 10;
				lineNumber = 0;
				break;

			case 10:
				arrays[9] = output;
				output = "";
				nextLine = 11;
				lineNumber = 0;
				break;

			case 11:
				arrays[10] = output;
				output = "";
				nextLine = 12;
				lineNumber = 0;
				break;

			case 12:
				arrays[11] = output;
				output = "";
				nextLine = 13;
				lineNumber = 0;
				break;

			case 13:
				// If the resource cannot be loaded or parsed, the catch builds an 80-point plain
				// system font named by the last table slot instead.
				InputStream input = Fonts.class
						.getResourceAsStream(output);
				try {
					Font font = Font.createFont(Font.TRUETYPE_FONT, input)
							.deriveFont(80f);
					titleFont = new SlickFontRenderer(font);
				} catch (Exception e) {
					titleFont = new SlickFontRenderer(new Font(arrays[11],
							Font.PLAIN, 80));
					e.printStackTrace();
				}
				// Ends the state machine; stringTable is published only after titleFont is set.
				loop = false;
				break;

			}
		}

		stringTable = arrays;
	}
}
