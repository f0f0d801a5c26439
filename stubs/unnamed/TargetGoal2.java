/*
 * setTarget arms a single step, and update disarms it on its first run after that. Each target is
 * therefore steered toward once, while the mob's move speed is reset to zero on every update until
 * setTarget is called again.
 */
package unnamed;

/** Stand-in for the game's mob move helper: holds the point and speed a mob was told to walk to, and each tick turns the mob to it and sets its walking speed. */
public class TargetGoal2 {
    private final ArmoredMob entity;
    private double posX;
    private double posY;
    private double posZ;
    private double speed;
    private boolean update;

    public TargetGoal2(ArmoredMob entity) {
        this.entity = entity;
        this.posX = entity.posX;
        this.posY = entity.posY;
        this.posZ = entity.posZ;
    }

    public boolean isActive() {
        return this.update;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setTarget(double x, double y, double z, double speed) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.speed = speed;
        this.update = true;
    }

    public void update() {
        this.entity.setMoveSpeed(0.0F);
        if (this.update) {
            this.update = false;
            int feetY = MathHelper.floor(this.entity.boundingBox.minY + 0.5D);
            double dx = this.posX - this.entity.posX;
            double dz = this.posZ - this.entity.posZ;
            double dy = this.posY - (double) feetY;
            double distanceSq = dx * dx + dy * dy + dz * dz;
            if (distanceSq >= 2.500000277905201E-7D) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
                this.entity.rotationYaw = this.limitAngle(this.entity.rotationYaw, yaw, 30.0F);
                this.entity.setFlyingSpeed((float) (this.speed * this.entity.getAttributeInstance(Attributes.MOVEMENT_SPEED).getValue()));
                if (dy > 0.0D && dx * dx + dz * dz < 1.0D) {
                    this.entity.getMoveGoal().setJumping();
                }
            }
        }
    }

    private float limitAngle(float from, float to, float max) {
        float diff = MathHelper.wrapDegrees(to - from);
        if (diff > max) {
            diff = max;
        }
        if (diff < -max) {
            diff = -max;
        }
        return from + diff;
    }
}
