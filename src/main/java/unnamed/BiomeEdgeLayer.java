/*
 * Adds edge and shore biomes to a parent grid of biome IDs. It reads a parent area one cell wider
 * on every side so each output cell can see its four direct neighbours. The centre biome picks the
 * rule: shore around mushroom islands, jungle edge or beach for forest-class biomes, stone or cold
 * beaches for hills and snowy biomes, plain beach for other land beside ocean, and a desert rim
 * around mesa.
 */
package unnamed;

public class BiomeEdgeLayer extends Layer
{
  public BiomeEdgeLayer(long par1, Layer par3Layer)
  {
    super(par1);
    parent = par3Layer;
  }

  @Override
  public int[] getInts(int par1, int par2, int par3, int par4)
  {
    // The parent area starts one cell up and left and is two cells wider and taller, so the input
    // stride is par3 + 2 and output cell (i2, i1) maps to input (i2 + 1, i1 + 1); with par3 = 4,
    // output (0,0) reads input index 1 + 1*6 = 7.
    int[] arrayOfInt1 = parent.getInts(par1 - 1, par2 - 1, par3 + 2, par4 + 2);
    int[] arrayOfInt2 = IntCache.getIntCache(par3 * par4);

    for (int i1 = 0; i1 < par4; i1++) {
      for (int i2 = 0; i2 < par3; i2++) {
        // Seeding per cell ties any randomness to world coordinates rather than loop order.
        initChunkSeed(i2 + par1, i1 + par2);

        int k = arrayOfInt1[(i2 + 1 + (i1 + 1) * (par3 + 2))];
        Biome localBiome = Biome.getBiome(k);
        if (k == Biome.mushroomIsland.biomeID) {
          // Reads the neighbours above, right, left and below in the padded grid; diagonals are
          // not checked.
          int l = arrayOfInt1[(i2 + 1 + (i1 + 1 - 1) * (par3 + 2))];
          int i5 = arrayOfInt1[(i2 + 1 + 1 + (i1 + 1) * (par3 + 2))];
          int i6 = arrayOfInt1[(i2 + 1 - 1 + (i1 + 1) * (par3 + 2))];
          int i7 = arrayOfInt1[(i2 + 1 + (i1 + 1 + 1) * (par3 + 2))];

          // Only the plain ocean ID counts here, so a mushroom island next to deep ocean keeps its
          // own ID.
          if ((l == Biome.ocean.biomeID) || (i5 == Biome.ocean.biomeID) || (i6 == Biome.ocean.biomeID) || (i7 == Biome.ocean.biomeID))
            arrayOfInt2[(i2 + i1 * par3)] = Biome.mushroomIslandShore.biomeID;
          else
            arrayOfInt2[(i2 + i1 * par3)] = k;
        }
        else if ((localBiome != null) && (localBiome.getBiomeClass() == BiomeForest.class)) {
          int l = arrayOfInt1[(i2 + 1 + (i1 + 1 - 1) * (par3 + 2))];
          int i5 = arrayOfInt1[(i2 + 1 + 1 + (i1 + 1) * (par3 + 2))];
          int i6 = arrayOfInt1[(i2 + 1 - 1 + (i1 + 1) * (par3 + 2))];
          int i7 = arrayOfInt1[(i2 + 1 + (i1 + 1 + 1) * (par3 + 2))];

          // A neighbour outside the accepted set makes the cell jungle edge; otherwise it becomes
          // beach only when a neighbour is oceanic.
          if ((isBiomeEdgeSafe(l)) && (isBiomeEdgeSafe(i5)) && (isBiomeEdgeSafe(i6)) && (isBiomeEdgeSafe(i7)))
          {
            if ((Layer.isOceanic(l)) || (Layer.isOceanic(i5)) || (Layer.isOceanic(i6)) || (Layer.isOceanic(i7)))
              arrayOfInt2[(i2 + i1 * par3)] = Biome.beach.biomeID;
            else
              arrayOfInt2[(i2 + i1 * par3)] = k;
          }
          else arrayOfInt2[(i2 + i1 * par3)] = Biome.jungleEdge.biomeID;

        }
        else if ((k == Biome.extremeHills.biomeID) || (k == Biome.extremeHillsPlus.biomeID) || (k == Biome.extremeHillsEdge.biomeID)) {
          setEdgeValue(arrayOfInt1, arrayOfInt2, i2, i1, par3, k, Biome.stoneBeach.biomeID);
        }
        else if ((localBiome != null) && (localBiome.getEnableSnow())) {
          // This test runs after the hills test, so a hill biome with snow enabled still gets
          // stone beach.
          setEdgeValue(arrayOfInt1, arrayOfInt2, i2, i1, par3, k, Biome.coldBeach.biomeID);
        }
        else if ((k != Biome.mesa.biomeID) && (k != Biome.mesaPlateau.biomeID)) {
          if ((k == Biome.ocean.biomeID) || (k == Biome.deepOcean.biomeID) || (k == Biome.river.biomeID) || (k == Biome.swampland.biomeID))
          {
            arrayOfInt2[(i2 + i1 * par3)] = k;
          } else {
            int l = arrayOfInt1[(i2 + 1 + (i1 + 1 - 1) * (par3 + 2))];
            int i5 = arrayOfInt1[(i2 + 1 + 1 + (i1 + 1) * (par3 + 2))];
            int i6 = arrayOfInt1[(i2 + 1 - 1 + (i1 + 1) * (par3 + 2))];
            int i7 = arrayOfInt1[(i2 + 1 + (i1 + 1 + 1) * (par3 + 2))];

            if ((Layer.isOceanic(l)) || (Layer.isOceanic(i5)) || (Layer.isOceanic(i6)) || (Layer.isOceanic(i7)))
              arrayOfInt2[(i2 + i1 * par3)] = Biome.beach.biomeID;
            else
              arrayOfInt2[(i2 + i1 * par3)] = k;
          }
        }
        else
        {
          int l = arrayOfInt1[(i2 + 1 + (i1 + 1 - 1) * (par3 + 2))];
          int i5 = arrayOfInt1[(i2 + 1 + 1 + (i1 + 1) * (par3 + 2))];
          int i6 = arrayOfInt1[(i2 + 1 - 1 + (i1 + 1) * (par3 + 2))];
          int i7 = arrayOfInt1[(i2 + 1 + (i1 + 1 + 1) * (par3 + 2))];

          // Mesa cells beside ocean keep their ID, as do cells whose four neighbours all pass
          // isSnowy; any other mesa cell becomes desert.
          if ((Layer.isOceanic(l)) || (Layer.isOceanic(i5)) || (Layer.isOceanic(i6)) || (Layer.isOceanic(i7)))
            arrayOfInt2[(i2 + i1 * par3)] = k;
          else if ((isSnowy(l)) && (isSnowy(i5)) && (isSnowy(i6)) && (isSnowy(i7)))
            arrayOfInt2[(i2 + i1 * par3)] = k;
          else
            arrayOfInt2[(i2 + i1 * par3)] = Biome.desert.biomeID;
        }
      }
    }
    return arrayOfInt2;
  }

