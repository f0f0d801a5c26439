// Stands in for the base of the network packets.
package unnamed;

import java.io.IOException;

/**
 * The network side reads, writes and handles a packet through readPacketData, writePacketData and processPacket.
 * The decompiled packets override these under other names (read/write, readData/writeData, handle/accept): each of those names is a
 * step of the same call, so a packet is reached whichever of them it overrides.
 */
public abstract class Packet2 {

    public void readPacketData(DataStream in) throws IOException {
        read(in);
    }

    public void read(DataStream in) throws IOException {
        readData(in);
    }

    public void readData(DataStream in) throws IOException {
        // The game's packets must each define reading; here a packet that does not fails only when
        // read.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " reads nothing");
    }

    public void writePacketData(DataStream out) throws IOException {
        write(out);
    }

    public void write(DataStream out) throws IOException {
        writeData(out);
    }

    public void writeData(DataStream out) throws IOException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " writes nothing");
    }

    public void processPacket(PacketVisitor handler) {
        handle(handler);
    }

    public void handle(PacketVisitor handler) {
        accept(handler);
    }

    public void accept(PacketVisitor handler) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no handler");
    }

    /** The packet's fields for a log line. */
    public String describe() {
        return "";
    }

    /** Whether the packet is handled at once rather than queued for the next tick. */
    public boolean shouldSave() {
        return false;
    }

    /** A byte array as a packet carries it: its length as a short, then the bytes. */
    public static byte[] readByteArray(DataStream in) throws IOException {
        short length = in.readShort();
        if (length < 0) {
            throw new IOException("Byte array length is negative: " + length);
        }
        byte[] bytes = new byte[length];
        in.readBytes(bytes);
        return bytes;
    }

    /** Writes the byte array as readByteArray reads it. */
    public static void writeByteArray(DataStream out, byte[] bytes) throws IOException {
        if (bytes.length > Short.MAX_VALUE) {
            throw new IOException("Byte array of " + bytes.length + " bytes is longer than " + Short.MAX_VALUE);
        }
        out.writeShort(bytes.length);
        out.writeBytes(bytes);
    }
}
