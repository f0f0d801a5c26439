// Stands in for the crafting table, which opens its crafting window for the player who uses it.
package unnamed;

public class WorkbenchBlock extends Block {
    public WorkbenchBlock() {
        super(BlockMaterial.WOOD_TYPE);
        setHardness(2.5F);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        // This runs in remote worlds too, unlike the game's crafting table.
        player.onBlockPos(x, y, z);
        return true;
    }
}
