/*
 * Makes 64 tries at placing surfacePlant, at offsets of -7 to 7 across and -3 to 3 up, which
 * cluster near the origin. A spot is used only where canPlaceBlockAt allows and grass lies below.
 * It returns true even if nothing was placed.
 */
package unnamed;

import java.util.Random;

public class SurfacePatchFeature extends RandomPlantGenerator {
	
	@Override
	public boolean generate(World world, Random random, int i, int j, int k){
		for(int l = 0; l < 64; l++){
			int i1 = i + random.nextInt(8) - random.nextInt(8);
			int j1 = j + random.nextInt(4) - random.nextInt(4);
			int k1 = k + random.nextInt(8) - random.nextInt(8);

			if(Blocks.surfacePlant.canPlaceBlockAt(world, i1, j1, k1) && world.getBlock(i1, j1 - 1, k1) == Blocks.GRASS){
				world.setBlock(i1, j1, k1, Blocks.surfacePlant, 0, 2);
			}
		}

		return true;
	}
	
}
