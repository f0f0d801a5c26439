// Stands in for the bow item (the tree's BowItem.java is an enchantment, not this).
package unnamed;

public class ItemBow extends Item2 {
    public ItemBow() {
        maxStackSize = 1;
        setMaxDamage(384);
    }
}
