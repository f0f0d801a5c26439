/*
 * Links a dispenser tile's nine slots (indices 0–8) with the player's 27 storage slots (9–35) and
 * 9 hotbar slots (36–44), and moves stacks between the two groups on a shift-click.
 */
package unnamed;

public class InventoryContainer extends Container2
{
  private TileEntityDispenser tileInventory;

  public InventoryContainer(ItemContainer playerInventory, TileEntityDispenser tile)
  {
    this.tileInventory = tile;

    for (int i = 0; i < 3; i++)
    {
      for (int j = 0; j < 3; j++) {
        // A 3×3 grid with slots 18 pixels apart.
        addSlot(new Slot(tile, j + i * 3, 62 + j * 18, 17 + i * 18));
      }
    }
    for (int i = 0; i < 3; i++)
    {
      for (int j = 0; j < 9; j++) {
        // Player inventory indices 9–35 are the storage rows; indices 0–8 are the hotbar, drawn at
        // y 142.
        addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
      }
    }
    for (int i = 0; i < 9; i++)
    {
      addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
    }
  }

  @Override
  public boolean canInteractWith(Player2 player)
  {
    return tileInventory.canInteract(player);
  }

  @Override
  public ItemStack2 transferStackInSlot(Player2 player, int slot)
  {
    ItemStack2 itemstack = null;
    Slot slotObject = (Slot)inventorySlots.get(slot);

    if ((slotObject != null) && (slotObject.hasStack())) {
      ItemStack2 stackInSlot = slotObject.getStack();
      itemstack = stackInSlot.copy();
      if (slot < 9) {
        if (!mergeItemStack(stackInSlot, 9, 45, true)) {
          return null;
        }
      }
      else if (!mergeItemStack(stackInSlot, 0, 9, false)) {
        return null;
      }

      if (stackInSlot.stackSize == 0)
        slotObject.putStack(null);
      else {
        slotObject.onSlotChanged();
      }
      // null when nothing moved, so the caller stops repeating.
      if (stackInSlot.stackSize == itemstack.stackSize) {
        return null;
      }
      slotObject.onPickup(player, stackInSlot);
    }
    return itemstack;
  }
}
