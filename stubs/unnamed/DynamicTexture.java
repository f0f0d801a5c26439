// Stands in for a texture with its GL id (handed out by the texture helper; nothing is drawn), loaded from the resources by its subclass.
package unnamed;

import java.io.IOException;

public abstract class DynamicTexture {
    protected int glTextureId = -1;

    /** The texture's id, handed out the first time it is asked for. */
    public int getGlTextureId() {
        if (glTextureId == -1) {
            glTextureId = TextureUtil.glGenTextures();
        }
        return glTextureId;
    }

    public abstract void loadTexture(ResourceManager resourceManager) throws IOException;


    /** Gives the texture's id back, if it has one. */
    public void deleteGlTexture() {
        if (glTextureId != -1) {
            TextureUtil.deleteTexture(glTextureId);
            glTextureId = -1;
        }
    }
}
