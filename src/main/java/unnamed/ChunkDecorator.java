/*
 * Decorates one chunk: generate binds the world, random source and chunk origin to the shared
 * fields, populate places ores and then surface features through them, and the world and random
 * fields are cleared after populate returns. Ores use positions inside the 16-wide square starting
 * at the chunk origin, while surface features use the same square shifted by 8 on X and Z. The
 * per-chunk counts are plain fields that subclasses or callers can change before generate runs. A
 * second generate call while world is still set throws, so one instance decorates one chunk at a
 * time.
 */
package unnamed;

import java.util.Random;

public class ChunkDecorator
{
	/**
	 * Set only during generate; non-null means a decoration is in progress.
	 */
	protected World world;
	protected Random random;
	protected int chunkX;
	protected int chunkZ;
	protected RandomPlantGenerator clayGen;
	protected RandomPlantGenerator dirtGen;
	protected RandomPlantGenerator gravelGen;
	protected RandomPlantGenerator coalGen;
	protected RandomPlantGenerator ironGen;
	protected RandomPlantGenerator goldGen;
	protected RandomPlantGenerator redstoneGen;
	protected RandomPlantGenerator diamondGen;
	protected RandomPlantGenerator lapisGen;
	protected RandomPlantGenerator emeraldGen;
	protected RandomPlantGenerator quartzGen;
	protected BlockClusterFeature2 flowerGen;
	protected RandomPlantGenerator tallGrassGen;
	protected RandomPlantGenerator deadBushGen;
	protected RandomPlantGenerator mushroomGen;
	protected RandomPlantGenerator cactusGen;
	protected RandomPlantGenerator reedGen;
	protected RandomPlantGenerator pumpkinGen;
	protected int treeAttempts;
	protected int treesPerChunk;
	protected int flowersPerChunk;
	protected int grassPerChunk;
	protected int mushroomAttempts;
	protected int waterAttempts;
	protected int cactusAttempts;
	protected int reedAttempts;
	protected int clayAttempts;
	protected int dirtAttempts;
	protected int gravelAttempts;
	protected int pumpkinAttempts;
	public boolean generateDungeons;
	private static final String ERROR_MESSAGE;

	public ChunkDecorator()
	{
		clayGen = new ClayGenerator(4);
		dirtGen = new OreGenerator2(Blocks.dirt, 7);
		gravelGen = new OreGenerator2(Blocks.gravel, 6);
		coalGen = new OreGenerator(Blocks.coalOre, 32);
		ironGen = new OreGenerator(Blocks.ironOre, 32);
		goldGen = new OreGenerator(Blocks.goldOre, 16);
		redstoneGen = new OreGenerator(Blocks.redstoneOre, 8);
		diamondGen = new OreGenerator(Blocks.diamondOre, 8);
		lapisGen = new OreGenerator(Blocks.lapisOre, 7);
		emeraldGen = new OreGenerator(Blocks.emeraldOre, 7);
		quartzGen = new OreGenerator(Blocks.quartzOre, 6);
		flowerGen = new BlockClusterFeature2(Blocks.flower);
		tallGrassGen = new BlockClusterFeature2(Blocks.tallGrass);
		deadBushGen = new BlockClusterFeature2(Blocks.deadBush);
		mushroomGen = new TallGrassGenerator();
		cactusGen = new CactusGenerator();
		reedGen = new ClusterFeature();
		pumpkinGen = new PumpkinGenerator();
		flowersPerChunk = 2;
		grassPerChunk = 1;
		clayAttempts = 1;
		dirtAttempts = 3;
		gravelAttempts = 1;
		generateDungeons = true;
	}

	/**
	 * Makes count attempts at uniform heights in [minY, maxY); maxY must exceed minY or
	 * Random.nextInt throws IllegalArgumentException. X and Z fall in chunkX..chunkX+15 and
	 * chunkZ..chunkZ+15, with no +8 shift.
	 */
	protected void generateOresInRange(final int count, final RandomPlantGenerator generator, final int minY, final int maxY)
	{
		for (int i = 0; i < count; i++)
		{
			int x = chunkX + random.nextInt(16);
			int y = random.nextInt(maxY - minY) + minY;
			int z = chunkZ + random.nextInt(16);
			generator.generate(world, random, x, y, z);
		}
	}

