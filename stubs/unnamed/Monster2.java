package unnamed;

/** Stand-in for the game's arrow entity. */
public class Monster2 extends Entity {
    public Monster2(World world) {
        super(world);
    }
}
