/*
 * Marker interface that adds nothing to BlockPlacer except a distinct type.
 */
package unnamed;

public interface RenderTargetView extends BlockPlacer {
}
