// Stands in for the sound events by their location.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class KeyedCache {
    private final Map<ResourceLocation, Sound> sounds = new HashMap<ResourceLocation, Sound>();

    public void add(Sound sound) {
        sounds.put(sound.getLocation(), sound);
    }

    public Sound get(ResourceLocation location) {
        return sounds.get(location);
    }

    public boolean containsKey(ResourceLocation location) {
        return sounds.containsKey(location);
    }

    public Set<ResourceLocation> keySet() {
        return sounds.keySet();
    }

    public void clearCache() {
        sounds.clear();
    }
}
