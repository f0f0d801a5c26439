// Stands in for the swamp hut mob; only its type is asked for here.
package unnamed;

public class Witch extends HostileMob {
    public Witch(World world) {
        super(world);
    }
}
