// Stands in for the fishing rod item (casting and reeling in are not stood in for).
package unnamed;

public class FishingRodItem extends Item2 {
    public FishingRodItem() {
        setMaxDamage(64);
        maxStackSize = 1;
    }
}
