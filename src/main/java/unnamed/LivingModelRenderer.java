/*
 * Renders an EntityPlacement with a ModelQuadruped and one fixed texture built in the static
 * block. doRender translates to the given position, turns by rotation about Y, adds a hit wobble
 * about X, mirrors and draws the model, all inside a push/pop matrix pair. The Entity overloads
 * cast to EntityPlacement and forward to the typed methods.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LivingModelRenderer extends ChunkRenderer {

	private static final ResourceLocation texture;
	protected ModelBase                   model;
	private static final String           TEXTURE_PATH;

	static {
		int i = 0;
		char ac[] = "".toCharArray();
		if (ac.length > 0) do {
			switch (i % 5) {
			case 0:
				ac[i] = (char) (ac[i] ^ 0x26);
				break;

			case 1:
				ac[i] = (char) (ac[i] ^ 0x1e);
				break;

			case 2:
				ac[i] = (char) (ac[i] ^ 0x73);
				break;

			case 3:
				ac[i] = (char) (ac[i] ^ 0x58);
				break;

			default:
				ac[i] = (char) (ac[i] ^ 0x3e);
				break;
			}
			i++;
		} while (i < ac.length);

		// The path is derived once at class load by XORing each char with a key chosen by its
		// position modulo 5, then interned before it is wrapped in the ResourceLocation.
		TEXTURE_PATH = new String(ac).intern();
		texture = new ResourceLocation(TEXTURE_PATH);
	}

	public LivingModelRenderer() {
		shadowSize = 0.5F;
		model = new ModelQuadruped();
	}

	public void doRender(EntityPlacement entity, double x, double y, double z, float rotation, float tickTime) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y, (float) z);
		GL11.glRotatef(180.0F - rotation, 0.0F, 1.0F, 0.0F);

		// Both timers are reduced by the partial tick. Negative damage is clamped to 0, while a
		// timeSinceHit of 0 or less skips the wobble entirely.
		float timeSinceHit = entity.getTimeSinceHit() - tickTime;
		float damage = entity.getDamageTaken() - tickTime;

		if (damage < 0.0F) {
			damage = 0.0F;
		}

		if (timeSinceHit > 0.0F) {
			// The wobble angle is sin(t) * t * damage / 10 times the forward direction; e.g. t = 2
			// and damage = 5 give about 0.909 * 2 * 5 / 10 ≈ 0.91 degrees.
			GL11.glRotatef(MathHelper.sin(timeSinceHit) * timeSinceHit * damage / 10.0F * entity.getForwardDirection(), 1.0F, 0.0F, 0.0F);
        }

        float scale = 0.75F;
		GL11.glScalef(scale, scale, scale);
		GL11.glScalef(1.0F / scale, 1.0F / scale, 1.0F / scale);
		bindEntityTexture(entity);
		GL11.glScalef(-1.0F, -1.0F, 1.0F);
		// The model is drawn with 0.0625 as its scale argument after X and Y were negated above.
		model.renderAt(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);

		GL11.glPopMatrix();
    }

	protected ResourceLocation getTexture(EntityPlacement entity) {
		return texture;
    }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((EntityPlacement) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float rotation, float tickTime) {
		// Any Entity that is not an EntityPlacement makes this cast throw ClassCastException.
		doRender((EntityPlacement) entity, x, y, z, rotation, tickTime);
	}
}
