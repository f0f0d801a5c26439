/*
 * Renders an InteractiveMob through the living-entity renderer with a single fixed texture and, on
 * adults, draws red mushroom blocks on the back and head. Every doRender overload and
 * getEntityTexture casts its entity to InteractiveMob before forwarding, so passing any other
 * entity type throws ClassCastException. renderInnerItems is the hook where the mushrooms are
 * added, after the parent's own inner items.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemModelRenderer extends RenderLiving {
    private static final String TEXTURE_PATH;
    /**
     * Built once from TEXTURE_PATH, so every call to getTexture returns the same instance.
     */
    private static final ResourceLocation TEXTURE;

    static {
        // The texture path is stored XOR-masked and unmasked on class load
        char[] chars = "".toCharArray();
        // Same scheme as the comment above: the key repeats every five characters.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        TEXTURE_PATH = new String(chars).intern();
        TEXTURE = new ResourceLocation(TEXTURE_PATH);
    }

    public ItemModelRenderer(ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }

    public void renderModel(InteractiveMob entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        // Must call super: calling this.doRender would dispatch back to one of the overrides below
        // and recurse forever.
        super.doRender(entity, x, y, z, rotationYaw, partialTicks);
    }

    protected ResourceLocation getTexture(InteractiveMob entity) {
        return TEXTURE;
    }

    protected void renderHeldItem(InteractiveMob entity, float partialTicks) {
        super.renderInnerItems(entity, partialTicks);
        // Child entities get only the parent's inner items and no mushrooms.
        if (!entity.isChild()) {
            // The mushrooms are block models, so the block atlas replaces the entity texture
            // before they are drawn.
            bindTexture(Registry.blocksTexture);
            // Face culling is enabled only around the mushroom draws and disabled again at the
            // end.
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glPushMatrix();
            GL11.glScalef(1.0F, -1.0F, 1.0F);
            GL11.glTranslatef(0.2F, 0.4F, 0.5F);
            GL11.glRotatef(42.0F, 0.0F, 1.0F, 0.0F);
            renderBlocks.renderBlockAsItem(Blocks.RED_MUSHROOM, 0, 1.0F);
            // This translate and rotate build on the first mushroom's transform, so the second
            // mushroom is positioned relative to the first, not to the body origin.
            GL11.glTranslatef(0.1F, 0.0F, -0.6F);
            GL11.glRotatef(42.0F, 0.0F, 1.0F, 0.0F);
            renderBlocks.renderBlockAsItem(Blocks.RED_MUSHROOM, 0, 1.0F);
            // Popping restores the body transform so the head mushroom starts clean.
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            ((QuadrupedModel) mainModel).head.postRender(0.0625F);
            GL11.glScalef(1.0F, -1.0F, 1.0F);
            GL11.glTranslatef(0.0F, 0.75F, -0.2F);
            GL11.glRotatef(12.0F, 0.0F, 1.0F, 0.0F);
            renderBlocks.renderBlockAsItem(Blocks.RED_MUSHROOM, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glDisable(GL11.GL_CULL_FACE);
        }
    }

    @Override
    public void doRender(ArmoredMob entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        this.renderModel((InteractiveMob) entity, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    protected void renderInnerItems(LivingEntity entity, float partialTicks) {
        this.renderHeldItem((InteractiveMob) entity, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((InteractiveMob) entity);
    }

    @Override
    public void doRender(LivingEntity entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        this.renderModel((InteractiveMob) entity, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        this.renderModel((InteractiveMob) entity, x, y, z, rotationYaw, partialTicks);
    }
}
