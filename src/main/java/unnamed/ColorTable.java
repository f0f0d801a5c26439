/*
 * Maps a temperature and humidity pair to a colour through a replaceable table of 256 by 256
 * packed entries, and supplies fixed fog colours.
 */
package unnamed;

public class ColorTable
{
    private static int[] colorTable = new int[65536];

    public static void setColorTable(int[] colorTable)
    {
        ColorTable.colorTable = colorTable;
    }

    public static int getColorFromRatios(double temperature, double humidity)
    {
        // The high byte comes from 1 minus humidity times temperature and the low byte from 1
        // minus temperature, each scaled to 255. For example, temperature 1.0 and humidity 0.5
        // give (127 << 8) | 0 = 32512.
        return colorTable[((int)((1.0D - humidity * temperature) * 255.0D) << 8 | (int)((1.0D - temperature) * 255.0D))];
    }

    public static int getFogColorDay()
    {
        return 6396257;
    }

    public static int getFogColorNight()
    {
        return 8431445;
    }

    public static int getFogColorSunset()
    {
        return 4764952;
    }
}
