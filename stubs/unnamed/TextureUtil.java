package unnamed;

/** Stand-in for the game's texture helper: with no GL context, a texture is only an id handed out and given back. */
public class TextureUtil {
    private static int nextTextureId = 1;

    public static int glGenTextures() {
        return nextTextureId++;
    }

    public static void deleteTexture(int id) {
    }
}
