/*
 * Doubles the resolution of its parent layer: each call requests a half-size region from the
 * parent, expands every parent cell into a 2x2 block using seeded neighbour choices, then crops to
 * the requested area.
 */
package unnamed;

public class ZoomLayer extends Layer {
	public ZoomLayer(long seed, Layer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int y, int width, int height) {
		int x2 = x >> 1;
		int y2 = y >> 1;
		// Two extra parent cells give each block a right and lower neighbour and cover an odd
		// start; since shift binds after minus, stride is (width2 - 1) * 2.
		int width2 = (width >> 1) + 2;
		int height2 = (height >> 1) + 2;
		int[] parentValues = this.parent.getInts(x2, y2, width2, height2);
		int stride = width2 - 1 << 1;
		int stride2 = height2 - 1 << 1;
		int[] doubled = IntCache.getIntCache(stride * stride2);
		for (int i = 0; i < height2 - 1; i++) {
			int j = (i << 1) * stride;
			int k = 0;
			int v00 = parentValues[k + 0 + (i + 0) * width2];
			int v01 = parentValues[k + 0 + (i + 1) * width2];
			for (; k < width2 - 1; k++) {
				// Seeding by doubled world coordinates makes each choice repeatable for the same
				// position and seed.
				initChunkSeed((k + x2 << 1), (i + y2 << 1));
				int v10 = parentValues[k + 1 + (i + 0) * width2];
				int v11 = parentValues[k + 1 + (i + 1) * width2];
				// Top-left copies v00; bottom-left picks v00 or the cell below, top-right v00 or
				// the cell to the right, and bottom-right uses all four.
				doubled[j] = v00;
				doubled[(j++ + stride)] = selectRandom(new int[]{v00, v01});
				doubled[j] = selectRandom(new int[]{v00, v10});
				doubled[(j++ + stride)] = selectModeOrRandom(v00, v10, v01, v11);
				v00 = v10;
				v01 = v11;
			}
		}
		int[] colors = IntCache.getIntCache(width * height);
		for (int i = 0; i < height; i++) {
			// Skips a row or column when y or x is odd, because x >> 1 floors: x = 5 gives x2 = 2,
			// whose doubled grid starts at 4.
			System.arraycopy(doubled, (i + (y & 0x1)) * stride + (x & 0x1), colors, i * width, width);
		}
		return colors;
	}

	public static Layer stack(long seed, Layer parent, int times) {
		Layer layer = parent;
		for (int i = 0; i < times; i++) {
			// Each level doubles the scale: times = 3 gives 8x, and times = 0 returns parent
			// unchanged.
			layer = new ZoomLayer(seed + i, layer);
		}
		return layer;
	}
}
