/*
 * Configures a nether-like dimension: a single HELL biome, no sky, dimension -1, a fixed dark-red
 * fog and a brightness curve with a floor of 0.1. Chunks come from HellChunkProvider, seeded from
 * the world. The remaining overrides return fixed answers: no snow, no valid spawn, no villages,
 * special features everywhere and rainfall 0.5.
 */
package unnamed;

public class SwampBiome
		extends DimensionKind
{
	@Override
	public void init() {
		biomeSource = new SingleBiomeSource(Biome.HELL, 0.0F);
		isNether = true;
		hasNoSky = true;
		dimension = -1;
	}

	@Override
	public Vec3 getFogColor(float celestAngle, float partial) {
		// Ignores both arguments, so the fog color never changes with time.
		return world.getVec3Pool().getVector(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
	}

	@Override
	protected void buildNoiseTable() {
		float minBrightness = 0.1F;
		// Fills indices 0 to 15, so noiseTable must hold at least 16 entries.
		for (int i = 0; i <= 15; i++) {
			float ratio = 1.0F - i / 15.0F;
			// Worked values: i=0 gives 0.1, i=8 gives about 0.3, and i=15 gives 1.0, so brightness
			// rises slowly at first and steeply near the top.
			noiseTable[i] = ((1.0F - ratio) / (ratio * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness);
		}
	}

	@Override
	public ChunkProvider2 createGenerator() {
		return new HellChunkProvider(world, world.getSeed());
	}

	@Override
	public boolean isSnowy() {
		return false;
	}

	@Override
	public boolean isValidSpawn(int x, int z) {
		return false;
	}

	@Override
	public float getRainfallAt(long x, float partial) {
		return 0.5F;
	}

	@Override
	public boolean hasVillages() {
		return false;
	}

	@Override
	public boolean hasSpecialFeatures(int x, int z) {
		return true;
	}

	@Override
	public String getName() {
		return name;
	}

	private static final String name = decode("");

	// Literals are stored XOR-masked with a five-value rolling key.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 40;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 49;
					break;
				default:
					key = 32;
					break;
			}
			chars[n] = (char)(chars[n] ^ key);
		}
		return new String(chars).intern();
	}
}
