/*
 * Half-scale particle that uses a block's icon as its sprite and the block's gravity scale. It
 * starts at a uniform 0.6 grey, which tintByPos or tintByLight can multiply by the block's colour.
 * Both tint methods return this for chaining and do nothing when the block is air. render draws
 * one camera-facing quad from a quarter of the sprite, or of the 16x16 atlas tile if no sprite is
 * set.
 */
package unnamed;

public class TintedFlameParticle extends Particle {
    /**
     * Kept after construction only so the tint methods can query block colours.
     */
    private Block lightSource;

    public TintedFlameParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, Block block, int meta) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.lightSource = block;
        this.setSprite(block.getIcon(0, meta));
        this.gravity = block.gravityScale;
        this.blue = 0.6F;
        this.green = 0.6F;
        this.red = 0.6F;
        // Halves the scale set by the superclass, which render then multiplies by 0.1 to get the
        // quad half-size.
        this.scale /= 2.0F;
    }

    public TintedFlameParticle tintByPos(int x, int y, int z) {
        if (this.lightSource == Blocks.air) {
            return this;
        } else {
            int color = this.lightSource.getBlendedColor((BlockAccess)this.world, x, y, z);
            // Each channel is the 8-bit field divided by 255: colour 0xFF8000 leaves red at 0.6,
            // green near 0.301 and blue at 0.
            this.red *= (float)(color >> 16 & 255) / 255.0F;
            this.green *= (float)(color >> 8 & 255) / 255.0F;
            this.blue *= (float)(color & 255) / 255.0F;
            return this;
        }
    }

    public TintedFlameParticle tintByLight(int meta) {
        if (this.lightSource == Blocks.air) {
            return this;
        } else {
            // Uses the block's metadata render colour rather than a blend sampled at a world
            // position.
            int color = this.lightSource.getRenderColor(meta);
            this.red *= (float)(color >> 16 & 255) / 255.0F;
            this.green *= (float)(color >> 8 & 255) / 255.0F;
            this.blue *= (float)(color & 255) / 255.0F;
            return this;
        }
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        // The atlas fallback picks a quarter of a 1/16 tile; the width 0.015609375 is slightly
        // under 1/64, the exact quarter.
        float minU = ((float)this.tileColumn + this.initialRotation / 4.0F) / 16.0F;
        float maxU = minU + 0.015609375F;
        float minV = ((float)this.tileRow + this.rotationSpeed / 4.0F) / 16.0F;
        float maxV = minV + 0.015609375F;
        float size = 0.1F * this.scale;
        if (this.sprite != null) {
            // initialRotation and rotationSpeed select a quarter in sprite units of 0 to 16, so
            // initialRotation 2 spans U from 8 to 12.
            minU = this.sprite.getInterpolatedU(this.initialRotation / 4.0F * 16.0F);
            maxU = this.sprite.getInterpolatedU((this.initialRotation + 1.0F) / 4.0F * 16.0F);
            minV = this.sprite.getInterpolatedV(this.rotationSpeed / 4.0F * 16.0F);
            maxV = this.sprite.getInterpolatedV((this.rotationSpeed + 1.0F) / 4.0F * 16.0F);
        }

        // Interpolates between the previous and current tick positions, made relative to the
        // shared render origin.
        float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - Particle.renderPosX);
        float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - Particle.renderPosY);
        float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - Particle.renderPosZ);
        tessellator.setColorChecked(this.red, this.green, this.blue);
        // Corners come from the camera rotation vectors scaled by size, so the quad always faces
        // the view.
        tessellator.addVertexWithTexCoord((double)(x - rotX * size - rotYZ * size), (double)(y - rotXZ * size), (double)(z - rotZ * size - rotXY * size), (double)minU, (double)maxV);
        tessellator.addVertexWithTexCoord((double)(x - rotX * size + rotYZ * size), (double)(y + rotXZ * size), (double)(z - rotZ * size + rotXY * size), (double)minU, (double)minV);
        tessellator.addVertexWithTexCoord((double)(x + rotX * size + rotYZ * size), (double)(y + rotXZ * size), (double)(z + rotZ * size + rotXY * size), (double)maxU, (double)minV);
        tessellator.addVertexWithTexCoord((double)(x + rotX * size - rotYZ * size), (double)(y - rotXZ * size), (double)(z + rotZ * size - rotXY * size), (double)maxU, (double)maxV);
    }
}
