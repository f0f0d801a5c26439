package unnamed;

/** Stand-in for what draws the world: it draws nothing; it keeps the chunk renderers around the viewer and marks which need compiling anew. */
public class WorldDrawer {
    /** The renderers are made anew: the chunk renderers are let go, and the next frame makes new ones around the viewer. */
    public void reload() {
        chunks.clear();
        chunksToUpdate.clear();
        drawnChunks.clear();
    }

    /** Each chunk renderer whose section lies in the block range (ends included) needs compiling again, and waits for it. */
    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (CompiledChunk chunk : chunks) {
            if (chunk.posX <= maxX && chunk.posX + 15 >= minX && chunk.posY <= maxY && chunk.posY + 15 >= minY
                    && chunk.posZ <= maxZ && chunk.posZ + 15 >= minZ) {
                chunk.needsUpdate = true;
                if (!chunksToUpdate.contains(chunk)) {
                    chunksToUpdate.add(chunk);
                }
            }
        }
    }

    /** The first of the GL display lists the chunk renderers compile into (no GL here: lists are only numbered). */
    public int glListBase;

    /** The chunk renderers waiting to be compiled; an entry may be null once taken. */
    public final java.util.List chunksToUpdate = new java.util.ArrayList();

    /** The chunk renderers that hold something to draw, as their compiles finish. */
    public final java.util.List<RenderChunk> drawnChunks = new java.util.concurrent.CopyOnWriteArrayList<RenderChunk>();

    /** The block entities in the compiled chunks that a renderer of their own draws. */
    public final java.util.List tileEntities = new java.util.ArrayList();

    /** The chunk renderers around the viewer: the 16-block sections of a 3 by 3 by 3 block around its own. */
    public final java.util.List<CompiledChunk> chunks = new java.util.ArrayList<CompiledChunk>();

    public void add(RenderChunk chunk) {
        if (!drawnChunks.contains(chunk)) {
            drawnChunks.add(chunk);
        }
    }

    /** Whether the viewer moved or turned since its last tick. */
    public boolean isViewerMoving(LivingEntity viewer) {
        return viewer.posX != viewer.prevPosX || viewer.posY != viewer.prevPosY || viewer.posZ != viewer.prevPosZ
                || viewer.rotationYaw != viewer.prevRotationYaw || viewer.rotationPitch != viewer.prevRotationPitch;
    }

    /** Whether the player is acting (a mouse button held): near chunks are then compiled at once. */
    public boolean allowsImmediateUpdates() {
        return org.lwjgl.input.Mouse.isButtonDown(0) || org.lwjgl.input.Mouse.isButtonDown(1);
    }

    /** Each frame: the sections around the viewer are compiled anew through the tree's chunk renderer. */
    public void updateRenderers(LivingEntity viewer) {
        int baseX = MathHelper.floor(viewer.posX) >> 4 << 4;
        int baseY = MathHelper.floor(viewer.posY) >> 4 << 4;
        int baseZ = MathHelper.floor(viewer.posZ) >> 4 << 4;
        int index = 0;
        for (int dy = -16; dy <= 16; dy += 16) {
            if (baseY + dy < 0 || baseY + dy >= 256) {
                continue;
            }
            for (int dx = -16; dx <= 16; dx += 16) {
                for (int dz = -16; dz <= 16; dz += 16) {
                    if (index == chunks.size()) {
                        chunks.add(new CompiledChunk(viewer.world, tileEntities, baseX + dx, baseY + dy, baseZ + dz, glListBase + index * 3, index));
                    }
                    CompiledChunk chunk = chunks.get(index++);
                    chunk.world = viewer.world;
                    chunk.setPosition(baseX + dx, baseY + dy, baseZ + dz);
                    chunk.resetChunk();
                }
            }
        }
    }
}
