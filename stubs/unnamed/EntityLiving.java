// Stands in for a nether fortress mob; only its type is asked for here.
package unnamed;

public class EntityLiving extends HostileMob {
    public EntityLiving(World world) {
        super(world);
    }
}
