// Stands in for the base of the entity renderers, with the render manager and texture binding (nothing is drawn here).
package unnamed;

public abstract class ChunkRenderer {
    protected RenderPosition renderManager = RenderPosition.instance;
    protected float shadowSize;

    /** Draws the entity at the place, relative to the camera, turned by the yaw, at the partial tick. */
    public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

    /** The texture the entity is drawn with. */
    protected abstract ResourceLocation getEntityTexture(Entity entity);

    protected void bindEntityTexture(Entity entity) {
        bindTexture(getEntityTexture(entity));
    }

    /** Binds the texture in the game's texture manager. */
    protected void bindTexture(ResourceLocation texture) {
        Minecraft.getInstance().getTextureManager().bindTexture(texture);
    }

    /** The game's font. */
    public BaseTextRenderer getFontRenderer() {
        return Minecraft.getInstance().fontRenderer;
    }

    /** Draws a name label over the entity, when it is near enough (nothing is drawn here). */
    protected void renderLivingLabel(Entity entity, String text, double x, double y, double z, int maxDistance) {
    }

    /** The block drawer that renderers holding a block draw it with. */
    protected RenderContext renderBlocks = new RenderContext(null);
}
