package unnamed;

/** Stand-in for the game's ghast. */
public abstract class Ghast extends Mob {
    public Ghast(World world) {
        super(world);
    }
}
