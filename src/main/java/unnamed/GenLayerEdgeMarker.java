/*
 * Builds a layer that marks boundaries between regions. Each output cell becomes the river biome
 * ID when any of its four neighbours differs from it after quantizing, and -1 otherwise. It asks
 * the parent for an area one cell larger on every side, so each output cell has all four
 * neighbours.
 */
package unnamed;

public class GenLayerEdgeMarker extends Layer {

	public GenLayerEdgeMarker(long seed, Layer parentLayer) {
		super(seed);
		parent = parentLayer;
	}

	@Override
	public int[] getInts(int areaX, int areaZ, int areaWidth, int areaHeight) {
		int parentX = areaX - 1;
		int parentZ = areaZ - 1;
		int parentWidth = areaWidth + 2;
		int parentHeight = areaHeight + 2;
		int[] parentValues = parent.getInts(parentX, parentZ, parentWidth, parentHeight);
		int[] result = IntCache.getIntCache(areaWidth * areaHeight);

		for (int row = 0; row < areaHeight; ++row) {
			for (int col = 0; col < areaWidth; ++col) {
				// Parent cell (col+1, row+1) sits under output (col, row); e.g. with areaWidth 3
				// the parent row width is 5, so output (0,0) reads centre 6, west 5, east 7, north
				// 1 and south 11.
				int west = quantize(parentValues[col + 0 + (row + 1) * parentWidth]);
				int east = quantize(parentValues[col + 2 + (row + 1) * parentWidth]);
				int north = quantize(parentValues[col + 1 + (row + 0) * parentWidth]);
				int south = quantize(parentValues[col + 1 + (row + 2) * parentWidth]);
				int center = quantize(parentValues[col + 1 + (row + 1) * parentWidth]);

                if (center == west && center == north && center == east && center == south) {
                    result[col + row * areaWidth] = -1;
                } else {
                    result[col + row * areaWidth] = Biome.river.biomeID;
                }
            }
        }
        return result;
    }

	private int quantize(int value) {
		// Values below 2, negatives included, pass through unchanged, while 2 and above collapse
		// to 2 or 3 by parity; e.g. 5 gives 3 and 8 gives 2, so differing values of the same
		// parity compare equal.
		return value >= 2 ? 2 + (value & 1) : value;
	}
}
