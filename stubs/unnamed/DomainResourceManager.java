// Stands in for the packs of one resource domain, the later ones taking precedence.
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DomainResourceManager implements ResourceManager {
    private final List<ResourcePack2> packs = new ArrayList<ResourcePack2>();
    private final JsonAdapterRegistry metadataSerializer;

    public DomainResourceManager(JsonAdapterRegistry metadataSerializer) {
        this.metadataSerializer = metadataSerializer;
    }

    public void addResourcePack(ResourcePack2 pack) {
        packs.add(pack);
    }

    @Override
    public Set<String> names() {
        Set<String> names = new HashSet<String>();
        for (ResourcePack2 pack : packs) {
            names.addAll(pack.getNamespaces());
        }
        return names;
    }

    /** The resource from the last pack that has it (metadata files are not looked up here). */
    @Override
    public Resource find(ResourceLocation loc) throws IOException {
        for (int i = packs.size() - 1; i >= 0; i--) {
            ResourcePack2 pack = packs.get(i);
            if (pack.hasResource(loc)) {
                return new ResourcePack(loc, pack.getInputStream(loc), null, metadataSerializer);
            }
        }
        throw new FileNotFoundException(loc.toString());
    }

    /** The resource from every pack that has it, first pack first. */
    @Override
    public List findAll(ResourceLocation loc) throws IOException {
        List<Resource> found = new ArrayList<Resource>();
        for (ResourcePack2 pack : packs) {
            if (pack.hasResource(loc)) {
                // No metadata here either; the game attaches each pack's metadata file.
                found.add(new ResourcePack(loc, pack.getInputStream(loc), null, metadataSerializer));
            }
        }
        if (found.isEmpty()) {
            throw new FileNotFoundException(loc.toString());
        }
        return found;
    }
}
