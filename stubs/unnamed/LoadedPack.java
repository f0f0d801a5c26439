// Stands in for the texture add-on's texture animation: a texture animation read from a resource pack (its frames, size and timing); nothing is uploaded here.
package unnamed;

import java.util.Properties;

public class LoadedPack {
    private final String textureName;
    private final byte[] textureBytes;
    private final String mcmetaName;
    private final int textureId;
    private final int increment;
    private final int length;
    private final int width;
    private final int height;
    private final Properties properties;
    private final int speed;
    /** How many times update() has been called. */
    private int updates;

    public LoadedPack(String textureName, byte[] textureBytes, String mcmetaName, int textureId, int increment, int length, int width, int height, Properties properties, int speed) {
        this.textureName = textureName;
        this.textureBytes = textureBytes;
        this.mcmetaName = mcmetaName;
        this.textureId = textureId;
        this.increment = increment;
        this.length = length;
        this.width = width;
        this.height = height;
        this.properties = properties;
        this.speed = speed;
    }

    public String getTextureName() {
        return textureName;
    }

    public void update() {
        updates++;
    }
}
