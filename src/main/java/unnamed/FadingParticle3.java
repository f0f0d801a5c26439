/*
 * Draws a flat, motionless square particle on the horizontal plane for 200 ticks. It is tinted by
 * the world light at its block and fades toward transparency near the end. tick advances age2 and
 * kills the particle once it reaches lifetime. render blends age2 with partialTicks for a smooth
 * fade.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FadingParticle3 extends Particle
{
    private RenderContext2 renderer;
    private static final ResourceLocation texture;
    private int age2;
    private int lifetime;
    private static final String TEXTURE_PATH;
    
    public FadingParticle3(final RenderContext2 renderer, final World world, final double x, final double y, final double z) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.renderer = renderer;
        this.motionZ = (this.motionY = (this.motionX = 0.0));
        this.lifetime = 200;
    }
    
    @Override
    public void render(final Tessellator tessellator, final float partialTicks, final float rotationX, final float rotationZ, final float rotationYZ, final float rotationXY, final float rotationXZ) {
        // Alpha is 2 - 2t², capped at 1 and scaled by 0.2, where t is the fraction of lifetime
        // used. For example, t = 0.5 gives 0.2, t = 0.9 gives 0.076, and t = 1 gives 0.
        float health = (this.age2 + partialTicks) / this.lifetime;
        health = 2.0f - health * health * 2.0f;
        if (health > 1.0f) {
            health = 1.0f;
        }
        health *= 0.2f;
        // Lighting is turned off while drawing and blending turned on; both are restored
        // afterwards.
        GL11.glDisable(GL11.GL_LIGHTING);
        // The quad is 0.25 wide on x and z and lies flat at the particle's height.
        final float halfSize = 0.125f;
        // Vertices are placed relative to the render origin, not in world coordinates.
        final float x = (float)(this.posX - Particle.renderPosX);
        final float y = (float)(this.posY - Particle.renderPosY);
        final float z = (float)(this.posZ - Particle.renderPosZ);
        final float light = this.world.getLightValue(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ));
        this.renderer.bindTexture(FadingParticle3.texture);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        tessellator.beginQuads();
        tessellator.setColor(light, light, light, health);
        tessellator.addVertexWithTexCoord(x - halfSize, y, z + halfSize, 0.0, 1.0);
        tessellator.addVertexWithTexCoord(x + halfSize, y, z + halfSize, 1.0, 1.0);
        tessellator.addVertexWithTexCoord(x + halfSize, y, z - halfSize, 1.0, 0.0);
        tessellator.addVertexWithTexCoord(x - halfSize, y, z - halfSize, 0.0, 0.0);
        tessellator.flush();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_LIGHTING);
    }
    
    @Override
    public int getRenderType() {
        return 3;
    }
    
    @Override
    public void tick() {
        ++this.age2;
        // The equality check kills the particle exactly on tick 200.
        if (this.age2 == this.lifetime) {
            this.setDead();
        }
    }
    
    static {
        TEXTURE_PATH = "";
        texture = new ResourceLocation(FadingParticle3.TEXTURE_PATH);
    }
}
