/*
 * Short-lived particle that steps through the 16 cells of a 4x4 texture sheet over its lifetime.
 * The constructor fixes a random grey shade, a lifetime of 6 to 9 ticks and a scale taken from r.
 * tick only ages the particle and kills it when the age reaches the lifetime. render turns age
 * plus partial ticks into a frame index and draws one quad with lighting off. The position never
 * changes after spawning.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * An animated particle drawn from a 4x4 texture sheet.
 */
public class SpellParticle extends Particle {

    /**
     * The particle texture.
     */
    private static final ResourceLocation texture;
    /**
     * Path text for the texture, built in the static block below.
     */
    private static final String s;

    /**
     * The texture manager instance.
     */
    private RenderContext2 textureManager;
    /**
     * The amount of time the particle has lived.
     */
    private int age3;
    /**
     * The max amount of time the particle can live for.
     */
    private int lifetime;
    /**
     * The size factor of the particle.
     */
    private float scale2;

    static {
        // Each character is XORed with one of five fixed keys chosen by its position modulo 5, and
        // the result names the texture location.
        char[] chars = "".toCharArray();
        for (int j = 0; chars.length > j; j++) {
            char a = chars[j];
            int id;
            switch (j % 5) {
                case 0: id = 123;
                break;
                case 1: id = 76;
                break;
                case 2: id = 95;
                break;
                case 3: id = 26;
                break;
                default: id = 91;
                break;
            }
            chars[j] = (char) (a ^ id);
        }
        s = new String(chars).intern();
        texture = new ResourceLocation(SpellParticle.s);
    }

    /**
     * Creates a new particle.
     */
    public SpellParticle(RenderContext2 textureManager, World world, double x, double y, double z, double r, double g, double b) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.textureManager = textureManager;
        // nextInt(4) gives 0 to 3, so the particle lives 6 to 9 ticks.
        this.lifetime = 6 + rand.nextInt(4);
        // One random value from 0.4 to 1.0 is used for all three channels, so the tint is always
        // grey.
        float shade = rand.nextFloat() * 0.6F + 0.4F;
        this.blue = shade;
        this.green = shade;
        this.red = shade;
        // Only r feeds the scale: r = 0 gives 1.0, a size of 2.0 in render, and r = 1 gives 0.5, a
        // size of 1.0.
        this.scale2 = 1.0F - (float) r * 0.5F;
    }

    /**
     * Renders the particle at the given partial ticks value.
     */
    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotationX, float rotationXZ, float rotationZ, float rotationYZ, float rotationXY) {
        // Maps age onto frames 0 to 15: with lifetime 8, age 4 and partialTicks 0.5, 4.5 * 15 / 8
        // = 8.44 truncates to frame 8.
        int frame = (int) ((this.age3 + partialTicks) * 15.0F / lifetime);
        // Frames past the last cell of the 4x4 sheet are not drawn.
        if (frame > 15) {
            return;
        } else {
            this.textureManager.bindTexture(texture);
            // The column is frame % 4 and the row is frame / 4 with integer division, each a
            // quarter of the sheet; frame 8 gives minU 0 and minV 0.5.
            float minU = frame % 4 / 4.0F;
            // 0.24975 is just under a quarter, which keeps the quad inside its cell so texels of
            // the neighbouring frame are not sampled.
            float maxU = minU + 0.24975F;
            float minV = frame / 4 / 4.0F;
            float maxV = minV + 0.24975F;
            float size = 2.0F * this.scale2;
            // The position is interpolated between ticks and made relative to the shared render
            // origin in Particle.
            float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - Particle.renderPosX);
            float y = (float) (prevPosY + (posY - prevPosY) * (double) partialTicks - Particle.renderPosY);
            float z = (float) (prevPosZ + (posZ - prevPosZ) * (double) partialTicks - Particle.renderPosZ);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Lighting is turned off for this draw and turned back on after flush, so later
            // rendering gets it back.
            GL11.glDisable(GL11.GL_LIGHTING);
            RenderHelper.disableStandardItemLighting();
            tessellator.beginQuads();
            tessellator.setColor(this.red, this.green, this.blue, 1.0F);
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            tessellator.setTint(240);
            // Corners are offset by size along the axes given by the rotation arguments; U is maxU
            // on the first two corners and minU on the last two.
            tessellator.addVertexWithTexCoord(x - rotationX * size - rotationYZ * size, y - rotationXZ * size, z - rotationZ * size - rotationXY * size, maxU, maxV);
            tessellator.addVertexWithTexCoord(x - rotationX * size + rotationYZ * size, y + rotationXZ * size, z - rotationZ * size + rotationXY * size, maxU, minV);
            tessellator.addVertexWithTexCoord(x + rotationX * size + rotationYZ * size, y + rotationXZ * size, z + rotationZ * size + rotationXY * size, minU, minV);
            tessellator.addVertexWithTexCoord(x + rotationX * size - rotationYZ * size, y - rotationXZ * size, z + rotationZ * size - rotationXY * size, minU, maxV);
            tessellator.flush();
            GL11.glPolygonOffset(0.0F, 0.0F);
            GL11.glEnable(GL11.GL_LIGHTING);
        }
    }

    /**
     * Always returns the fixed brightness 61680.
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        // The value is the same whatever partialTicks is.
        return 61680;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void tick() {
        // Copying the position into the previous one keeps render's interpolation still, since
        // this tick never moves the particle.
        this.prevPosX = this.posX;
        prevPosY = posY;
        prevPosZ = posZ;
        ++this.age3;
        // The particle dies on the tick its age first equals lifetime, so with lifetime 6 it is
        // set dead on its sixth tick.
        if (this.age3 == lifetime) {
            this.setDead();
        }
    }

    /**
     * Returns the render type: 3.
     */
    @Override
    public int getRenderType() {
        return 3;
    }
}
