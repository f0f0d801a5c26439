// Stands in for the game's TileEntityFurnace: the block entity whose window a player opens.
package unnamed;

public class FurnaceTileEntity extends TileEntity {
}
