/*
 * Opens a stream, reports whether it exists, and returns entries by path.
 */
package unnamed;

import java.io.InputStream;

public interface Resource {
	InputStream openStream();

	boolean exists();

	ResourceEntry getResource(String path);
}
