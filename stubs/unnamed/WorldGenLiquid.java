// Stands in for the game's lake generator: a plain pool of the liquid sunk into the ground where it lands.
package unnamed;

import java.util.Random;

public class WorldGenLiquid extends RandomPlantGenerator {
    private final Block liquid;

    public WorldGenLiquid(Block liquid) {
        this.liquid = liquid;
    }

    /** From (x, y, z) down to the ground; there the top blocks of a 3 by 3 square whose edges are solid become the liquid. */
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        while (y > 1 && world.isAirBlock(x, y, z)) {
            --y;
        }
        if (y <= 1) {
            return false;
        }
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                if (!world.getBlock(x + dx, y, z + dz).getMaterial().isSolid() || !world.getBlock(x + dx, y - 1, z + dz).getMaterial().isSolid()) {
                    return false;
                }
            }
        }
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                placeBlock(world, x + dx, y, z + dz, liquid, 0);
            }
        }
        return true;
    }
}
