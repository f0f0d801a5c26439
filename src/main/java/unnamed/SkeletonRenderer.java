/*
 * Draws a biped entity as a HousePiece with SkeletonModel and a 0.5 shadow. Variant 1 is scaled up
 * by 1.2 and gets the second texture; every other variant uses the default texture. Both
 * getEntityTexture overloads and preRenderCallback cast and forward to the same helpers.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SkeletonRenderer extends RenderBiped
{
    private static final ResourceLocation skeletonTexture;
    private static final ResourceLocation witherSkeletonTexture;

    private static final String[] strings;

    static
    {
        // Entry 1 becomes the default texture and entry 0 the texture for variant 1.
        strings = new String[] {decode(""), decode("")};
        skeletonTexture = new ResourceLocation(strings[1]);
        witherSkeletonTexture = new ResourceLocation(strings[0]);
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            // Each character is XORed with a key chosen by its position mod 5, and the result is
            // interned.
            switch (i % 5)
            {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 89;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public SkeletonRenderer()
    {
        super(new SkeletonModel(), 0.5F);
    }

    protected void scaleSkeleton(HousePiece skeleton, float scale)
    {
        if (skeleton.getVariant() == 1)
        {
            GL11.glScalef(1.2F, 1.2F, 1.2F);
        }
    }

    @Override
    protected void applyModelOffset()
    {
        // Moves the model by 3/32 on X and 3/16 on Y.
        GL11.glTranslatef(0.09375F, 0.1875F, 0.0F);
    }

    protected ResourceLocation getSkeletonTexture(HousePiece skeleton)
    {
        return skeleton.getVariant() == 1 ? witherSkeletonTexture : skeletonTexture;
    }

    @Override
    protected ResourceLocation getEntityTexture(ArmoredMob mob)
    {
        return this.getSkeletonTexture((HousePiece)mob);
    }

    @Override
    protected void preRenderCallback(LivingEntity entity, float delta)
    {
        this.scaleSkeleton((HousePiece)entity, delta);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getSkeletonTexture((HousePiece)entity);
    }
}
