/*
 * Draws a fishing bobber as a textured square that faces the camera. When the hook has an angler,
 * it also draws a sagging black line from the bobber to the rod tip. Positions are blended between
 * the previous and current tick by partialTicks. The static initializer builds the texture
 * location once from strings.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class FishingHookRenderer extends ChunkRenderer {
	
	private static final ResourceLocation texture;

	private static final String strings;

	public FishingHookRenderer() {}
	
	public void renderBobber(EntityFishHook hook, double posX, double posY, double posZ, float yaw, float partialTicks) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float)posX, (float)posY, (float)posZ);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		float ratio = 0.5F;
		GL11.glScalef(ratio, ratio, ratio);
		bindEntityTexture(hook);
		Tessellator tessellator = Tessellator.instance;
		int i = 1;
		int j = 2;
		// Selects the 8-pixel cell at column 1, row 2 of a 128-pixel texture: u from 8/128 to
		// 16/128 and v from 16/128 to 24/128.
		float minU = (i * 8 + 0) / 128F;
		float maxU = (i * 8 + 8) / 128F;
		float minV = (j * 8 + 0) / 128F;
		float maxV = (j * 8 + 8) / 128F;
		float quadSize = 1.0F;
		float offsetX = 0.5F;
		float offsetY = 0.5F;
		// Undoing the viewer's yaw and pitch keeps the square facing the camera.
		GL11.glRotatef(180F - renderManager.viewer.yaw, 0F, 1F, 0F);
		GL11.glRotatef(-renderManager.viewer.pitch, 1F, 0F, 0F);
		tessellator.beginQuads();
		tessellator.setNormal(0F, 1F, 0F);
		// The offsets centre the unit square on the origin, so after the 0.5 scale it reaches 0.25
		// from the centre.
		tessellator.addVertexWithTexCoord(0F - offsetX, 0F - offsetY, 0F, minU, maxV);
		tessellator.addVertexWithTexCoord(quadSize - offsetX, 0F - offsetY, 0F, maxU, maxV);
		tessellator.addVertexWithTexCoord(quadSize - offsetX, 1F - offsetY, 0F, maxU, minV);
		tessellator.addVertexWithTexCoord(0F - offsetX, 1F - offsetY, 0F, minU, minV);
		tessellator.flush();
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
		// Without an angler there is no end point for the line, so only the bobber is drawn.
		if(hook.angler == null) { return; }
		// sin(π·√progress) rises from 0 to 1 and back over a swing, and shifts the rod tip most in
		// mid-swing.
		float swingRoot = MathHelper.sqrt(hook.angler.getSwingProgress(partialTicks));
		float swingSin = MathHelper.sin(swingRoot * 3.1415927F);
		// The offset (-0.5, 0.03, 0.8) is turned by the angler's blended pitch and yaw, converted
		// to radians by ×π/180, and then added to the angler's blended position to give the
		// first-person rod tip.
		Vec3 offset = hook.world.getVec3Pool().create(-0.5D, 0.03D, 0.8D);
		offset.rotatePitch(-(hook.angler.prevRotationPitch + (hook.angler.rotationPitch - hook.angler.prevRotationPitch) * partialTicks) * 3.1415927F / 180F);
		offset.rotateYaw(-(hook.angler.prevRotationYaw + (hook.angler.rotationYaw - hook.angler.prevRotationYaw) * partialTicks) * 3.1415927F / 180F);
		offset.rotateYaw(swingSin * 0.5F);
		offset.rotatePitch(-swingSin * 0.7F);
		double d6 = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * partialTicks + offset.x;
		double d7 = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * partialTicks + offset.y;
		double d8 = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * partialTicks + offset.z;
		// d9 is 0 for the local player and eye height for any other angler. In third person, or
		// for another angler, the rod tip is moved to a point set by head yaw: 0.35 to the side
		// and 0.85 forward, 0.45 below the d9-adjusted height.
		double d9 = hook.angler == Minecraft.getMinecraft().player ? 0.0D : hook.angler.getEyeHeight();
		if(Minecraft.getMinecraft().gameSettings.thirdPersonView > 0 || hook.angler != Minecraft.getMinecraft().player) {
			float f4 = (hook.angler.prevRenderYawHead + (hook.angler.renderYawHead - hook.angler.prevRenderYawHead) * partialTicks) * 3.1415927F / 180F;
			double d13 = MathHelper.sin(f4);
			double d10 = MathHelper.cos(f4);
			d6 = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * partialTicks - d10 * 0.35D - d13 * 0.85D;
			d7 = hook.angler.prevPosY + d9 + (hook.angler.posY - hook.angler.prevPosY) * partialTicks - 0.45D;
			d8 = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * partialTicks - d13 * 0.35D + d10 * 0.85D;
		}
		double d11 = hook.prevPosX + (hook.posX - hook.prevPosX) * partialTicks;
		double d12 = hook.prevPosY + (hook.posY - hook.prevPosY) * partialTicks + 0.25D;
		double d13 = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * partialTicks;
		// Casting through float rounds the bobber-to-rod deltas to float precision.
		double d14 = (double)(float)(d6 - d11);
		double d15 = (double)(float)(d7 - d12);
		double d16 = (double)(float)(d8 - d13);
		// Texture and lighting are turned off so the line draws in flat colour. Both are turned
		// back on at the end.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		// Mode 3 is the value of GL_LINE_STRIP.
		tessellator.begin(3);
		tessellator.setColorRgb(0);
		// Draws 17 points with f from 0 to 1. x and z move linearly. y uses (f²+f)/2, which still
		// ends at 1 but gives 0.375 at f=0.5 instead of 0.5, so the line sags. The extra 0.25
		// matches the lift added to d12.
		int k = 16;
		for(int l = 0; l <= k; l++) {
			float f5 = (float)l / k;
			tessellator.emitVertex(posX + d14 * f5, posY + d15 * (f5 * f5 + f5) * 0.5D + 0.25D, posZ + d16 * f5);
		}
		tessellator.flush();
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
	
	protected ResourceLocation getBobberTexture(EntityFishHook hook) {
		return texture;
	}
	
	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getBobberTexture((EntityFishHook)entity);
	}
	
	@Override
	public void doRender(Entity entity, double posX, double posY, double posZ, float yaw, float partialTicks) {
		renderBobber((EntityFishHook)entity, posX, posY, posZ, yaw, partialTicks);
	}
	
	static {
		String encoded = "";
		char[] chars = encoded.toCharArray();
		int len = chars.length;
		int offset = 0;
		char[] out = chars;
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
				keyBits = 80;
				break;
			case 1:
				keyBits = 89;
				break;
			case 2:
				keyBits = 93;
				break;
			case 3:
				keyBits = 92;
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
		texture = new ResourceLocation(strings);
	}

}
