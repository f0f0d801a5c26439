package unnamed;

public class Fireball
extends AbstractProjectile2 {
    public Fireball(World world) {
        super(world);
        this.setSize(0.3125f, 0.3125f);
    }

    public Fireball(World world, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
        this.setSize(0.3125f, 0.3125f);
    }

    public Fireball(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
        this.setSize(0.3125f, 0.3125f);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        if (!this.world.isRemote) {
            if (hitResult.entityHit != null) {
                if (!hitResult.entityHit.isImmuneToFire() && hitResult.entityHit.attackEntityFrom(DamageSource.causeFireballDamage(this, this.shooter), 5.0f)) {
                    hitResult.entityHit.setFire(5);
                }
            } else {
                int x = hitResult.blockX;
                int y = hitResult.blockY;
                int z = hitResult.blockZ;
                // Moves to the block next to the hit side.
                switch (hitResult.sideHit) {
                    case 0: {
                        --y;
                        break;
                    }
                    case 1: {
                        ++y;
                        break;
                    }
                    case 2: {
                        --z;
                        break;
                    }
                    case 3: {
                        ++z;
                        break;
                    }
                    case 4: {
                        --x;
                        break;
                    }
                    case 5: {
                        ++x;
                    }
                }
                if (this.world.isAirBlock(x, y, z)) {
                    this.world.setBlock(x, y, z, Blocks.fire);
                }
            }
            this.setDead();
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource damageSource, float amount) {
        return false;
    }
}
