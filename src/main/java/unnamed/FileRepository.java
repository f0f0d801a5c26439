/*
 * Declares storage operations for saves addressed by string key: opening a save handler, listing,
 * renaming, deleting, checking existence, and converting with progress reports.
 */
package unnamed;

import java.util.List;

public interface FileRepository {
    public SaveHandler getStorage(String key, boolean alreadyExists);

    public List getSaveList() throws SaveException;

    public void flush();

    public Setting2 getIndex(String key);

    public boolean exists(String key);

    public void rename(String from, String to);

    public boolean delete(String key);

    public boolean convert(String key, StatusListener progress);

    public boolean needsConversion(String key);
}
