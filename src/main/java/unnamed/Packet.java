/*
 * A packet that serialises itself into the given buffer through write and reports its numeric
 * identifier through getId.
 */
package unnamed;

import java.io.IOException;

public interface Packet {
    void write(ResourceManager buffer) throws IOException;

    int getId();
}
