/*
 * A save handler that stores nothing. Every save, flush or lock call does nothing, and every
 * loader or file lookup returns null, so callers must cope with null directories, data files and
 * settings. Only getName returns a value, a string decoded once at class load.
 */
package unnamed;

import java.io.File;

public class EmptyWorldProvider extends SaveHandler
{
  private static final String providerName;

  static {
    providerName = decode("");
  }

  // Strings are stored XOR-masked with a five-value key.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 48; break;
      case 1: 
        key = 63; break;
      case 2: 
        key = 86; break;
      case 3: 
        key = 66; break;
      default: 
        key = 49;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public CacheView getPlayerDataManager()
  {
    return null;
  }

  /**
   * Never throws, so the lock check always passes.
   */
  public void checkLock()
    throws CommandException
  {
  }

  public void flush()
  {
  }

  /**
   * Returns null for every argument, so there is never a cached value.
   */
  public CacheValue getCache(DimensionKind par1RegionPos) {
    return null;
  }

  public void saveSettings(Setting2 par1ISaveHandler, CompoundTag par2NBTTagCompound)
  {
  }

  @Override
  public void saveWorldInfo(Setting2 par1ISaveHandler)
  {
  }

  public String getName()
  {
    return providerName;
  }

  public Setting2 loadSettings() {
    return null;
  }

  @Override
  public File getWorldDirectory() {
    return null;
  }

  @Override
  public File getDataFile(String par1Str) {
    return null;
  }
}
