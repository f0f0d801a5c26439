// Stands in for the game's blaze (EntityBlaze): the nether fortress mob that shoots fire; only its type is asked for here.
package unnamed;

public class FireShooter extends HostileMob {
    public FireShooter(World world) {
        super(world);
    }
}
