// Stands in for the snowball item, thrown from the hand.
package unnamed;

/**
 * Right-clicking throws nothing and uses none of the stack here, unlike the game's snowball.
 */
public class ItemThrowable extends Item2 {
    public ItemThrowable() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MISC);
    }
}
