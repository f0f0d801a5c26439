// Stands in for a texture read from an image among the resources (uploading it draws nothing here).
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class SimpleTexture extends DynamicTexture {
    /** Where the texture's image is among the resources. */
    protected final ResourceLocation useFallback;

    public SimpleTexture(ResourceLocation location) {
        this.useFallback = location;
    }

    @Override
    public void loadTexture(ResourceManager resourceManager) throws IOException {
        deleteGlTexture();
        InputStream in = resourceManager.find(useFallback).openStream();
        try {
            BufferedImage image = ImageIO.read(in);
            TextureUtil.uploadTexture(getGlTextureId(), image, false, false);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
