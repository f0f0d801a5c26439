/*
 * Holds the shared steps for building a tree: pick a trunk height, check that the space around the
 * column is clear, turn the ground under a 2x2 base into dirt, and lay flat layers of leaves.
 * getTreeHeight gives the height that tryPlace and the caller then use. tryPlace runs the space
 * check first and writes dirt only when that check passes, so a true result means the world has
 * already been changed. Both leaf helpers write leaves, with the stored metadata, only into air or
 * lava cells.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractTreeFeature extends WorldGenerator {

	protected final int baseHeight;
	protected int randomHeight;
	protected final int leafRadius;
	protected final int metadata;
	
	public AbstractTreeFeature(boolean notifyBlocks, int baseHeight, int randomHeight, int leafRadius, int metadata) {
		super(notifyBlocks);
		this.baseHeight = baseHeight;
		this.randomHeight = randomHeight;
		this.leafRadius = leafRadius;
		this.metadata = metadata;
	}
	
	/**
	 * The result is baseHeight plus 0 to 2, plus 0 to randomHeight-1 when randomHeight is above 1;
	 * for example, baseHeight 10 and randomHeight 4 give 10 to 15.
	 */
	protected int getTreeHeight(Random random){
		int treeHeight = random.nextInt(3) + baseHeight;
		if (randomHeight > 1){
			treeHeight += random.nextInt(randomHeight);
		}
		return treeHeight;
	}
	
	/**
	 * Scans each layer from the base to height+treeHeight+1. The square has radius 1 on the base
	 * layer and radius 2 above it. The scan stops as soon as isValidGround rejects a block.
	 */
	private boolean checkSpace(World world, Random random, int i, int height, int k, int treeHeight){
		boolean flag = true;
		// A base below 1, or a top above 256, fails at once, before any block is read.
		if(height >= 1 && height + treeHeight + 1 <= 256){
			for(int i1 = height; i1 <= height + 1 + treeHeight; i1++){
				int j1 = 2;
				
				if(i1 == height){
					j1 = 1;
				}
				if(i1 >= height + 1 + treeHeight - 2){
					j1 = 2;
				}
				for(int k1 = i - j1; k1 <= i + j1 && flag; k1++){
					for (int l = k - j1; l <= k + j1 && flag; l++){
						if (i1 >= 0 && i1 < 256){
							Block blockAt = world.getBlock(k1, i1, l);
							if (!isValidGround(blockAt)){
								flag = false;
							}
						} else {
							flag = false;
						}
					}
				}
			}
			return flag;
		} else {
			return false;
		}
	}
	
	/**
	 * Only the block at (i, k) one layer down is checked. It must be grass or dirt, and height
	 * must be at least 2. All four cells of the 2x2 square (i..i+1, k..k+1) are then set to dirt.
	 */
	private boolean placeRootDirt(World world, Random random, int i, int height, int k){
		Block blockAt = world.getBlock(i, height - 1, k);
		if((blockAt == Blocks.GRASS || blockAt == Blocks.dirt) && height >= 2){
			world.setBlock(i, height - 1, k, Blocks.dirt, 0, 2);
			world.setBlock(i + 1, height - 1, k, Blocks.dirt, 0, 2);
			world.setBlock(i, height - 1, k + 1, Blocks.dirt, 0, 2);
			world.setBlock(i + 1, height - 1, k + 1, Blocks.dirt, 0, 2);
			
			return true;
		} else {
			return false;
		}
	}
	
	protected boolean tryPlace(World world, Random random, int i, int height, int k, int treeHeight){
		// The && stops early, so no dirt is written when the space check fails.
		return checkSpace(world, random, i, height, k, treeHeight) && placeRootDirt(world, random, i, height, k);
	}
	
	/**
	 * Scans a square 2r+2 wide and keeps a cell if it lies within r of any of the four corners
	 * (0,0), (1,0), (0,1) and (1,1), which centres the disc on a 2x2 trunk; with r=2, offset (3,1)
	 * passes through corner (1,0), since 2*2+0*0=4<=4, but offset (3,3) gives at best 8 and is
	 * skipped.
	 */
	protected void placeLeafDisc(World world, int i, int height, int k, int leafRadius, Random random){
		int i1 = leafRadius * leafRadius;

		for (int j1 = i - leafRadius ; j1 <= i + leafRadius + 1; j1++){
			int k1 = j1 - i;

			for (int l1 = k - leafRadius; l1 <= k + leafRadius + 1; l1++){
				int i2 = l1 - k;
				
				if((k1 * k1 + i2 * i2 <= i1 || (k1 - 1) * (k1 - 1) + (i2 - 1) * (i2 - 1) <= i1 || k1 * k1 + (i2 - 1) * (i2 - 1) <= i1 ||
						(k1 - 1) * (k1 - 1) + i2 * i2 <= i1)){
					Block blockAt = world.getBlock(j1, height, l1);
					
					if(blockAt.getMaterial() == BlockMaterial.AIR_TYPE || blockAt.getMaterial() == BlockMaterial.LAVA_TYPE){
						this.placeBlock(world, j1, height, l1, Blocks.leaves, metadata);
					}
				}
			}
		}
	}
	
	/**
	 * A single-centre circle over a square 2r+1 wide; with r=1 the four corner cells give 2>1 and
	 * are skipped, leaving a plus shape of 5 leaves.
	 */
	protected void placeLeafCircle(World world, int i, int height, int k, int leafRadius, Random random){
		int i1 = leafRadius * leafRadius;

		for (int j1 = i - leafRadius ; j1 <= i + leafRadius; j1++){
			int k1 = j1 - i;

			for (int l1 = k - leafRadius; l1 <= k + leafRadius; l1++){
				int i2 = l1 - k;
				
				if(k1 * k1 + i2 * i2 <= i1){
					Block blockAt = world.getBlock(j1, height, l1);
					
					if(blockAt.getMaterial() == BlockMaterial.AIR_TYPE || blockAt.getMaterial() == BlockMaterial.LAVA_TYPE){
						this.placeBlock(world, j1, height, l1, Blocks.leaves, metadata);
					}
				}
			}
		}
	}
}
