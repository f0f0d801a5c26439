// Stands in for the texture add-on's chunk updater: the chunk renderers' update strategy, as the world renderer drives it.
package unnamed;

import java.util.List;

public interface GuiController {
    void close();

    void tick();

    RenderChunk createWidget(World world, List renderList, int x, int y, int z, int texX, int texY);

    void onEvent(WorldDrawer renderList, LivingEntity player);

    void clear();

    boolean handleEvent(WorldDrawer renderList, LivingEntity player, boolean isClient);

    void drainUpdates();

    void pauseUpdates();

    void resetUpdates();

    void cancelUpdates();
}
