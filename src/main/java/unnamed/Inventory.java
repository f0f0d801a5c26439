/*
 * Fixed-size slot container that stores item stacks in an array and tells registered listeners
 * after most changes. Reads, splits and replacements go straight to the slot array. Splitting and
 * setting slots call clear(), which in this class only notifies listeners and leaves the slots
 * untouched. takeStack empties a slot without notifying anyone. The title can be renamed later,
 * and renaming marks it as custom, which isLocked reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Inventory implements ItemContainer {
  private String name;
  private int size;
  private ItemStack2[] slots;
  /**
   * Created lazily by the first addListener call, so it stays null while no listener has been
   * added.
   */
  private List listeners;
  /**
   * Set by the constructor or forced true by setName, and returned as-is by isLocked.
   */
  private boolean customName;

  public Inventory(String name, boolean customName, int size) {
    this.name = name;
    this.customName = customName;
    this.size = size;
    this.slots = new ItemStack2[size];
  }

  public void addListener(InventoryListener2 listener) {
    if (this.listeners == null) {
      this.listeners = new ArrayList();
    }

    this.listeners.add(listener);
  }

  public void removeListener(InventoryListener2 listener) {
    this.listeners.remove(listener);
  }

  @Override
  public ItemStack2 getStackInSlot(int slotIndex) {
    return this.slots[slotIndex];
  }

  @Override
  public ItemStack2 getStackAt(int slotIndex, int amount) {
    // An empty slot returns null and sends no notification.
    if (this.slots[slotIndex] != null) {
      // Asking for at least the whole stack hands over the stack object itself and empties the
      // slot, e.g. a stack of 5 with amount 8 returns that same stack.
      if (this.slots[slotIndex].stackSize <= amount) {
        ItemStack2 itemStack = this.slots[slotIndex];
        this.slots[slotIndex] = null;
        this.clear();
        return itemStack;
      } else {
        ItemStack2 itemStack = this.slots[slotIndex].split(amount);
        // If the split left nothing behind, the emptied stack is dropped so the slot reads as
        // null.
        if (this.slots[slotIndex].stackSize == 0) {
          this.slots[slotIndex] = null;
        }

        this.clear();
        return itemStack;
      }
    } else {
      return null;
    }
  }

  @Override
  public ItemStack2 takeStack(int slotIndex) {
    // Unlike getStackAt and setStack, this removal does not call clear(), so listeners are not
    // told.
    if (this.slots[slotIndex] != null) {
      ItemStack2 itemStack = this.slots[slotIndex];
      this.slots[slotIndex] = null;
      return itemStack;
    } else {
      return null;
    }
  }

  @Override
  public void setStack(int slotIndex, ItemStack2 itemStack) {
    this.slots[slotIndex] = itemStack;
    // Oversized stacks are trimmed in place to getCapacity(), e.g. a stack of 100 is stored as 64;
    // a null stack just empties the slot.
    if (itemStack != null && itemStack.stackSize > this.getCapacity()) {
      itemStack.stackSize = this.getCapacity();
    }

    this.clear();
  }

  @Override
  public int getSize() {
    return this.size;
  }

  @Override
  public String getTitle() {
    return this.name;
  }

  @Override
  public boolean isLocked() {
    return this.customName;
  }

  public void setName(String name) {
    this.customName = true;
    this.name = name;
  }

  @Override
  public int getCapacity() {
    return 64;
  }

  // Notifies all listeners that the contents changed
  @Override
  public void clear() {
    if (this.listeners != null) {
      for(int index = 0; index < this.listeners.size(); ++index) {
        ((InventoryListener2)this.listeners.get(index)).onInventoryChanged(this);
      }
    }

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
  public boolean isItemValid(int slot, ItemStack2 itemStack) {
    return true;
  }
}
