/*
 * An event with no fields of its own, handled by TrailModule.onRenderWorld.
 */
package unnamed;

public class RenderWorldEvent extends AbstractRenderer {}
