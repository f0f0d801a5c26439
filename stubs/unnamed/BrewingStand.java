// Stands in for the block entity whose window a player opens.
package unnamed;

public class BrewingStand extends TileEntity {
}
