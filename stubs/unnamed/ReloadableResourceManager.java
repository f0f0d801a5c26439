// Stands in for a resource manager whose packs can be swapped, telling its listeners.
package unnamed;

import java.util.List;

public interface ReloadableResourceManager extends ResourceManager {
    void reload(List resourcePacks);

    void registerReloadListener(ResultListener2 reloadListener);
}
