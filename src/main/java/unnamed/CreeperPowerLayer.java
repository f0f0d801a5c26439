/*
 * Renders a creeper with a swell-and-flash effect and, when the creeper is powered, an extra
 * scrolling overlay pass drawn with a second model. Each overridden hook casts the entity to
 * Creeper and forwards to a creeper-specific method. Pass 1 sets up additive-blended, unlit,
 * texture-scrolled state, and pass 2 puts the texture matrix, lighting and blending back.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CreeperPowerLayer extends RenderLiving {
	private static final ResourceLocation swirlTexture;
	private static final ResourceLocation powerTexture;
	/**
	 * Second model, built with 2.0F and installed through setLayerModel only during the overlay
	 * pass.
	 */
	private ModelBase swirlModel = new CreeperModel(2.0F);
	private static final String[] strings;

	public CreeperPowerLayer() {
		super(new CreeperModel(), 0.5F);
	}

	protected void applyPulseScale(Creeper creeper, float partialTicks) {
		float flashIntensity = creeper.getFlashIntensity(partialTicks);
		// Wobble factor: the sine of intensity*100, scaled by intensity*0.01, so at intensity 0 it
		// is exactly 1.
		float pulse = 1.0F + MathHelper.sin(flashIntensity * 100.0F) * flashIntensity * 0.01F;

		if (flashIntensity < 0.0F) {
			flashIntensity = 0.0F;
		}

		if (flashIntensity > 1.0F) {
			flashIntensity = 1.0F;
		}

		// Raising the clamped intensity to the fourth power keeps growth slight until late. At 0.5
		// the fourth power is 0.0625, giving a horizontal scale of 1.025 and a vertical scale of
		// 1.00625 before the pulse.
		float squared = flashIntensity * flashIntensity;
		float fourth = squared * squared;
		float scale = (1.0F + fourth * 0.4F) * pulse;
		float verticalScale = (1.0F + fourth * 0.1F) / pulse;

		GL11.glScalef(scale, verticalScale, scale);
	}

	protected int getSwirlColor(Creeper creeper, float brightness, float partialTicks) {
		float flashIntensity = creeper.getFlashIntensity(partialTicks);
		// Truncating intensity*10 and taking its parity makes the colour blink. At 0.35 this gives
		// 3, which is odd, so a colour is built; at 0.45 it gives 4, which is even, so 0 is
		// returned.
		int flashCheck = (int) (flashIntensity * 10.0F) % 2;

		if (flashCheck == 0) {
			return 0;
		}

		int alpha = (int) (flashIntensity * 0.2f * 255.0f);

		if (alpha < 0) {
			alpha = 0;
		}

		if (alpha > 255) {
			alpha = 255;
		}

		short full = 255;

		// Alpha goes in the top byte and the other three bytes are 255. At intensity 0.5, alpha is
		// (int) 25.5, which is 25.
		return (alpha << 24) | (full << 16) | (full << 8) | 0xff;
	}

	protected int renderPass(Creeper creeper, int pass, float partialTicks) {
		if (creeper.isPowered()) {
			if (creeper.isInvisible()) {
				GL11.glDepthMask(false);
			} else {
				GL11.glDepthMask(true);
			}

			// Pass 1 returns 1 after configuring state; every other pass, and any unpowered
			// creeper, gets -1.
			if (pass == 1) {
				float time = creeper.ticksExisted + partialTicks;
				bindTexture(swirlTexture);
				GL11.glMatrixMode(GL11.GL_TEXTURE);
				GL11.glLoadIdentity();
				// Translating the texture matrix by 0.01 per tick scrolls the overlay texture
				// diagonally as the creeper ages.
				GL11.glTranslatef(time * 0.01F, time * 0.01F, 0.0F);
				setLayerModel(swirlModel);
				GL11.glMatrixMode(GL11.GL_MODELVIEW);
				GL11.glEnable(GL11.GL_BLEND);
				float gray = 0.5F;
				GL11.glColor4f(gray, gray, gray, 1.0F);
				GL11.glDisable(GL11.GL_LIGHTING);
				// Additive blending with a half-grey colour makes the overlay brighten whatever is
				// beneath it.
				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				return 1;
			}

			if (pass == 2) {
				// Resets the texture matrix that pass 1 translated, and switches back to modelview
				// so later drawing is not scrolled.
				GL11.glMatrixMode(GL11.GL_TEXTURE);
				GL11.glLoadIdentity();
				GL11.glMatrixMode(GL11.GL_MODELVIEW);
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_BLEND);
			}
		}

		return -1;
	}

	protected int getUnhandledPass(Creeper creeper, int pass, float partialTicks) {
		return -1;
	}

	protected ResourceLocation getPowerTexture(Creeper creeper) {
		return powerTexture;
	}

	@Override
	protected void preRenderCallback(LivingEntity entity, float partialTicks) {
		applyPulseScale((Creeper) entity, partialTicks);
	}

	@Override
	protected int getOverlayColor(LivingEntity entity, float brightness, float partialTicks) {
		return getSwirlColor((Creeper) entity, brightness, partialTicks);
	}

	@Override
	protected int getLayerFlags(LivingEntity entity, int pass, float partialTicks) {
		return renderPass((Creeper) entity, pass, partialTicks);
	}

	@Override
	protected int getLayerIndex(LivingEntity entity, int pass, float partialTicks) {
		return getUnhandledPass((Creeper) entity, pass, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getPowerTexture((Creeper) entity);
	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		int pos = 0;

		if (chars.length > 0) do {
			int key;

			switch (pos % 5) {
				case 0:
					key = 71;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 101;
			}

			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		} while (pos < chars.length);

		return new String(chars).intern();
	}

	static {
		String[] decoded = new String[2];
		decoded[0] = decode("");
		decoded[1] = decode("");
		strings = decoded;
		swirlTexture = new ResourceLocation(strings[0]);
		powerTexture = new ResourceLocation(strings[1]);
	}
}
