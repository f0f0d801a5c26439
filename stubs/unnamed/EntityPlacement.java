// Stands in for a boat put on a block, that entities can collide with.
package unnamed;

public class EntityPlacement extends Entity {
    public EntityPlacement(World world) {
        super(world);
        this.setSize(1.5F, 0.6F);
        this.yOffset = this.height / 2.0F;
    }

    public EntityPlacement(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y + this.yOffset, z);
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    /** Used by a player: the player gets in, unless another player sits in it. */
    @Override
    public boolean processInteract(Player2 player) {
        if (riddenByEntity instanceof Player2 && riddenByEntity != player) {
            return true;
        }
        if (!world.isRemote) {
            player.mountEntity(this);
        }
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    /** Ticks left of the boat's rocking after a hit, the damage it has taken, and the side it rocks to (1 or -1). */
    public int timeSinceHit;
    public float damageTaken;
    public int forwardDirection = 1;

    public int getTimeSinceHit() {
        return timeSinceHit;
    }

    public float getDamageTaken() {
        return damageTaken;
    }

    public int getForwardDirection() {
        return forwardDirection;
    }
}
