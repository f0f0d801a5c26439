// Stands in for the byte buffer a packet is read from and written to.
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Reads and writes through the netty buffer it is given, at that buffer's reader and writer indexes. */
public class DataStream {
    private final ByteBuf buffer;

    public DataStream(ByteBuf buffer) {
        this.buffer = buffer;
    }

    /** An int in 1 to 5 bytes, seven bits a byte, low bits first; the high bit of a byte says another follows. */
    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
    }

    /** A string: its UTF-8 length in bytes as a VarInt, then the bytes; at most maxLength chars. */
    public String readString(int maxLength) throws IOException {
        int length = readVarInt();
        if (length < 0) {
            throw new IOException("String length is negative: " + length);
        }
        if (length > maxLength * 4) {
            throw new IOException("String of " + length + " bytes is longer than " + maxLength * 4);
        }
        byte[] bytes = new byte[length];
        buffer.readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IOException("String of " + text.length() + " chars is longer than " + maxLength);
        }
        return text;
    }

    public void writeString(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > Short.MAX_VALUE) {
            throw new IOException("String of " + bytes.length + " bytes is longer than " + Short.MAX_VALUE);
        }
        writeVarInt(bytes.length);
        buffer.writeBytes(bytes);
    }

    public int readInt() {
        return buffer.readInt();
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public byte readByte() {
        return buffer.readByte();
    }

    public short readUnsignedByte() {
        return buffer.readUnsignedByte();
    }

    public void writeByte(int value) {
        buffer.writeByte(value);
    }

    public int readUnsignedShort() {
        return buffer.readUnsignedShort();
    }

    public void writeShort(int value) {
        buffer.writeShort(value);
    }

    public long readLong() {
        return buffer.readLong();
    }

    public void writeLong(long value) {
        buffer.writeLong(value);
    }

    public void readBytes(byte[] bytes) {
        buffer.readBytes(bytes);
    }

    public void writeBytes(byte[] bytes) {
        buffer.writeBytes(bytes);
    }

    public void readBytes(byte[] bytes, int offset, int length) {
        buffer.readBytes(bytes, offset, length);
    }

    public void writeBytes(byte[] bytes, int offset, int length) {
        buffer.writeBytes(bytes, offset, length);
    }

    public short readShort() {
        return buffer.readShort();
    }

    public float readFloat() {
        return buffer.readFloat();
    }

    public void writeFloat(float value) {
        buffer.writeFloat(value);
    }

    public double readDouble() {
        return buffer.readDouble();
    }

    public void writeDouble(double value) {
        buffer.writeDouble(value);
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }

    public void writeBoolean(boolean value) {
        buffer.writeBoolean(value);
    }

    /**
     * An item stack: its item id (-1 for none), count and damage, then its tag, -1 for none. Writing the tag
     * itself needs the NBT codec, which this stand-in does not hold: a stack with a tag is refused.
     */
    public void writeItemStack(ItemStack2 stack) throws IOException {
        if (stack == null) {
            writeShort(-1);
            return;
        }
        if (stack.tag != null) {
            throw new IOException("an item stack's tag cannot be written here");
        }
        writeShort(Item2.getIdFromItem(stack.getType()));
        writeByte(stack.stackSize);
        writeShort(stack.getDamage());
        writeShort(-1);
    }

    public ItemStack2 readItemStack() throws IOException {
        short id = readShort();
        if (id < 0) {
            return null;
        }
        byte count = readByte();
        short damage = readShort();
        // A tag is refused here; the game reads it as compressed NBT.
        if (readShort() >= 0) {
            throw new IOException("an item stack's tag cannot be read here");
        }
        return new ItemStack2(Item2.byId(id), count, damage);
    }
}
