// Stands in for the game's region file: the compressed data of the chunks of a 32 by 32 region, kept in one file.
// Here the file is a list of records (the chunk's index in the region, the length, the deflated data), rewritten whole when a chunk is written.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
    private final File file;
    private final Map<Integer, byte[]> chunks = new TreeMap<Integer, byte[]>();

    /** The region kept in the file; a file that is missing, a folder or not such a list holds no chunk. */
    public RegionFile(File file) throws IOException {
        this.file = file;
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long left = file.length();
            while (left > 0) {
                int index = in.readInt();
                int length = in.readInt();
                left -= 8L + length;
                if (index < 0 || index >= 1024 || length < 0 || left < 0) {
                    throw new IOException("not a region file");
                }
                byte[] data = new byte[length];
                in.readFully(data);
                chunks.put(index, data);
            }
        } catch (IOException e) {
            chunks.clear();
        }
    }

    private static int index(int x, int z) {
        // Coordinates outside 0 to 31 are wrapped into the region here, where the game's region
        // file gives null for them.
        return (x & 31) + (z & 31) * 32;
    }

    public boolean hasChunk(int x, int z) {
        return chunks.containsKey(index(x, z));
    }

    /** The chunk's data, inflated, or null when the region holds none. */
    public DataInputStream getChunkDataInputStream(int x, int z) {
        byte[] data = chunks.get(index(x, z));
        return data == null ? null : new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(data)));
    }

    /** A stream that deflates what is written, and keeps it as the chunk's data in the file when closed. */
    public DataOutputStream getChunkDataOutputStream(final int x, final int z) {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        return new DataOutputStream(new DeflaterOutputStream(bytes) {
            @Override
            public void close() throws IOException {
                super.close();
                store(index(x, z), bytes.toByteArray());
            }
        });
    }

    private synchronized void store(int index, byte[] data) throws IOException {
        chunks.put(index, data);
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<Integer, byte[]> chunk : chunks.entrySet()) {
                out.writeInt(chunk.getKey());
                out.writeInt(chunk.getValue().length);
                out.write(chunk.getValue());
            }
        }
    }

    /** Nothing stays open between writes. */
    public void close() {
    }
}
