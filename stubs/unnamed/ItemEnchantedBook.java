// Stands in for a book that stores enchantments in its stack's tag.
package unnamed;

public class ItemEnchantedBook extends Item2 {
    public ItemEnchantedBook() {
        maxStackSize = 1;
    }

    public ListTag getStoredEnchantments(ItemStack2 stack) {
        return stack.tag != null && stack.tag.hasKeyOfType("StoredEnchantments", 9) ? stack.tag.getTagList("StoredEnchantments", 10) : new ListTag();
    }

    public void addStoredEnchantment(ItemStack2 stack, EnchantmentData data) {
        ListTag stored = getStoredEnchantments(stack);
        for (int i = 0; i < stored.tagCount(); ++i) {
            CompoundTag entry = stored.getCompoundTagAt(i);
            if (entry.getShort("id") == data.enchantment.id) {
                if (entry.getShort("lvl") < data.level) {
                    entry.setShort("lvl", (short) data.level);
                }
                return;
            }
        }
        CompoundTag entry = new CompoundTag();
        entry.setShort("id", (short) data.enchantment.id);
        entry.setShort("lvl", (short) data.level);
        stored.appendTag(entry);
        stack.setNbtTag("StoredEnchantments", stored);
    }

    /** A book holding the one enchantment. */
    public ItemStack2 getEnchantedStack(EnchantmentData data) {
        ItemStack2 stack = new ItemStack2(this);
        addStoredEnchantment(stack, data);
        return stack;
    }

    /** The chest loot entry of a book (the enchantment it would carry is the game's pick, not made here). */
    public LootEntry pick(java.util.Random random) {
        return new LootEntry(this, 0, 1, 1, 1);
    }
}
