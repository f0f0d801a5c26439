// Stands in for the block entity of a block a piston is moving, holding the moved block and how far it has gone.
package unnamed;

public class PistonTileEntity extends TileEntity {
    public Block storedBlock;
    public int storedMetadata;
    public int facing;
    public boolean extending;
    public boolean renderHead;
    /** How far the move has gone, as the stand-in was told; offsetX/Y/Z likewise. */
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

    public float getProgress(float partialTicks) {
        return progress;
    }

    public float getOffsetX(float partialTicks) {
        return offsetX;
    }

    public float getOffsetY(float partialTicks) {
        return offsetY;
    }

    public float getOffsetZ(float partialTicks) {
        return offsetZ;
    }

    /** Ends the move at once: the stored block is put in place of the moving one. */
    public void clearPistonTileEntity() {
        if (world != null && storedBlock != null) {
            world.setBlock(x, y, z, storedBlock, storedMetadata, 3);
        }
    }
}
