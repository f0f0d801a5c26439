package unnamed;

public class ThrownFireball extends EntityFireball {
    public ThrownFireball(World world) {
        super(world);
    }

    public ThrownFireball(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean onImpact(Player2 target) {
        if (shooter != null && shooter instanceof Player2 && shooter != target) {
            return true;
        } else if (shooter != null && shooter != target) {
            return false;
        } else {
            if (!world.isRemote) {
                target.onHitBy(this);
            }

            return true;
        }
    }

    @Override
    public int getDamage() {
        return 0;
    }
}
