/*
 * Draws a living entity as a TamableWolf, with a body model and a second layer model. The texture
 * is chosen from isLocked and isAngry. On layer passes 0 and 1, renderPowerLayer binds a texture
 * and sets a tint, and its return value says whether the layer is drawn. The base-class overrides
 * cast the entity and forward to these methods.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CreeperRenderer extends RenderLiving
{
    private static final ResourceLocation creeperTexture;
    private static final ResourceLocation chargedTexture;
    private static final ResourceLocation ignitedTexture;
    private static final ResourceLocation armorTexture;

    private static final String[] strings;

    static
    {
        // The fields take array entries 1, 2, 0 and 3, in declaration order.
        strings = new String[] {decode(""), decode(""), decode(""), decode("")};
        creeperTexture = new ResourceLocation(strings[1]);
        chargedTexture = new ResourceLocation(strings[2]);
        ignitedTexture = new ResourceLocation(strings[0]);
        armorTexture = new ResourceLocation(strings[3]);
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            // The key repeats every five characters, so positions 0, 5, 10 and so on share one
            // key. Because XOR undoes itself, this same routine also turns plain text into the
            // stored form.
            switch (i % 5)
            {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 47;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public CreeperRenderer(ModelBase body, ModelBase armor, float shadowSize)
    {
        super(body, shadowSize);
        // This second model is the one used for the layer passes.
        setLayerModel(armor);
    }

    protected float getFlashIntensity(TamableWolf creeper, float delta)
    {
        return creeper.getHeadAngle();
    }

    protected int renderPowerLayer(TamableWolf creeper, int index, float delta)
    {
        // When wet, pass 0 tints with brightness times tail scale on all three channels. For
        // example, 0.8 × 0.5 gives a grey of 0.4.
        if (index == 0 && creeper.isWet())
        {
            float multiplier = creeper.getBrightness(delta) * creeper.getTailScale(delta);
            bindTexture(creeperTexture);
            GL11.glColor3f(multiplier, multiplier, multiplier);
            return 1;
        }
        else
        {
            // Pass 1 uses the row of DyeColors.colors picked by the collar colour, so that value
            // must be a valid row index.
            if (index == 1 && creeper.isLocked())
            {
                bindTexture(armorTexture);
                int colour = creeper.getCollarColor();
                GL11.glColor3f(DyeColors.colors[colour][0], DyeColors.colors[colour][1], DyeColors.colors[colour][2]);
                return 1;
            }

            // -1 means this index draws no layer.
            return -1;
        }
    }

    protected ResourceLocation getCreeperTexture(TamableWolf creeper)
    {
        // isLocked is checked first, so a locked and angry entity still gets chargedTexture.
        return creeper.isLocked() ? chargedTexture : (creeper.isAngry() ? ignitedTexture : creeperTexture);
    }

    @Override
    protected int getLayerFlags(LivingEntity creeper, int index, float delta)
    {
        return this.renderPowerLayer((TamableWolf)creeper, index, delta);
    }

    @Override
    protected float getTickCount(LivingEntity creeper, float delta)
    {
        return this.getFlashIntensity((TamableWolf)creeper, delta);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity creeper)
    {
        return this.getCreeperTexture((TamableWolf)creeper);
    }
}
