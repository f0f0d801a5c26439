// Stands in for a chest (type 0) or trapped chest (type 1); two chests side by side are one inventory.
package unnamed;

public class ChestBlock extends BlockContainer {
    public final int type;

    public ChestBlock(int type) {
        super(BlockMaterial.WOOD_TYPE);
        this.type = type;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new ChestBlockEntity();
    }

    /** A chest used opens its inventory (joined with the chest beside it) for the player. */
    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        ItemContainer inventory = getInventory(world, x, y, z);
        if (!world.isRemote && inventory != null) {
            player.onInventoryOpen(inventory);
        }
        return true;
    }

    /** A chest taken away drops what it held, each stack where the chest stood. */
    @Override
    public void breakBlock(World world, int x, int y, int z, Block block, int metadata) {
        TileEntity tile = world.getTileEntity(x, y, z);
        if (tile instanceof ChestBlockEntity) {
            for (int slot = 0; slot < ((ChestBlockEntity) tile).getSize(); ++slot) {
                ItemStack2 stack = ((ChestBlockEntity) tile).takeStack(slot);
                if (stack != null) {
                    // The game scatters drops at random offsets in parts of random size; here each
                    // stack drops whole at the centre.
                    world.spawnEntity(new ItemEntity(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
                }
            }
        }
        super.breakBlock(world, x, y, z, block, metadata);
    }

    /** The chest's inventory at the position, joined with the chest of this kind next to it, if any; null if no chest is there. */
    public ItemContainer getInventory(World world, int x, int y, int z) {
        TileEntity tile = world.getTileEntity(x, y, z);
        if (!(tile instanceof ChestBlockEntity)) {
            return null;
        }
        ItemContainer inventory = (ChestBlockEntity) tile;
        if (world.getBlock(x - 1, y, z) == this) {
            // Unlike the game, a solid block above the chest or a cat sitting on it does not keep
            // the chest shut here.
            inventory = new CompositeStack("Large chest", (ItemContainer) world.getTileEntity(x - 1, y, z), inventory);
        }
        if (world.getBlock(x + 1, y, z) == this) {
            inventory = new CompositeStack("Large chest", inventory, (ItemContainer) world.getTileEntity(x + 1, y, z));
        }
        if (world.getBlock(x, y, z - 1) == this) {
            inventory = new CompositeStack("Large chest", (ItemContainer) world.getTileEntity(x, y, z - 1), inventory);
        }
        if (world.getBlock(x, y, z + 1) == this) {
            inventory = new CompositeStack("Large chest", inventory, (ItemContainer) world.getTileEntity(x, y, z + 1));
        }
        return inventory;
    }


    /**
     * Turns the chest at the position away from the full blocks beside it (the game's chest facing update): a lone chest
     * faces 2 to 5, a chest beside another of its kind faces along their side. Only the chest's own neighbours are looked at.
     */
    public void updateChestState(World world, int x, int y, int z) {
        if (world.isRemote) {
            return;
        }
        boolean north = world.getBlock(x, y, z - 1).isNormalCube(), south = world.getBlock(x, y, z + 1).isNormalCube();
        boolean west = world.getBlock(x - 1, y, z).isNormalCube(), east = world.getBlock(x + 1, y, z).isNormalCube();
        int meta;
        if (world.getBlock(x, y, z - 1) == this || world.getBlock(x, y, z + 1) == this) {
            meta = east && !west ? 4 : 5;
        } else if (world.getBlock(x - 1, y, z) == this || world.getBlock(x + 1, y, z) == this) {
            meta = south && !north ? 2 : 3;
        } else {
            meta = 3;
            if (north && !south) meta = 3;
            if (south && !north) meta = 2;
            if (west && !east) meta = 5;
            if (east && !west) meta = 4;
        }
        world.setBlockMetadataWithNotify(x, y, z, meta, 3);
    }
}
