// Stands in for a hostile mob, of a variant (0 a skeleton, 1 a wither skeleton).
package unnamed;

public class HousePiece extends HostileMob {
    private int variant;

    public HousePiece(World world) {
        super(world);
    }

    public int getVariant() {
        // Nothing sets this here, so it is always 0; the game keeps the type in synced entity
        // data.
        return variant;
    }
}
