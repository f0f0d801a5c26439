// Stands in for the enchanting table, which opens its enchanting window for the player who uses it.
package unnamed;

public class EnchantingTableBlock extends Block {
    public EnchantingTableBlock() {
        super(BlockMaterial.ROCK_TYPE);
        setHardness(5.0F);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        player.onSignEdit(x, y, z, null);
        return true;
    }
}
