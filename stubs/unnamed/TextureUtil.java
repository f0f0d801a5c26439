package unnamed;

/** Stand-in for the game's texture helper: with no GL context, a texture is only an id handed out and given back. */
public class TextureUtil {
    private static int nextTextureId = 1;

    /**
     * Counts up from one here; the game's helper asks GL instead.
     */
    public static int glGenTextures() {
        return nextTextureId++;
    }

    public static void deleteTexture(int id) {
    }

    /** Uploads the image into the texture of that id (nothing is uploaded here); returns the id. */
    public static int uploadTexture(int id, java.awt.image.BufferedImage image, boolean blur, boolean clamp) {
        return id;
    }

    /** Gives the texture of that id room for an image of that size (nothing is allocated here). */
    public static void allocateTexture(int id, int width, int height) {
    }

    /** Uploads the pixels (width by height, ARGB) into the texture of that id (nothing is uploaded here). */
    public static void uploadTexture(int id, int[] pixels, int width, int height) {
    }


    /** Uploads the image as the texture of the id, neither blurred nor clamped. */
    public static int uploadTextureImage(int id, java.awt.image.BufferedImage image) {
        return uploadTexture(id, image, false, false);
    }
}
