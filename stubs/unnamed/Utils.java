// Stands in for OptiFine's Config, as the renderer reaches it: the shaders (native) mode and its log.
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Utils {
    private static final Logger LOGGER = LogManager.getLogger();
    public static boolean nativeMode;

    public static boolean isNativeMode() {
        return nativeMode;
    }

    public static void log(String message) {
        LOGGER.info(message);
    }

    /** OptiFine's chunk options as the chunk renderers read them: fast render (one offset for all chunks), fancy translucent blocks (sorted), occlusion culling, chunk updates per frame and dynamic updates. */
    public static boolean fastRender;
    public static boolean fancyTranslucentBlocks = true;
    public static boolean occlusionCulling;
    public static int chunkUpdates = 1;
    public static boolean chunkUpdatesDynamic;

    public static boolean useGlobalOffsets() {
        return fastRender;
    }

    public static boolean isTranslucentSorting() {
        return fancyTranslucentBlocks;
    }

    public static boolean isOcclusionCulling() {
        return occlusionCulling;
    }

    public static int updatesPerFrame() {
        return chunkUpdates;
    }

    public static boolean dynamicUpdatesEnabled() {
        return chunkUpdatesDynamic;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void reportError(String message) {
        LOGGER.error(message);
    }
}
