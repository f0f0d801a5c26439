/*
 * Draws a Golem with a CreatureModel. Each doRender overload casts its entity to Golem and goes
 * through the superclass render, so a non-Golem would throw ClassCastException. The overridden
 * hooks add a side-to-side roll while the Golem walks, and draw a held flower block while its
 * shake timer is non-zero. The static initializer builds the texture location once from the text
 * in strings.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class EndermanRenderer extends RenderLiving {
	
	private static final ResourceLocation texture;
	/**
	 * Points to the same object as mainModel, typed so the held-block code can read armLeft's
	 * rotation.
	 */
	private final CreatureModel model;

	private static final String strings;
	
	public EndermanRenderer() {
		super(new CreatureModel(), 0.5F);
		model = (CreatureModel)mainModel;
	}
	
	public void renderEnderman(Golem golem, double posX, double posY, double posZ, float yaw, float partialTicks) {
		super.doRender(golem, posX, posY, posZ, yaw, partialTicks);
	}
	
	protected ResourceLocation getTexture(Golem golem) {
		return texture;
	}
	
	protected void applyRotations(Golem golem, float ageInTicks, float rotations, float partialTicks) {
		super.applyRotations(golem, ageInTicks, rotations, partialTicks);
		// Below a swing amount of 0.01 there is no roll. Above it, the phase is taken modulo 13
		// and turned into a triangle wave from -1 to 1: a phase of 0 gives 1, and 6.5 gives -1, so
		// the roll stays within ±6.5 degrees.
		if (golem.limbSwingAmount >= 0.01D){
			float shakeLength = 13.0F;
			float shakeModifier = (golem.limbSwing - golem.limbSwingAmount * (1.0F - partialTicks) + 6.0F) % shakeLength;
			shakeModifier = (Math.abs(shakeModifier - shakeLength * 0.5F) - shakeLength * 0.25F) / (shakeLength * 0.25F);
			GL11.glRotatef(6.5F * shakeModifier, 0.0F, 0.0F, 1.0F);
		}
	}
	
	protected void renderHeldBlock(Golem golem, float partialTicks){
		super.renderInnerItems(golem, partialTicks);
		// The matrix push and pop, and the rescale-normal enable and disable, must stay paired.
		// The arm's X angle is turned from radians to degrees (×180/π) and 5 degrees are added, so
		// the block follows the arm.
		if(golem.getShakeTimer() != 0){
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			GL11.glPushMatrix();
			GL11.glRotatef(5.0F + 180.0F * model.armLeft.rotateAngleX / 3.1415927F, 1.0F, 0.0F, 0.0F);
			GL11.glTranslatef(-0.6875F, 1.25F, -0.9375F);
			GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
			float ratio = 0.8F;
			GL11.glScalef(ratio, -ratio, ratio);
			int i = golem.getBrightnessForRender(partialTicks);
			// The packed brightness splits into its low and high 16 bits for the two lightmap
			// coordinates; 0x00F000A0 gives j=160 and k=240.
			int j = i % 65536;
			int k = i / 65536;
			MultiTexture.multiTexCoord2f(MultiTexture.secondTextureUnit, j / 1.0F, k / 1.0F);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			bindTexture(Registry.blocksTexture);
			renderBlocks.renderBlockAsItem(Blocks.RED_FLOWER, 0, 1.0F);
			GL11.glPopMatrix();
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		}
	}

	@Override
	public void doRender(ArmoredMob entity, double posX, double posY, double posZ, float yaw, float partialTicks) {
		renderEnderman((Golem)entity, posX, posY, posZ, yaw, partialTicks);
	}

	@Override
	protected void renderInnerItems(LivingEntity entity, float partialTicks) {
		renderHeldBlock((Golem)entity, partialTicks);
	}

	@Override
	protected void applyRotations(LivingEntity entity, float rotations, float rotationYaw, float partialTicks) {
		applyRotations((Golem)entity, rotations, rotationYaw, partialTicks);
	}
	
	@Override
	public void doRender(LivingEntity entity, double posX, double posY, double posZ, float yaw, float partialTicks) {
		renderEnderman((Golem)entity, posX, posY, posZ, yaw, partialTicks);
	}
	
	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((Golem)entity);
	}
	
	@Override
	public void doRender(Entity entity, double posX, double posY, double posZ, float yaw, float partialTicks) {
		renderEnderman((Golem)entity, posX, posY, posZ, yaw, partialTicks);
	}
	
	static {
		// Each character is XORed with one of five key values, chosen by its index modulo 5. The
		// result is interned into strings, which must happen before texture is built from it.
		String encoded = "";
		char[] chars = encoded.toCharArray();
		int len = chars.length;
		int offset = 0;
		char[] out = chars;
		// canRun is cleared after each character and set again while characters remain, so every
		// character is changed exactly once whatever the first len>1 test gives.
		boolean canRun = (len > 1);
		for(;;) {
			if(!canRun) {
				boolean done = (len <= offset);
				if(!done) {
					canRun = true;
					continue;
				}
				String result = new String(out);
				result = result.intern();
				strings = result;
				break;
			}
			int mod = offset % 5;
			int keyBits;
			switch(mod) {
			case 0:
				keyBits = 108;
				break;
			case 1:
				keyBits = 71;
				break;
			case 2:
				keyBits = 2;
				break;
			case 3:
				keyBits = 75;
				break;
			case 4:
			default:
				keyBits = 116;
				break;
			}
			char ch = chars[offset];
			ch ^= keyBits;
			chars[offset] = ch;
			offset++;
			out = chars;
			canRun = false;
		}
		texture = new ResourceLocation(strings);
	}
	
}