	/**
	 * Sums two uniform rolls so heights cluster near the centre: y ranges over center-spread to
	 * center+spread-2, peaking at center-1. With center 16 and spread 16 the range is 0..30, most
	 * often 15. spread must be positive.
	 */
	protected void generateOresTriangular(final int count, final RandomPlantGenerator generator, final int center, final int spread)
	{
		for (int i = 0; i < count; i++)
		{
			int x = chunkX + random.nextInt(16);
			int y = (random.nextInt(spread) + random.nextInt(spread)) - spread + center;
			int z = chunkZ + random.nextInt(16);
			generator.generate(world, random, x, y, z);
		}
	}

	/**
	 * Attempt counts and height ceilings per ore; for example coal makes 20 attempts at y 0..255,
	 * emerald one attempt at y 0..15.
	 */
	protected void generateAllOres()
	{
		generateOresInRange(20, coalGen, 0, 256);
		generateOresInRange(10, ironGen, 0, 256);
		generateOresInRange(20, goldGen, 0, 128);
		generateOresInRange(20, redstoneGen, 0, 64);
		generateOresInRange(2, diamondGen, 0, 32);
		generateOresInRange(8, lapisGen, 0, 16);
		generateOresInRange(1, emeraldGen, 0, 16);
		generateOresTriangular(1, quartzGen, 16, 16);
	}

