// Stands in for the game's EntityPigZombie: the nether fortress mob; only its type is asked for here.
package unnamed;

public class TowerPiece extends HostileMob {
    public TowerPiece(World world) {
        super(world);
    }
}
