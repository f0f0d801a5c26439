package unnamed;

/** Stand-in for the game's merchant recipe: one or two stacks a villager buys for a stack it sells, and how often it was used. */
public class Offer {
    private ItemStack2 firstItem;
    private ItemStack2 secondItem;
    private ItemStack2 resultItem;
    private int uses;
    private int maxUses = 7;

    public Offer(CompoundTag tag) {
        firstItem = ItemStack2.readFromTag(tag.getCompound("buy"));
        resultItem = ItemStack2.readFromTag(tag.getCompound("sell"));
        // The game's merchant recipe reads its second stack under buyB and its limit under
        // maxUses, so a tag the game wrote loses its second item here and keeps the limit of 7.
        if (tag.hasKey("buySecond", 10)) {
            secondItem = ItemStack2.readFromTag(tag.getCompound("buySecond"));
        }
        if (tag.hasKey("uses", 99)) {
            uses = tag.getInteger("uses");
        }
        if (tag.hasKey("useLimit", 99)) {
            maxUses = tag.getInteger("useLimit");
        }
    }

    public Offer(ItemStack2 firstItem, ItemStack2 secondItem, ItemStack2 resultItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.resultItem = resultItem;
    }

    public Offer(ItemStack2 firstItem, ItemStack2 resultItem) {
        this(firstItem, null, resultItem);
    }

    public Offer(ItemStack2 firstItem, Item2 result) {
        this(firstItem, new ItemStack2(result));
    }

    public ItemStack2 getFirstItem() {
        return firstItem;
    }

    public ItemStack2 getSecondItem() {
        return secondItem;
    }

    public boolean hasSecondItem() {
        return secondItem != null;
    }

    public ItemStack2 getResultItem() {
        return resultItem;
    }

    /** Whether the offer trades the same kinds of item as the other. */
    public boolean matchesItems(Offer other) {
        if (firstItem.getType() != other.firstItem.getType() || resultItem.getType() != other.resultItem.getType()) {
            return false;
        }
        return secondItem == null && other.secondItem == null
                || secondItem != null && other.secondItem != null && secondItem.getType() == other.secondItem.getType();
    }

    /** Whether the offer trades the same kinds of item as the other and asks for fewer of them. */
    public boolean shouldReplace(Offer other) {
        return matchesItems(other) && (firstItem.stackSize < other.firstItem.stackSize
                || secondItem != null && secondItem.stackSize < other.secondItem.stackSize);
    }

    public void incrementUses() {
        ++uses;
    }

    public void increaseMaxUses(int amount) {
        maxUses += amount;
    }

    public boolean isDisabled() {
        return uses >= maxUses;
    }

    public void disable() {
        uses = maxUses;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.setTag("buy", firstItem.writeToTag(new CompoundTag()));
        tag.setTag("sell", resultItem.writeToTag(new CompoundTag()));
        if (secondItem != null) {
            tag.setTag("buySecond", secondItem.writeToTag(new CompoundTag()));
        }
        // Writes useLimit and buySecond, which the game's recipe does not read back.
        tag.setInteger("uses", uses);
        tag.setInteger("useLimit", maxUses);
        return tag;
    }
}
