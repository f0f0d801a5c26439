// Stands in for the four horizontal directions.
package unnamed;

public class Direction {
    /** The names of the horizontal directions, by direction index (0 south, 1 west, 2 north, 3 east). */
    public static final String[] HORIZONTALS = {"SOUTH", "WEST", "NORTH", "EAST"};


    /** The horizontal direction of each block side (0 down, 1 up: none). */
    public static final int[] facingToDirection = {-1, -1, 2, 0, 1, 3};

    /** The step along x and along z of each horizontal direction (south +z, west -x, north -z, east +x). */
    public static final int[] offsetX = {0, -1, 0, 1};
    public static final int[] offsetZ = {1, 0, -1, 0};

    /** The opposite of each horizontal direction. */
    public static final int[] directionToMeta = {2, 3, 0, 1};
}
