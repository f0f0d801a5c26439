package unnamed;

/** Stand-in for the game's nibble array of a chunk section (NibbleArray): 4-bit values at (x, y, z), two to a byte. */
public class PackedArray {
    public final byte[] data;
    private final int depthBits;
    private final int depthBitsPlusFour;

    public PackedArray(int size, int depthBits) {
        this.data = new byte[size >> 1];
        this.depthBits = depthBits;
        this.depthBitsPlusFour = depthBits + 4;
    }

    public void set(int x, int y, int z, int value) {
        int index = y << this.depthBitsPlusFour | z << this.depthBits | x;
        int byteIndex = index >> 1;
        if ((index & 1) == 0) {
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 240 | value & 15);
        } else {
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 15 | (value & 15) << 4);
        }
    }
}
