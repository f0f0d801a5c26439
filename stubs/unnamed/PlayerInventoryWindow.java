// Stands in for the player's own inventory window (window 0) and its slots; with a 3x3 grid, a crafting table's window.
package unnamed;

public class PlayerInventoryWindow extends Container2 {
    /**
     * The game's order: 0 the crafting result, then the crafting grid (1-4 in the player's window, 1-9 at a crafting
     * table), the armour (helmet first; the player's window only), the main inventory, the hotbar.
     */
    /** The crafting grid (the tree's crafting inventory), and the slot that shows what it makes, from the game's recipe manager. */
    public final Inventory3 craftMatrix;
    public final Inventory craftResult = new Inventory("", false, 1);
    private final World world;

    public PlayerInventoryWindow(Inventory2 inventory, World world) {
        this(inventory, world, 2);
    }

    public PlayerInventoryWindow(Inventory2 inventory, World world, int size) {
        this.world = world;
        craftMatrix = new Inventory3(this, size, size);
        addSlot(new CraftingResultSlot(craftMatrix, craftResult, size == 2 ? 144 : 124, size == 2 ? 36 : 35));
        for (int row = 0; row < size; ++row) {
            for (int column = 0; column < size; ++column) {
                addSlot(new Slot(craftMatrix, column + row * size, (size == 2 ? 88 : 30) + column * 18, (size == 2 ? 26 : 17) + row * 18));
            }
        }
        for (int armor = 0; size == 2 && armor < 4; ++armor) {
            // Plain slots here take any item, unlike the game's armour slots, which take only
            // armour of their kind.
            addSlot(new Slot(inventory, inventory.getSize() - 1 - armor, 8, 8 + armor * 18));
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                addSlot(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    /** A change in the crafting grid sets the result to what the recipe manager crafts from it. */
    @Override
    public void onInventoryChanged(ItemContainer inventory) {
        if (inventory == craftMatrix) {
            craftResult.setStack(0, RecipeManager.getInstance().getCraftingResult(craftMatrix, world));
        }
    }

    /**
     * A shift-click: the crafting result goes into the inventory, hotbar first from its end (and uses up its
     * ingredients), the grid's and the armour's stacks into the inventory, the main inventory's into the hotbar and the
     * hotbar's into the main inventory.
     */
    @Override
    public ItemStack2 transferStackInSlot(Player2 player, int index) {
        Slot slot = inventorySlots.get(index);
        ItemStack2 stack = slot.getStack();
        if (stack == null) {
            return null;
        }
        ItemStack2 before = stack.copy();
        int size = inventorySlots.size(), main = size - 36, hotbar = size - 9;
        // Unlike the game, an armour piece shift-clicked from the inventory never goes to an empty
        // armour slot.
        boolean moved = index == 0 ? mergeItemStack(stack, main, size, true)
                : index < main ? mergeItemStack(stack, main, size, false)
                : index < hotbar ? mergeItemStack(stack, hotbar, size, false) : mergeItemStack(stack, main, hotbar, false);
        if (!moved) {
            return null;
        }
        if (stack.stackSize == 0) {
            slot.putStack(null);
        } else {
            slot.onSlotChanged();
        }
        if (index == 0) {
            slot.onPickup(player, before);
        }
        return before;
    }

    /** The window is closed: what is left in the crafting grid is dropped, as the cursor's stack is. */
    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        for (int slot = 0; slot < craftMatrix.getSize(); ++slot) {
            ItemStack2 stack = craftMatrix.takeStack(slot);
            if (stack != null) {
                player.dropPlayerItem(stack, false);
            }
        }
        onInventoryChanged(craftMatrix);
    }
}
