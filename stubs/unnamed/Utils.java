// Stands in for the texture add-on's settings helper, as the renderer reaches it: the shaders (native) mode and its log.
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

    /** the texture add-on's chunk options as the chunk renderers read them: fast render (one offset for all chunks), fancy translucent blocks (sorted), occlusion culling, chunk updates per frame and dynamic updates. */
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

    /** The values joined with commas. */
    public static String describeTypes(Object[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(values[i]);
        }
        return text.toString();
    }

    /** The whole stream read as ASCII text. */
    public static String readStream(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) >= 0;) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), "ASCII");
    }

    /** The parts of the text between any of the delimiter characters. */
    public static String[] split(String text, String delimiters) {
        java.util.StringTokenizer tokens = new java.util.StringTokenizer(text, delimiters);
        java.util.List<String> parts = new java.util.ArrayList<String>();
        while (tokens.hasMoreTokens()) {
            parts.add(tokens.nextToken());
        }
        return parts.toArray(new String[parts.size()]);
    }

    /** Compares two release names such as "D1" or "C7pre": letter, then number, then a suffix, a release without suffix after one with. */
    public static int compareVersion(String first, String second) {
        String[] a = splitRelease(first);
        String[] b = splitRelease(second);
        if (!a[0].equals(b[0])) {
            return a[0].compareTo(b[0]);
        }
        int i = parseIntOr(a[1], -1);
        int j = parseIntOr(b[1], -1);
        if (i != j) {
            return i - j;
        }
        if (!a[2].equals(b[2])) {
            if (a[2].isEmpty()) {
                return 1;
            }
            if (b[2].isEmpty()) {
                return -1;
            }
        }
        return a[2].compareTo(b[2]);
    }

    private static String[] splitRelease(String release) {
        if (release != null && release.length() > 0) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([A-Z])([0-9]+)(.*)").matcher(release);
            if (m.matches()) {
                return new String[] {m.group(1), m.group(2), m.group(3)};
            }
        }
        return new String[] {"", "", ""};
    }

    private static int parseIntOr(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A newer release found by the update check, or null. */
    public static String newRelease;

    /** Keeps the newer release found, for the title screen to tell. */
    public static void openLink(String release) {
        newRelease = release;
    }

    /** The resource packs in use, the later ones taking precedence. */
    public static final java.util.List<ResourcePack2> resourcePacks = new java.util.ArrayList<ResourcePack2>();
    public static boolean animationEnabled = true;

    public static ResourcePack2[] getResourcePacks() {
        return resourcePacks.toArray(new ResourcePack2[resourcePacks.size()]);
    }

    public static boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    /** The number the text reads as, or the fallback when it is missing or not a number. */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The last pack in use that has the resource, or null. */
    public static ResourcePack2 getDefiningPack(ResourceLocation location) {
        // Only the listed packs are searched; the add-on also looks in the game's default pack.
        for (int i = resourcePacks.size() - 1; i >= 0; i--) {
            if (resourcePacks.get(i).hasResource(location)) {
                return resourcePacks.get(i);
            }
        }
        return null;
    }

    public static boolean hasResource(ResourceLocation location) {
        return getDefiningPack(location) != null;
    }

    /** The resource from the pack that defines it, or null when no pack has it. */
    public static java.io.InputStream getResourceStream(ResourceLocation location) throws java.io.IOException {
        ResourcePack2 pack = getDefiningPack(location);
        return pack == null ? null : pack.getInputStream(location);
    }

    /** The game's settings, or null before the game is set up. */
    /** Whether the corners of connected textures are joined too; the game's own assets (its default pack) are not here. */
    public static boolean connectedCorners = true;

    public static boolean isConnectedCornersEnabled() {
        return connectedCorners;
    }

    /** A number drawn from the block's place and face, the same each time (random tiles stay put): never negative, and far apart for neighbouring places. */
    public static int getRandom(int x, int y, int z, int face) {
        return stir(stir(stir(stir(face) + x) + y) + z) & Integer.MAX_VALUE;
    }

    /** Spreads the bits: a multiply by a large odd number carries the low bits up, a shift folds the high bits back down. */
    private static int stir(int value) {
        value = (value + 1) * 0x6E2B9A53;
        return value ^ value >>> 15;
    }

    public static ResourcePack2 getDefaultResourcePack() {
        // Always null here; the add-on gives the game's own default pack.
        return null;
    }

    /** Whether the packs' own sky layers are used. */
    public static boolean customSky = true;

    public static boolean isCustomSky() {
        return customSky;
    }

    public static GameSettings getOptions() {
        Minecraft minecraft = Minecraft.getMinecraft();
        return minecraft == null ? null : minecraft.gameSettings;
    }
}
