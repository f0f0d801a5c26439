/*
 * Draws the item form of chest blocks by picking a block-entity renderer by block and rendering it
 * at the origin.
 */
package unnamed;

/**
 * Renders chest-like blocks through their block entities.
 */
public class BlockEntityRenderers {
    public static BlockEntityRenderers INSTANCE = new BlockEntityRenderers();
    private ChestBlockEntity chestRenderer = new ChestBlockEntity(0);
    private ChestBlockEntity trappedChestRenderer = new ChestBlockEntity(1);
    private LecternTileEntity enderChestRenderer = new LecternTileEntity();

    /**
     * par2 and par3 are unused; any block other than the ender chest and the trapped chest falls
     * back to the plain chest renderer.
     */
    public void render(Block par1Block, int par2, float par3) {
        if (par1Block == Blocks.enderChest) {
            TileEntityRegistry.instance.render(this.enderChestRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
        } else if (par1Block == Blocks.trappedChest) {
            TileEntityRegistry.instance.render(this.trappedChestRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
        } else {
            TileEntityRegistry.instance.render(this.chestRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
        }
    }
}
