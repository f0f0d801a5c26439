// Stands in for the block entity whose window a player opens.
package unnamed;

/**
 * Keeps one payment slot, plus the beacon's levels and two effect ids as plain stored fields.
 */
public class BeaconTileEntity extends TileEntity implements ItemContainer {

    /** The one slot, for the payment item. */
    private ItemStack2 payment;
    private int levels;
    private int primaryEffect;
    private int secondaryEffect;

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public int getPrimaryEffect() {
        return primaryEffect;
    }

    public void setPrimaryEffect(int effect) {
        this.primaryEffect = effect;
    }

    public int getSecondaryEffect() {
        return secondaryEffect;
    }

    public void setSecondaryEffect(int effect) {
        this.secondaryEffect = effect;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return slot == 0 ? payment : null;
    }

    @Override
    public ItemStack2 getStackAt(int slot, int amount) {
        if (slot != 0 || payment == null) {
            return null;
        }
        if (payment.stackSize <= amount) {
            ItemStack2 stack = payment;
            payment = null;
            return stack;
        }
        return payment.split(amount);
    }

    @Override
    public ItemStack2 takeStack(int slot) {
        ItemStack2 stack = getStackInSlot(slot);
        if (slot == 0) {
            payment = null;
        }
        return stack;
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        if (slot == 0) {
            payment = stack;
        }
    }

    @Override
    public String getTitle() {
        return "Beacon";
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getCapacity() {
        return 1;
    }

    /** The player may use it while it is still in the world and the player within eight blocks of it. */
    @Override
    public boolean canInteract(Player2 player) {
        return world == null || world.getTileEntity(x, y, z) == this && player.getDistanceSq(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    /**
     * Accepts any item in this stub, unlike the game's beacon, which takes only its payment items.
     */
    @Override
    public boolean isItemValid(int slot, ItemStack2 stack) {
        return true;
    }
}
