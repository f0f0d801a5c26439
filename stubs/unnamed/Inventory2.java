package unnamed;

/** Stand-in for the game's player inventory: the main slots (the first nine are the hotbar) and the armour. */
public class Inventory2 implements ItemContainer {
    public final ItemStack2[] mainInventory = new ItemStack2[36];
    public final ItemStack2[] armorInventory = new ItemStack2[4];
    public int currentItem;

    public static int getHotbarSize() {
        return 9;
    }

    public ItemStack2 getCurrentItem() {
        return currentItem < 9 && currentItem >= 0 ? mainInventory[currentItem] : null;
    }

    @Override
    public int getSize() {
        return mainInventory.length + armorInventory.length;
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return slot < mainInventory.length ? mainInventory[slot] : armorInventory[slot - mainInventory.length];
    }

    /** Takes up to the amount from the slot. */
    @Override
    public ItemStack2 getStackAt(int slot, int amount) {
        ItemStack2 stack = getStackInSlot(slot);
        if (stack == null) {
            return null;
        }
        if (stack.stackSize <= amount) {
            setStack(slot, null);
            return stack;
        }
        return stack.split(amount);
    }

    @Override
    public ItemStack2 takeStack(int slot) {
        ItemStack2 stack = getStackInSlot(slot);
        setStack(slot, null);
        return stack;
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        if (slot < mainInventory.length) {
            mainInventory[slot] = stack;
        } else {
            armorInventory[slot - mainInventory.length] = stack;
        }
    }

    @Override
    public String getTitle() {
        return "Inventory";
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getCapacity() {
        return 64;
    }

    /** The contents changed. */
    @Override
    public void clear() {
    }

    @Override
    public boolean canInteract(Player2 player) {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isItemValid(int slot, ItemStack2 stack) {
        return true;
    }

    /** Whether the inventory holds an item equal to the stack (same item and damage). */
    public boolean hasItem(ItemStack2 stack) {
        for (ItemStack2 held : armorInventory) {
            if (held != null && held.isSameItem(stack)) {
                return true;
            }
        }
        for (ItemStack2 held : mainInventory) {
            if (held != null && held.isSameItem(stack)) {
                return true;
            }
        }
        return false;
    }

    /** The stack the player holds on the cursor while a window is open. */
    private ItemStack2 itemStack;

    public void setItemStack(ItemStack2 stack) {
        itemStack = stack;
    }

    public ItemStack2 getItemStack() {
        return itemStack;
    }

    /** Puts the stack in: onto stacks of the same item first, then into empty slots; whether all of it went in. */
    public boolean addItemStackToInventory(ItemStack2 stack) {
        if (stack == null || stack.stackSize <= 0) {
            return false;
        }
        for (int slot = 0; slot < mainInventory.length && stack.stackSize > 0; ++slot) {
            ItemStack2 held = mainInventory[slot];
            // Stacks carrying a tag never merge here; the game's inventory merges stacks whose
            // tags are equal.
            if (held != null && held.getType() == stack.getType() && held.getDamageValue() == stack.getDamageValue() && !held.hasTag() && !stack.hasTag()) {
                int moved = Math.min(stack.stackSize, held.getMaxStackSize() - held.stackSize);
                if (moved > 0) {
                    held.stackSize += moved;
                    stack.stackSize -= moved;
                }
            }
        }
        for (int slot = 0; slot < mainInventory.length && stack.stackSize > 0; ++slot) {
            if (mainInventory[slot] == null) {
                // The rest goes whole into the first empty slot, even past the stack limit; the
                // game fills a new slot only up to the limit.
                setStack(slot, stack.copy());
                stack.stackSize = 0;
            }
        }
        return stack.stackSize == 0;
    }
}
