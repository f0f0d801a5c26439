/*
 * Carries a batch of chunk columns. The list constructor encodes each chunk with
 * ChunkPacket.buildPayload, joins the payloads in the static sharedBuffer and deflates them.
 * writeData sends the count, compressed length, sky-light flag and compressed bytes, then each
 * chunk's coordinates and masks. readData reverses this: it inflates the block, then slices each
 * chunk's bytes out at a length computed from its masks.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class PacketChunkBulk extends Packet2 {

    private int[] xs;
    private int[] zs;
    private int[] primaryMasks;
    private int[] addMasks;
    private byte[] deflated; // Storage for the deflated packet
    /**
     * Per-chunk payloads, indexed like xs, zs and the masks.
     */
    private byte[][] chunkData;
    private int deflatedLength;
    private boolean hasSkyLight;
    /**
     * Static, so every instance, whether reading or writing, reuses and grows the same buffer.
     */
    private static byte[] sharedBuffer = new byte[0]; // Not thread safe, and a smaller size doesn't shrink it

    public PacketChunkBulk() {
    }

    public PacketChunkBulk(final List chunks) {
        final int size = chunks.size();
        xs = new int[size];
        zs = new int[size];
        primaryMasks = new int[size];
        addMasks = new int[size];
        chunkData = new byte[size][];

        // The sky-light flag comes from the first chunk's world only; an empty list gives false.
        hasSkyLight = !chunks.isEmpty() && !((Chunk) chunks.get(0)).world.provider.hasNoSky;

        int i = 0;
        int written = 0;

        // Stores the encoded chunks in a temporary location
        while (i < size) {
            // 0xFFFF asks the payload builder for all sixteen sections.
            final int sectionMask = 0xFFFF;
            final Chunk chunk = (Chunk) chunks.get(i);
            final ChunkPacket.ChunkData payload = ChunkPacket.buildPayload(chunk, true, sectionMask);

            // Grows to exactly the size needed, copying whatever is already there; bytes past
            // written are ignored.
            if (sharedBuffer.length < written + payload.bytes.length) { // With allocation
                byte[] tmp = new byte[written + payload.bytes.length];

                System.arraycopy(sharedBuffer, 0, tmp, 0, sharedBuffer.length);
                sharedBuffer = tmp;
            }

            System.arraycopy(payload.bytes, 0, sharedBuffer, written, payload.bytes.length);
            written += payload.bytes.length;

            xs[i] = chunk.chunkX;
            zs[i] = chunk.chunkZ;
            primaryMasks[i] = payload.sectionMask;
            addMasks[i] = payload.extraMask;
            chunkData[i] = payload.bytes;
            ++i;
        }

        // -1 is Deflater's default compression level.
        final Deflater deflater = new Deflater(-1);

        try {
            deflater.setInput(sharedBuffer, 0, written);
            deflater.finish();
            // The output array is the size of the raw data; deflatedLength records how many bytes
            // deflate produced.
            deflated = new byte[written];
            deflatedLength = deflater.deflate(deflated);
        } finally {
            // end() frees the native zlib state even if deflation throws.
            deflater.end();
        }
    }

    public static int getBytesPerChunk() {
        return 5;
    }

    @Override
    public void readData(final DataStream input) throws IOException {
        // Header fields are read in the order writeData writes them: count, compressed length,
        // sky-light flag.
        final short chunkCount = input.readShort();
        deflatedLength = input.readInt();
        hasSkyLight = input.readBoolean();
        // The upper bound keeps ChunkPacket.getBufferSize() * chunkCount from overflowing when the
        // inflate buffer is sized.
        if (chunkCount < 0 || chunkCount > Integer.MAX_VALUE / ChunkPacket.getBufferSize()) {
            throw new IOException("Invalid chunk count: " + chunkCount);
        }
        if (deflatedLength < 0) {
            throw new IOException("Invalid compressed length: " + deflatedLength);
        }
        xs = new int[chunkCount];
        zs = new int[chunkCount];
        primaryMasks = new int[chunkCount];
        addMasks = new int[chunkCount];
        chunkData = new byte[chunkCount][];
        // Reuses the static buffer and grows it only when the compressed data is larger.
        if (sharedBuffer.length < deflatedLength) {
            sharedBuffer = new byte[deflatedLength];
        }

        input.readBytes(sharedBuffer, 0, deflatedLength);
        byte[] inflated = new byte[ChunkPacket.getBufferSize() * chunkCount];
        final Inflater inflater = new Inflater();

        inflater.setInput(sharedBuffer, 0, deflatedLength);

        try {
            inflater.inflate(inflated);
        } catch (DataFormatException ex) {
            // Malformed zlib data is reported as an IOException.
            throw new IOException(STRINGS[3]);
        } finally {
            inflater.end();
        }

        int inflatedOffset = 0;

        int i = 0;

        while (i < chunkCount) {
            // Per-chunk coordinates and masks follow the compressed block, in the order writeData
            // puts them.
            xs[i] = input.readInt();
            zs[i] = input.readInt();
            primaryMasks[i] = input.readShort();
            addMasks[i] = input.readShort();
            int j = 0;
            int k = 0;

            int chunkDataLength;

            // Counts set bits 0 to 15 of each mask; sign extension from a short read only affects
            // higher bits, so it does not change the count.
            for (chunkDataLength = 0; chunkDataLength < 16; ++chunkDataLength) {
                j += primaryMasks[i] >> chunkDataLength & 1;
                k += addMasks[i] >> chunkDataLength & 1;
            }

            // Each primary section takes 8192 bytes, plus 2048 more with sky light; each add
            // section takes 2048, and 256 are added per chunk. For example, primary mask 0b101,
            // add mask 0 and sky light give 16384 + 256 + 4096 = 20736.
            chunkDataLength = 8192 * j + 256 + 2048 * k;

            if (hasSkyLight) {
                chunkDataLength += 2048 * j;
            }

            // Rejects masks that claim more bytes than the inflated buffer has left.
            if (chunkDataLength > inflated.length - inflatedOffset) {
                throw new IOException("Chunk data exceeds inflated size");
            }

            chunkData[i] = new byte[chunkDataLength];

            System.arraycopy(inflated, inflatedOffset, chunkData[i], 0, chunkDataLength);
            inflatedOffset += chunkDataLength;
            ++i;
        }
    }

    @Override
    public void writeData(final DataStream output) throws IOException {
        output.writeShort(xs.length);
        output.writeInt(deflatedLength);
        output.writeBoolean(hasSkyLight);
        // Chunk data travels only inside the deflated block; the chunkData arrays are not written
        // separately.
        output.writeBytes(deflated, 0, deflatedLength);
        int i = 0;
        while (i < xs.length) {
            output.writeInt(xs[i]);
            output.writeInt(zs[i]);
            // Masking keeps the low 16 bits before the value is narrowed to short.
            output.writeShort((short) (primaryMasks[i] & 0xFFFF));
            output.writeShort((short) (addMasks[i] & 0xFFFF));

            ++i;
        }
    }

    public void accept(final TagVisitor visitor) {
        visitor.visit(this);
    }

    public int getX(final int chunkNr) {
        return xs[chunkNr];
    }

    public int getZ(final int chunkNr) {
        return zs[chunkNr];
    }

    public int getChunkCount() {
        return xs.length;
    }

    public byte[] getChunkData(final int chunkNr) {
        // Returns the stored array itself, not a copy.
        return chunkData[chunkNr];
    }

    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};

    // Strings are stored XOR-encoded
    private static String decode(String encoded) {
        // XORs each char with a five-key cycle and interns the result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x7b;
                    break;
                case 1:
                    key = 0x69;
                    break;
                case 2:
                    key = 0x7c;
                    break;
                case 3:
                    key = 0xf;
                    break;
                default:
                    key = 0x7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String describe() {
        // STRINGS[0] formats one chunk and STRINGS[1] separates chunks; STRINGS[2] wraps the list
        // together with the compressed length and chunk count.
        StringBuilder chunks = new StringBuilder();
        for (int i = 0; i < xs.length; i++) {
            if (i > 0) chunks.append(STRINGS[1]);
            chunks.append(String.format(STRINGS[0], xs[i], zs[i], primaryMasks[i], addMasks[i], chunkData[i].length));
        }

        return String.format(STRINGS[2], deflatedLength, xs.length, chunks);
    }

    /**
     * Both mask getters return the live arrays, so a caller's writes change the packet.
     */
    public int[] getPrimaryMasks() {
        return primaryMasks;
    }

    public int[] getAddMasks() {
        return addMasks;
    }

    @Override
    public void accept(final PacketVisitor visitor) {
        // Casts the visitor to TagVisitor; a visitor that does not implement it throws
        // ClassCastException.
        accept((TagVisitor)visitor);
    }
}
