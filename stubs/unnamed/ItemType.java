package unnamed;

/** Stand-in for the game's kinds of item that an enchantment goes on. */
public enum ItemType {
    all, armor, armor_feet, armor_legs, armor_torso, armor_head, weapon, digger, fishing_rod, breakable, bow;

    /** Whether an item is of this kind; tools, bows and fishing rods have no item class here, so no item is of those kinds. */
    public boolean canEnchantItem(Item2 item) {
        if (this == all) {
            return true;
        }
        if (this == breakable && item.isDamageable()) {
            return true;
        }
        if (item instanceof ArmorItem2) {
            if (this == armor) {
                return true;
            }
            int slot = ((ArmorItem2) item).armorType;
            return slot == 0 ? this == armor_head : slot == 2 ? this == armor_legs : slot == 1 ? this == armor_torso : slot == 3 && this == armor_feet;
        }
        return item instanceof ItemSword && this == weapon;
    }
}
