/*
 * Scatters a cluster of one block type around an origin by trying 64 random nearby spots and
 * placing the block wherever the spot is air and the block accepts the position.
 */
package unnamed;

import java.util.Random;

public class BlockClusterFeature2 extends RandomPlantGenerator
{
    /**
     * Stays 0 unless setBlock supplies a value, since the constructor sets only the block.
     */
    private int metadata;
    private Block block;
    
    public BlockClusterFeature2(final Block block) {
        this.block = block;
    }
    
    public void setBlock(final Block block, final int metadata) {
        this.block = block;
        this.metadata = metadata;
    }
    
    @Override
    public boolean generate(final World world, final Random rand, final int originX, final int originY, final int originZ) {
        // Each offset is the difference of two draws, so X and Z fall in -7..7 and Y in -3..3,
        // weighted toward the origin.
        for (int i = 0; i < 64; ++i) {
            final int targetX = originX + rand.nextInt(8) - rand.nextInt(8);
            final int targetY = originY + rand.nextInt(4) - rand.nextInt(4);
            final int targetZ = originZ + rand.nextInt(8) - rand.nextInt(8);
            // Height 255 and above is refused only when the provider reports no sky; with sky,
            // height is not limited here.
            if (world.isAirBlock(targetX, targetY, targetZ) && (!world.provider.hasNoSky || targetY < 255) && this.block.canPlaceBlockAt(world, targetX, targetY, targetZ)) {
                world.setBlock(targetX, targetY, targetZ, this.block, this.metadata, 2);
            }
        }
        return true;
    }
}
