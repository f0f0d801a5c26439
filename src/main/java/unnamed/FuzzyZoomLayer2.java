/*
 * Produces each output cell from the parent layer's value at the same spot and its four diagonal
 * neighbours, read from a parent area padded by one cell. A zero centre with at least one nonzero
 * diagonal is changed: one time in three it takes a nonzero diagonal chosen at random, and
 * otherwise it becomes 4 if that choice was 4 and 0 if not. A positive centre next to a zero
 * diagonal becomes 4 or 0 one time in five. All other cells copy the centre.
 */
package unnamed;

public class FuzzyZoomLayer2 extends Layer {
	public FuzzyZoomLayer2(long seed, Layer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int areaX, int areaZ, int width, int height) {
		// The one-cell border lets edge cells have diagonals. A width of 4, for example, asks the
		// parent for 6 columns starting at areaX - 1.
		int x0 = areaX - 1;
		int z0 = areaZ - 1;
		int paddedWidth = 2 + width;
		int paddedHeight = 2 + height;
		int[] parentValues = parent.getInts(x0, z0, paddedWidth, paddedHeight);
		int[] result = IntCache.getIntCache(width * height);
		for (int z = 0; z < height; z++) {
			for (int x = 0; x < width; x++) {
				// the four diagonal neighbours and the centre tile in the padded parent area
				int topLeft = parentValues[x + 0 + (z + 0) * paddedWidth];
				int topRight = parentValues[x + 2 + (z + 0) * paddedWidth];
				int bottomLeft = parentValues[x + 0 + (z + 2) * paddedWidth];
				int bottomRight = parentValues[x + 2 + (z + 2) * paddedWidth];
				int center = parentValues[x + 1 + (z + 1) * paddedWidth];
				// Seeding from absolute coordinates gives a cell the same random choices whatever
				// area is requested.
				initChunkSeed(x + areaX, z + areaZ);
				if (center == 0 && (topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0)) {
					// count goes up by one at each nonzero diagonal, so each later candidate is
					// tested against a larger bound before it replaces chosen.
					int count = 1;
					int chosen = 1;
					if (topLeft != 0 && nextInt(count++) == 0) {
						chosen = topLeft;
					}
					if (topRight != 0 && nextInt(count++) == 0) {
						chosen = topRight;
					}
					if (bottomLeft != 0 && nextInt(count++) == 0) {
						chosen = bottomLeft;
					}
					if (bottomRight != 0 && nextInt(count++) == 0) {
						chosen = bottomRight;
					}
					if (nextInt(3) == 0) {
						result[x + z * width] = chosen;
					} else if (chosen == 4) {
						result[x + z * width] = 4;
					} else {
						result[x + z * width] = 0;
					}
				} else if (center > 0 && (topLeft == 0 || topRight == 0 || bottomLeft == 0 || bottomRight == 0)) {
					// On this one-in-five path a centre of 4 stays 4 and any other positive value
					// becomes 0.
					if (nextInt(5) == 0) {
						if (center == 4) {
							result[x + z * width] = 4;
						} else {
							result[x + z * width] = 0;
						}
					} else {
						result[x + z * width] = center;
					}
				} else {
					result[x + z * width] = center;
				}
			}
		}
		return result;
	}
}
