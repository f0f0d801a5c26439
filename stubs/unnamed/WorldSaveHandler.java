// Stands in for the game's save handler of the current world format: a world's folder in the saves folder.
package unnamed;

import java.io.File;

public class WorldSaveHandler extends SaveHandler {
    public WorldSaveHandler(File savesDir, String folder, boolean players) {
        // players is ignored, unlike the game's handler, which then makes the player data folder.
        super(new File(savesDir, folder));
    }
}