	/**
	 * Runs the ores first, then each surface feature in a fixed order; every feature draws from
	 * the same Random, so changing the order or the number of draws changes every later placement
	 * for the same seed.
	 */
	protected void populate(final Biome biome)
	{
		generateAllOres();
		for (int i = 0; i < dirtAttempts; i++)
		{
			// The +8 shift moves each attempt into a 16-wide window offset by half a chunk on X
			// and Z.
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = world.getTopSolidHeight(x, z);
			dirtGen.generate(world, random, x, y, z);
		}
		for (int i = 0; i < gravelAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = world.getTopSolidHeight(x, z);
			clayGen.generate(world, random, x, y, z);
		}
		for (int i = 0; i < clayAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = world.getTopSolidHeight(x, z);
			gravelGen.generate(world, random, x, y, z);
		}
		// Starts from treesPerChunk and adds one extra attempt with a 1-in-10 chance.
		int lakeCount = treesPerChunk;
		if (random.nextInt(10) == 0)
		{
			lakeCount++;
		}
		for (int i = 0; i < lakeCount; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = world.getHeight(x, z);
			// The biome chooses a generator per attempt; postGenerate runs only when generate
			// reports success.
			WorldGenerator lake = biome.getRandomWorldGenerator(random);
			lake.setScale(1.0D, 1.0D, 1.0D);
			if (lake.generate(world, random, x, y, z))
			{
				lake.postGenerate(world, random, x, y, z);
			}
		}
		for (int i = 0; i < pumpkinAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = world.getHeight(x, z);
			mushroomGen.generate(world, random, x, y, z);
		}
		for (int i = 0; i < flowersPerChunk; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			// Height is drawn from 0 up to 31 blocks above the column height; getHeight plus 32
			// must be positive for nextInt.
			int y = random.nextInt(world.getHeight(x, z) + 32);
			String flowerName = biome.getRandomFlower(random, x, y, z);
			Block flowerType = Biome.fromName(flowerName);
			// Names that resolve to an air-material block are skipped, so the cluster generator is
			// only reconfigured for real blocks.
			if (flowerType.getMaterial() != BlockMaterial.AIR_TYPE)
			{
				flowerGen.setBlock(flowerType, Biome.metadataFromName(flowerName));
				flowerGen.generate(world, random, x, y, z);
			}
		}
		for (int i = 0; i < grassPerChunk; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			// nextInt requires a positive bound, so this needs getHeight to return at least 1; the
			// height is drawn anywhere up to twice the column height.
			int y = random.nextInt(world.getHeight(x, z) * 2);
			biome.getRandomGrassGenerator(random).generate(world, random, x, y, z);
		}
		for (int i = 0; i < mushroomAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			new BlockScatterFeature(Blocks.mushroom).generate(world, random, x, y, z);
		}
		for (int i = 0; i < treeAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			// move down while the block below is air
			do
			{
				// Stops at y 0, so the loop never probes below the bottom of the world.
				if (y <= 0)
				{
					break;
				}
				if (world.isAirBlock(x, y - 1, z))
				{
					--y;
					continue;
				}
				break;
			} while (true);
			pumpkinGen.generate(world, random, x, y, z);
		}
		for (int i = 0; i < waterAttempts; i++)
		{
			// Each attempt independently rolls a 1-in-4 chance for one generator and a 1-in-8
			// chance for the other.
			if (random.nextInt(4) == 0)
			{
				int x = chunkX + random.nextInt(16) + 8;
				int z = chunkZ + random.nextInt(16) + 8;
				int y = world.getHeight(x, z);
				tallGrassGen.generate(world, random, x, y, z);
			}
			if (random.nextInt(8) == 0)
			{
				int x = chunkX + random.nextInt(16) + 8;
				int z = chunkZ + random.nextInt(16) + 8;
				int y = random.nextInt(world.getHeight(x, z) * 2);
				deadBushGen.generate(world, random, x, y, z);
			}
		}
		// One further pair of chances, made regardless of waterAttempts.
		if (random.nextInt(4) == 0)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			tallGrassGen.generate(world, random, x, y, z);
		}
		if (random.nextInt(8) == 0)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			deadBushGen.generate(world, random, x, y, z);
		}
		for (int i = 0; i < cactusAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			cactusGen.generate(world, random, x, y, z);
		}
		// Ten fixed attempts that run in addition to cactusAttempts.
		for (int i = 0; i < 10; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			cactusGen.generate(world, random, x, y, z);
		}

		// A 1-in-32 chance per chunk.
		if (random.nextInt(32) == 0)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			new SpreadPlantFeature().generate(world, random, x, y, z);
		}
		for (int i = 0; i < reedAttempts; i++)
		{
			int x = chunkX + random.nextInt(16) + 8;
			int z = chunkZ + random.nextInt(16) + 8;
			int y = random.nextInt(world.getHeight(x, z) * 2);
			reedGen.generate(world, random, x, y, z);
		}

		if (generateDungeons)
		{
			for (int i = 0; i < 50; i++)
			{
				int x = chunkX + random.nextInt(16) + 8;
				// The nested roll first picks a ceiling in 8..255, then a height below it, so low
				// heights are far more common than high ones.
				int y = random.nextInt(random.nextInt(248) + 8);
				int z = chunkZ + random.nextInt(16) + 8;
				new BlockPlacementFeature(Blocks.springSource).generate(world, random, x, y, z);
			}

			for (int i = 0; i < 20; i++)
			{
				int x = chunkX + random.nextInt(16) + 8;

				// Three nested rolls skew heights even lower: the innermost ceiling is 8..247, the
				// next is 8..254, and y falls below that; for an innermost 100 the middle is
				// 8..107 and y is under it.
				int y = random.nextInt(random.nextInt(random.nextInt(240) + 8) + 8);
				int z = chunkZ + random.nextInt(16) + 8;
				new BlockPlacementFeature(Blocks.deepSpringSource).generate(world, random, x, y, z);
			}
		}
	}

	/**
	 * Throws if called while a decoration is already bound; the fields are released only after
	 * populate returns.
	 */
	public void generate(final World world, final Random rand, final Biome biome, final int x, final int z)
	{
		if (this.world != null)
		{
			throw new RuntimeException(ERROR_MESSAGE);
		}
		this.world = world;
		random = rand;
		chunkX = x;
		chunkZ = z;
		populate(biome);
		this.world = null;
		random = null;
	}

	static
	{
		// decode the XOR-obfuscated error message
		final char[] chars = "".toCharArray();
		for (int pos = 0; pos < chars.length; pos++)
		{
			int key;
			// The key repeats every five characters.
			switch (pos % 5)
			{
				case 0:
					key = 62;
					break;

				case 1:
					key = 16;
					break;

				case 2:
					key = 111;
					break;

				case 3:
					key = 51;
					break;

				default:
					key = 67;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		ERROR_MESSAGE = new String(chars).intern();
	}
}
