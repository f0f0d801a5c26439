/*
 * A short-lived grey particle that drifts upward, slows under drag, and steps through tile frames
 * from 7 down to 0 over its lifetime.
 */
package unnamed;

public class RisingParticle2 extends Particle
{
    public RisingParticle2(World world, double x, double y, double z, double velx, double vely, double velz)
    {
        super(world, x, y, z, velx, vely, velz);
        // Adds a random jitter of up to ±0.05 to each given velocity component.
        motionX = velx + (float)(Math.random() * 2D - 1D) * 0.05F;
        motionY = vely + (float)(Math.random() * 2D - 1D) * 0.05F;
        motionZ = velz + (float)(Math.random() * 2D - 1D) * 0.05F;
        red = green = blue = rand.nextFloat() * 0.3F + 0.7F;
        // The size runs from 1 to 7 and is biased toward small values because it uses the product
        // of two random floats.
        scale = (rand.nextFloat() * rand.nextFloat() * 6F + 1.0F);
        // Lifetime runs from 18 ticks (16/1.0 + 2) to 82 ticks (16/0.2 + 2).
        maxAge = (int)(16D / ((double)rand.nextFloat() * 0.80000000000000004D + 0.20000000000000001D)) + 2;
    }

    @Override
    public void tick()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // The particle is marked dead once the pre-increment age reaches maxAge, but it still
        // moves on that tick.
        if(age++ >= maxAge)
        {
            setDead();
        }
        // e.g. maxAge 18 at age 9 gives frame 7 - 72/18 = 3.
        setTileIndex(7 - (age * 8) / maxAge);
        // A constant upward acceleration, then a 0.9 drag on every axis plus an extra 0.7
        // horizontally on the ground.
        motionY += 0.0040000000000000001D;
        moveEntity(motionX, motionY, motionZ);
        motionX *= 0.89999997615814209D;
        motionY *= 0.89999997615814209D;
        motionZ *= 0.89999997615814209D;
        if(onGround)
        {
            motionX *= 0.69999998807907104D;
            motionZ *= 0.69999998807907104D;
        }
    }
}
