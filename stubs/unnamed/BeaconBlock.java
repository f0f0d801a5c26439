// Stands in for the game's beacon block: it holds a beacon's block entity and opens the beacon's window for the player who uses it.
package unnamed;

public class BeaconBlock extends BlockContainer {
    public BeaconBlock() {
        super(BlockMaterial.GLASS_TYPE);
        setHardness(3.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new BeaconTileEntity();
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        // Also opens in a client world, unlike the game.
        TileEntity beacon = world.getTileEntity(x, y, z);
        if (beacon instanceof BeaconTileEntity) {
            player.onBeaconOpen((BeaconTileEntity) beacon);
        }
        return true;
    }
}
