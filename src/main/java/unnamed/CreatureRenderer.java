/*
 * Draws a WitherSkull with a head model. Yaw is wrap-interpolated, pitch is linear, and axes are
 * mirrored before the 1/16-scaled render. doRender passes each entity to renderLivingModel.
 * getEntityTexture picks one of two textures by charge state. Both textures come from strings that
 * the static initializer decodes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class CreatureRenderer extends ChunkRenderer{

    private static final ResourceLocation texture;
    private static final ResourceLocation alternateTexture;

    private final ModelHead2 bodyModel = new ModelHead2();

    private static final String[] strings;


    // Interpolates between two angles, wrapping their difference into [-180, 180)
    private float lerpAngle(float startAngle, float endAngle, float delta){
        float range;

        for(range = endAngle - startAngle; range < -180.0F; range += 360.0F){

        }

        for(; range >= 180.0F; range -= 360.0F){

        }

        return startAngle + delta * range;
    }


    // Renders the model
    public void renderLivingModel(WitherSkull creation, double x, double y, double z, float deltaYaw, float partialTicks){
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);

        // Yaw goes through lerpAngle so that crossing ±180 does not spin the head; pitch is
        // interpolated linearly.
        float headYaw = lerpAngle(creation.prevRotationYaw, creation.rotationYaw, partialTicks);
        float headPitch = creation.prevRotationPitch + (creation.rotationPitch - creation.prevRotationPitch) * partialTicks;

        GL11.glTranslatef((float)x, (float)y, (float)z);

        float renderScale = 0.0625F;
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // The negative X and Y scales mirror the model into render orientation.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        bindEntityTexture(creation);

        // The three limb arguments are zero; only yaw and pitch animate the head.
        bodyModel.renderAt(creation, 0.0F, 0.0F, 0.0F, headYaw, headPitch, renderScale);

        GL11.glPopMatrix();
    }


    protected ResourceLocation getTexture(WitherSkull creation){
        // Charged skulls get texture; all others get alternateTexture.
        return creation.isCharged() ? texture : alternateTexture;
    }


    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // Throws ClassCastException for entities that are not WitherSkulls.
        return getTexture((WitherSkull) entity);
    }


    @Override
    public void doRender(Entity entity, double x, double y, double z, float deltaYaw, float partialTicks){
        renderLivingModel((WitherSkull)entity, x, y, z, deltaYaw, partialTicks);
    }


    static {
        // Index 0 feeds texture and index 1 feeds alternateTexture.
        String[] encodedStrings = { "", "" };
        String[] decodedStrings = new String[encodedStrings.length];
        for(int index = 0; index < encodedStrings.length; ++index){
            char[] chars = encodedStrings[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            // Repeating five-value XOR key; the first character is decoded before the length is checked
            if (chars.length > 0) do {
                int key;
                switch(pos % 5){
                    case 0:
                        key = 8;
                        break;
                    case 1:
                        key = 12;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 39;
                        break;
                    default:
                        key = 22;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
                ++pos;
            } while(pos < length);
            decodedStrings[index] = new String(chars).intern();
        }
        strings = decodedStrings;
        texture = new ResourceLocation(strings[0]);
        alternateTexture = new ResourceLocation(strings[1]);
    }
}
