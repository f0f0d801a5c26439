package unnamed;

/** Stand-in for the game's arrow entity. */
public class Monster2 extends Entity {
    public Monster2(World world) {
        super(world);
    }

    public Monster2(World world, double x, double y, double z) {
        super(world);
        setPosition(x, y, z);
    }


    /** The entity that shot the arrow, or null. */
    public Entity shootingEntity;
}
