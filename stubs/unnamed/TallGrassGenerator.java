// Plain stand-in for the game's huge-mushroom generator (0 brown, 1 red; random when not given):
// on dirt, grass or mycelium with air above, it grows a stem of the huge mushroom block with a flat cap.
package unnamed;

import java.util.Random;

public class TallGrassGenerator extends RandomPlantGenerator {
    private int mushroomType = -1;

    public TallGrassGenerator(int type) {
        super(true);
        this.mushroomType = type;
    }

    public TallGrassGenerator() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int type = mushroomType >= 0 ? mushroomType : random.nextInt(2);
        int height = random.nextInt(3) + 4;
        Block below = world.getBlock(x, y - 1, z);
        if (y < 1 || y + height + 1 >= 256 || below != Blocks.DIRT && below != Blocks.GRASS && below != Blocks.MYCELIUM) {
            return false;
        }
        for (int j = y; j <= y + height; ++j) {
            if (world.getBlock(x, j, z).getMaterial() != BlockMaterial.AIR_TYPE) {
                return false;
            }
        }
        Block cap = Block.getBlockById(Block.getIdFromBlock(Blocks.HUGE_BROWN_MUSHROOM) + type);
        for (int j = 0; j < height; ++j) {
            placeBlock(world, x, y + j, z, cap, 10);
        }
        for (int i = x - 1; i <= x + 1; ++i) {
            for (int k = z - 1; k <= z + 1; ++k) {
                placeBlock(world, i, y + height, k, cap, 5);
            }
        }
        return true;
    }
}
