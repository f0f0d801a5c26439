/*
 * Gives a base mob that never climbs, ignores fall handling and moves with a flying-style model.
 * In water or lava it accelerates weakly and damps motion on all three axes. Otherwise it takes
 * friction from the block below when on ground. After moving it updates the limb-swing animation
 * from how far it travelled horizontally.
 */
package unnamed;

public abstract class MovingLivingEntity extends ArmoredMob
{
    public MovingLivingEntity(final World world) {
        super(world);
    }

    @Override
    public boolean isOnClimbable() {
        return false;
    }

    @Override
    protected void handleFallDamage(final float distance) {
    }

    @Override
    protected void fall(final double fallDistance, final boolean onGround) {
    }

    @Override
    public void moveFlying(final float strafe, final float forward) {
        if (this.isInWater()) {
            // This calls the three-argument moveFlying overload, not this method, so nothing
            // recurses.
            this.moveFlying(strafe, forward, 0.02f);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.800000011920929;
            this.motionY *= 0.800000011920929;
            this.motionZ *= 0.800000011920929;
        }
        else if (this.isInLava()) {
            this.moveFlying(strafe, forward, 0.02f);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.5;
            this.motionY *= 0.5;
            this.motionZ *= 0.5;
        }
        else {
            float friction = 0.91f;
            if (this.onGround) {
                friction = 0.91f * this.world.getBlock(MathHelper.floor(this.posX), MathHelper.floor(this.boundingBox.minY) - 1, MathHelper.floor(this.posZ)).slipperiness;
            }
            // slippery ground lowers the acceleration applied while on the ground
            float acceleration;
            if (this.onGround) {
                // The constant is about 0.546 cubed, so ground slipperiness 0.6 (friction 0.546)
                // gives an acceleration of about 0.1. Slipperiness 0.98 gives about 0.023, which
                // makes slick ground harder to speed up on.
                acceleration = 0.1f * (0.16277136f / (friction * friction * friction));
            }
            else {
                acceleration = 0.02f;
            }
            this.moveFlying(strafe, forward, acceleration);
            float drag = 0.91f;
            if (this.onGround) {
                drag = 0.91f * this.world.getBlock(MathHelper.floor(this.posX), MathHelper.floor(this.boundingBox.minY) - 1, MathHelper.floor(this.posZ)).slipperiness;
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= drag;
            // Vertical motion is damped like horizontal motion, and this method adds no gravity.
            this.motionY *= drag;
            this.motionZ *= drag;
        }
        this.prevLimbSwingAmount = this.limbSwingAmount;
        final double dx = this.posX - this.prevPosX;
        final double dz = this.posZ - this.prevPosZ;
        // Horizontal distance per tick is scaled by 4 and capped at 1; moving 0.1 gives 0.4.
        // limbSwingAmount then moves 40% of the way toward that value.
        float swing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0f;
        if (swing > 1.0f) {
            swing = 1.0f;
        }
        this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4f;
        this.limbSwing += this.limbSwingAmount;
    }
}
