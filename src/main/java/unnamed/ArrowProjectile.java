/*
 * Builds a tinted flame particle, then sets its motion to the passed velocity so that it travels
 * along that velocity.
 */
package unnamed;

public class ArrowProjectile extends TintedFlameParticle {
    public ArrowProjectile(World world, double x, double y, double z, double velX, double velY, double velZ, Block flame, int meta) {
        super(world, x, y, z, velX, velY, velZ, flame, meta);
        motionX = velX;
        motionY = velY;
        motionZ = velZ;
    }
}
