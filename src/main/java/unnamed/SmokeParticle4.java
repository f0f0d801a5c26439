package unnamed;

public class SmokeParticle4 extends Particle
{
    /** scale at spawn time; the rendered scale shrinks from it as the particle ages */
    private float savedBrightness;

    public SmokeParticle4(World world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.motionX = this.motionX * 0.009999999776482582D + velX;
        this.motionY = this.motionY * 0.009999999776482582D + velY;
        this.motionZ = this.motionZ * 0.009999999776482582D + velZ;
        y += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.05F);
        z += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.05F);
        this.savedBrightness = this.scale;
        this.blue = 1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
        this.noClip = true;
        this.setTileIndex(48);
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        float progress = ((float)this.age + partialTicks) / (float)this.maxAge;
        this.scale = this.savedBrightness * (1.0F - progress * progress * 0.5F);
        super.render(tessellator, partialTicks, rotX, rotXZ, rotZ, rotYZ, rotXY);
    }

    /**
     * Gets how bright this entity is.
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        float progress = ((float)this.age + partialTicks) / (float)this.maxAge;

        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        int brightness = super.getBrightnessForRender(partialTicks);
        int blockLight = brightness & 255;
        int skyLight = brightness >> 16 & 255;
        blockLight += (int)(progress * 15.0F * 16.0F);

        if (blockLight > 240) {
            blockLight = 240;
        }

        return blockLight | skyLight << 16;
    }

    /**
     * Gets how bright this entity is.
     */
    @Override
    public float getBrightness(float partialTicks) {
        float progress = ((float)this.age + partialTicks) / (float)this.maxAge;

        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        float brightness = super.getBrightness(partialTicks);
        return brightness * progress + (1.0F - progress);
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.maxAge)
            this.setDead();

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;

        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }
}
