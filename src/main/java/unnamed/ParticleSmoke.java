/*
 * A grey smoke particle that passes through blocks, drifts with slowly decaying velocity, and dies
 * when its lifetime countdown runs out.
 */
package unnamed;

public class ParticleSmoke extends Particle
{
    public ParticleSmoke(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
        // All three channels share one value from 0.2 to 0.3, so the colour is a dark grey.
        this.red = this.green = this.blue = rand.nextFloat() * 0.1F + 0.2F;
        this.setTileIndex(0);
        this.setSize(0.02F, 0.02F);
        this.scale *= rand.nextFloat() * 0.6F + 0.5F;
        // The initial speeds are scaled to 2% of the values given.
        this.motionX *= 0.019999999552965164D;
        this.motionY *= 0.019999999552965164D;
        this.motionZ *= 0.019999999552965164D;
        // Lifetime is 20 divided by a value in 0.2 to 1.0, giving 20 to 100 ticks.
        this.maxAge = (int)(20.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = true;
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
        moveEntity(motionX, motionY,motionZ);
        this.motionX *= 0.99D;
        this.motionY *= 0.99D;
        this.motionZ *= 0.99D;

        // maxAge itself is the countdown. Post-decrement kills the particle on the tick it was
        // already 0, so maxAge 20 lasts 21 ticks.
        if (this.maxAge-- <= 0)
        {
            this.setDead();
        }
    }
}
