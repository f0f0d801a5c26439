/*
 * A flame particle whose colour is randomized around a given tint, which grows to full size early
 * in its life, steps its tile index down as it ages, and slows under drag. The constructor sets
 * baseScale and maxAge. render recomputes scale from baseScale each frame, and tick advances age
 * and kills the particle.
 */
package unnamed;

public class ParticleFlame extends Particle
{
    /**
     * Scale fixed at the end of the constructor; render multiplies it by the growth factor each
     * frame.
     */
    float baseScale;

    public ParticleFlame(World worldIn, double x, double y, double z, float red, float green, float blue)
    {
        this(worldIn, x, y, z, 1.0F, red, green, blue);
    }

    public ParticleFlame(World worldIn, double xIn, double yIn, double zIn, float scale, float red, float green, float blue)
    {
        super(worldIn, xIn, yIn, zIn, 0.0D, 0.0D, 0.0D);
        // Whatever motion the superclass assigns is cut to a tenth.
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;

        // A red tint of 0 is treated as 1.
        if (red == 0.0F)
        {
            red = 1.0F;
        }

        // f, from 0.6 to 1.0, dims all channels equally. Each channel is also multiplied by its
        // own factor from 0.8 to 1.0 and by its tint.
        float f = (float)Math.random() * 0.4F + 0.6F;
        this.red = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * red * f;
        this.green = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * green * f;
        this.blue = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * blue * f;
        this.scale *= 0.75F;
        this.scale *= scale;
        this.baseScale = this.scale;
        // 8 divided by a value in 0.2 to 1.0 gives 8 to 40 ticks, then scaled by scale; scale 0.5
        // gives 4 to 20.
        this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        this.maxAge = (int)((float)this.maxAge * scale);
        this.noClip = false;
    }

    /**
     * Renders the particle
     */
    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
    {
        // Growth reaches 1 after 1/32 of the lifetime and is clamped there; with maxAge 32 the
        // particle is full size after one tick.
        float f = ((float)this.age + partialTicks) / (float)this.maxAge * 32.0F;

        if (f < 0.0F)
        {
            f = 0.0F;
        }

        if (f > 1.0F)
        {
            f = 1.0F;
        }

        this.scale = this.baseScale * f;
        super.render(tessellator, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void tick()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // Post-increment compares the old age, and the rest of the tick still runs after setDead.
        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }

        // The tile index falls from 7 toward 0 over the life; at age 4 of 8 it is 3.
        this.setTileIndex(7 - this.age * 8 / this.maxAge);
        moveEntity(motionX, motionY,motionZ);

        // When vertical movement was blocked, horizontal speed is boosted by 10% before drag.
        if (this.posY == this.prevPosY)
        {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        // 4% drag on every axis each tick, plus an extra 30% horizontal drag while on the ground.
        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }
}
