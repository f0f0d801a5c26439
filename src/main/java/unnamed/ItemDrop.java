/*
 * Immutable weighted drop entry holding an Expression for the item, its selection weight and a
 * count, each exposed through a getter.
 */
package unnamed;

public class ItemDrop
{

    private final int weight;
    private final Expression item;
    private final int count;

    public ItemDrop(int weight, Expression item, int count)
    {
        this.item = item;
        this.weight = weight;
        this.count = count;
    }

    public Expression getItem()
    {
        return item;
    }

    public int getWeight()
    {
        return weight;
    }

    public int getCount()
    {
        return count;
    }
}
