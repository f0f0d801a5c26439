// Stands in for the block-entity renderer dispatcher: finds the renderer of a block entity's class and has it draw the entity.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TileEntityRegistry {
    public static TileEntityRegistry instance = new TileEntityRegistry();

    /** The renderers, by the block entity class each draws. */
    public final Map<Class<?>, Renderer> renderers = new HashMap<Class<?>, Renderer>();

    /**
     * Only four renderers are registered here; the game's dispatcher registers more, such as the
     * beacon's and the skull's.
     */
    public TileEntityRegistry() {
        renderers.put(ChestBlockEntity.class, new ChestRenderer());
        renderers.put(FourLineTextState.class, new SignTileRenderer());
        renderers.put(ArmorBody.class, new BodyRenderer());
        renderers.put(PistonTileEntity.class, new EntityRenderer());
    }

    /** The renderer for the class or its nearest superclass that has one; null if none. */
    public Renderer getRenderer(Class<?> type) {
        Renderer renderer = renderers.get(type);
        if (renderer == null && type != TileEntity.class && type.getSuperclass() != null) {
            renderer = getRenderer(type.getSuperclass());
        }
        return renderer;
    }

    /** Tells each renderer the world it now draws in (the game does so when it joins a world). */
    public void setWorld(World world) {
        for (Renderer renderer : renderers.values()) {
            renderer.onWorldChanged(world);
        }
    }

    /** Has the block entity's renderer draw it at the place; nothing if it has none. */
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        Renderer renderer = getRenderer(tileEntity.getClass());
        if (renderer != null) {
            renderer.renderTileEntityAt(tileEntity, x, y, z, partialTicks);
        }
    }

    /** Whether the block entity has a renderer of its own (then the chunk renderer hands it to this dispatcher). */
    public boolean hasRenderer(TileEntity tileEntity) {
        return tileEntity != null && getRenderer(tileEntity.getClass()) != null;
    }
}
