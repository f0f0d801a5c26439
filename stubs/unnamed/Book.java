// Stands in for a player's own 27 slots, reached through the ender chest it was last opened from.
package unnamed;

public class Book extends Inventory {
    /** The ender chest the inventory is open through, or null. */
    private LecternTileEntity lectern;

    public Book() {
        super("Ender chest", false, 27);
    }

    /** Opens the inventory through the ender chest. */
    public void bindToLectern(LecternTileEntity lectern) {
        this.lectern = lectern;
    }

}
