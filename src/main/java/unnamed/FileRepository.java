package unnamed;

import java.util.List;

public interface FileRepository {
    public CacheStore getStorage(String key, boolean alreadyExists);

    public List getSaveList() throws SaveException;

    public void flush();

    public CacheIndex getIndex(String key);

    public boolean exists(String key);

    public void rename(String from, String to);

    public boolean delete(String key);

    public boolean convert(String key, ProgressListener progress);

    public boolean needsConversion(String key);
}
