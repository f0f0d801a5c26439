package unnamed;

/** Stand-in for the game's weather effect entity base (lightning). */
public abstract class AbstractCreatureBase extends Entity {
    public AbstractCreatureBase(World world) {
        super(world);
    }
}
