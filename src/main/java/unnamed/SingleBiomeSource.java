/*
 * Answers every biome and temperature query with the one biome and temperature it was built with,
 * whatever the coordinates. Array methods reuse the caller's array when it holds at least
 * width*depth entries and fill only that prefix.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SingleBiomeSource extends ChunkSource {
   private Biome biome;
   private float temperature;

   public SingleBiomeSource(Biome biome, float temperature) {
      this.biome = biome;
      this.temperature = temperature;
   }

   @Override
   public Biome getBiomeAt(int x, int z) {
      return this.biome;
   }

   @Override
   public Biome[] getBiomes(Biome[] biomes, int x, int z, int width, int depth) {
      // A 4x4 request with a 10-slot array gets a new 16-slot array; with a 20-slot array only
      // slots 0..15 are filled and 16..19 keep their old values.
      if (biomes == null || biomes.length < width * depth) {
         biomes = new Biome[width * depth];
      }

      Arrays.fill(biomes, 0, width * depth, this.biome);
      return biomes;
   }

   @Override
   public float[] getTemperatures(float[] temperatures, int x, int z, int width, int depth) {
      if (temperatures == null || temperatures.length < width * depth) {
         temperatures = new float[width * depth];
      }

      Arrays.fill(temperatures, 0, width * depth, this.temperature);
      return temperatures;
   }

   @Override
   public Biome[] getBiomesRaw(Biome[] biomes, int x, int z, int width, int depth) {
      if (biomes == null || biomes.length < width * depth) {
         biomes = new Biome[width * depth];
      }

      Arrays.fill(biomes, 0, width * depth, this.biome);
      return biomes;
   }

   @Override
   public Biome[] getBiomesFlagged(Biome[] biomes, int x, int z, int width, int depth, boolean flag) {
      // The flag is ignored; the result is the same as getBiomesRaw.
      return this.getBiomesRaw(biomes, x, z, width, depth);
   }

   @Override
   public BlockPos findSpawnPosition(int x, int z, int range, List allowed, Random random) {
      // Returns null unless the single biome is allowed. Otherwise each axis gets a uniform offset
      // from -range to +range, and range 4 gives x-4..x+4. y is always 0. range must be 0 or more,
      // since nextInt throws on a bound below 1.
      return allowed.contains(this.biome) ? new BlockPos(x - range + random.nextInt(range * 2 + 1), 0, z - range + random.nextInt(range * 2 + 1)) : null;
   }

   @Override
   public boolean containsBiome(int x, int z, int range, List allowed) {
      return allowed.contains(this.biome);
   }
}
