/*
 * Rideable fireball: a player who interacts mounts it when it has no rider or when that player is
 * already its rider.
 */
package unnamed;

public class ThrownFireball extends EntityFireball {
    public ThrownFireball(World world) {
        super(world);
    }

    public ThrownFireball(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean processInteract(Player2 target) {
        // If a different player is riding, the call reports success without mounting; any other
        // rider that is not this player makes it refuse.
        if (riddenByEntity != null && riddenByEntity instanceof Player2 && riddenByEntity != target) {
            return true;
        } else if (riddenByEntity != null && riddenByEntity != target) {
            return false;
        } else {
            // Mounting happens only when world.isRemote is false, while both sides return true.
            if (!world.isRemote) {
                target.mountEntity(this);
            }

            return true;
        }
    }

    @Override
    public int getSizeX() {
        return 0;
    }
}
