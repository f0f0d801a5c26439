/*
 * Renders a chicken-type mob with one fixed texture and a wing-flap animation value. The doRender
 * overloads for ArmoredMob, LivingEntity and Entity each cast to Chicken and forward to the
 * Chicken overload, which passes the call on to the parent renderer. getTickCount and
 * getEntityTexture also cast, then defer to getSwing and getTexture.
 */
package unnamed;

public class MobRenderer2 extends RenderLiving {
    /**
     * Built once in the static block from texturePath and shared by every instance.
     */
    private static final ResourceLocation texture;
    private static final String texturePath;
    
    public MobRenderer2(final ModelBase mdl, final float shadow) {
        super(mdl, shadow);
    }

    @Override
    public void doRender(final ArmoredMob j, final double x, final double y, final double z, final float yaw, final float partialTick) {
        // The cast throws ClassCastException for anything that is not a Chicken.
        this.doRender((Chicken)j, x, y, z, yaw, partialTick);
    }
    
    /**
     * Ignores the entity, so all chickens share the same texture.
     */
    protected ResourceLocation getTexture(final Chicken c) {
        return MobRenderer2.texture;
    }
    
    /**
     * Interpolates wing rotation and flap between the last two ticks by partialTick, then returns
     * (sin(rotation) + 1) * flap, which lies in 0..2*flap. Example: rotation 0 to 2 and flap 0.2
     * to 0.4 at partialTick 0.5 give rotation 1 and flap 0.3, so about (0.841 + 1) * 0.3 = 0.55.
     */
    protected float getSwing(final Chicken c, final float partialTick) {
        final float curve = c.prevWingRotation + (c.wingRotation - c.prevWingRotation) * partialTick;
        final float wingSpeed = c.prevWingFlap + (c.wingFlap - c.prevWingFlap) * partialTick;
        return (MathHelper.sin(curve) + 1.0f) * wingSpeed;
    }
    
    public void doRender(final Chicken c, final double x, final double y, final double z, final float yaw, final float partialTick) {
        super.doRender(c, x, y, z, yaw, partialTick);
    }
    
    @Override
    protected float getTickCount(final LivingEntity i, final float f) {
        return this.getSwing((Chicken)i, f);
    }
    
    @Override
    public void doRender(final LivingEntity i, final double x, final double y, final double z, final float yaw, final float partialTick) {
        this.doRender((Chicken)i, x, y, z, yaw, partialTick);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((Chicken)entity);
    }
    
    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTick) {
        this.doRender((Chicken)entity, x, y, z, yaw, partialTick);
    }
    
    static {
        // XOR-decodes the texture path
        final char[] temps = "".toCharArray();
        // Each character is combined with a key taken from its index modulo 5; texture is created
        // only after texturePath is set.
        for (int i = 0; i < temps.length; ++i) {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 97;
                    break;
                }
                case 1: {
                    key = 65;
                    break;
                }
                case 2: {
                    key = 76;
                    break;
                }
                case 3: {
                    key = 35;
                    break;
                }
                default: {
                    key = 83;
                    break;
                }
            }
            temps[i] = (char)(temps[i] ^ key);
        }
        texturePath = new String(temps).intern();
        texture = new ResourceLocation(MobRenderer2.texturePath);
    }
}
