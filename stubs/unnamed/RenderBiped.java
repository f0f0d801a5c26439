// Stands in for the game's RenderBiped: the renderer of a mob drawn with a two-legged model (nothing is drawn here).
package unnamed;

public abstract class RenderBiped extends RenderLiving {
    protected BipedModel modelBipedMain;

    public RenderBiped(BipedModel model, float shadowSize) {
        super(model, shadowSize);
        this.modelBipedMain = model;
    }

    /** Moves the held item into the model's hand (nothing is drawn here). */
    protected void applyModelOffset() {
    }

    /** The texture the mob is drawn with. */
    protected abstract ResourceLocation getEntityTexture(ArmoredMob mob);

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((ArmoredMob) entity);
    }
}
