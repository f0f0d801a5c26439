package unnamed;

/** Stand-in for the game's skeleton (a creeper killed by its arrow drops a record). */
public class SpawnedMob extends HostileMob {
    public SpawnedMob(World world) {
        super(world);
    }
}
