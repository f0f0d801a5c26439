// Stands in for the game's furnace window: the furnace's three slots (what smelts, the fuel, the result, which takes nothing put in) over the player's inventory.
package unnamed;

public class FurnaceWindow extends Container2 {
    public FurnaceWindow(Inventory2 playerInventory, FurnaceTileEntity furnace) {
        addSlot(new Slot(furnace, 0, 56, 17));
        addSlot(new Slot(furnace, 1, 56, 53));
        addSlot(new Slot(furnace, 2, 116, 35) {
            @Override
            public boolean isItemValid(ItemStack2 stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }
}
