/*
 * Holds a mutable integer block position with value equality, an ordering by y, then z, then x
 * used by compareTo, and squared-distance helpers. toString joins the coordinates with text pieces
 * from the STRINGS table, which the static block decodes once.
 */
package unnamed;

/**
 * Raw Comparable: compareTo casts its argument, so comparing against anything other than a
 * BlockPos throws ClassCastException.
 */
public class BlockPos implements Comparable {

    public int x;
    public int y;
    public int z;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[3];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        STRINGS = strings;
    }

    // XORs each character with a repeating five-value key; the loop body always runs at least once
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 16;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Leaves every coordinate at 0 until setPosition fills them.
     */
    public BlockPos() {
    }

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Copy constructor; pos must be non-null.
     */
    public BlockPos(BlockPos pos) {
        this.x = pos.x;
        this.y = pos.y;
        this.z = pos.z;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof BlockPos)) {
            return false;
        } else {
            BlockPos pos = (BlockPos) object;
            return this.x == pos.x && this.y == pos.y && this.z == pos.z;
        }
    }

    @Override
    public int hashCode() {
        return this.x + this.z << 8 + this.y << 16;
    }

    /**
     * Returns the difference of the first coordinate that differs, checking y, then z, then x. For
     * (5,2,9) against (1,2,4), y and z tie, so the result is 5 - 1 = 4.
     */
    public int compareOrder(BlockPos pos) {
        return this.y == pos.y ? this.z == pos.z ? this.x - pos.x : this.z - pos.z : this.y - pos.y;
    }

    public void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Converts the differences to float before squaring, so the squares do not overflow int. From
     * (0,0,0) to (3,4,0) this gives 25.0.
     */
    public float distanceSquared(int x, int y, int z) {
        float dx = (float) (this.x - x);
        float dy = (float) (this.y - y);
        float dz = (float) (this.z - z);
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceSquaredTo(BlockPos pos) {
        return this.distanceSquared(pos.x, pos.y, pos.z);
    }

    @Override
    public String toString() {
        // Appends the coordinates between STRINGS entries 0, 2 and 1, in that order, and a closing
        // brace.
        return STRINGS[0] + x + STRINGS[2] + y + STRINGS[1] + z + '}';
    }

    @Override
    public int compareTo(Object object) {
        return this.compareOrder((BlockPos) object);
    }

}
