/*
 * Renders Squid entities through the living pipeline: each generic doRender overload casts to
 * Squid and funnels into the Squid overload, which calls the superclass render. The tick hook is
 * overridden so the value passed to the model is interpolated tentacle motion, and the rotation
 * hook is replaced by applyTransforms, dropping the base death tilt and name flip. Every overload
 * casts without checking, so a non-Squid throws ClassCastException.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MobRenderer extends RenderLiving
{
    private static final ResourceLocation texture;
    private static final String strings;

    /**
     * The single texture is built from the decoded string, so decode must run first.
     */
    static
    {
        strings = decode("");
        texture = new ResourceLocation(strings);
    }

    // strings are stored XOR-encoded with a five-step key
    private static String decode(String encoded)
    {
        // Same scheme as LivingRenderer's decode but with its own five-key cycle.
        char[] chars = encoded.toCharArray();
        int i = 0;

        if (chars.length > 0) do
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 66;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        while (i < chars.length);

        return new String(chars).intern();
    }

    public MobRenderer(ModelBase modelbase, float f)
    {
        super(modelbase, f);
    }

    public void doRender(Squid entitysquid, double d, double d1, double d2, float f, float f1)
    {
        super.doRender(entitysquid, d, d1, d2, f, f1);
    }

    protected ResourceLocation getEntityTexture(Squid entitysquid)
    {
        return texture;
    }

    /**
     * f1 is the body yaw from LivingRenderer; the squid's own pitch and yaw are interpolated by f2
     * and applied between a 0.5 lift and a 1.2 drop, so they pivot about a point 0.5 units above
     * the origin.
     */
    protected void applyTransforms(Squid entitysquid, float f, float f1, float f2)
    {
        float pitchRad = entitysquid.prevPitch + (entitysquid.pitch - entitysquid.prevPitch) * f2;
        float yawRad = entitysquid.prevYaw + (entitysquid.yaw - entitysquid.prevYaw) * f2;
        GL11.glTranslatef(0, 0.5f, 0);
        GL11.glRotatef(180 - f1, 0, 1, 0);
        GL11.glRotatef(pitchRad, 1, 0, 0);
        GL11.glRotatef(yawRad, 0, 1, 0);
        GL11.glTranslatef(0, -1.2f, 0);
    }

    protected float getWobble(Squid entitysquid, float f)
    {
        // Linear interpolation: prev 0.2, current 0.6, partial 0.5 gives 0.4.
        return entitysquid.prevTentacleMove + (entitysquid.tentacleMove - entitysquid.prevTentacleMove) * f;
    }

    @Override
    public void doRender(ArmoredMob entityLivingBase, double d, double d1, double d2, float f, float f1)
    {
        this.doRender((Squid) entityLivingBase, d, d1, d2, f, f1);
    }

    @Override
    protected float getTickCount(LivingEntity entity, float partialTicks)
    {
        // Supplies tentacle motion where the base class would pass age in ticks.
        return this.getWobble((Squid) entity, partialTicks);
    }

    @Override
    protected void applyRotations(LivingEntity entitylivingbase, float f, float f1, float f2)
    {
        this.applyTransforms((Squid) entitylivingbase, f, f1, f2);
    }

    @Override
    public void doRender(LivingEntity entitylivingbase, double d, double d1, double d2, float f, float f1)
    {
        this.doRender((Squid) entitylivingbase, d, d1, d2, f, f1);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getEntityTexture((Squid) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float f, float f1)
    {
        this.doRender((Squid) entity, x, y, z, f, f1);
    }
}
