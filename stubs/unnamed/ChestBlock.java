// Stands in for the game's BlockChest: a chest (type 0) or trapped chest (type 1); two chests side by side are one inventory.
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

    /** The chest's inventory at the position, joined with the chest of this kind next to it, if any; null if no chest is there. */
    public ItemContainer getInventory(World world, int x, int y, int z) {
        TileEntity tile = world.getTileEntity(x, y, z);
        if (!(tile instanceof ChestBlockEntity)) {
            return null;
        }
        ItemContainer inventory = (ChestBlockEntity) tile;
        if (world.getBlock(x - 1, y, z) == this) {
            inventory = new CompositeStack("container.chestDouble", (ItemContainer) world.getTileEntity(x - 1, y, z), inventory);
        }
        if (world.getBlock(x + 1, y, z) == this) {
            inventory = new CompositeStack("container.chestDouble", inventory, (ItemContainer) world.getTileEntity(x + 1, y, z));
        }
        if (world.getBlock(x, y, z - 1) == this) {
            inventory = new CompositeStack("container.chestDouble", (ItemContainer) world.getTileEntity(x, y, z - 1), inventory);
        }
        if (world.getBlock(x, y, z + 1) == this) {
            inventory = new CompositeStack("container.chestDouble", inventory, (ItemContainer) world.getTileEntity(x, y, z + 1));
        }
        return inventory;
    }
}
