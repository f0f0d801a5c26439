// Stands in for the game's TextureManager: binds textures (nothing is drawn; the bound texture is kept).
package unnamed;

public class RenderContext2 {
    public ResourceLocation boundTexture;

    public void bindTexture(ResourceLocation texture) {
        boundTexture = texture;
    }
}
