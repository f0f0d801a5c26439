// Stands in for the anvil, which opens its repair window for the player who uses it.
package unnamed;

public class AnvilBlock extends Block {
    public AnvilBlock() {
        super(BlockMaterial.METAL_TYPE);
        setHardness(5.0F);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        player.onBlockAction(x, y, z);
        return true;
    }
}
