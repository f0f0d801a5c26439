/*
 * Renders TeleportingMonster entities with TeleportingMonsterModel. doRender copies the carrying
 * and angry flags into the model and jitters an angry entity's position before the superclass
 * draws it. renderEquippedItems draws a carried block in front of the model, and shouldRenderPass
 * sets up one additive glow pass using a second texture. The overloads taking ArmoredMob,
 * LivingEntity and Entity cast and forward to the typed methods, and both textures are built once
 * in the static block.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class RenderBlockCarrier extends RenderLiving {

	private static final ResourceLocation glowTexture;
	private static final ResourceLocation texture;
	private TeleportingMonsterModel model;
	private Random                  random = new Random();
	private static final String[]   TEXTURE_PATHS;

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			switch (i % 5) {
			case 0:
				chars[i] = (char) (chars[i] ^ 0x7d);
				break;

			case 1:
				chars[i] = (char) (chars[i] ^ 0x21);
				break;

			case 2:
				chars[i] = (char) (chars[i] ^ 0x26);
				break;

			case 3:
				chars[i] = (char) (chars[i] ^ 0x16);
				break;

			default:
				chars[i] = (char) (chars[i] ^ 0x45);
				break;
			}
			i++;
		} while (i < chars.length);

		return new String(chars).intern();
	}

	public RenderBlockCarrier() {
		super(new TeleportingMonsterModel(), 0.5F);
		// Keeps the superclass model cast to its concrete type so the carrying and angry flags can
		// be set. setLayerModel receives the same instance.
		model = (TeleportingMonsterModel) mainModel;
		setLayerModel(model);
	}

	public void doRender(TeleportingMonster entity, double x, double y, double z, float tickTime, float tickTime2) {
		// A block counts as carried when its material is anything but air.
		model.carrying = entity.getCarriedBlock().getMaterial() != BlockMaterial.AIR_TYPE;
		model.angry = entity.isAngry();

		if (entity.isAngry()) {
			// Adds a Gaussian offset with standard deviation 0.02 on X and Z only, drawn again
			// every frame, so the entity shakes in place.
			double jitter = 0.02D;
			x += random.nextGaussian() * jitter;
			z += random.nextGaussian() * jitter;
		}
        super.doRender(entity, x, y, z, tickTime, tickTime2);
    }

	protected ResourceLocation getTexture(TeleportingMonster entity) {
		return texture;
	}

	protected void renderEquippedItems(TeleportingMonster entity, float f) {
		// Calls the superclass method directly, because the renderInnerItems override below
		// forwards to this method and would recurse.
		super.renderInnerItems(entity, f);
		if (entity.getCarriedBlock().getMaterial() != BlockMaterial.AIR_TYPE) {
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			GL11.glPushMatrix();
			float scale = 0.5F;
			// Places the block in front of and above the model origin, tilts it 20 degrees about X
			// and 45 about Y, and draws it at half size with X and Y negated.
			GL11.glTranslatef(0.0F, 0.6875F, -0.75F);
			scale *= 1.0F;
			GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			GL11.glScalef(-scale, -scale, scale);
            int i = entity.getBrightnessForRender(f);
			// Splits the packed brightness into low and high 16-bit parts for the second texture
			// unit; e.g. 15728880 gives 240 and 240.
			int k = i % 65536;
			int j = i / 65536;
			MultiTexture.multiTexCoord2f(MultiTexture.secondTextureUnit, k / 1.0F, j / 1.0F);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			bindTexture(Registry.blocksTexture);
			renderBlocks.renderBlockAsItem(entity.getCarriedBlock(), entity.getCarriedBlockMeta(), 1.0F);
			GL11.glPopMatrix();
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		}
    }

	protected int shouldRenderPass(TeleportingMonster entity, int pass, float f) {
        if (pass != 0) {
            return -1;
        } else {
            bindTexture(glowTexture);
            float f1 = 1.0F;
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            // ONE, ONE blending adds the glow colour onto what is already drawn.
            GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
            GL11.glDisable(GL11.GL_LIGHTING);

            if (entity.isInvisible()) {
                // Depth writes are off for invisible entities and on otherwise.
                GL11.glDepthMask(false);
            } else {
                GL11.glDepthMask(true);
            }

            // Because 61680 is below 65536, k is 61680 and l is 0, so this pass uses a fixed
            // coordinate rather than the entity's brightness.
            int j = 61680;
            int k = j % 65536;
            int l = j / 65536;
            MultiTexture.multiTexCoord2f(MultiTexture.secondTextureUnit, k / 1.0F, l / 1.0F);

            GL11.glEnable(GL11.GL_LIGHTING);

            GL11.glColor4f(1.0F, 1.0F, 1.0F, f1);
            // Pass 0 returns 1, and every other pass returns -1 without touching GL state.
            return 1;
        }
    }

    @Override
	public void doRender(ArmoredMob entity, double x, double y,
			double z, float tickTime, float tickTime2) {
		this.doRender((TeleportingMonster) entity, x, y, z, tickTime, tickTime2);
    }

    @Override
	protected int getLayerFlags(LivingEntity entity, int pass,
			float f) {
		return this.shouldRenderPass((TeleportingMonster) entity, pass, f);
    }

    @Override
	protected void renderInnerItems(LivingEntity entity, float f) {
		this.renderEquippedItems((TeleportingMonster) entity, f);
	}

    @Override
	public void doRender(LivingEntity entity, double x, double y,
			double z, float tickTime, float tickTime2) {
		this.doRender((TeleportingMonster) entity, x, y, z, tickTime, tickTime2);
	}

    @Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((TeleportingMonster) entity);
    }

    @Override
	public void doRender(Entity entity, double x, double y, double z,
			float tickTime, float tickTime2) {
		this.doRender((TeleportingMonster) entity, x, y, z, tickTime, tickTime2);
	}

	static {
		// Index 0 feeds the main texture and index 1 the glow texture, so the array must be filled
		// before either ResourceLocation is built.
		TEXTURE_PATHS = new String[] { decode(""), decode("") };
		glowTexture = new ResourceLocation(TEXTURE_PATHS[1]);
		texture = new ResourceLocation(TEXTURE_PATHS[0]);
	}
}
