// Stands in for a source of resources (a folder or an archive), with its name, image and metadata.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface ResourcePack2 {
    InputStream getInputStream(ResourceLocation location) throws IOException;

    boolean hasResource(ResourceLocation location);

    /** The resource domains the pack holds. */
    Set getNamespaces();

    /** A section of the pack's own metadata, read by the serializer. */
    ResourceEntry getResource(JsonAdapterRegistry reader, String name) throws IOException;

    BufferedImage getPackImage() throws IOException;

    String getPackName();
}
