// Stands in for the game's Render: the base of the entity renderers, with the render manager and texture binding (nothing is drawn here).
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
}
