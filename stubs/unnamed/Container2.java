// Stands in for the slots of an open inventory window, under the window's id.
package unnamed;

public class Container2 {
    public int windowId;

    /** The comparator signal of an inventory (0-15): how full its slots are, 1 or more while anything is in it. */
    public static int calcRedstoneFromInventory(ItemContainer inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fullness = 0.0F;
        for (int slot = 0; slot < inventory.getSize(); ++slot) {
            ItemStack2 stack = inventory.getStackInSlot(slot);
            if (stack != null) {
                fullness += (float) stack.stackSize / (float) Math.min(inventory.getCapacity(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fullness /= (float) inventory.getSize();
        return MathHelper.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
    }

    /** The window's slots, in the order they were added (a click names a slot by its place here). */
    public final java.util.List<Slot> inventorySlots = new java.util.ArrayList<Slot>();

    /**
     * Unlike the game's, this gives the slot no number and keeps no copy of its stack to compare
     * later.
     */
    protected Slot addSlot(Slot slot) {
        inventorySlots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return inventorySlots.get(index);
    }

    public java.util.List<Slot> getSlots() {
        return inventorySlots;
    }

    /** One of the container's inventories changed: containers that work on their inputs override it. */
    public void onInventoryChanged(ItemContainer inventory) {
    }

    /** Whether the player may still use the container: containers over an inventory ask it. */
    public boolean canInteractWith(Player2 player) {
        // Always true here; in the game this is abstract, so each container decides.
        return true;
    }

    /** A shift-click on the slot moves its stack to the window's other part and gives what was there, or null when nothing moved: the base moves nothing. */
    public ItemStack2 transferStackInSlot(Player2 player, int index) {
        // The game's base returns the slot's stack without moving it; null here ends a shift-click
        // at once.
        return null;
    }

    /** Moves the stack into the slots from start to end (backwards if asked): first onto stacks of the same item, then into an empty slot; whether anything moved. */
    protected boolean mergeItemStack(ItemStack2 stack, int start, int end, boolean backwards) {
        boolean moved = false;
        int index = backwards ? end - 1 : start;
        if (stack.isDamageable()) {
            while (stack.stackSize > 0 && (!backwards && index < end || backwards && index >= start)) {
                Slot slot = inventorySlots.get(index);
                ItemStack2 there = slot.getStack();
                if (there != null && there.getType() == stack.getType() && (!stack.getType().hasSubtypes() || stack.getDamageValue() == there.getDamageValue()) && ItemStack2.areStacksEqual(stack, there)) {
                    int total = there.stackSize + stack.stackSize;
                    if (total <= stack.getMaxStackSize()) {
                        stack.stackSize = 0;
                        there.stackSize = total;
                        slot.onSlotChanged();
                        moved = true;
                    } else if (there.stackSize < stack.getMaxStackSize()) {
                        stack.stackSize -= stack.getMaxStackSize() - there.stackSize;
                        there.stackSize = stack.getMaxStackSize();
                        slot.onSlotChanged();
                        moved = true;
                    }
                }
                index += backwards ? -1 : 1;
            }
        }
        if (stack.stackSize > 0) {
            index = backwards ? end - 1 : start;
            while (!backwards && index < end || backwards && index >= start) {
                Slot slot = inventorySlots.get(index);
                if (slot.getStack() == null) {
                    slot.putStack(stack.copy());
                    slot.onSlotChanged();
                    stack.stackSize = 0;
                    moved = true;
                    break;
                }
                index += backwards ? -1 : 1;
            }
        }
        return moved;
    }

    /**
     * The player clicks the slot at the index in the click mode: 0 a plain click, 1 a shift-click,
     * 4 a drop, 6 a double click that gathers (the other modes move nothing here). With the cursor empty, the left button takes the slot's stack and the right one half of it. With a stack on the
     * cursor, the left button puts it all down and the right one of it, onto the same item up to the limit, or swaps it
     * with another item; from a slot that takes nothing (a crafting result) the same item joins the cursor's stack.
     */
    public void slotClick(int index, int button, int mode, Player2 player) {
        // A click outside does nothing here; the game's, at -999, drops the cursor's stack, or one
        // item with the right button.
        if (index < 0) {
            return;
        }
        if (mode != 0) {
            clickInMode(inventorySlots.get(index), index, button, mode, player);
            return;
        }
        Slot slot = inventorySlots.get(index);
        Inventory2 inventory = player.inventory;
        ItemStack2 there = slot.getStack(), held = inventory.getItemStack();
        if (held == null) {
            if (there != null && slot.canTakeStack(player)) {
                ItemStack2 taken = slot.decrStackSize(button == 0 ? there.stackSize : (there.stackSize + 1) / 2);
                inventory.setItemStack(taken);
                slot.onPickup(player, taken);
            }
        } else if (slot.isItemValid(held)) {
            int limit = Math.min(slot.getMaxSlotCount(), held.getMaxStackSize());
            if (there == null) {
                slot.putStack(held.split(Math.min(button == 0 ? held.stackSize : 1, limit)));
            } else if (held.isSameItem(there) && ItemStack2.areStacksEqual(held, there)) {
                int moved = Math.max(0, Math.min(button == 0 ? held.stackSize : 1, limit - there.stackSize));
                held.stackSize -= moved;
                there.stackSize += moved;
                slot.onSlotChanged();
            } else if (held.stackSize <= limit) {
                slot.putStack(held);
                inventory.setItemStack(there);
            }
        } else if (there != null && held.isSameItem(there) && ItemStack2.areStacksEqual(held, there) && held.stackSize + there.stackSize <= held.getMaxStackSize()) {
            held.stackSize += there.stackSize;
            slot.onPickup(player, slot.decrStackSize(there.stackSize));
        }
        if (inventory.getItemStack() != null && inventory.getItemStack().stackSize == 0) {
            inventory.setItemStack(null);
        }
    }

    /**
     * A shift-click (mode 1) moves the slot's stack through the window's transfer, again while some of the same item is
     * left and still moves. A drop (mode 4, the cursor empty) throws one of the slot's stack out, or with the right
     * button all of it, as an item in the world. A double click (mode 6) on a slot the cursor's stack cannot be taken
     * from gathers that item from the window's slots onto the cursor, up to a full stack: first from the stacks that are
     * not full, then from the full ones, from the first slot on (the right button: from the last back).
     */
    private void clickInMode(Slot slot, int index, int button, int mode, Player2 player) {
        ItemStack2 held = player.inventory.getItemStack();
        if (mode == 1 && slot.canTakeStack(player)) {
            for (ItemStack2 there = slot.getStack(); there != null; ) {
                int before = there.stackSize;
                ItemStack2 moved = transferStackInSlot(player, index);
                ItemStack2 left = slot.getStack();
                if (moved == null || left == null || left.getType() != moved.getType() || left == there && left.stackSize >= before) {
                    break;
                }
                there = left;
            }
        } else if (mode == 4 && held == null && slot.hasStack() && slot.canTakeStack(player)) {
            ItemStack2 dropped = slot.decrStackSize(button == 0 ? 1 : slot.getStack().stackSize);
            slot.onPickup(player, dropped);
            player.dropPlayerItem(dropped, true);
        } else if (mode == 6 && held != null && (!slot.hasStack() || !slot.canTakeStack(player))) {
            for (int pass = 0; pass < 2; ++pass) {
                for (int i = button == 0 ? 0 : inventorySlots.size() - 1; i >= 0 && i < inventorySlots.size() && held.stackSize < held.getMaxStackSize(); i += button == 0 ? 1 : -1) {
                    Slot from = inventorySlots.get(i);
                    ItemStack2 there = from.getStack();
                    if (there != null && from.isItemValid(there) && from.canTakeStack(player) && held.isSameItem(there) && ItemStack2.areStacksEqual(held, there)
                            && (pass == 1 || there.stackSize < there.getMaxStackSize())) {
                        ItemStack2 taken = from.decrStackSize(Math.min(held.getMaxStackSize() - held.stackSize, there.stackSize));
                        held.stackSize += taken.stackSize;
                        from.onPickup(player, taken);
                    }
                }
            }
        }
    }

    /** The window is closed: the stack on the player's cursor is dropped. */
    public void onContainerClosed(Player2 player) {
        Inventory2 inventory = player.inventory;
        if (inventory.getItemStack() != null) {
            player.dropPlayerItem(inventory.getItemStack(), false);
            inventory.setItemStack(null);
        }
    }

    /** The watchers of this window. */
    protected final java.util.List<ContainerListener> listeners = new java.util.ArrayList<ContainerListener>();

    /**
     * A repeated listener is ignored here; the game's throws an IllegalArgumentException, and
     * sends the new one the window's contents, which this one never does.
     */
    public void addListener(ContainerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Tells the watchers of changes: the base has no values of its own to send. */
    public void sendChanges() {
    }

    /** A numbered value of the window arrived: the base keeps none. */
    public void updateProgressBar(int id, int value) {
    }

    /** The player pressed the window's numbered button; whether it did anything: the base has no buttons. */
    public boolean enchantItem(Player2 player, int id) {
        return false;
    }
}
