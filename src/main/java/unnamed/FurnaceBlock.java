/*
 * Implements a furnace block, lit or unlit, that keeps its facing direction in block metadata and
 * its contents in a FurnaceTileEntity. When placed, the facing comes from the placer's yaw;
 * onBlockAdded instead picks a facing from opaque neighbours, but only when world.isRemote is
 * false. getIcon and randomDisplayTick read that metadata back to choose the front texture and
 * where particles appear. setState swaps between the lit and unlit blocks and raises the static
 * keepInventory flag so breakBlock skips dropping contents during the swap; afterwards it restores
 * the metadata and the tile entity. Icon and particle names come from the static strings array,
 * which is filled when the class loads.
 */
package unnamed;

import java.util.Random;

public class FurnaceBlock extends BlockContainer {

    /**
     * Only breakBlock uses this field, to scatter dropped items; randomDisplayTick uses the Random
     * passed in as a parameter instead.
     */
    private final Random random = new Random();
    /**
     * Chooses the front icon in registerIcons and decides whether randomDisplayTick spawns any
     * particles.
     */
    private final boolean lit;
    /**
     * Static, so it is shared by every furnace block; setState holds it true only around its
     * setBlock call.
     */
    private static boolean keepInventory;
    private Icon topIcon;
    private Icon frontIcon;
    /**
     * Indices 0 and 1 are particle names, 2 is the top icon, 3 the side icon, and 4 and 5 the
     * unlit and lit front icons.
     */
    private static final String[] strings;

    protected FurnaceBlock(boolean flag) {
        super(BlockMaterial.GLASS_TYPE);
        lit = flag;
    }

    @Override
    public Item2 getItemDropped(int meta, Random random, int j) {
        // Lit and unlit furnaces both drop the unlit furnace item.
        return Item2.fromBlock(Blocks.FURNACE);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        updateFacing(world, x, y, z);
    }

    /**
     * Facing starts at 3, and later checks override earlier ones, so the east/west tests win over
     * north/south. The values match randomDisplayTick's mapping (2 = -z, 3 = +z, 4 = -x, 5 = +x),
     * so the front points away from a lone opaque neighbour. Example: opaque south and west with
     * north and east open gives 2, then 5, so the result is 5.
     */
    private void updateFacing(World world, int x, int y, int z) {
        if (world.isRemote) {
            return;
        }
        Block north = world.getBlock(x, y, z - 1);
        Block south = world.getBlock(x, y, z + 1);
        Block west = world.getBlock(x - 1, y, z);
        Block east = world.getBlock(x + 1, y, z);
        int facing = 3;
        if (north.isOpaqueCube() && !south.isOpaqueCube()) {
            facing = 3;
        }
        if (south.isOpaqueCube() && !north.isOpaqueCube()) {
            facing = 2;
        }
        if (west.isOpaqueCube() && !east.isOpaqueCube()) {
            facing = 5;
        }
        if (east.isOpaqueCube() && !west.isOpaqueCube()) {
            facing = 4;
        }
        world.setBlockMetadata(x, y, z, facing, 2);
    }

