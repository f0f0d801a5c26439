/*
 * Contract for writing an object's content to a Writer, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public interface Serializer
{
	void writeTo(final Writer writer) throws IOException;
}
