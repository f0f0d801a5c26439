// Stands in for the game's ContainerChest: the window of a chest's inventory over the player's.
package unnamed;

public class ChestContainer extends Container2 {
    public final ItemContainer playerInventory;
    public final ItemContainer chestInventory;

    public ChestContainer(ItemContainer playerInventory, ItemContainer chestInventory) {
        this.playerInventory = playerInventory;
        this.chestInventory = chestInventory;
        chestInventory.open();
    }
}
