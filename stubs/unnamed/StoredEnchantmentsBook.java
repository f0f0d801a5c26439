// Stands in for a book that stores enchantments in its stack's tag.
package unnamed;

public class StoredEnchantmentsBook extends Item2 {
    /** The stand-in's own key of the stored list; each entry's keys are the tree's own (EnchantmentHelper reads them). */
    private static final String STORED = "stored";

    public StoredEnchantmentsBook() {
        maxStackSize = 1;
    }

    public ListTag getStoredEnchantments(ItemStack2 stack) {
        return stack.tag != null && stack.tag.hasKeyOfType(STORED, 9) ? stack.tag.getTagList(STORED, 10) : new ListTag();
    }

    public void addStoredEnchantment(ItemStack2 stack, EnchantmentData data) {
        ListTag stored = getStoredEnchantments(stack);
        for (int i = 0; i < stored.tagCount(); ++i) {
            CompoundTag entry = stored.getCompoundTagAt(i);
            if (entry.getShort(EnchantmentHelper.strings[0]) == data.enchantment.id) {
                if (entry.getShort(EnchantmentHelper.strings[1]) < data.level) {
                    entry.setShort(EnchantmentHelper.strings[1], (short) data.level);
                }
                return;
            }
        }
        CompoundTag entry = new CompoundTag();
        entry.setShort(EnchantmentHelper.strings[0], (short) data.enchantment.id);
        entry.setShort(EnchantmentHelper.strings[1], (short) data.level);
        stored.appendTag(entry);
        stack.setNbtTag(STORED, stored);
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
