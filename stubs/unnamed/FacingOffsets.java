// Stands in for the table of, per block side (0 down, 1 up, 2 north, 3 south, 4 west, 5 east), the opposite side and the offset to the neighbour.
package unnamed;

public class FacingOffsets {
    public static final int[] opposite = {1, 0, 3, 2, 5, 4};
    public static final int[] offsetX = {0, 0, 0, 0, -1, 1};
    public static final int[] offsetY = {-1, 1, 0, 0, 0, 0};
    public static final int[] offsetZ = {0, 0, -1, 1, 0, 0};
}
