// Stands in for the block entity of a block a piston is moving, holding the moved block and how far it has gone.
package unnamed;

public class PistonTileEntity extends TileEntity {
    public Block storedBlock;
    public int storedMetadata;
    public int facing;
    public boolean extending;
    public boolean renderHead;
    /** How far the move has gone (0 to 1); offsetX/Y/Z as the stand-in was told. */
    public float progress;
    public float offsetX, offsetY, offsetZ;

    public PistonTileEntity(Block storedBlock, int storedMetadata, int facing, boolean extending, boolean renderHead) {
        this.storedBlock = storedBlock;
        this.storedMetadata = storedMetadata;
        this.facing = facing;
        this.extending = extending;
        this.renderHead = renderHead;
    }

    public Block getStoredBlock() {
        return storedBlock;
    }

    public int getStoredMetadata() {
        return storedMetadata;
    }

    public int getFacing() {
        return facing;
    }

    public boolean isExtending() {
        return extending;
    }

    public boolean shouldRenderHead() {
        return renderHead;
    }

    /**
     * The game blends last and current progress by partialTicks; here it is ignored.
     */
    public float getProgress(float partialTicks) {
        return progress;
    }

    /**
     * The game derives these from progress and facing; here they are plain fields.
     */
    public float getOffsetX(float partialTicks) {
        return offsetX;
    }

    public float getOffsetY(float partialTicks) {
        return offsetY;
    }

    public float getOffsetZ(float partialTicks) {
        return offsetZ;
    }

    /** The move goes on half a block each tick; once it is whole, the moved block stands in its new place. */
    @Override
    public void tick() {
        progress = Math.min(1.0F, progress + 0.5F);
        if (progress >= 1.0F) {
            clearPistonTileEntity();
        }
    }

    /** Ends the move at once: the stored block is put in place of the moving one. */
    public void clearPistonTileEntity() {
        if (world != null && storedBlock != null) {
            world.setBlock(x, y, z, storedBlock, storedMetadata, 3);
        }
    }
}
