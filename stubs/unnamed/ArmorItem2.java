// Stands in for the game's ItemArmor: a piece of armour for one slot (0 head, 1 body, 2 legs, 3 feet).
package unnamed;

public class ArmorItem2 extends Item2 {
    public final int armorType;
    public final int armorTier;

    public ArmorItem2(int armorType, int armorTier) {
        this.armorType = armorType;
        this.armorTier = armorTier;
        maxStackSize = 1;
    }
}
