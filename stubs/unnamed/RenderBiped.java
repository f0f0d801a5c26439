// Stands in for the renderer of a mob drawn with a two-legged model (nothing is drawn here).
package unnamed;

public abstract class RenderBiped extends RenderLiving {
    protected BipedModel modelBipedMain;

    /** The models of the armour worn over the body, the inner and the outer layer. */
    protected BipedModel innerArmor;
    protected BipedModel outerArmor;

    public RenderBiped(BipedModel model, float shadowSize) {
        this(model, shadowSize, 1.0F);
    }

    /**
     * The scale is ignored here, unlike the game's renderer, which keeps it.
     */
    public RenderBiped(BipedModel model, float shadowSize, float scale) {
        super(model, shadowSize);
        this.modelBipedMain = model;
        initArmor();
    }

    /** Makes the armour models. */
    protected void initArmor() {
        innerArmor = new BipedModel();
        outerArmor = new BipedModel();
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
