/*
 * Thrown bottle projectile with light gravity, a 0.7 launch speed and a 20-degree pitch offset. On
 * impact it plays a world event and splits a random total into several DriftingMob entities sized
 * by DriftingMob.snapPowerTier. It then removes itself. All of this impact work is skipped when
 * world.isRemote is set.
 */
package unnamed;

public class ExperienceBottleProjectile extends AbstractProjectile {
    public ExperienceBottleProjectile(World world) {
        super(world);
    }

    public ExperienceBottleProjectile(World world, LivingEntity thrower) {
        super(world, thrower);
    }

    public ExperienceBottleProjectile(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected float getGravityVelocity() {
        return 0.07F;
    }

    @Override
    protected float getInitialSpeed() {
        return 0.7F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    @Override
    protected void onImpact(HitResult hit) {
        if (!this.world.isRemote) {
            this.world.playEvent(2002, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), 0);
            // Two independent draws of 0..4 plus 3 give a total from 3 to 11.
            int remaining = 3 + this.world.rand.nextInt(5) + this.world.rand.nextInt(5);

            while(remaining > 0) {
                // Each pass subtracts the tier just spawned, so the loop ends once the total is
                // used up, provided each returned tier is positive.
                int tier = DriftingMob.snapPowerTier(remaining);
                remaining -= tier;
                this.world.spawnEntity(new DriftingMob(this.world, this.posX, this.posY, this.posZ, tier));
            }

            this.setDead();
        }
    }
}
