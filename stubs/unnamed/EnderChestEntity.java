// Stands in for the game's TileEntityEnderChest: the ender chest's block entity.
package unnamed;

public class EnderChestEntity extends TileEntity {
}
