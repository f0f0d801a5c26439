// Stands in for the nine slots of a dispenser.
package unnamed;

public class TileEntityDispenser extends TileEntity implements ItemContainer {
    /** Its slots: the tree's plain inventory. */
    private final Inventory slots;

    public TileEntityDispenser() {
        this(9);
    }

    /** A block entity of that many slots (the furnace's three). */
    protected TileEntityDispenser(int size) {
        slots = new Inventory("Dispenser", false, size);
    }

    @Override
    public int getSize() {
        return slots.getSize();
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return slots.getStackInSlot(slot);
    }

    @Override
    public ItemStack2 getStackAt(int slot, int amount) {
        return slots.getStackAt(slot, amount);
    }

    @Override
    public ItemStack2 takeStack(int slot) {
        return slots.takeStack(slot);
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        slots.setStack(slot, stack);
    }

    @Override
    public String getTitle() {
        return "Dispenser";
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getCapacity() {
        return 64;
    }

    /** The player may use it while it is still in the world and the player within eight blocks of it. */
    @Override
    public boolean canInteract(Player2 player) {
        // With no world any player may use it here; the game's check reads the world.
        return world == null || world.getTileEntity(x, y, z) == this && player.getDistanceSq(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D;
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

    /** The name given to the dispenser, or null. */
    public String customName;

    public void setCustomName(String name) {
        this.customName = name;
    }

    private final java.util.Random slotRandom = new java.util.Random();

    /** A slot chosen at random among those holding a stack, or -1 if all are empty. */
    public int pickRandomSlot() {
        java.util.List<Integer> filled = new java.util.ArrayList<>();
        for (int slot = 0; slot < slots.getSize(); slot++) {
            if (slots.getStackInSlot(slot) != null) {
                filled.add(slot);
            }
        }
        return filled.isEmpty() ? -1 : filled.get(slotRandom.nextInt(filled.size()));
    }
}
