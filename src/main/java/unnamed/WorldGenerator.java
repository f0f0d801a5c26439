/*
 * Adds postGenerate and setScale hooks that do nothing here, for subclasses to override, plus a
 * shared ground test.
 */
package unnamed;

import java.util.Random;

public abstract class WorldGenerator extends RandomPlantGenerator {

	public WorldGenerator(boolean notify) {
		super(notify);
	}

	public void postGenerate(World world, Random rand, int x, int y, int z) {
	}

	public void setScale(double scaleX, double scaleY, double scaleZ) {
	}

	/**
	 * True for air or lava material and for grass, dirt, both log kinds, saplings and vines; any
	 * other block returns false.
	 */
	protected boolean isValidGround(Block block) {
		return block.getMaterial() == BlockMaterial.AIR_TYPE || block.getMaterial() == BlockMaterial.LAVA_TYPE || block == Blocks.GRASS || block == Blocks.dirt
				|| block == Blocks.log || block == Blocks.log2 || block == Blocks.sapling || block == Blocks.VINE;
	}
}