    @Override
    public Icon getIcon(int side, int meta) {
        // Sides 0 and 1 use the top icon. Any other side shows the front icon only when its number
        // equals the metadata. Example: with meta 5, side 5 is the front and sides 2, 3 and 4 are
        // plain.
        return side == 1 ? topIcon : (side == 0 ? topIcon : (side != meta ? blockIcon : frontIcon));
    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
        blockIcon = iconRegister.registerIcon(strings[3]);
        frontIcon = iconRegister.registerIcon(lit ? strings[5] : strings[4]);
        topIcon = iconRegister.registerIcon(strings[2]);
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        if (lit) {
            int meta = world.getBlockMetadata(x, y, z);
            // Particles start at the centre of the block in x and z, at a height between y and y +
            // 0.375.
            float f = x + 0.5F;
            float f1 = 0.0F + y + random.nextFloat() * 6F / 16F;
            float f2 = z + 0.5F;
            // 0.52 is half a block plus 0.02, which puts particles just outside the front face. f4
            // spreads them along the face over [-0.3, 0.3). Example: meta 4 gives x + 0.5 - 0.52 =
            // x - 0.02.
            float f3 = 0.52F;
            float f4 = random.nextFloat() * 0.6F - 0.3F;
            // Metadata other than 2 to 5 spawns nothing.
            if (meta == 4) {
                world.spawnParticle(strings[1], f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(strings[0], f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
            } else if (meta == 5) {
                world.spawnParticle(strings[1], f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(strings[0], f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
            } else if (meta == 2) {
                world.spawnParticle(strings[1], f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(strings[0], f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
            } else if (meta == 3) {
                world.spawnParticle(strings[1], f + f4, f1, f2 + f3, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(strings[0], f + f4, f1, f2 + f3, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int meta, float dx, float dy, float dz) {
        // Returns true on both sides, even when no tile entity is found, so the activation always
        // counts as handled.
        if (world.isRemote) {
            return true;
        }
        FurnaceTileEntity furnace = (FurnaceTileEntity) world.getTileEntity(x, y, z);
        if (furnace != null) {
            // Passes the furnace tile entity to the player to open its interface.
            player.onMapData(furnace);
        }
        return true;
    }

    public static void setState(boolean active, World world, int x, int y, int z) {
        // Facing and tile entity are captured before the swap and written back after it, so the
        // replacement block keeps the same facing and contents.
        int meta = world.getBlockMetadata(x, y, z);
        TileEntity tileEntity = world.getTileEntity(x, y, z);
        // Keep the contents from being dropped while the block is swapped
        keepInventory = true;
        if (active) {
            world.setBlock(x, y, z, Blocks.LIT_FURNACE);
        } else {
            world.setBlock(x, y, z, Blocks.FURNACE);
        }
        // Reset right after the swap so that any later break of the furnace drops its contents
        // normally.
        keepInventory = false;
        world.setBlockMetadata(x, y, z, meta, 2);
        if (tileEntity != null) {
            // Revalidates the captured tile entity before reinstalling it at the same position.
            tileEntity.validate();
            world.setTileEntity(x, y, z, tileEntity);
        }
    }

    @Override
    public TileEntity createTileEntity(World world, int i) {
        return new FurnaceTileEntity();
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity entity, ItemStack2 item) {
        // Maps yaw to a quadrant by rounding yaw/90 and masking with 3. Example: yaw 100 gives
        // 1.11 + 0.5, which floors to 1, so meta 5. Yaw -90 gives -0.5, which floors to -1; -1 & 3
        // is 3, so meta 4.
        int rotation = MathHelper.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5) & 3;
        if (rotation == 0) {
            world.setBlockMetadata(x, y, z, 2, 2);
        }
        if (rotation == 1) {
            world.setBlockMetadata(x, y, z, 5, 2);
        }
        if (rotation == 2) {
            world.setBlockMetadata(x, y, z, 3, 2);
        }
        if (rotation == 3) {
            world.setBlockMetadata(x, y, z, 4, 2);
        }
        // Copies the item's custom name onto the tile entity, which this cast expects to be a
        // FurnaceTileEntity.
        if (item.hasCustomName()) {
            ((FurnaceTileEntity) world.getTileEntity(x, y, z)).setCustomName(item.getDisplayName());
        }
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, Block block, int meta) {
        // Skipped while setState swaps blocks, so the contents survive the swap.
        if (!keepInventory) {
            FurnaceTileEntity furnace = (FurnaceTileEntity) world.getTileEntity(x, y, z);
            if (furnace != null) {
                for (int i = 0; i < furnace.getSize(); i++) {
                    ItemStack2 stack = furnace.getStackInSlot(i);
                    if (stack != null) {
                        // Offsets fall in [0.1, 0.9), so dropped items spawn inside the block's
                        // space.
                        float rx = random.nextFloat() * 0.8F + 0.1F;
                        float ry = random.nextFloat() * 0.8F + 0.1F;
                        float rz = random.nextFloat() * 0.8F + 0.1F;
                        // Splits each slot into entities of 10 to 30 items, capped at what is
                        // left, and mutates the slot's stack down to 0. Example: 45 items with a
                        // roll of 30 leaves 15; the next roll of 22 is capped to 15, and the loop
                        // exits.
                        do {
                            if (stack.stackSize <= 0) {
                                break;
                            }
                            int dropCount = random.nextInt(21) + 10;
                            if (dropCount > stack.stackSize) {
                                dropCount = stack.stackSize;
                            }
                            stack.stackSize -= dropCount;
                            ItemEntity item = new ItemEntity(world, x + rx, y + ry, z + rz, new ItemStack2(stack.getType(), dropCount, stack.getDamageValue()));
                            // Each dropped stack gets its own copy of the NBT tag rather than
                            // sharing the original.
                            if (stack.hasTag()) {
                                item.getEntityItem().setTag((CompoundTag) stack.getNbt().copy());
                            }
                            float f3 = 0.05F;
                            // Gaussian spread scaled by 0.05, with a 0.2 upward bias so items pop
                            // up.
                            item.motionX = (float) random.nextGaussian() * f3;
                            item.motionY = (float) random.nextGaussian() * f3 + 0.2F;
                            item.motionZ = (float) random.nextGaussian() * f3;
                            world.spawnEntity(item);
                        } while (true);
                    }
                }

                // Neighbours are notified only when a furnace tile entity was found and emptied.
                world.notifyNeighbors(x, y, z, block);
            }
        }
        // Runs in every case, including during setState's swap.
        super.breakBlock(world, x, y, z, block, meta);
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, int x, int y, int z, int meta) {
        // Comparator strength is derived from the tile entity's contents, which this cast treats
        // as an ItemContainer.
        return Container2.calcRedstoneFromInventory((ItemContainer) world.getTileEntity(x, y, z));
    }

    @Override
    public Item2 getPickItem(World world, int x, int y, int z) {
        // Picking a lit furnace also yields the unlit furnace item.
        return Item2.fromBlock(Blocks.FURNACE);
    }

    static {
        // Icon and particle names are stored XOR-obfuscated with a repeating five-value key
        String[] encoded = { "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // The key depends on pos % 5, so positions 0, 5 and 10 share the first key and
            // position 7 uses the third. Each decoded entry is interned.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 127;
                        break;
                    case 1:
                        key = 25;
                        break;
                    case 2:
                        key = 98;
                        break;
                    case 3:
                        key = 101;
                        break;
                    default:
                        key = 37;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

}
