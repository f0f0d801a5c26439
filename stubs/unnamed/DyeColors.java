package unnamed;

/** Stand-in for the game's sheep (the wolf's untamed prey); the tree names it DyeColors. */
public abstract class DyeColors extends BreedingAnimal {
    public DyeColors(World world) {
        super(world);
    }
}
