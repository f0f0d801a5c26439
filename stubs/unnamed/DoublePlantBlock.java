package unnamed;

/** Stand-in for the game's two-block-high plant: placed as a lower half and an upper half (meta 8). */
public class DoublePlantBlock extends Block {
    public DoublePlantBlock(BlockMaterial material) {
        super(material);
    }

    public void placeBlock(World world, int x, int y, int z, int meta, int flags) {
        world.setBlock(x, y, z, this, meta, flags);
        world.setBlock(x, y + 1, z, this, 8, flags);
    }
}
