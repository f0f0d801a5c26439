/*
 * Reads 4-bit values packed two per byte at index x << (zShift + 4) | z << zShift | y; an even
 * index uses the low nibble and an odd one the high nibble.
 */
package unnamed;

public class NibbleArray {

	public final byte[]	data;
	private final int	zShift;
	private final int	xShift;

	public NibbleArray(byte[] data, int zShift) {
		this.data = data;
		this.zShift = zShift;
		xShift = zShift + 4;
	}

	public int get(int x, int y, int z) {
		int index = x << xShift | z << zShift | y;
		int byteIndex = index >> 1;
		return (index & 1) == 0 ? data[byteIndex] & 15 : data[byteIndex] >> 4 & 15;
	}
}
