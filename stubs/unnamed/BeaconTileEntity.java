// Stands in for the game's TileEntityBeacon: the block entity whose window a player opens.
package unnamed;

public class BeaconTileEntity extends TileEntity {
}
