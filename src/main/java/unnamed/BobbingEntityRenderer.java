/*
 * Renders a biped-modelled mob at 0.35 scale, bobbing it on a cosine of its age while not hanging
 * and lowering it by 0.1 while hanging. The typed overloads take HangingBat, and each generic
 * override casts its argument to HangingBat and forwards, so any other entity type throws
 * ClassCastException. The texture is a single ResourceLocation built once in the static
 * initializer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BobbingEntityRenderer extends RenderLiving
{
	
	private static final ResourceLocation defaultTexture;
	/**
	 * Model size seen on the last render; doRender compares against it to decide when to build a
	 * fresh BipedModel.
	 */
	private int lastVariant;
	private static final String texturePath;
	
	public BobbingEntityRenderer() {
		super(new BipedModel(), 0.25f);
		// Seeded from the initial model, so the first render keeps that model unless its size has
		// already changed.
		this.lastVariant = ((BipedModel)super.mainModel).getModelSize();
	}
	
	public void doRender(final HangingBat hangingBat, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		final int modelSize = ((BipedModel)super.mainModel).getModelSize();
		// On a size change the stored size is updated first and the model replaced, both before
		// the superclass draws this frame.
		if (modelSize != this.lastVariant) {
			this.lastVariant = modelSize;
			super.mainModel = new BipedModel();
		}
		super.doRender(hangingBat, x, y, z, yaw, partialTicks);
	}
	
	protected ResourceLocation getEntityTexture(final HangingBat hangingBat) {
		return BobbingEntityRenderer.defaultTexture;
	}
	
	protected void preRenderCallback(final HangingBat hangingBat, final float partialTicks) {
		GL11.glScalef(0.35f, 0.35f, 0.35f);
	}
	
	protected void renderNameTag(final HangingBat hangingBat, final double x, final double y, final double z) {
		super.renderNameTag(hangingBat, x, y, z);
	}
	
	protected void applyRotations(final HangingBat hangingBat, final float age, final float yaw, final float partialTicks) {
		if (!hangingBat.isHanging()) {
			// Amplitude 0.1 at rate 0.3 per unit of age: age 0 gives cos 1 and a +0.1 lift, and
			// age about 10.5 gives cos(3.14), a -0.1 drop.
			GL11.glTranslatef(0.0f, MathHelper.cos(age * 0.3f) * 0.1f, 0.0f);
		}
		else {
			GL11.glTranslatef(0.0f, -0.1f, 0.0f);
		}
		// The offset is pushed before the superclass applies its rotations.
		super.applyRotations(hangingBat, age, yaw, partialTicks);
	}
	
	@Override
	public void doRender(final ArmoredMob armoredMob, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		this.doRender((HangingBat)armoredMob, x, y, z, yaw, partialTicks);
	}
	
	@Override
	protected void preRenderCallback(final LivingEntity livingEntity, final float partialTicks) {
		this.preRenderCallback((HangingBat)livingEntity, partialTicks);
	}
	
	@Override
	protected void applyRotations(final LivingEntity livingEntity, final float age, final float yaw, final float partialTicks) {
		this.applyRotations((HangingBat)livingEntity, age, yaw, partialTicks);
	}
	
	@Override
	protected void renderNameTag(final LivingEntity livingEntity, final double x, final double y, final double z) {
		this.renderNameTag((HangingBat)livingEntity, x, y, z);
	}
	
	@Override
	public void doRender(final LivingEntity livingEntity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		this.doRender((HangingBat)livingEntity, x, y, z, yaw, partialTicks);
	}
	
	@Override
	protected ResourceLocation getEntityTexture(final Entity entity) {
		return this.getEntityTexture((HangingBat)entity);
	}
	
	@Override
	public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		this.doRender((HangingBat)entity, x, y, z, yaw, partialTicks);
	}
	
	static {
		// Decodes the texture path with a rolling five-step XOR key
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		boolean decodeNext = length == 1;
		while (true) {
			if (decodeNext) {
				char[] buffer = chars;
				int at = pos;
				while (true) {
					char ch = buffer[at];
					int key;
					switch (pos % 5) {
						case 0: {
							key = 89;
							break;
						}
						case 1: {
							key = 15;
							break;
						}
						case 2: {
							key = 126;
							break;
						}
						case 3: {
							key = 9;
							break;
						}
						default: {
							key = 65;
							break;
						}
					}
					buffer[at] = (char)(ch ^ key);
					pos++;
					if (length != 0) {
						break;
					}
					buffer = chars;
					at = length;
				}
				decodeNext = false;
				continue;
			}
			// Both static fields are assigned only here, once pos has reached the length;
			// texturePath must be set before defaultTexture is built from it.
			if (length <= pos) {
				texturePath = new String(chars).intern();
				defaultTexture = new ResourceLocation(BobbingEntityRenderer.texturePath);
				break;
			}
			decodeNext = true;
		}
	}
}
