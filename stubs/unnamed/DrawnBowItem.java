// Stands in for the bow item (the tree's BowItem.java is an enchantment, not this).
package unnamed;

public class DrawnBowItem extends Item2 {
    public DrawnBowItem() {
        maxStackSize = 1;
        setMaxDamage(384);
    }
}
