// Stands in for the nether fortress mob, a kind of zombie; only its type is asked for here.
package unnamed;

public class TowerPiece extends Player {
    public TowerPiece(World world) {
        super(world);
    }
}
