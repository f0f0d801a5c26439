// Stands in for an entity's size class, used to put its coordinates into packets.
package unnamed;

public class EntitySize {
    /** The coordinate in 32nds of a block, rounded to the nearest. */
    public int multiplyBy32AndRound(double coordinate) {
        return MathHelper.floor(coordinate * 32.0D + 0.5D);
    }
}
