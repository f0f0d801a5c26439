/*
 * Grows a glowstone cluster down from a netherrack ceiling. It places one glowstone at the origin,
 * then makes 1500 random attempts below and around it. Each attempt adds glowstone only to an air
 * cell touching exactly one glowstone face.
 */
package unnamed;

import java.util.Random;

public class ClusterFeature2 extends RandomPlantGenerator{


    @Override
    public boolean generate(World world, Random random, int x, int y, int z){

        // Fails unless the origin is air with netherrack directly above it.
        if(!world.isAirBlock(x, y, z))
            return false;

        if(world.getBlock(x, y + 1, z) != Blocks.netherrack)
            return false;

        world.setBlock(x, y, z, Blocks.glowstone, 0, 2);

        for(int i = 0; i < 1500; ++i){
            // The horizontal offset nextInt(8) - nextInt(8) lies in -7..7, and the vertical offset
            // is 0..11 downward.
            int placeX = x + random.nextInt(8) - random.nextInt(8);
            int placeY = y - random.nextInt(12);
            int placeZ = z + random.nextInt(8) - random.nextInt(8);

            if(world.getBlock(placeX, placeY, placeZ).getMaterial() == BlockMaterial.AIR_TYPE){
                int neighborCount = 0;

                for(int directionIndex = 0; directionIndex < 6; ++directionIndex){
                    Block neighbor = null;

                    if(directionIndex == 0)
                        neighbor = world.getBlock(placeX - 1, placeY, placeZ);

                    if(directionIndex == 1)
                        neighbor = world.getBlock(placeX + 1, placeY, placeZ);

                    if(directionIndex == 2)
                        neighbor = world.getBlock(placeX, placeY - 1, placeZ);

                    if(directionIndex == 3)
                        neighbor = world.getBlock(placeX, placeY + 1, placeZ);

                    if(directionIndex == 4)
                        neighbor = world.getBlock(placeX, placeY, placeZ - 1);

                    if(directionIndex == 5)
                        neighbor = world.getBlock(placeX, placeY, placeZ + 1);

                    if(neighbor == Blocks.glowstone)
                        neighborCount++;
                }

                // Exactly one glowstone neighbour is required, so cells touching two or more are
                // skipped.
                if(neighborCount == 1)
                    world.setBlock(placeX, placeY, placeZ, Blocks.glowstone, 0, 2);
            }
        }

        // Returns true once the origin block is placed, even if no attempt adds more.
        return true;
    }

}
