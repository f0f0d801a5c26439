/*
 * Draws a sign tile entity. The sign is placed and turned according to its block type and
 * metadata, the board model is drawn at 2/3 scale, and then each text line is drawn centred. The
 * selected line is wrapped in two entries of strings. The static initializer fills three entries,
 * and the third becomes the texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SignTileRenderer extends Renderer {
	
	private static final ResourceLocation signTexture;
	private final SignModel signModel = new SignModel();

	private static final String[] strings;
	
	public SignTileRenderer() {}
	
	public void renderSign(FourLineTextState sign, double posX, double posY, double posZ, float partialTicks){
		Block block = sign.getBlockType();
		GL11.glPushMatrix();
		
		float ratio = 0.6666667F;
		// Standing signs turn in 22.5-degree steps, so metadata 4 gives -90 degrees. Wall signs
		// map 2 to 180, 4 to 90, 5 to -90 and any other value to 0, then move back toward the
		// wall. showModel lives on the shared model, so each branch sets it.
		if(block == Blocks.standingSign){
			GL11.glTranslatef((float)posX + 0.5F, (float)posY + 0.75F * ratio, (float)posZ + 0.5F);
			GL11.glRotatef(-(sign.getMetadata() * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
			signModel.signStick.showModel = true;
		}else{
			int k = sign.getMetadata();
			float rotation = 0.0F;
			if(k == 2){
				rotation = 180.0F;
			}
			if(k == 4){
				rotation = 90.0F;
			}
			if(k == 5){
				rotation = -90.0F;
			}
			GL11.glTranslatef((float)posX + 0.5F, (float)posY + 0.75F * ratio, (float)posZ + 0.5F);
			GL11.glRotatef(-rotation, 0.0F, 1.0F, 0.0F);
			GL11.glTranslatef(0.0F, -0.3125F, -0.4375F);
			signModel.signStick.showModel = false;
		}

		bindTexture(signTexture);
		GL11.glPushMatrix();
		GL11.glScalef(ratio, -ratio, -ratio);
		signModel.renderSign();
		GL11.glPopMatrix();
		BaseTextRenderer fontRenderer = getFontRenderer();
		// The text scale is 1/60 of 2/3. Rows are 10 units apart, starting at -5 times the line
		// count, so 4 lines sit at -20, -10, 0 and 10. Depth writes stay off while text is drawn
		// and are turned back on afterwards.
		float textScale = 0.016666668F * ratio;
		GL11.glTranslatef(0.0F, 0.5F * ratio, 0.07F * ratio);
		GL11.glScalef(textScale, -textScale, textScale);
		GL11.glNormal3f(0.0F, 0.0F, -1.0F * textScale);
		GL11.glDepthMask(false);
		int colour = 0;
		for(int i = 0; i < sign.lines.length; i++){
			String line = sign.lines[i];
			if(i == sign.selectedLine){
				// The width is measured after wrapping, so the wrapped line stays centred.
				line = strings[1] + line + strings[0];
				fontRenderer.drawString(line, -fontRenderer.getStringWidth(line) / 2, i * 10 - sign.lines.length * 5, colour);
			}else{
				fontRenderer.drawString(line, -fontRenderer.getStringWidth(line) / 2, i * 10 - sign.lines.length * 5, colour);
			}
		}
		GL11.glDepthMask(true);
		
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}
	
	@Override
	public void renderTileEntityAt(TileEntity entity, double posX, double posY, double posZ, float partialTicks) {
		renderSign((FourLineTextState)entity, posX, posY, posZ, partialTicks);
	}

	static {
		// Works out the three entries in turn, resetting the buffer after each one. strings is
		// assigned once index 2 is stored, and signTexture comes from entry 2.
		String[] encoded = new String[3];
		String encodedString = "";
		char[] chars = encodedString.toCharArray();
		int len = chars.length;
		int offset = 0;
		char[] out = chars;
		boolean canRun = (len > 1);
		int next = 0;
		for(;;) {
			if(!canRun) {
				boolean done = (len <= offset);
				if(!done) {
					canRun = true;
					continue;
				}
				String result = new String(out);
				result = result.intern();
				encoded[next] = result;
				if(next == 2) {
					strings = encoded;
					break;
				}
				next++;
				encodedString = "";
				chars = encodedString.toCharArray();
				len = chars.length;
				offset = 0;
				out = chars;
				canRun = (len > 1);
				continue;
			}
			int mod = offset % 5;
			int keyBits;
			switch(mod) {
			case 0:
				keyBits = 81;
				break;
			case 1:
				keyBits = 48;
				break;
			case 2:
				keyBits = 109;
				break;
			case 3:
				keyBits = 29;
				break;
			case 4:
			default:
				keyBits = 51;
				break;
			}
			char ch = chars[offset];
			ch ^= keyBits;
			chars[offset] = ch;
			offset++;
			out = chars;
			canRun = false;
		}
		signTexture = new ResourceLocation(strings[2]);
	}
	
}
