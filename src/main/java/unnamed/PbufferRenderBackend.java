/*
 * Schedules chunk rebuilds, either on the calling thread or on a low-priority worker thread that
 * owns a 1x1 Pbuffer sharing the display drawable. handleEvent scans chunksToUpdate, rebuilds near
 * visible chunks at once, enqueues other near chunks, then dispatches the closest remaining chunk
 * plus others within a distance band of it. onEvent computes pendingFrames and pauses the worker;
 * clear then sleeps for a delay scaled by pendingFrames, resets the worker and tunes
 * frameDelayScale from how much it completed. cancelUpdates sets redrawPending, which makes the
 * next handleEvent pass rebuild every near chunk synchronously.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.Drawable;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;

public class PbufferRenderBackend implements GuiController {

    private RenderWorkerThread renderThread = null;
    /**
     * Base sleep in milliseconds for one pending frame; clear adjusts it each call and keeps it at
     * or above zero.
     */
    private float frameDelayScale = 10.0F;
    private long lastFrameNanos = 0L;
    /**
     * Starts true, so the first handleEvent pass rebuilds near chunks on the calling thread.
     */
    private boolean redrawPending = true;
    private int pendingFrames = 0;

    private static final String errorMessage = "".intern();

    @Override
    public void close() {
        if (this.renderThread != null) {
            this.renderThread.stop();
            this.renderThread.drain();
        }
    }

    @Override
    public void tick() {
    }

    private void ensureRenderThread() {
        if (this.renderThread == null) {
            Drawable drawable = Display.getDrawable();
            this.startRenderThread(drawable);
        }
    }

    @Override
    public RenderChunk createWidget(World world, List renderList, int x, int y, int z, int texX, int texY) {
        return new CompiledChunk(world, renderList, x, y, z, texX, texY);
    }

    /**
     * If the Pbuffer constructor throws, renderThread stays null, so the next ensureRenderThread
     * call tries again; a second call after success throws IllegalStateException.
     */
    public RenderWorkerThread startRenderThread(Drawable drawable) {
        if (this.renderThread != null) {
            throw new IllegalStateException(errorMessage);
        } else {
            try {
                Pbuffer pbuffer = new Pbuffer(1, 1, new PixelFormat(), drawable);
                this.renderThread = new RenderWorkerThread(pbuffer);
                // Priority 1 is Thread.MIN_PRIORITY, so the worker yields to the render thread.
                this.renderThread.setPriority(1);
                this.renderThread.start();
                this.renderThread.reset();
                return this.renderThread;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public boolean isRenderThread() {
        return Thread.currentThread() == this.renderThread;
    }

    public static boolean supportsPbuffer() {
        return true;
    }

    @Override
    public void onEvent(WorldDrawer renderList, LivingEntity player) {
        // Zeroed first so that clear does nothing for this frame when there is no worker or it has
        // no work.
        this.pendingFrames = 0;
        if (this.renderThread == null) {
            return;
        }
        if (this.lastFrameNanos == 0L) {
            this.lastFrameNanos = System.nanoTime();
        }
        if (!this.renderThread.hasWork()) {
            return;
        }

        this.pendingFrames = Utils.updatesPerFrame();
        if (Utils.dynamicUpdatesEnabled() && !renderList.isViewerMoving(player)) {
            this.pendingFrames *= 3;
        }

        // Example: updatesPerFrame 2, tripled to 6 while the viewer is still, then capped to 4 if
        // only 4 jobs are pending.
        this.pendingFrames = Math.min(this.pendingFrames, this.renderThread.pendingCount());
        if (this.pendingFrames > 0) {
            this.renderThread.pause();
        }
    }

    @Override
    public void clear() {
        if (this.renderThread == null) {
            return;
        }

        if (this.pendingFrames > 0) {
            // Example: scale 10 and 3 pending frames give 10 * (1 + 2/2) = 20 ms; 1 pending frame
            // gives 10 ms. The cast truncates fractions.
            float delayMs = this.frameDelayScale * (1.0F + (float) (this.pendingFrames - 1) / 2.0F);
            if (delayMs > 0.0F) {
                Utils.sleep((long) ((int) delayMs));
            }
            this.renderThread.reset();
        }

        // Adapt the delay to how much work the worker finished during it
        float stepSize = 0.2F;
        if (this.pendingFrames > 0) {
            int completed = this.renderThread.takeCompletedCount();
            if (completed < this.pendingFrames) {
                // Too little finished means the worker needs a longer window; an equal or larger
                // count shrinks it by the same 0.2 step, and idle frames shrink it by 0.04.
                this.frameDelayScale += stepSize;
            }
            if (completed > this.pendingFrames) {
                this.frameDelayScale -= stepSize;
            }
            if (completed == this.pendingFrames) {
                this.frameDelayScale -= stepSize;
            }
        } else {
            this.frameDelayScale -= stepSize / 5.0F;
        }

        if (this.frameDelayScale < 0.0F) {
            this.frameDelayScale = 0.0F;
        }

        this.lastFrameNanos = System.nanoTime();
    }

    @Override
    public boolean handleEvent(WorldDrawer renderList, LivingEntity player, boolean isClient) {
        this.ensureRenderThread();

        // Every path returns true; an empty list skips the scan and leaves redrawPending set.
        if (renderList.chunksToUpdate.size() <= 0) {
            return true;
        }

        int toQueue = 0;
        int farIndicesMultiplier = 4;
        int itemsOnList = 0;
        RenderChunk closest = null;
        float smallestDistance = 3.4028235E38F;
        int indexClosest = -1;

        for (int i = 0; i < renderList.chunksToUpdate.size(); i++) {
            RenderChunk chunk = (RenderChunk) renderList.chunksToUpdate.get(i);

            if (chunk == null) {
                continue;
            }
            // Counts every non-null slot, including chunks still building, before this pass nulls
            // any of them.
            ++itemsOnList;

            if (chunk.isBuilding) {
                continue;
            }

            if (!chunk.needsUpdate) {
                // Chunks that no longer need an update just have their slot nulled.
                renderList.chunksToUpdate.set(i, null);
                continue;
            }

            float distance = chunk.distanceSq((Entity) player);

            if (distance < 512.0F) {
                // Near visible chunks, and all near chunks on the first pass after a cancel, are rebuilt on this thread
                if (distance < 256.0F && renderList.allowsImmediateUpdates() && chunk.visible || this.redrawPending) {
                    if (this.renderThread != null) {
                        this.renderThread.drain();
                    }
                    chunk.rebuildChunk(player);
                    chunk.needsUpdate = false;
                    renderList.chunksToUpdate.set(i, null);
                    // Synchronous and enqueued near chunks both count toward toQueue, so they use
                    // up the maxDispatch budget below.
                    ++toQueue;
                    continue;
                }
                if (this.renderThread != null) {
                    this.renderThread.enqueue(chunk, true);
                    chunk.needsUpdate = false;
                    renderList.chunksToUpdate.set(i, null);
                    ++toQueue;
                    continue;
                }
            }

            if (!chunk.visible) {
                // Ranks hidden chunks as four times farther, e.g. 1000 becomes 4000, so visible
                // chunks are chosen first.
                distance *= (float) farIndicesMultiplier;
            }

            if (closest == null) {
                closest = chunk;
                smallestDistance = distance;
                indexClosest = i;
            } else if (distance < smallestDistance) {
                closest = chunk;
                smallestDistance = distance;
                indexClosest = i;
            }
        }

        int maxDispatch = Utils.updatesPerFrame();
        if (Utils.dynamicUpdatesEnabled() && !renderList.isViewerMoving(player)) {
            maxDispatch *= 3;
        }

        if (this.renderThread != null) {
            // When a worker exists, its remaining capacity replaces the per-frame count. A full
            // queue returns before compaction and before redrawPending is cleared.
            maxDispatch = this.renderThread.remainingCapacity();
            if (maxDispatch <= 0) {
                return true;
            }
        }

        if (closest != null) {
            this.dispatchChunk(closest, player);
            renderList.chunksToUpdate.set(indexClosest, null);
            ++toQueue;

            // Chunks whose weighted distance lies within a fifth of the closest one's are sent
            // too: for smallestDistance 2000 that is 1600 to 2400.
            float maxDistance = smallestDistance / 5.0F;
            for (int j = 0; j < renderList.chunksToUpdate.size() && toQueue < maxDispatch; ++j) {
                RenderChunk candidate = (RenderChunk) renderList.chunksToUpdate.get(j);
                if (candidate == null || candidate.isBuilding) {
                    continue;
                }

                float candidateDistance = candidate.distanceSq((Entity) player);
                if (!candidate.visible) {
                    candidateDistance *= (float) farIndicesMultiplier;
                }

                float delta = Math.abs(candidateDistance - smallestDistance);
                if (delta < maxDistance) {
                    this.dispatchChunk(candidate, player);
                    renderList.chunksToUpdate.set(j, null);
                    ++toQueue;
                }
            }
        }

        if (itemsOnList == 0) {
            // No live slots were found, so the list is only nulls and is emptied.
            renderList.chunksToUpdate.clear();
        }

        // Compact the list once it is mostly empty slots
        if (renderList.chunksToUpdate.size() > 100 && itemsOnList < renderList.chunksToUpdate.size() * 4 / 5) {
            int writeIndex = 0;
            for (int readIndex = 0; readIndex < renderList.chunksToUpdate.size(); ++readIndex) {
                Object entry = renderList.chunksToUpdate.get(readIndex);
                if (entry != null) {
                    if (readIndex != writeIndex) {
                        renderList.chunksToUpdate.set(writeIndex, entry);
                    }
                    ++writeIndex;
                }
            }
            for (int removeIndex = renderList.chunksToUpdate.size() - 1; removeIndex >= writeIndex; --removeIndex) {
                renderList.chunksToUpdate.remove(removeIndex);
            }
        }

        this.redrawPending = false;
        return true;
    }

    /**
     * The worker path enqueues with false, unlike the near-chunk enqueue with true; the
     * synchronous path also clears isBuilding itself.
     */
    private void dispatchChunk(RenderChunk chunk, LivingEntity player) {
        RenderWorkerThread worker = this.renderThread;
        if (worker != null) {
            worker.enqueue(chunk, false);
            chunk.needsUpdate = false;
        } else {
            chunk.rebuildChunk(player);
            chunk.needsUpdate = false;
            chunk.isBuilding = false;
        }
    }

    @Override
    public void drainUpdates() {
        if (this.renderThread != null) {
            this.renderThread.drain();
        }
    }

    @Override
    public void pauseUpdates() {
        if (this.renderThread != null) {
            this.renderThread.pause();
        }
    }

    @Override
    public void resetUpdates() {
        if (this.renderThread != null) {
            this.renderThread.reset();
        }
    }

    @Override
    public void cancelUpdates() {
        if (this.renderThread != null) {
            this.renderThread.cancelAll();
        }
        // The next handleEvent then rebuilds every near chunk on the calling thread.
        this.redrawPending = true;
    }
}
