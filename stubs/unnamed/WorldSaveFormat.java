// Stands in for the game's save format: the folder that holds the saved worlds, handing out each world's save handler.
package unnamed;

import java.io.File;

public class WorldSaveFormat {
    protected final File saveDir;

    public WorldSaveFormat(File saveDir) {
        this.saveDir = saveDir;
    }

    /** The save handler of the world in the folder of that name. */
    public SaveHandler getSaveHandler(String folder, boolean players) {
        return new SaveHandler(new File(saveDir, folder));
    }
}
