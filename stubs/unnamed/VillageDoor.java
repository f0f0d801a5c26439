package unnamed;

/** Stand-in for the game's village door record: where a door is, which side is inside, when it was last seen, and how many mobs are kept at it. */
public class VillageDoor {
    public final int x;
    public final int y;
    public final int z;
    public final int insideDirectionX;
    public final int insideDirectionZ;
    public int lastActivityTick;
    public boolean detached;
    private int openingRestriction;

    public VillageDoor(int x, int y, int z, int insideDirectionX, int insideDirectionZ, int lastActivityTick) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.insideDirectionX = insideDirectionX;
        this.insideDirectionZ = insideDirectionZ;
        this.lastActivityTick = lastActivityTick;
    }

    public int distanceSquared(int x, int y, int z) {
        int dx = x - this.x;
        int dy = y - this.y;
        int dz = z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int getOpeningRestriction() {
        return openingRestriction;
    }

    public void resetOpeningRestriction() {
        openingRestriction = 0;
    }
}
