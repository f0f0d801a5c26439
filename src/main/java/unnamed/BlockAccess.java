/*
 * Queries a world by integer block coordinates, plus per-column biome, sea level, world info and
 * whether the world is remote.
 */
package unnamed;

public interface BlockAccess {
   Block getBlockState(int x, int y, int z);

   TileEntity getTileEntity(int x, int y, int z);

   int getLightLevel(int x, int y, int z, int lightValue);

   int getBlockMetadata(int x, int y, int z);

   boolean isBlockNormalCube(int x, int y, int z);

   Biome getChunkAt(int x, int z);

   int getSeaLevel();

   boolean isRemote();

   WorldInfo getWorldInfo();

   int getRedstonePower(int x, int y, int z, int side);
}
