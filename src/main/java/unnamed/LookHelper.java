/*
 * Turns a mob toward a point set by lookAtEntity or lookAtPosition. Each call arms a one-shot
 * request that the next tick uses up, moving pitch and body yaw by at most the given speeds. With
 * no request, body yaw eases toward head yaw by 10 degrees per tick. While the navigator is not
 * idle, body yaw is kept within 75 degrees of head yaw.
 */
package unnamed;

public class LookHelper {

    private ArmoredMob mob;
    private float yawSpeed;
    private float pitchSpeed;
    private boolean active;
    private double targetX;
    private double targetY;
    private double targetZ;

    public LookHelper(ArmoredMob mob) {
        this.mob = mob;
    }

    public void lookAtEntity(Entity entity, float yawSpeed, float pitchSpeed) {
        this.targetX = entity.posX;
        if(entity instanceof LivingEntity) {
            // Living targets are aimed at eye height, all others at the vertical middle of their
            // bounding box.
            this.targetY = entity.posY + entity.getEyeHeight();
        } else {
            this.targetY = (entity.boundingBox.minY + entity.boundingBox.maxY) / 2.0D;
        }
        this.targetZ = entity.posZ;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.active = true;
    }

    public void lookAtPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.active = true;
    }

    public void tick() {
        // Pitch restarts from 0 each tick, so a request turns it at most pitchSpeed away from
        // level and a tick with no request leaves it level.
        this.mob.rotationPitch = 0.0F;

        float yaw;
        float pitch;

        if(this.active) {
            // The flag is cleared at once, so the mob keeps tracking only while a look method is
            // called every tick.
            this.active = false;

            double dx = this.targetX - this.mob.posX;
            double dy = this.targetY - (this.mob.posY + this.mob.getEyeHeight());
            double dz = this.targetZ - this.mob.posZ;
            double dxz = MathHelper.sqrt(dx * dx + dz * dz);

            // Example: a target straight along +z (dx = 0, dz = 1) gives atan2 = 90 degrees, and
            // minus 90 gives yaw 0.
            yaw = (float)(Math.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
            // Negated, so a target above the eyes (dy > 0) gives negative pitch.
            pitch = (float)(-(Math.atan2(dy, dxz) * 180.0D / 3.141592653589793D));

            this.mob.rotationPitch = this.rotateTowards(this.mob.rotationPitch, pitch, this.pitchSpeed);

            this.mob.renderBodyYaw = this.rotateTowards(this.mob.renderBodyYaw, yaw, this.yawSpeed);
        } else {
            this.mob.renderBodyYaw = this.rotateTowards(this.mob.renderBodyYaw, this.mob.renderYawHead, 10.0F);
        }

        float diff = MathHelper.wrapDegrees(this.mob.renderBodyYaw - this.mob.renderYawHead);

        if(!this.mob.getNavigator().isIdle()) {
            if(diff < -75.0F) {
                this.mob.renderBodyYaw = this.mob.renderYawHead - 75.0F;
            }

            if(diff > 75.0F) {
                this.mob.renderBodyYaw = this.mob.renderYawHead + 75.0F;
            }
        }
    }

    private float rotateTowards(float from, float to, float maxDiff) {
        // Example: from 10 toward 50 with maxDiff 15, diff is clamped from 40 to 15 and the result
        // is 25.
        float diff = MathHelper.wrapDegrees(to - from);
        if(diff > maxDiff) {
            diff = maxDiff;
        }

        if(diff < -maxDiff) {
            diff = -maxDiff;
        }

        return from + diff;
    }
}
