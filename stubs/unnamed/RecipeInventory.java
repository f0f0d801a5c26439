package unnamed;

/** Stand-in for the game's trading inventory: the two stacks offered and the one bought, for a player and a trader. */
public class RecipeInventory implements ItemContainer {
    private final ItemStack2[] stacks = new ItemStack2[3];
    private final Player2 player;
    private final Attacker merchant;

    public RecipeInventory(Player2 player, Attacker merchant) {
        this.player = player;
        this.merchant = merchant;
    }

    @Override
    public int getSize() {
        return stacks.length;
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public ItemStack2 getStackAt(int slot, int amount) {
        ItemStack2 stack = stacks[slot];
        if (stack == null || stack.stackSize <= amount) {
            stacks[slot] = null;
            return stack;
        }
        return stack.split(amount);
    }

    @Override
    public ItemStack2 takeStack(int slot) {
        ItemStack2 stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        stacks[slot] = stack;
    }

    @Override
    public String getTitle() {
        return "mob.villager";
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getCapacity() {
        return 64;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean canInteract(Player2 player) {
        return merchant.getTarget() == player;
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

    /** The trader's offer that the two stacks offered match, or null. */
    public Offer getRecipe() {
        ItemStack2 first = stacks[0];
        ItemStack2 second = stacks[1];
        if (first == null) {
            first = second;
            second = null;
        }
        if (first == null) {
            return null;
        }
        WaypointList offers = merchant.getPathTo(player);
        return offers == null ? null : offers.findMatch(first, second, 0);
    }
}
