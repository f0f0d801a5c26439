// Stands in for the block step sounds that blocks are given.
package unnamed;

public class BlockSounds {
    public static final Block.StepSound CRATE = new Block.StepSound("wood", 1.0F, 1.0F);

    public static final Block.StepSound stone = new Block.StepSound("stone", 1.0F, 1.0F);

    public static final Block.StepSound metal = new Block.StepSound("metal", 1.0F, 1.0F);

    public static final Block.StepSound LOOSE = new Block.StepSound("gravel", 1.0F, 1.0F);

    /** The sound of a dispenser or piston block. */
    public static final Block.StepSound MECHANISM = new Block.StepSound("stone", 1.0F, 1.0F);


    /** The sound of grass and other soft blocks (TNT). */
    public static final Block.StepSound grass = new Block.StepSound("grass", 1.0F, 1.0F);

    /** The plants' sound. */
    public static final Block.StepSound PLANTS = grass;
}
