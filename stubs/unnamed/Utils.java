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
}
