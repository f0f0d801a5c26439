// Stands in for the renderer of one kind of block entity (nothing is drawn here).
package unnamed;

public abstract class Renderer {
    /** Draws the block entity at the place, relative to the view, at the partial tick. */
    public abstract void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks);

    /** Binds the texture in the game's texture manager. */
    protected void bindTexture(ResourceLocation texture) {
        Minecraft.getInstance().getTextureManager().bindTexture(texture);
    }

    /** The game's font. */
    public BaseTextRenderer getFontRenderer() {
        return Minecraft.getInstance().fontRenderer;
    }

    /** Told when the world changes; a plain renderer keeps nothing of it. */
    public void onWorldChanged(World world) {
    }
}
