/*
 * Compiles one 16x16x16 block section into three consecutive GL display lists. displayListBase+0
 * and +1 hold render passes 0 and 1, and +2 holds the section's box outline drawn by callList.
 * setPosition moves the section and marks it dirty. rebuildChunk then reads the blocks through a
 * ChunkCache and compiles each pass between beginCompile and endCompile. It also keeps the shared
 * tile-entity list in step with the section. Pass 1 can keep sorted vertex data, and
 * renderTranslucent recompiles it from that data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class RenderChunk {
   protected SortedVertexData chunkCache;
   public World world;
   protected int displayListBase;
   protected Tessellator renderer;
   /**
    * Counts rebuilds across all sections, raised only when the block cache is actually rendered.
    */
   public static volatile int rebuildCount;
   public int posX;
   public int posY;
   public int posZ;
   public int originX;
   public int originY;
   public int originZ;
   public int localX;
   public int localY;
   public int localZ;
   public boolean visible;
   /**
    * One flag per pass. A flag stays true only while that pass has drawn nothing, so false means
    * the pass's list has content.
    */
   public boolean[] layerFinished;
   public int centerX;
   public int centerY;
   public int centerZ;
   /**
    * Volatile, so a dirty mark set from another thread is seen by the next rebuildChunk, which
    * clears it before reading blocks.
    */
   public volatile boolean needsUpdate;
   public AxisAlignedBB boundingBox;
   public int pendingLayers;
   public boolean compiled;
   public boolean occluded;
   public int frameCounter;
   public boolean hasTileEntities;
   protected boolean rebuildDone;
   public List tileEntities;
   protected List globalTileEntities;
   protected int displayListSize;
   public boolean sorted;
   public double lastX;
   public double lastY;
   public double lastZ;
   public boolean visibleFromCamera;
   protected boolean needsDisplayList;
   public volatile boolean isBuilding;
   public float sortPriority;
   protected boolean updateFinished;
   public boolean blocked;
   public boolean pendingCancel;
   public WorldDrawer renderDispatcher;
   /**
    * World offsets subtracted from vertices when Utils.useGlobalOffsets() is on; zero unless
    * changed elsewhere.
    */
   public static int offsetX;
   public static int offsetZ;

   public RenderChunk(World world, List globalTileEntities, int x, int y, int z, int displayListBase) {
      this.renderer = Tessellator.instance;
      this.displayListBase = -1;
      this.visible = false;
      this.layerFinished = new boolean[] { true, true };
      this.compiled = true;
      this.rebuildDone = false;
      this.tileEntities = new ArrayList();
      this.sorted = false;
      this.visibleFromCamera = false;
      this.needsDisplayList = false;
      this.isBuilding = false;
      this.updateFinished = true;
      this.renderDispatcher = Minecraft.getInstance().worldRenderer;
      this.world = world;
      this.chunkCache = null;
      this.globalTileEntities = globalTileEntities;
      this.displayListBase = displayListBase;
      // A default posX of 0 would make setPosition skip a section at x = 0. -999 forces the first
      // call to take the change branch.
      this.posX = -999;
      this.setPosition(x, y, z);
      // setPosition marked the section dirty; this clears it, so a new section builds only after
      // an explicit markDirty.
      this.needsUpdate = false;
   }

   /**
    * Does nothing when the position is unchanged. Otherwise it resets compiled state, recomputes
    * centre, box and local or origin split, and queues the outline list and a full rebuild.
    */
   public void setPosition(int x, int y, int z) {
      if (x != this.posX || y != this.posY || z != this.posZ) {
         this.reset();
         this.posX = x;
         this.posY = y;
         this.posZ = z;
         this.centerX = x + 8;
         this.centerY = y + 8;
         this.centerZ = z + 8;
         // The low 10 bits give the position inside a 1024-block cell: x = 1040 gives local 16 and
         // origin 1024, and x = -16 gives local 1008 and origin -1024. Y is not split, so originY
         // is always 0.
         this.localX = x & 1023;
         this.localY = y;
         this.localZ = z & 1023;
         this.originX = x - this.localX;
         this.originY = y - this.localY;
         this.originZ = z - this.localZ;
         this.boundingBox = AxisAlignedBB.of((double)x, y, (double)z, (double)(x + 16), (double)(y + 16), (double)(z + 16));
         this.needsDisplayList = true;
         this.markDirty();
         this.sorted = false;
      }

   }

   protected void applyTranslation() {
      GL11.glTranslatef((float)this.localX, (float)this.localY, (float)this.localZ);
   }

   /**
    * Does nothing without a world. Only a pending dirty mark triggers the block walk, which
    * compiles up to two passes, rebuilds the tile-entity lists and finally may queue the section
    * for more work.
    */
   public void rebuildChunk(LivingEntity viewer) {
      if (this.world != null) {
         if (this.needsDisplayList) {
            // GL compile mode (4864) records the outline into list base+2 without drawing it.
            GL11.glNewList(this.displayListBase + 2, 4864);
            ItemRenderer.renderBox(AxisAlignedBB.getPool().of((double)this.localX, (double)this.localY, (double)this.localZ, (double)(this.localX + 16), (double)(this.localY + 16), (double)(this.localZ + 16)));
            GL11.glEndList();
            this.needsDisplayList = false;
         }

         this.compiled = true;
         this.sorted = false;
         if (this.needsUpdate) {
            this.needsUpdate = false;
            int minX = this.posX;
            int minY = this.posY;
            int minZ = this.posZ;
            int maxX = this.posX + 16;
            int maxY = this.posY + 16;
            int maxZ = this.posZ + 16;

            for(int layer = 0; layer < 2; ++layer) {
               this.layerFinished[layer] = true;
            }

            this.updateFinished = true;
            if (ClassMatcher.updateHook.exists()) {
               ClassMatcher.callOn(ClassMatcher.call(ClassMatcher.updateSource), ClassMatcher.updateMethod);
               ClassMatcher.call(ClassMatcher.updateFinish);
            }

            // The static flag is cleared here and read after the passes, so it captures what is
            // set while this section's blocks render.
            Chunk.hasTileEntities = false;
            HashSet previousTileEntities = new HashSet();
            previousTileEntities.addAll(this.tileEntities);
            this.tileEntities.clear();
            Player2 player = Minecraft.getInstance().player;
            int playerX = MathHelper.floor(player.posX);
            int playerY = MathHelper.floor(player.posY);
            int playerZ = MathHelper.floor(player.posZ);
            // The cache reaches one block past each face so edge blocks can see their neighbours
            // when faces are chosen.
            int border = 1;
            ChunkCache cache = new ChunkCache(this.world, minX - border, minY - border, minZ - border, maxX + border, maxY + border, maxZ + border, border);
            // When isRemote() is true the passes are skipped, but the tile-entity sync below still
            // runs on the now-empty list.
            if (!cache.isRemote()) {
               ++rebuildCount;
               RenderContext context = new RenderContext(cache);
               this.displayListSize = 0;
               this.chunkCache = null;
               this.renderer = Tessellator.instance;
               boolean checkProperty = ClassMatcher.tileEntityHook.exists();
               int pass = 0;

               // Pass 0 always runs. Pass 1 runs only if some non-air block reported a render
               // layer above 0 during pass 0.
               passes:
               while(pass < 2) {
                  boolean rendered = false;
                  boolean started = false;
                  boolean hasNextPass = false;
                  int y = minY;

                  while(true) {
                     if (y < maxY) {
                        for(int z = minZ; z < maxZ; ++z) {
                           for(int x = minX; x < maxX; ++x) {
                              Block block = cache.getBlockState(x, y, z);
                              if (block.getMaterial() != BlockMaterial.AIR_TYPE) {
                                 // A list is opened only when a non-air block is found, so a pass
                                 // with only air never calls beginCompile or endCompile.
                                 if (!started) {
                                    started = true;
                                    this.beginCompile(pass);
                                 }

                                 boolean solid = false;
                                 if (checkProperty) {
                                    solid = ClassMatcher.callBoolean(block, ClassMatcher.hasTileEntityMethod, cache.getBlockMetadata(x, y, z));
                                 } else {
                                    solid = block.isTileEntityProvider();
                                 }

                                 // Tile entities are gathered only in pass 0, so each is added
                                 // once per rebuild, and only if the registry has a renderer for
                                 // it.
                                 if (pass == 0 && solid) {
                                    TileEntity tileEntity = cache.getTileEntity(x, y, z);
                                    if (TileEntityRegistry.instance.hasRenderer(tileEntity)) {
                                       this.tileEntities.add(tileEntity);
                                    }
                                 }

                                 boolean inPass = false;
                                 int layer = block.getRenderLayer();
                                 if (layer > pass) {
                                    hasNextPass = true;
                                 }

                                 if (layer != pass) {
                                    inPass = false;
                                 } else {
                                    inPass = true;
                                 }

                                 // When the hook method exists, its answer replaces the layer
                                 // test, though hasNextPass is still set from getRenderLayer.
                                 if (ClassMatcher.renderPassMethod.exists()) {
                                    inPass = ClassMatcher.callBoolean(block, ClassMatcher.renderPassMethod, pass);
                                 }

                                 if (inPass) {
                                    rendered |= context.renderBlock(block, x, y, z);
                                    // Render the block at the player's position once more with overlay
                                    if (block.getRenderType() == 0 && x == playerX && y == playerY && z == playerZ) {
                                       context.setForceAllFaces(true);
                                       context.setInsideView(true);
                                       context.renderBlock(block, x, y, z);
                                       context.setForceAllFaces(false);
                                       context.setInsideView(false);
                                    }
                                 }
                              }
                           }
                        }

                        ++y;
                        continue;
                     }

                     // Marks the pass as having content only if renderBlock reported drawing
                     // something.
                     if (rendered) {
                        this.layerFinished[pass] = false;
                     }

                     if (started) {
                        this.endCompile(pass, viewer);
                     }

                     // Leaving here skips pass 1, so its flag stays true from the reset above.
                     if (!hasNextPass) {
                        break passes;
                     }

                     ++pass;
                     break;
                  }
               }
            }

            // The diff updates the shared list without clearing it. With old {A, B} and new {B,
            // C}, C is added and A is removed.
            HashSet addedTileEntities = new HashSet();
            addedTileEntities.addAll(this.tileEntities);
            addedTileEntities.removeAll(previousTileEntities);
            this.globalTileEntities.addAll(addedTileEntities);
            previousTileEntities.removeAll(this.tileEntities);
            this.globalTileEntities.removeAll(previousTileEntities);
            this.hasTileEntities = Chunk.hasTileEntities;
            this.rebuildDone = true;
            // True only when both passes drew nothing. addToRenderQueue then skips the section,
            // and isComplete reports it.
            this.updateFinished = this.layerFinished[0] && this.layerFinished[1];
            this.addToRenderQueue();
         }
      }
   }

   /**
    * Opens list base+pass and starts quads. With global offsets on, vertices shift by the static
    * offsets; otherwise the matrix is pushed, translated to the local position, and vertices are
    * made relative to the section corner.
    */
   protected void beginCompile(int pass) {
      GL11.glNewList(this.displayListBase + pass, 4864);
      this.renderer.setClipping(true);
      if (Utils.useGlobalOffsets()) {
         this.renderer.beginQuads();
         this.renderer.setOffset((double)(-offsetX), (double)0.0F, (double)(-offsetZ));
      } else {
         GL11.glPushMatrix();
         this.applyTranslation();
         // Scale very slightly around the chunk center
         float scale = 1.000001F;
         // GL applies these in reverse to each vertex, so v becomes 1.000001*(v + 8) - 8. At v =
         // 16 that moves it by about 0.000024.
         GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
         GL11.glScalef(scale, scale, scale);
         GL11.glTranslatef(8.0F, 8.0F, 8.0F);
         this.renderer.beginQuads();
         this.renderer.setOffset((double)(-this.posX), (double)(-this.posY), (double)(-this.posZ));
      }

   }

   /**
    * Closes the list opened by beginCompile. The push and pop depend on Utils.useGlobalOffsets()
    * being read twice, so it must return the same value in both calls.
    */
   protected void endCompile(int pass, LivingEntity viewer) {
      // Sorted vertex data is kept only for a pass 1 that drew something, ordered from the
      // viewer's position, for renderTranslucent to reuse.
      if (Utils.isTranslucentSorting() && pass == 1 && !this.layerFinished[pass]) {
         this.chunkCache = this.renderer.sortTriangles((float)viewer.posX, (float)viewer.posY, (float)viewer.posZ);
      }

      // flush returns a count that accumulates across the passes of one rebuild; rebuildChunk sets
      // it back to 0 first.
      this.displayListSize += this.renderer.flush();
      this.renderer.setClipping(false);
      if (!Utils.useGlobalOffsets()) {
         GL11.glPopMatrix();
      }

      GL11.glEndList();
      this.renderer.setOffset((double)0.0F, (double)0.0F, (double)0.0F);
   }

   /**
    * Recompiles list base+1 from the saved data without reading blocks again. It does nothing when
    * no data was saved or pass 1 is empty.
    */
   public void renderTranslucent(Player2 viewer) {
      if (this.chunkCache != null) {
         if (this.layerFinished[1]) {
            return;
         }

         this.renderer = Tessellator.instance;
         this.beginCompile(1);
         this.renderer.loadState(this.chunkCache);
         this.endCompile(1, viewer);
      }

   }

   /**
    * Squared distance from the entity to the section centre, in float, so no square root is taken.
    */
   public float distanceSq(Entity entity) {
      float dx = (float)(entity.posX - (double)this.centerX);
      float dy = (float)(entity.posY - (double)this.centerY);
      float dz = (float)(entity.posZ - (double)this.centerZ);
      return dx * dx + dy * dy + dz * dz;
   }

   /**
    * Clears the compiled-state flags and the saved pass 1 data, but not the dirty mark or the
    * tile-entity lists.
    */
   public void reset() {
      for(int layer = 0; layer < 2; ++layer) {
         this.layerFinished[layer] = true;
      }

      this.updateFinished = true;
      this.visible = false;
      this.rebuildDone = false;
      this.chunkCache = null;
   }

   public void clear() {
      this.reset();
      this.world = null;
   }

   public int getDisplayList(int pass) {
      return this.displayListBase + pass;
   }

   /**
    * visibleFromCamera stays false unless the box passes canAccept and occlusion culling is on.
    */
   public void updateVisibility(PathVisitor frustum) {
      this.visible = frustum.canAccept(this.boundingBox);
      if (this.visible && Utils.isOcclusionCulling()) {
         this.visibleFromCamera = frustum.canReject(this.boundingBox);
      } else {
         this.visibleFromCamera = false;
      }

   }

   /**
    * Draws the outline list (base+2), not the block passes; those are fetched through
    * getDisplayList.
    */
   public void callList() {
      GL11.glCallList(this.displayListBase + 2);
   }

   public boolean isComplete() {
      return this.updateFinished;
   }

   public void markDirty() {
      this.needsUpdate = true;
   }

   /**
    * Queues the section with the shared world renderer only if some pass has content and it is not
    * blocked.
    */
   protected void addToRenderQueue() {
      if (!this.updateFinished && !this.blocked) {
         Minecraft.getInstance().worldRenderer.add(this);
      }

   }

   static {
      offsetX = 0;
      offsetZ = 0;
   }
}
