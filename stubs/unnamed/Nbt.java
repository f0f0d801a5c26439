// Stands in for reading and writing a root compound tag from a stream (plain or
// gzipped), through the tags' own reading and writing (type id, name, value).
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Nbt {
    public static CompoundTag readGzip(InputStream input) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)))) {
            return readRoot(data);
        }
    }

    public static void writeGzip(CompoundTag tag, OutputStream output) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)))) {
            writeRoot(tag, data);
        }
    }

    /** The root tag: a compound with a name (empty), as the game writes it. */
    public static CompoundTag readRoot(DataInput input) throws IOException {
        byte id = input.readByte();
        if (id != 10) {
            throw new IOException("the root tag must be a compound");
        }
        input.readUTF();
        return (CompoundTag) CompoundTag.readValue(id, input, 0);
    }

    public static void writeRoot(CompoundTag tag, DataOutput output) throws IOException {
        CompoundTag.writeNamed("", tag, output);
    }
}
