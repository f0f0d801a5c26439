/*
 * Turns a 16-block cube of the world into OpenGL display lists, one per render pass, using two
 * sets of list ids that take turns. compileChunk reads the blocks through a ChunkCache, draws each
 * pass into the inactive set at baseList, and keeps the tile entities that have renderers.
 * swapDisplayLists then exchanges baseList with displayListBase, so the new geometry becomes live
 * and the old lists are written over on the next compile. resetChunk runs these two calls in that
 * order.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class CompiledChunk extends RenderChunk
{
    private int baseList;
    private int updateList;
    /**
     * After a compile, true means that pass drew no block.
     */
    public boolean[] passCompiled = new boolean[2];
    public SortedVertexData lastLayer;

    public CompiledChunk(World world, List renderers, int x, int y, int z, int base, int listIdx)
    {
        super(world, renderers, x, y, z, base);
        // Takes two ids in a row from the world renderer's block. For example, listIdx 3 gives
        // glListBase+6 and +7.
        this.baseList = Minecraft.getInstance().worldRenderer.glListBase + listIdx * 2;
        // Points to the id just past displayListBase's two pass lists. callList plays only this
        // list.
        this.updateList = this.displayListBase + 2;
    }

    @Override
    public void setPosition(int x, int y, int z)
    {
        if (this.isBuilding)
        {
            HandlerRegistry.onClose();
        }

        super.setPosition(x, y, z);
    }

    public void resetChunk()
    {
        if (this.world != null)
        {
            // Compiles at once with no listener, then swaps so the result shows right away.
            this.compileChunk((ResultListener)null);
            this.swapDisplayLists();
        }
    }

    // main compile
    public void compileChunk(ResultListener listener)
    {
        // world nonnull check
        if (this.world == null)
        {
            return;
        }

        this.needsUpdate = false;
        int minX = this.posX;
        int minY = this.posY;
        int minZ = this.posZ;
        int maxX = this.posX + 16;
        int maxY = this.posY + 16;
        int maxZ = this.posZ + 16;

        // Every pass starts as empty. A pass that renders anything clears its flag further down.
        for (int j = 0; j < this.passCompiled.length; ++j)
        {
            this.passCompiled[j] = true;
        }

        // This static flag is reset here and copied into the instance field after rendering.
        Chunk.hasTileEntities = false;
        // Keeps a copy of the previous tile-entity set so the global set can be diffed at the end.
        HashSet oldTileEntities = new HashSet();
        oldTileEntities.addAll(this.tileEntities);
        this.tileEntities.clear();
        int cr = 1;
        LivingEntity type = Minecraft.getInstance().player;
        int px = MathHelper.floor(type.posX);
        int py = MathHelper.floor(type.posY);
        int pz = MathHelper.floor(type.posZ);
        // The cache reaches one block past the section on every side. For example, with posX 32 it
        // runs from x 31 to 49.
        ChunkCache cache = new ChunkCache(this.world, minX - cr, minY - cr, minZ - cr, maxX + cr, maxY + cr, maxZ + cr, cr);

        // When this is skipped, tileEntities stays empty, so the diff at the end removes every
        // previous tile entity from globalTileEntities.
        if (!cache.isRemote())
        {
            ++RenderChunk.rebuildCount;
            RenderContext renderContext = new RenderContext(cache);
            this.displayListSize = 0;
            int x;
            this.lastLayer = null;
            this.renderer = Tessellator.instance;
            boolean hasTileEntityHook = ClassMatcher.tileEntityHook.exists();
            RebuildCounter counter = new RebuildCounter();

            // Here y is the pass index, z runs over world Y, x1 over world Z, and y1 over world X.
            for (int y = 0; y < 2; ++y)
            {
                counter.onCount(y);
                boolean needsNextPass = false;
                boolean rendered = false;
                boolean beganAny = false;

                for (int z = minY; z < maxY; ++z)
                {
                    // rendered is never reset inside a pass. Once anything has drawn, the listener
                    // gets the counter at the start of every later Y layer, and renderer is then
                    // read again from the shared instance.
                    if (rendered && listener != null)
                    {
                        listener.handle(counter);
                        this.renderer = Tessellator.instance;
                    }

                    for (int x1 = minZ; x1 < maxZ; ++x1)
                    {
                        for (int y1 = minX; y1 < maxX; ++y1)
                        {
                            Block block = cache.getBlockState(y1, z, x1);
                            // The listener sees every block, air included.
                            Client2.INSTANCE.renderer.blockListener.onBlock(block, y1, z, x1);

                            if (block.getMaterial() != BlockMaterial.AIR_TYPE)
                            {
                                // The list is opened on the first non-air block. A pass made only
                                // of air opens no list and is never ended.
                                if (!beganAny)
                                {
                                    beganAny = true;
                                    this.beginDisplayList(y);
                                }

                                boolean hasTileEntity;

                                // When the hook exists, it decides with the block's metadata.
                                // Otherwise isTileEntityProvider decides.
                                if (hasTileEntityHook)
                                {
                                    hasTileEntity = ClassMatcher.callBoolean(block, ClassMatcher.hasTileEntityMethod, Integer.valueOf(cache.getBlockMetadata(y1, z, x1)));
                                }
                                else
                                {
                                    hasTileEntity = block.isTileEntityProvider();
                                }

                                // Tile entities are gathered only in pass 0, so a second pass does
                                // not add them again. Only those with a registered renderer are
                                // kept.
                                if (y == 0 && hasTileEntity)
                                {
                                    TileEntity tileEntity = cache.getTileEntity(y1, z, x1);

                                    if (TileEntityRegistry.instance.hasRenderer(tileEntity))
                                    {
                                        this.tileEntities.add(tileEntity);
                                    }
                                }

                                int renderLayer = block.getRenderLayer();
                                // A block meant for a later pass asks for another pass. Without
                                // one, the loop stops after pass 0.
                                if (renderLayer > y)
                                {
                                    needsNextPass = true;
                                }

                                boolean inPass = renderLayer == y;

                                // When the hook exists, its answer replaces the layer comparison
                                // completely.
                                if (ClassMatcher.renderPassMethod.exists())
                                {
                                    inPass = ClassMatcher.callBoolean(block, ClassMatcher.renderPassMethod, Integer.valueOf(y));
                                }

                                if (inPass)
                                {
                                    rendered |= renderContext.renderBlock(block, y1, z, x1);

                                    // the block the player stands in is drawn once more with both flags set
                                    if (block.getRenderType() == 0 && y1 == px && z == py && x1 == pz)
                                    {
                                        // The extra draw's result is not ORed into rendered. Both
                                        // flags are cleared straight after, so the blocks that
                                        // follow render normally.
                                        renderContext.setForceAllFaces(true);
                                        renderContext.setInsideView(true);
                                        renderContext.renderBlock(block, y1, z, x1);
                                        renderContext.setForceAllFaces(false);
                                        renderContext.setInsideView(false);
                                    }
                                }
                            }
                        }
                    }
                }

                if (rendered)
                {
                    this.passCompiled[y] = false;
                }

                // endDisplayList runs only when the list was begun, which keeps glNewList and
                // glEndList in pairs.
                if (beganAny)
                {
                    if (listener != null)
                    {
                        listener.handle(counter);
                    }

                    this.renderer = Tessellator.instance;
                    this.endDisplayList(y, type);
                }
                else
                {
                    x = 0;
                }

                if (!needsNextPass)
                {
                    break;
                }
            }
        }

        // For example, with old {A,B} and current {B,C}, C is added to globalTileEntities and A is
        // removed.
        HashSet newTileEntities = new HashSet();
        newTileEntities.addAll(this.tileEntities);
        newTileEntities.removeAll(oldTileEntities);
        globalTileEntities.addAll(newTileEntities);
        oldTileEntities.removeAll(this.tileEntities);
        globalTileEntities.removeAll(oldTileEntities);
        this.hasTileEntities = Chunk.hasTileEntities;
        this.rebuildDone = true;
    }

    protected void beginDisplayList(int pass)
    {
        // 4864 is GL_COMPILE, so the commands are recorded into the list and not carried out now.
        GL11.glNewList(this.baseList + pass, 4864);
        this.renderer.setClipping(true);

        if (Utils.useGlobalOffsets())
        {
            this.renderer.beginQuads();
            // In this mode only X and Z are shifted, by the shared offsets, and no matrix is
            // pushed.
            this.renderer.setOffset(-RenderChunk.offsetX, 0.0D, -RenderChunk.offsetZ);
        }
        else
        {
            GL11.glPushMatrix();
            this.applyTranslation();
            float scale = 1.000001F;
            // Scales by 1.000001 about the local point (8,8,8), after applyTranslation. The vertex
            // offset of minus the section position then makes the coordinates local.
            GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
            GL11.glScalef(scale, scale, scale);
            GL11.glTranslatef(8.0F, 8.0F, 8.0F);
            this.renderer.beginQuads();
            this.renderer.setOffset((double)(-this.posX), (double)(-this.posY), (double)(-this.posZ));
        }
    }

    protected void endDisplayList(int pass, LivingEntity entity)
    {
        // Sorting happens only for pass 1, and only when it drew something. It uses the player's
        // position and must run before flush.
        if (Utils.isTranslucentSorting() && pass == 1 && !this.passCompiled[pass])
        {
            this.lastLayer = this.renderer.sortTriangles((float)entity.posX, (float)entity.posY, (float)entity.posZ);
        }

        // displayListSize was set to 0 at the start of compileChunk.
        this.displayListSize += this.renderer.flush(); // update displayListSize
        this.renderer.setClipping(false);

        // The matrix is popped only in the mode that pushed it, which keeps the GL matrix stack
        // balanced.
        if (!Utils.useGlobalOffsets())
        {
            GL11.glPopMatrix();
        }

        GL11.glEndList();
        // Puts the offset back to zero so later users of the shared tessellator are not shifted.
        this.renderer.setOffset(0.0D, 0.0D, 0.0D);
    }

    public void swapDisplayLists()
    {
        int i = this.displayListBase;
        this.displayListBase = this.baseList;
        this.baseList = i;
        int i1;

        for (i1 = 0; i1 < 2; ++i1)
        {
            // This still holds the previous compile's flags. The now inactive lists of passes that
            // held geometry last time are replaced with empty lists.
            if (!this.layerFinished[i1])
            {
                GL11.glNewList(this.baseList + i1, 4864);
                GL11.glEndList();
            }
        }

        for (i1 = 0; i1 < 2; ++i1)
        {
            this.layerFinished[i1] = this.passCompiled[i1];
        }

        // This is true only when neither pass drew anything.
        this.updateFinished = this.layerFinished[0] && this.layerFinished[1];

        if (this.needsDisplayList && !this.isComplete())
        {
            // Records, once, an outline box of the section at its local coordinates. Clearing the
            // flag stops it from being recorded again.
            GL11.glNewList(this.updateList, 4864);
            ItemRenderer.renderBox(AxisAlignedBB.getPool().of(this.localX, this.localY, this.localZ, this.localX + 16, this.localY + 16, this.localZ + 16));
            GL11.glEndList();
            this.needsDisplayList = false;
        }

        // Passes on the sorted data from pass 1, or null if no sort ran.
        this.chunkCache = this.lastLayer;
        this.compiled = true;
        this.sorted = false;

        if (ClassMatcher.updateHook.exists())
        {
            ClassMatcher.callOn(ClassMatcher.call(ClassMatcher.updateSource), ClassMatcher.updateMethod);
            ClassMatcher.call(ClassMatcher.updateFinish);
        }

        this.addToRenderQueue();
    }

    @Override
    public void callList()
    {
        GL11.glCallList(this.updateList);
    }
}
