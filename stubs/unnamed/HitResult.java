package unnamed;

/** Stand-in for the game's ray-trace result: the block and side hit, and where. */
public class HitResult {
    public final int blockX, blockY, blockZ, sideHit;
    public final Vec3 hitVec;

    public HitResult(int x, int y, int z, int side, Vec3 hitVec) {
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.sideHit = side;
        this.hitVec = hitVec;
    }
}