  /**
   * Writes par6 if it is itself oceanic, else par7 when any of the four neighbours is oceanic,
   * else par6; par3 and par4 are output coordinates and par5 is the output width.
   */
  private void setEdgeValue(int[] par1ArrayOfInt1, int[] par2ArrayOfInt1, int par3, int par4, int par5, int par6, int par7) {
    if (Layer.isOceanic(par6)) {
      par2ArrayOfInt1[(par3 + par4 * par5)] = par6;
    }
    else {
      int j = par1ArrayOfInt1[(par3 + 1 + (par4 + 1 - 1) * (par5 + 2))];
      int k = par1ArrayOfInt1[(par3 + 1 + 1 + (par4 + 1) * (par5 + 2))];
      int l = par1ArrayOfInt1[(par3 + 1 - 1 + (par4 + 1) * (par5 + 2))];
      int i1 = par1ArrayOfInt1[(par3 + 1 + (par4 + 1 + 1) * (par5 + 2))];

      if ((Layer.isOceanic(j)) || (Layer.isOceanic(k)) || (Layer.isOceanic(l)) || (Layer.isOceanic(i1)))
        par2ArrayOfInt1[(par3 + par4 * par5)] = par7;
      else
        par2ArrayOfInt1[(par3 + par4 * par5)] = par6;
    }
  }

  private boolean isBiomeEdgeSafe(int par1)
  {
    // An ID with no registered biome skips the class test and falls through to the ID comparisons.
    return (Biome.getBiome(par1) != null) && (Biome.getBiome(par1).getBiomeClass() == BiomeForest.class) ? true : (par1 == Biome.jungleEdge.biomeID) || (par1 == Biome.jungle.biomeID) || (par1 == Biome.jungleHills.biomeID) || (par1 == Biome.forest.biomeID) || (par1 == Biome.taiga.biomeID) || (Layer.isOceanic(par1));
  }

  private boolean isSnowy(int par1)
  {
    // True only when the ID maps to a MesaBiome instance; unregistered IDs give false.
    return (Biome.getBiome(par1) != null) && (Biome.getBiome(par1) instanceof MesaBiome);
  }
}
