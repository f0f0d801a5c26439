// Stands in for a mob spawner's state (which mob, the ticks to its next spawn), kept by its block or minecart.
package unnamed;

/** The mobs it would spawn are not made here: it keeps its countdown and its saved fields. */
public abstract class ContainerCallback {
    public String entityName = "Pig";
    public int spawnDelay = 20;
    public int minSpawnDelay = 200;
    public int maxSpawnDelay = 800;
    public int spawnCount = 4;

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public abstract World getWorld();

    /** Tells the world the spawner's event. */
    public abstract void broadcastEvent(int event);

    /** One tick: the countdown to the next spawn. */
    public void update() {
        if (spawnDelay > 0) {
            --spawnDelay;
        }
    }

    /** The spawner's event: 1 restarts the countdown on the client. */
    public boolean handleEvent(int event) {
        if (event == 1 && getWorld().isRemote) {
            spawnDelay = minSpawnDelay;
            return true;
        }
        return false;
    }

    public void readFromNBT(CompoundTag tag) {
        entityName = tag.getString("EntityId");
        spawnDelay = tag.getShort("Delay");
        // Any tag type passes here, where the game's wants a number; spawn range and data go
        // unread.
        if (tag.hasKey("MinSpawnDelay")) {
            minSpawnDelay = tag.getShort("MinSpawnDelay");
            maxSpawnDelay = tag.getShort("MaxSpawnDelay");
            spawnCount = tag.getShort("SpawnCount");
        }
    }

    public void writeToNBT(CompoundTag tag) {
        tag.setString("EntityId", entityName);
        tag.setShort("Delay", (short) spawnDelay);
        tag.setShort("MinSpawnDelay", (short) minSpawnDelay);
        tag.setShort("MaxSpawnDelay", (short) maxSpawnDelay);
        tag.setShort("SpawnCount", (short) spawnCount);
    }
}
