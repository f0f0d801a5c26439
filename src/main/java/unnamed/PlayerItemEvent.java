/*
 * An event raised for a player, carrying a block and a float amount. getAmount returns the stored
 * float boxed as a Float.
 */
package unnamed;

public class PlayerItemEvent extends Event
{
    private Block item;
    private float amount;

    public PlayerItemEvent(Player2 entityPlayer, Block block, float f)
    {
        super(entityPlayer);
        item = block;
        amount = f;
    }

    public Block getItem()
    {
        return item;
    }

    public Float getAmount()
    {
        return amount;
    }
}
