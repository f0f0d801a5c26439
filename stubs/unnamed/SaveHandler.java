// Stands in for the game's SaveHandler: where a world is saved, and its players' data.
package unnamed;

import java.io.File;

public class SaveHandler {
    private final File worldDirectory;
    private final CacheView playerData = new CacheView();

    public SaveHandler(File worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    public CacheView getPlayerDataManager() {
        return playerData;
    }

    public File getWorldDirectory() {
        return worldDirectory;
    }


    /** The file a named piece of world data is kept in: the name with ".dat" in the world directory's data folder (made if missing). */
    public File getDataFile(String name) {
        File data = new File(worldDirectory, "data");
        data.mkdirs();
        return new File(data, name + ".dat");
    }
}
