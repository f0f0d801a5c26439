package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * A resource manager manages resources.
 */
public interface ResourceManager {

    /**
     * Get a set of names.
     *
     * @return a set of names
     */
    public Set<String> names();

    /**
     * Get a handle to a resource.
     *
     * @param loc the resource location
     * @return the handle
     * @throws IOException on I/O error
     */
    public Resource find(ResourceLocation loc) throws IOException;

    /**
     * Get a list of handles to a resource.
     *
     * @param loc the resource location
     * @return the handle(s)
     * @throws IOException on I/O error
     */
    public List findAll(ResourceLocation loc) throws IOException;

}
