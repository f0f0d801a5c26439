// Stands in for the game's ItemSnowball: the snowball item, thrown from the hand.
package unnamed;

public class ItemThrowable extends Item2 {
    public ItemThrowable() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MISC);
    }
}
