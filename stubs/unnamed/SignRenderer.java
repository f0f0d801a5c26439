// Stands in for the game's TileEntityRendererDispatcher: finds the renderer of a block entity's class and has it draw the entity.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SignRenderer {
    public static SignRenderer instance = new SignRenderer();

    /** The renderers, by the block entity class each draws. */
    public final Map<Class<?>, Renderer> renderers = new HashMap<Class<?>, Renderer>();

    public SignRenderer() {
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

    /** Has the block entity's renderer draw it at the place (the game's renderTileEntityAt); nothing if it has none. */
    public void renderAt(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        Renderer renderer = getRenderer(tileEntity.getClass());
        if (renderer != null) {
            renderer.renderTileEntityAt(tileEntity, x, y, z, partialTicks);
        }
    }
}
