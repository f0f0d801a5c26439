// Stands in for the game's CompressedStreamTools: reading and writing a root compound tag from a stream (plain or gzipped).
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Nbt {
    /** Compound tags are not read or written by the stand-in tags (see NbtBase), so neither are root files. */
    public static CompoundTag readGzip(InputStream input) throws IOException {
        throw new UnsupportedOperationException("reading a gzipped compound tag");
    }

    public static void writeGzip(CompoundTag tag, OutputStream output) throws IOException {
        throw new UnsupportedOperationException("writing a gzipped compound tag");
    }

    public static CompoundTag readRoot(DataInput input) throws IOException {
        throw new UnsupportedOperationException("reading a compound tag");
    }

    public static void writeRoot(CompoundTag tag, DataOutput output) throws IOException {
        throw new UnsupportedOperationException("writing a compound tag");
    }
}
