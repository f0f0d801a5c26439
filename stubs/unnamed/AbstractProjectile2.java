// Stands in for a projectile pushed by a steady acceleration (a ghast's or blaze's fireball, a wither skull).
package unnamed;

/** Each tick it moves by its motion, which gains the acceleration and is slowed; what it hits is not traced here. */
public abstract class AbstractProjectile2 extends Entity {
    /** The entity that shot it, or null. */
    public LivingEntity shooter;
    public double accelerationX, accelerationY, accelerationZ;

    public AbstractProjectile2(World world) {
        super(world);
        setSize(1.0F, 1.0F);
    }

    /** Shot from a point with an acceleration along the given direction, of length 0.1. */
    public AbstractProjectile2(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world);
        setSize(1.0F, 1.0F);
        setPosition(x, y, z);
        setAcceleration(accelX, accelY, accelZ);
    }

    /** Shot by the shooter from where it stands, towards the given direction (spread a little at random). */
    public AbstractProjectile2(World world, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(world);
        this.shooter = shooter;
        setSize(1.0F, 1.0F);
        setPositionAndRotation(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        setPosition(posX, posY, posZ);
        yOffset = 0.0F;
        motionX = motionY = motionZ = 0.0D;
        setAcceleration(accelX + rand.nextGaussian() * 0.4D, accelY + rand.nextGaussian() * 0.4D, accelZ + rand.nextGaussian() * 0.4D);
    }

    private void setAcceleration(double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        // A zero direction leaves no acceleration; the game's fireball gets NaN.
        if (length > 0.0D) {
            accelerationX = x / length * 0.1D;
            accelerationY = y / length * 0.1D;
            accelerationZ = z / length * 0.1D;
        }
    }

    /** It hit a block or an entity. */
    protected abstract void onHit(HitResult hit);

    @Override
    public void tick() {
        super.tick();
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        setPosition(posX + motionX, posY + motionY, posZ + motionZ);
        // Drag stays the same in water; the game's fireball keeps 0.8 there.
        motionX = (motionX + accelerationX) * getDrag();
        motionY = (motionY + accelerationY) * getDrag();
        motionZ = (motionZ + accelerationZ) * getDrag();
    }

    /** How much of its motion it keeps each tick. */
    protected float getDrag() {
        return 0.95F;
    }
}
