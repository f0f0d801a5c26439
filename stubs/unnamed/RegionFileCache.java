// Stands in for the game's cache of open region files: the region file of a chunk in a world's folder, each opened once.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegionFileCache {
    private static final Map<File, RegionFile> regions = new HashMap<File, RegionFile>();

    /** The region file that keeps the chunk: "region/r.<region x>.<region z>.region" in the world's folder. */
    private static synchronized RegionFile get(File worldDir, int x, int z) throws IOException {
        File file = new File(new File(worldDir, "region"), "r." + (x >> 5) + "." + (z >> 5) + ".region");
        RegionFile region = regions.get(file);
        if (region == null) {
            region = new RegionFile(file);
            regions.put(file, region);
        }
        return region;
    }

    /** The chunk's saved data, or null when none is saved. */
    public static DataInputStream getInputStream(File worldDir, int x, int z) throws IOException {
        return get(worldDir, x, z).getChunkDataInputStream(x & 31, z & 31);
    }

    public static DataOutputStream getOutputStream(File worldDir, int x, int z) throws IOException {
        return get(worldDir, x, z).getChunkDataOutputStream(x & 31, z & 31);
    }

    /** Forgets the opened region files, so that they are read again. */
    public static synchronized void clearCaches() {
        // Drops the region files without closing them, unlike the game's cache, which closes each
        // one.
        regions.clear();
    }
}
