package unnamed;

import java.io.File;

/** Stand-in for the game's folder: the working directory, or the system property game.dir. */
public class GamePaths {
    public static File minecraftDir = new File(System.getProperty("game.dir", "."));
}
