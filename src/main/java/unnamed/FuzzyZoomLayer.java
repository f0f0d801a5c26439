/*
 * Builds a width×length grid from the parent's grid padded by one cell on every side. Each cell
 * keeps its centre value, unless a pair of opposite neighbours agree.
 */
package unnamed;

public class FuzzyZoomLayer extends Layer {
	
	public FuzzyZoomLayer(long seed, Layer parent) {
		super(seed);
		this.parent = parent;
	}
	
	@Override
	public int[] getInts(int x, int z, int width, int length) {
		int j = x - 1;
		int k = z - 1;
		int l = width + 2;
		int i1 = length + 2;
		int[] ai = parent.getInts(j, k, l, i1);
		int[] ai1 = IntCache.getIntCache(width * length);
		for(int j1 = 0; j1 < length; j1++) {
			for(int k1 = 0; k1 < width; k1++) {
				// l1 is the left neighbour, i2 the right, j2 the one above, k2 the one below, and
				// l2 the centre. If both pairs match, a coin seeded by world position picks one
				// pair's value, so the result repeats. If only one pair matches, its value wins.
				int l1 = ai[k1 + 0 + (j1 + 1) * l];
				int i2 = ai[(k1 + 1) + 1 + (j1 + 1) * l];
				int j2 = ai[k1 + 1 + (j1 + 0) * l];
				int k2 = ai[k1 + 1 + (j1 + 2) * l];
				int l2 = ai[k1 + 1 + (j1 + 1) * l];
				if(l1 == i2 && j2 == k2) {
					initChunkSeed(k1 + x, j1 + z);
					l2 = nextInt(2) == 0 ? l1 : j2;
				} else {
					if(l1 == i2) {
						l2 = l1;
					}
					if(j2 == k2) {
						l2 = j2;
					}
				}
				ai1[k1 + j1 * width] = l2;
			}

		}

		return ai1;
	}

}
