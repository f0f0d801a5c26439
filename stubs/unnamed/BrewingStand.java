// Stands in for the game's TileEntityBrewingStand: the block entity whose window a player opens.
package unnamed;

public class BrewingStand extends TileEntity {
}
