package unnamed;

/** Stand-in for the game's trading inventory: the two stacks offered and the one bought, for a player and a trader, kept in the tree's plain inventory. */
public class RecipeInventory extends Inventory {
    private final Player2 player;
    private final Attacker merchant;

    public RecipeInventory(Player2 player, Attacker merchant) {
        super("Trading", false, 3);
        this.player = player;
        this.merchant = merchant;
    }

    @Override
    public boolean canInteract(Player2 player) {
        return merchant.getTarget() == player;
    }

    /** The trader's offer that the two stacks offered match, or null. */
    public Offer getRecipe() {
        ItemStack2 first = getStackInSlot(0);
        ItemStack2 second = getStackInSlot(1);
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
