// Stands in for a piece of armour for one slot (0 head, 1 body, 2 legs, 3 feet).
package unnamed;

public class ArmorItem2 extends Item2 {
    public final int armorType;
    public final int armorTier;

    public ArmorItem2(int armorType, int armorTier) {
        this.armorType = armorType;
        this.armorTier = armorTier;
        maxStackSize = 1;
    }


    /** The materials of armour, in the order of their item ids (from 298, four pieces each). */
    public enum MaterialType {
        CLOTH, CHAIN, IRON, DIAMOND, GOLD
    }

    /** The material of the piece, from its id in the item registry; null for a piece not registered among them. */
    public MaterialType getMaterialType() {
        int id = Item2.getIdFromItem(this);
        return id >= 298 && id < 318 ? MaterialType.values()[(id - 298) / 4] : null;
    }

    /** Whether a leather piece has a colour of its own. */
    public boolean hasColor(ItemStack2 stack) {
        return getMaterialType() == MaterialType.CLOTH && stack.hasTag() && stack.getNbt().hasKey(ItemStack2.strings[2], 10)
                && stack.getNbt().getCompound(ItemStack2.strings[2]).hasKey(ItemStack2.strings[10], 3);
    }

    /** The colour of a leather piece; -1 for one without a colour of its own and for other materials. */
    public int getColor(ItemStack2 stack) {
        if (getMaterialType() != MaterialType.CLOTH) {
            return -1;
        }
        // Uncoloured leather gives -1 here; the game's armour gives the default leather colour.
        return hasColor(stack) ? stack.getNbt().getCompound(ItemStack2.strings[2]).getInteger(ItemStack2.strings[10]) : -1;
    }

    /** Dyes a leather piece the colour. */
    public void setColor(ItemStack2 stack, int color) {
        if (getMaterialType() != MaterialType.CLOTH) {
            throw new UnsupportedOperationException("Only leather takes a colour");
        }
        CompoundTag tag = stack.getNbt();
        if (tag == null) {
            tag = new CompoundTag();
            stack.setTag(tag);
        }
        if (!tag.hasKey(ItemStack2.strings[2], 10)) {
            tag.setTag(ItemStack2.strings[2], new CompoundTag());
        }
        tag.getCompound(ItemStack2.strings[2]).setInteger(ItemStack2.strings[10], color);
    }
}
