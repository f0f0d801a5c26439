package unnamed;

/** Stand-in for the game's ray-trace result: what was hit (a block and its side, or an entity), and where. */
public class HitResult {
    /** What a trace hit. */
    public enum Type {
        MISS, BLOCK, ENTITY
    }

    public Type typeOfHit;
    public int blockX, blockY, blockZ, sideHit;
    public Vec3 hitVec;
    public Entity entityHit;

    public HitResult(int x, int y, int z, int side, Vec3 hitVec) {
        this.typeOfHit = Type.BLOCK;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.sideHit = side;
        this.hitVec = hitVec;
    }

    /** A trace that hit the entity, at its position. */
    public HitResult(Entity entity) {
        this.typeOfHit = Type.ENTITY;
        this.entityHit = entity;
        this.hitVec = Vec3.create(entity.posX, entity.posY, entity.posZ);
    }

    /** A trace that hit nothing, ending at the point. */
    public static HitResult miss(Vec3 end) {
        HitResult result = new HitResult(0, 0, 0, -1, end);
        result.typeOfHit = Type.MISS;
        return result;
    }
}
