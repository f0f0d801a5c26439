/*
 * Defines a hill biome and a mutated variant of it. The base biome spawns horses, sets light tree,
 * flower and grass density, and draws most of its trees from a shared hill tree generator. Before
 * the common decoration runs, it scatters seven tall plants per chunk. The variant is built with
 * the id offset by 128 and with scaled temperature and height, and it chooses its surface blocks
 * from the noise value.
 */
package unnamed;

import java.util.Random;

public class HillBiome
		extends Biome
{
	/**
	 * Static, so every HillBiome instance hands out this one generator object.
	 */
	private static final HillTreeGenerator flowerGenerator = new HillTreeGenerator(false);

	protected HillBiome(int id) {
		super(id);

		spawnableCreatures.add(new Biome.SpawnEntry(Horse.class, 1, 2, 6));

		decorator.treesPerChunk = 1;
		decorator.flowersPerChunk = 4;
		decorator.grassPerChunk = 20;
	}

	@Override
	public TreeGenerator pickRandomBiome(Random random) {
		// nextInt(5) yields 0 to 4, and 1 to 4 pick the hill generator, so about four trees in
		// five use it and one in five uses the default.
		return random.nextInt(5) > 0 ? flowerGenerator : defaultTreeGenerator;
	}

	@Override
	protected Biome createHillBiomeTerrain() {
		HillBiome.HillBiomeTerrain terrain = new HillBiome.HillBiomeTerrain(biomeID + 128, this);
		// Worked example: a temperature of 0.2 becomes 0.6, a rootHeight of 0.2 becomes 0.4, and a
		// heightVariation of 0.2 becomes 1.3.
		terrain.temperature = ((temperature + 1.0F) * 0.5F);
		terrain.rootHeight = (rootHeight * 0.5F + 0.3F);
		terrain.heightVariation = (heightVariation * 0.5F + 1.2F);
		return terrain;
	}

	@Override
	public void decorate(World world, Random random, int chunkX, int chunkZ) {
		// The block id is set on the shared static generator before each pass, so it applies to
		// every plant placed in this loop.
		Biome.tallPlantGenerator.setBlockId(2);
		for (int n = 0; n < 7; n++) {
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			// The bound is the surface height plus 32, which is always positive, so y is drawn
			// from 0 up to 31 blocks above the surface.
			int y = random.nextInt(world.getHeightValue(x, z) + 32);
			Biome.tallPlantGenerator.generate(world, random, x, y, z);
		}

		// Runs after the tall plants, so the regular trees, flowers and grass are placed on top of
		// them.
		super.decorate(world, random, chunkX, chunkZ);
	}

	public static class HillBiomeTerrain extends MutatedBiome {

		public HillBiomeTerrain(int id, Biome parent) {
			super(id, parent);

			decorator.treesPerChunk = 2;
			decorator.flowersPerChunk = 2;
			decorator.grassPerChunk = 5;
		}

		@Override
		public void buildSurface(World world, Random random, Block[] blocks, byte[] metadata, int x, int z, double
				noise) {
			topBlock = Blocks.GRASS;
			topMeta = 0;
			fillerBlock = Blocks.DIRT;

			// Noise above 1.75 gives bare stone, noise between -0.5 and 1.75 gives dirt with
			// metadata 1, and anything lower keeps grass over dirt.
			if (noise > 1.75D) {
				topBlock = Blocks.STONE;
				fillerBlock = Blocks.STONE;
			} else if (noise > -0.5D) {
				topBlock = Blocks.DIRT;
				topMeta = 1;
			}

			generateTerrain(world, random, blocks, metadata, x, z, noise);
		}

		@Override
		public void decorate(World world, Random random, int chunkX, int chunkZ) {
			// Runs only the decorator, with no tall plant pass from this class.
			decorator.generate(world, random, this, chunkX, chunkZ);
		}

	}
}
