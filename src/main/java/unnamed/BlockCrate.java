/*
 * A container block backed by a HopperTileEntity: placing it stores a facing in the low three
 * metadata bits, and placement, addition and neighbour changes keep bit 0x8 matched to redstone
 * power. On the server, right-clicking opens the tile's window. Breaking the block spills the
 * inventory in random batches, and comparators read a level from that inventory. Collision is a
 * hollow box built from five slabs. Icon names and the description come from a string table
 * decoded when the class loads.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockCrate extends BlockContainer {

    /**
     * Drives the drop positions, batch sizes and throw velocities in breakBlock.
     */
    private final Random random = new Random();

    private Icon topIcon;
    private Icon sideIcon;
    private Icon bottomIcon;

    public BlockCrate() {
        super(BlockMaterial.STONE_TYPE);
        setStepSound(BlockSounds.CRATE);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Builds a hollow collision shape by resizing the block and letting the superclass add one box
     * for each size: a floor 0.625 high (1 - 0.375) and four full-height walls 0.125 thick along
     * the x=0, z=0, x=0.875 and z=0.875 faces.
     */
    @Override
    public void addCollisionBoxesToList(final World world, final int x, final int y, final int z,
                                        final AxisAlignedBB mask, final List list, final Entity entity) {

        float horizontalMargin = 0.125F;
        float verticalMargin = 0.375F;

        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F - verticalMargin, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        setBlockBounds(0.0F, 0.0F, 0.0F, horizontalMargin, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, horizontalMargin);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        setBlockBounds(1.0F - horizontalMargin, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        setBlockBounds(0.0F, 0.0F, 1.0F - horizontalMargin, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        // Bounds are shared block state, so they go back to the full cube; otherwise the last
        // wall's size would stay in effect for other callers.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public int onBlockPlaced(final World world, final int x, final int y, final int z, final int sideHit,
                             final float hitX, final float hitY, final float hitZ, final int currentMetadata) {
        // The facing is read from the opposite-side table, indexed by the clicked side.
        final int meta = FacingOffsets.opposite[sideHit];

        // Facing 1 is stored as 0
        return meta == 1 ? 0 : meta;
    }

    @Override
    public TileEntity createTileEntity(final World world, final int metadata) {
        return new HopperTileEntity();
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity entity, ItemStack2 stack) {
        super.onBlockPlacedBy(world, x, y, z, entity, stack);

        // Copies a custom stack name onto the tile so the placed crate keeps it.
        if (stack.hasCustomName()) {
            getTile(world, x, y, z).setCustomName(stack.getDisplayName());
        }
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        // Sets the power bit straight away from the block's current power.
        updateState(world, x, y, z);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int metadata, float arrowX, float arrowY, float arrowZ) {
        // On the client it returns true without opening anything; only the server opens the tile's
        // window, and both sides return true.
        if (world.isRemote) {
            return true;
        } else {
            final HopperTileEntity tile = getTile(world, x, y, z);
            if (tile != null) {
                player.onWindowOpen(tile);
            }
            return true;
        }
    }

    @Override
    public void neighborChanged(World world, int x, int y, int z, Block block) {
        updateState(world, x, y, z);
    }

    /**
     * Recomputes bit 0x8 from current power and keeps the facing bits, writing only when the bit
     * differs. For example, metadata 3 that becomes powered is rewritten as 3 | 8 = 11, and a
     * second call at the same power writes nothing.
     */
    private void updateState(World world, int x, int y, int z) {
        final int metadata = world.getBlockMetadata(x, y, z);
        final int facing = getMeta(metadata);
        final boolean unpowered = !world.isBlockPowered(x, y, z);
        if (unpowered != isUnpowered(metadata)) {
            // Bit 0x8 is set while the block is powered
            world.setBlockMetadataWithNotify(x, y, z, facing | (unpowered ? 0x0 : 0x8), 0x4);
        }
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, Block block, int metadata) {
        // The cast expects a HopperTileEntity here; a tile of any other type throws
        // ClassCastException.
        HopperTileEntity tileEntity = (HopperTileEntity) world.getTileEntity(x, y, z);

        if (tileEntity != null) {
            for (int stackIndex = 0; stackIndex < tileEntity.getSize(); ++stackIndex) {
                ItemStack2 stack = tileEntity.getStackInSlot(stackIndex);

                if (stack != null) {
                    // Each slot gets one spawn point, 0.1 to 0.9 inside the block on each axis,
                    // and all of its batches share that point.
                    float dx = random.nextFloat() * 0.8F + 0.1F;
                    float dy = random.nextFloat() * 0.8F + 0.1F;
                    float dz = random.nextFloat() * 0.8F + 0.1F;

                    while (stack.stackSize > 0) {
                        // Batches hold 10 to 30 items, clamped to what is left; for example, 25
                        // items with a first draw of 18 drop as 18, then 7.
                        int batchSize = random.nextInt(21) + 10;

                        if (batchSize > stack.stackSize) {
                            batchSize = stack.stackSize;
                        }

                        // Shrinks the slot's own stack in place until it reaches zero, which ends
                        // the loop.
                        stack.stackSize -= batchSize;
                        ItemEntity entityItem = new ItemEntity(world, (float) x + dx, (float) y + dy, (float) z + dz,
                                new ItemStack2(stack.getType(), batchSize, stack.getDamageValue()));

                        // Each batch copies the stack's NBT compound so the dropped items keep
                        // their tag data.
                        if (stack.hasNbt()) {
                            entityItem.getEntityItem().setTag((CompoundTag) stack.getNbt().getValue());
                        }

                        float speed = 0.05F;
                        entityItem.motionX = (float) random.nextGaussian() * speed;
                        // Gaussian spread with a standard deviation of 0.05 on each axis, plus an
                        // upward bias of 0.2.
                        entityItem.motionY = (float) random.nextGaussian() * speed + 0.2F;
                        entityItem.motionZ = (float) random.nextGaussian() * speed;
                        world.spawnEntity(entityItem);
                    }
                }
            }

            // Neighbours are notified here only when a tile entity was present.
            world.notifyNeighbors(x, y, z, block);
        }

        // The superclass runs last, after every slot's stack has been counted down to zero.
        super.breakBlock(world, x, y, z, block, metadata);
    }

    @Override
    public int getRenderType() {
        return 38;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side) {
        return true;
    }

    @Override
    public Icon getIcon(int side, int metadata) {
        return side == 1 ? sideIcon : topIcon;
    }

    /**
     * The facing is held in the low three metadata bits, giving 0 to 7.
     */
    public static int getMeta(int metadata) {
        return metadata & 0x7;
    }

    /**
     * True when bit 0x8, the powered flag, is clear.
     */
    public static boolean isUnpowered(int metadata) {
        return (metadata & 0x8) != 0x8;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(final World world, final int x, final int y, final int z, final int metadata) {
        // The comparator level comes from the tile's inventory through Container2.
        return Container2.calcRedstoneFromInventory(getTile(world, x, y, z));
    }

    /**
     * Decoded once at class load; index 1 names the top icon, 2 the side and 0 the bottom, and
     * index 3 is the description.
     */
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};

    // Strings are stored XOR-encoded
    private static String decode(String encoded) {
        // Each char is XORed with one of five keys chosen by its index mod 5, so the key repeats
        // every five characters; interning makes equal results share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x6;
                    break;
                case 1:
                    key = 0x46;
                    break;
                case 2:
                    key = 0x65;
                    break;
                case 3:
                    key = 0x2a;
                    break;
                default:
                    key = 0x12;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void registerIcons(IconRegister register) {
        topIcon = register.registerIcon(STRINGS[1]);
        sideIcon = register.registerIcon(STRINGS[2]);
        bottomIcon = register.registerIcon(STRINGS[0]);
    }

    public static Icon fromName(String name) {
        // Maps an icon name back to an icon through the Blocks.crate instance. Only the top and
        // bottom names match, so any other name, the side name included, gives null. Icons stay
        // null until registerIcons has run on that instance.
        return (name.equals(STRINGS[1])) ? Blocks.crate.topIcon : (name.equals(STRINGS[0]) ? Blocks.crate.bottomIcon : null);
    }

    @Override
    public String getDescription() {
        return STRINGS[3];
    }

    public static HopperTileEntity getTile(final BlockAccess blockAccess, final int x, final int y, final int z) {
        // Unchecked cast: a tile of another type throws ClassCastException, and a missing tile
        // comes back as null.
        return (HopperTileEntity) blockAccess.getTileEntity(x, y, z);
    }
}
