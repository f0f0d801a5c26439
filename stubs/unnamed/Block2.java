// Stands in for the base of plants that stand on a block, with the static check of a block's meta that its callers make.
package unnamed;

public class Block2 extends Block {
    public Block2(BlockMaterial material) {
        super(material);
    }

    /** Whether the meta has its top bit (8) set: for a bed, that the block is the bed's head. */
    public static boolean isMature(int meta) {
        return (meta & 8) != 0;
    }


    /** A plant of the plants' material. */
    public Block2() {
        this(BlockMaterial.VINE_TYPE);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    /** Whether the plant may stand on the block: grass, dirt or farmland. */
    protected boolean isSolidBase(Block block) {
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
    }

    /** Whether the plant at the position can stay: it stands on a block it may stand on. */
    public boolean canSurvive(World world, int x, int y, int z) {
        return isSolidBase(world.getBlock(x, y - 1, z));
    }

    /** A plant may be put in an empty place over a block it may stand on. */
    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && isSolidBase(world.getBlock(x, y - 1, z));
    }

    @Override
    public boolean canBlockStay(World world, int x, int y, int z) {
        return canSurvive(world, x, y, z);
    }

    /** A block beside the plant changed: a plant that can no longer stay there drops as its item and leaves its place. */
    @Override
    public void neighborChanged(World world, int x, int y, int z, Block block) {
        if (!canBlockStay(world, x, y, z)) {
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
        }
    }

    /** Nothing collides with a plant: it has no box, and a mob's path goes through it. */
    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean isPassable(BlockAccess world, int x, int y, int z) {
        return true;
    }

    /** A plant does not fill its place: light passes, and a player is not pushed out of it. */
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
}
