// Stands in for the game's world generator base under the name some features extend: its generate places the feature.
package unnamed;

import java.util.Random;

public abstract class Feature extends RandomPlantGenerator {
    public abstract boolean place(World world, Random random, int x, int y, int z);

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        return place(world, random, x, y, z);
    }
}
