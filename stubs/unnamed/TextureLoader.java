// Stands in for the texture add-on's texture helper as PackLoader reaches it: resource path helpers and the loaded textures by location.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TextureLoader {
    /** The textures loaded so far, by location (none are loaded here). */
    public static final Map<ResourceLocation, Packet> textures = new HashMap<ResourceLocation, Packet>();

    /** The folder part of a path: everything before its last slash, or empty. */
    public static String getBasePath(String path) {
        int slash = path.lastIndexOf("/");
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** A path given relative to the folder (starting with "./") made whole; other paths are left as they are. */
    public static String resolvePath(String path, String folder) {
        if (path != null && path.startsWith("./")) {
            return folder + "/" + path.substring(2);
        }
        return path;
    }

    public static Packet getTexture(ResourceLocation location) {
        return textures.get(location);
    }
}
