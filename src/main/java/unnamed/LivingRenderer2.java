/*
 * A RenderLiving renderer that returns the same texture for every entity. The model and shadow
 * size go straight to the superclass. The texture path is decoded once, in the static initializer.
 */
package unnamed;

public class LivingRenderer2 extends RenderLiving{

    private static final ResourceLocation texture;
    private static final String textureName;


    // Constructor
    public LivingRenderer2(ModelBase modelBase, float shadowSize){
        super(modelBase, shadowSize);
    }


    protected ResourceLocation getEntityTexture(Cow entity){
        return texture;
    }


    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // Casts to Cow before delegating, so any other entity type throws ClassCastException,
        // although the texture returned never depends on it.
        return getEntityTexture((Cow) entity);
    }


    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        // Repeating five-value XOR key; the first character is decoded before the length is checked
        if (chars.length > 0) do {
            int key;
            switch(pos % 5){
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
        } while(pos < length);
        textureName = new String(chars).intern();
        // Built from textureName when the class loads and shared by every instance.
        texture = new ResourceLocation(textureName);
    }
}
