// Stands in for the block entity of an ender chest, that opens its user's own ender inventory.
package unnamed;

/**
 * Empty in this stub; the game's ender chest entity keeps its lid's angle and how many players
 * have it open.
 */
public class LecternTileEntity extends TileEntity {
}
