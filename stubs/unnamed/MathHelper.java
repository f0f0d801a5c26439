package unnamed;

/** Stand-in for the game's math helper. */
public class MathHelper {
    /** Whether the text is null or empty. */
    public static boolean isBlank(String text) {
        return text == null || text.isEmpty();
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }

    public static float sin(float value) {
        // This is exact Math.sin; the game's MathHelper reads a lookup table, so its results
        // differ slightly.
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        // Like sin, this is exact here but comes from the lookup table in the game.
        return (float) Math.cos(value);
    }

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** The angle in degrees brought into -180 to 180. */
    public static float wrapDegrees(float angle) {
        angle %= 360.0F;
        return angle >= 180.0F ? angle - 360.0F : angle < -180.0F ? angle + 360.0F : angle;
    }

    public static double wrapDegrees(double angle) {
        angle %= 360.0D;
        return angle >= 180.0D ? angle - 360.0D : angle < -180.0D ? angle + 360.0D : angle;
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** A random whole number from min to max, both included (min when max is not above it). */
    public static int randomInRange(java.util.Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    /** A random number from min up to max. */
    public static float randomInRange(java.util.Random random, float min, float max) {
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static int abs(int value) {
        return value >= 0 ? value : -value;
    }

    /** The number in the text, or the default when it is not one. */
    public static int parseIntWithDefault(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (Throwable e) {
            return otherwise;
        }
    }


    public static float abs(float value) {
        return value < 0.0F ? -value : value;
    }

    /** The number in the text, at least the minimum, or the default when it is not one. */
    public static int parseIntWithDefault(String text, int otherwise, int min) {
        int value = parseIntWithDefault(text, otherwise);
        return value < min ? min : value;
    }


    /** A random double from min (inclusive) up to max. */
    public static double nextDouble(java.util.Random random, double min, double max) {
        return min >= max ? min : min + random.nextDouble() * (max - min);
    }
}
