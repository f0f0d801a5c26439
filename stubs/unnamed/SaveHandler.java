// Stands in for where a world is saved, and its players' data.
package unnamed;

import java.io.File;

public class SaveHandler {
    private final File worldDirectory;
    private final CacheView playerData = new CacheView();

    public SaveHandler(File worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    /** A save handler with no folder (one that keeps nothing). */
    public SaveHandler() {
        this(null);
    }

    public CacheView getPlayerDataManager() {
        return playerData;
    }

    public File getWorldDirectory() {
        return worldDirectory;
    }


    /** Writes the world's properties (name, seed, game type, clock, spawn, version) to "level.dat" in the world directory. */
    public void saveWorldInfo(Setting2 info) {
        worldDirectory.mkdirs();
        CompoundTag tag = info.getSpawnPoint();
        tag.setInteger("version", info.getVersion());
        // Written in place; the game writes level.dat_new first and keeps a level.dat_old.
        try (java.io.OutputStream out = new java.io.FileOutputStream(new File(worldDirectory, "level.dat"))) {
            Nbt.writeGzip(tag, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** The file a named piece of world data is kept in: the name with ".dat" in the world directory's data folder (made if missing). */
    public File getDataFile(String name) {
        File data = new File(worldDirectory, "data");
        data.mkdirs();
        return new File(data, name + ".dat");
    }
}
