/*
 * Configures a forest biome in a sparse or dense variant chosen by the constructor flag. The
 * constructor sets decorator counts and spawn lists. Generation then draws features and plants
 * from the two random pickers and calls decorate, which adds a surface patch and springs after the
 * inherited decoration.
 */
package unnamed;

import java.util.Random;

public class BiomeForest extends Biome {

    private boolean sparse;

    public BiomeForest(int id, boolean flag) {
        super(id);
        this.sparse = flag;
        // Sparse forests get 2 trees per chunk and dense ones 50; only the dense variant adds the
        // rabbit spawn entry.
        if (flag) {
            this.decorator.treesPerChunk = 2;
        } else {
            this.decorator.treesPerChunk = 50;
        }

        this.decorator.grassPerChunk = 25;
        this.decorator.flowersPerChunk = 4;
        if (!flag) {
            this.mobSpawns.add(new Biome.SpawnEntry(RabbitMob.class, 2, 1, 1));
        }

        this.creatureSpawns.add(new Biome.SpawnEntry(Chicken.class, 10, 4, 4));
    }

    @Override
    public WorldGenerator getRandomFeature(Random random) {
        // Picks through chained rolls. One time in 10 it is the inherited treeFeature; otherwise
        // one in 2 a grass feature; otherwise, dense only, one in 3 a tall tree; otherwise a tree
        // 4 to 10 high. For the dense variant that gives 10%, 45%, 15% and 30%, and the sparse
        // variant never yields the tall tree.
        return (WorldGenerator) (random.nextInt(10) == 0 ? this.treeFeature : (random.nextInt(2) == 0 ? new WorldGenGrass(3, 0) : (!this.sparse && random.nextInt(3) == 0 ? new TallTreeFeature(false, 10, 20, 3, 3) : new WorldGenTrees(false, 4 + random.nextInt(7), 3, 3, true))));
    }

    @Override
    public RandomPlantGenerator getRandomPlant(Random random) {
        // One plant in 4 uses tall grass metadata 2; the rest use metadata 1.
        return random.nextInt(4) == 0 ? new ScatterBlockFeature(Blocks.tallGrass, 2) : new ScatterBlockFeature(Blocks.tallGrass, 1);
    }

    @Override
    public void decorate(World world, Random random, int x, int z) {
        super.decorate(world, random, x, z);
        int offsetX = x + random.nextInt(16) + 8;
        int offsetZ = z + random.nextInt(16) + 8;
        // The height is drawn below twice the surface height of that column, so a column whose
        // getHeight is 0 would make nextInt throw.
        int height = random.nextInt(world.getHeight(offsetX, offsetZ) * 2);
        (new SurfacePatchFeature()).generate(world, random, offsetX, height, offsetZ);
        WorldGenSpring spring = new WorldGenSpring();

        // Fifty attempts at y 128, each at a fresh column 8 to 23 blocks from the chunk corner.
        for (int attempt = 0; attempt < 50; ++attempt) {
            int springX = x + random.nextInt(16) + 8;
            int springZ = z + random.nextInt(16) + 8;
            spring.generate(world, random, springX, 128, springZ);
        }

    }

}
