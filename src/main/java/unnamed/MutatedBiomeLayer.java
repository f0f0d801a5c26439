/*
 * Reads a one-cell-padded area from the parent layer. About one plains cell in 57 becomes the
 * plains ID plus 128, and every other cell passes through unchanged.
 */
package unnamed;

public class MutatedBiomeLayer extends Layer {
	public MutatedBiomeLayer(long seed, Layer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] inputs = parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] outputs = IntCache.getIntCache(width * height);

		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				initChunkSeed((long) (col + x), (long) (row + z));
				// The +1 offsets skip the padding: output (0,0) reads input index width+3.
				int biome = inputs[col + 1 + (row + 1) * (width + 2)];

				if (nextInt(57) == 0) {
					if (biome == Biome.plains.biomeID) {
						outputs[col + row * width] = Biome.plains.biomeID + 128;
					} else {
						outputs[col + row * width] = biome;
					}
				} else {
					outputs[col + row * width] = biome;
				}
			}
		}

		return outputs;
	}
}
