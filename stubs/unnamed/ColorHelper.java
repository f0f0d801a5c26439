// Stands in for the game's grass colorizer: the colour of grass for a temperature and humidity, from a colour map that is not loaded here.
package unnamed;

public class ColorHelper {
    /** The colour that grass is given; no colour map is loaded, so one colour for all. */
    public static int color = 0xFFFFFF;

    public static int getColor(double temperature, double humidity) {
        return color;
    }
}
