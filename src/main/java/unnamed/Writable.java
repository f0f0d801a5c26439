/*
 * Writes itself through a resource manager and reports a size.
 */
package unnamed;

import java.io.IOException;

public interface Writable {
	void write(ResourceManager manager) throws IOException;

	int size();
}
