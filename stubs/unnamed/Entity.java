package unnamed;

/** Stand-in for the game's entity base: position, motion, rotation and bounding box, kept as set. */
public class Entity {
    public World world;
    public double posX, posY, posZ;
    public double motionX, motionY, motionZ;
    public float rotationYaw, rotationPitch;
    public boolean onGround;
    public boolean collidedHorizontally;
    public float stepHeight;
    public float yOffset;
    public float width = 0.6F, height = 1.8F;
    public final AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);

    public Entity(World world) {
        this.world = world;
    }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
        float half = width / 2.0F;
        boundingBox.set(x - half, y - yOffset, z - half, x + half, y - yOffset + height, z + half);
    }

    public double distanceTo(double x, double y, double z) {
        return Math.sqrt(getDistanceSq(x, y, z));
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    /** Whether the block at the entity's eyes is of the material. */
    public boolean isInMaterial(BlockMaterial material) {
        Block block = world.getBlockState(MathHelper.floor(posX), MathHelper.floor(posY + getEyeHeight()), MathHelper.floor(posZ));
        return block != null && block.blockMaterial == material;
    }
}
