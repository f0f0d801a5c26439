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
        return getMaterialType() == MaterialType.CLOTH && stack.hasTag() && stack.getNbt().hasKey("display", 10)
                && stack.getNbt().getCompound("display").hasKey("color", 3);
    }

    /** The colour of a leather piece (its own, or the leather brown); -1 for other materials. */
    public int getColor(ItemStack2 stack) {
        if (getMaterialType() != MaterialType.CLOTH) {
            return -1;
        }
        return hasColor(stack) ? stack.getNbt().getCompound("display").getInteger("color") : 10511680;
    }

    /** Dyes a leather piece the colour. */
    public void setColor(ItemStack2 stack, int color) {
        if (getMaterialType() != MaterialType.CLOTH) {
            throw new UnsupportedOperationException("Can't dye non-leather!");
        }
        CompoundTag tag = stack.getNbt();
        if (tag == null) {
            tag = new CompoundTag();
            stack.setTag(tag);
        }
        if (!tag.hasKey("display", 10)) {
            tag.setTag("display", new CompoundTag());
        }
        tag.getCompound("display").setInteger("color", color);
    }
}
