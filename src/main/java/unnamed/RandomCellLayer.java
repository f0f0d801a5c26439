/*
 * Generation layer that reads its parent with a one-cell border and keeps 0 wherever the parent is
 * 0; every other cell becomes 4 with chance 1/6, 3 with chance 1/6 and 1 with chance 4/6.
 */
package unnamed;

public class RandomCellLayer extends Layer
{
	
	public RandomCellLayer(final long seed, final Layer parent) {
		super(seed);
		this.parent = parent;
	}
	
	@Override
	public int[] getInts(final int x, final int z, final int width, final int height) {
		final int parentX = x - 1;
		final int parentZ = z - 1;
		final int parentWidth = width + 2;
		final int[] parentValues = this.parent.getInts(parentX, parentZ, parentWidth, height + 2);
		final int[] result = IntCache.getIntCache(width * height);
		for (int i = 0; i < height; ++i) {
			for (int j = 0; j < width; ++j) {
				// Adding 1 to both indices skips the border, so result cell j,i reads the parent
				// cell at the same world position.
				final int parentValue = parentValues[j + 1 + (i + 1) * parentWidth];
				// Seeding from absolute coordinates gives a cell the same roll whatever window is
				// requested.
				this.initChunkSeed(j + x, i + z);
				int value;
				if (parentValue == 0) {
					value = 0;
				}
				else {
					final int roll = this.nextInt(6);
					if (roll == 0) {
						value = 4;
					}
					else {
						if (roll <= 1) {
							value = 3;
						}
						else {
							value = 1;
						}
					}
				}
				result[j + i * width] = value;
			}
		}
		return result;
	}
}
