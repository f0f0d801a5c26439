package unnamed;

/** Stand-in for the game's pool of vectors (a world hands them out): each vector asked for is a new one. */
public class WorldInfo {
    public WorldInfo(int initialSize, int maxSize) {
    }

    public Vec3 create(double x, double y, double z) {
        return new Vec3(this, x, y, z);
    }

    public Vec3 getVector(double x, double y, double z) {
        return create(x, y, z);
    }
}
