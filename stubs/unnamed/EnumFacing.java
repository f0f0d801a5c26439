// Stands in for the six sides of a block (0 down, 1 up, 2 north, 3 south, 4 west, 5 east), as in FacingOffsets.
package unnamed;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** The side of the given index, taken modulo six. */
    public static EnumFacing getFront(int index) {
        return values()[Math.abs(index % values().length)];
    }

    public int getFrontOffsetX() {
        return FacingOffsets.offsetX[ordinal()];
    }

    public int getFrontOffsetY() {
        return FacingOffsets.offsetY[ordinal()];
    }

    public int getFrontOffsetZ() {
        return FacingOffsets.offsetZ[ordinal()];
    }
}
