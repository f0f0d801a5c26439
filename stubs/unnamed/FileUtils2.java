// Stands in for the texture add-on's resource helper: the file or folder a file-based resource pack reads from.
package unnamed;

import java.io.File;

public class FileUtils2 {
    public static File getPackFile(FileResourcePack pack) {
        return pack.file;
    }
}
