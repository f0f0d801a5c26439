/*
 * Renders a hovering ArmorBody model at a tile position. The model bobs, turns toward an
 * interpolated yaw, tilts on a fixed axis, and takes interpolated arm and roll values.
 * renderTileEntityAt hands each tile to renderBody. The static initializer decodes the texture
 * path before any rendering can use it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BodyRenderer extends Renderer {

    private static final ResourceLocation texture;
    private ModelBody model = new ModelBody();
    private static final String strings;


    /**
     * All transforms sit between glPushMatrix and glPopMatrix, so nothing leaks into later draws.
     * The block-space origin is shifted by (0.5, 0.75, 0.5) to the tile's centre.
     */
    public void renderBody(ArmorBody armorBody, double x, double y, double z, float partialTicks){
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.5F, (float)y + 0.75F, (float)z + 0.5F);
        float yawFrequency = armorBody.ticks + partialTicks;
        // Vertical bob of ±0.01 around a 0.1 lift; sin(ticks * 0.1) repeats about every 63 ticks.
        GL11.glTranslatef(0.0F, 0.1F + MathHelper.sin(yawFrequency * 0.1F) * 0.01F, 0.0F);
        float bodyAmplitude;

        // Wraps the yaw change into [-π, π) so interpolation takes the short way round: prevYaw
        // 3.0 and yaw -3.0 give -6.0, which becomes about 0.283.
        for(bodyAmplitude = armorBody.yaw - armorBody.prevYaw; bodyAmplitude >= (float)Math.PI; bodyAmplitude -= ((float)Math.PI * 2F)){

        }

        while(bodyAmplitude < -(float)Math.PI){
            bodyAmplitude += ((float)Math.PI * 2F);
        }

        float bodyYaw = armorBody.prevYaw + bodyAmplitude * partialTicks;
        // Yaw is kept in radians and is converted to degrees for glRotatef.
        GL11.glRotatef(-bodyYaw * 180.0F / (float)Math.PI, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(80.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(texture);
        // The two arms share one interpolated swing phase, offset by 0.25 and 0.75.
        float rightArmRotationX = armorBody.prevArmSwing + (armorBody.armSwing - armorBody.prevArmSwing) * partialTicks + 0.25F;
        float leftArmRotationX = armorBody.prevArmSwing + (armorBody.armSwing - armorBody.prevArmSwing) * partialTicks + 0.75F;
        // Keeps the fractional part, scales it by 1.6 and subtracts 0.3. With swing 1.1, right
        // gives 0.35 → 0.26, and left gives 0.85 → 1.06, which the clamps below cut to 1.
        rightArmRotationX = (rightArmRotationX - MathHelper.floor((double)rightArmRotationX)) * 1.6F - 0.3F;
        leftArmRotationX = (leftArmRotationX - MathHelper.floor((double)leftArmRotationX)) * 1.6F - 0.3F;

        // Clamping keeps both arm values in [0, 1].
        if(rightArmRotationX < 0.0F)
            rightArmRotationX = 0.0F;

        if(leftArmRotationX < 0.0F)
            leftArmRotationX = 0.0F;

        if(rightArmRotationX > 1.0F)
            rightArmRotationX = 1.0F;

        if(leftArmRotationX > 1.0F)
            leftArmRotationX = 1.0F;

        float bodyRollRotation = armorBody.prevRoll + (armorBody.roll - armorBody.prevRoll) * partialTicks;

        GL11.glEnable(GL11.GL_CULL_FACE);
        // 0.0625 is the per-unit scale (1/16). The yaw-frequency, arm and roll values go in as the
        // model's animation arguments.
        model.renderAt(null, yawFrequency, rightArmRotationX, leftArmRotationX, bodyRollRotation, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {
        // Throws ClassCastException if the tile is not an ArmorBody.
        renderBody((ArmorBody)tile, x, y, z, partialTicks);
    }


    static {
        char[] chars = ""
                .toCharArray();
        int length = chars.length;
        int pos = 0;
        // Repeating five-value XOR key; the first character is decoded before the length is checked
        if (chars.length > 0) do {
            int key;
            switch(pos % 5){
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
        } while(pos < length);
        strings = new String(chars).intern();
        // The texture is built once, from the decoded string, when the class loads.
        texture = new ResourceLocation(strings);
    }

}
