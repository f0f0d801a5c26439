// Stands in for the game's save format: the folder that holds the saved worlds, handing out each world's save handler and properties.
package unnamed;

import java.io.File;
import java.util.List;

public abstract class WorldSaveFormat {
    protected final File saveDir;

    public WorldSaveFormat(File saveDir) {
        this.saveDir = saveDir;
    }

    /** The save handler of the world in the folder of that name. */
    public abstract SaveHandler getSaveHandler(String folder, boolean players);

    public abstract List listWorlds() throws SaveException;

    public abstract void flush();

    public abstract boolean isConvertible(String folder);

    public abstract boolean convertWorld(String folder, StatusListener listener);

    /** The properties of the world in the folder, read from its "level.dat", or null when it has none. */
    protected Setting2 loadWorldInfo(String folder) {
        File file = new File(new File(saveDir, folder), "level.dat");
        if (!file.isFile()) {
            return null;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            CompoundTag tag = Nbt.readGzip(in);
            Setting2 info = new Setting2();
            // The game's level.dat keeps these keys under a Data compound, not at the root.
            info.setWorldName(tag.getString("LevelName"));
            info.setSeed(tag.getLong("RandomSeed"));
            info.setGameType(tag.getInteger("GameType"));
            info.setVersion(tag.getInteger("version"));
            return info;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
