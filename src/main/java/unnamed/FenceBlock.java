package unnamed;

import java.util.List;

public class FenceBlock extends Block {
    private final String textureName;

    public FenceBlock(String textureName, BlockMaterial material) {
        super(material);
        this.textureName = textureName;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    /**
     * Add all collision boxes of this Block to the list that intersect with the given mask.
     */
    @Override
    public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        boolean connectsNorth = this.canConnectTo(world, x, y, z - 1);
        boolean connectsSouth = this.canConnectTo(world, x, y, z + 1);
        boolean connectsWest = this.canConnectTo(world, x - 1, y, z);
        boolean connectsEast = this.canConnectTo(world, x + 1, y, z);
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        if (connectsNorth || connectsSouth) {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        }

        minX = 0.375F;
        maxX = 0.625F;
        minZ = 0.375F;
        maxZ = 0.625F;

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        if (connectsWest || connectsEast || !connectsNorth && !connectsSouth) {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        }

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    /**
     * Updates the blocks bounds based on its current state. Args: world, x, y, z
     */
    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
        boolean connectsNorth = this.canConnectTo(blockAccess, x, y, z - 1);
        boolean connectsSouth = this.canConnectTo(blockAccess, x, y, z + 1);
        boolean connectsWest = this.canConnectTo(blockAccess, x - 1, y, z);
        boolean connectsEast = this.canConnectTo(blockAccess, x + 1, y, z);
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    /**
     * Is this block (a) opaque and (b) a full 1m cube?  This determines whether or not to render the shared face of two
     * adjacent blocks and also whether the player can attach torches, redstone wire, etc to this block.
     */
    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess blockAccess, int x, int y, int z) {
        return false;
    }

    /**
     * Returns the render type of this block.
     */
    @Override
    public int getRenderType() {
        return 11;
    }

    public boolean canConnectTo(BlockAccess blockAccess, int x, int y, int z) {
        Block block = blockAccess.getBlockState(x, y, z);
        return block == this ? true : (block == Blocks.fenceGate ? true : (block.getMaterial().canBlockGrass() && block.isFullCube() ? block.getMaterial() != BlockMaterial.SAPLING_TYPE : false));
    }

    public static boolean isFenceGate(Block block) {
        return block == Blocks.FENCE || block == Blocks.NETHER_BRICK_FENCE;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side) {
        return true;
    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
        this.blockIcon = iconRegister.registerIcon(this.textureName);
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        return world.isRemote ? true : DoorHelper.attachToFence(player, world, x, y, z);
    }
}
