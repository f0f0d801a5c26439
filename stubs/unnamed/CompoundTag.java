// Stand-in for a map of name -> tag.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CompoundTag extends NbtBase {
    private final Map<String, NbtBase> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number tag (ids 1 to 6). */
    public boolean hasKeyOfType(String key, int type) {
        byte id = getTagType(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    /** The type id of the tag under key, 0 if there is none. */
    public byte getTagType(String key) {
        NbtBase tag = tags.get(key);
        return tag == null ? 0 : tag.getId();
    }

    public NbtBase getTag(String key) {
        return tags.get(key);
    }

    public void setTag(String key, NbtBase tag) {
        tags.put(key, tag);
    }

    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public void setByte(String key, byte value) {
        setTag(key, new IntegralTag((byte) 1, value));
    }

    public void setShort(String key, short value) {
        setTag(key, new ShortNbt(value));
    }

    public void setInteger(String key, int value) {
        setTag(key, new IntTag(value));
    }

    public void setLong(String key, long value) {
        setTag(key, new IntegralTag((byte) 4, value));
    }

    public void setFloat(String key, float value) {
        setTag(key, new FloatTag(value));
    }

    public void setString(String key, String value) {
        setTag(key, new TagString(value));
    }

    /** A missing key, or one of another type, reads the game's default. */
    private NbtBase.NumericTag number(String key) {
        return hasKeyOfType(key, 99) ? (NbtBase.NumericTag) tags.get(key) : null;
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public byte getByte(String key) {
        NbtBase.NumericTag tag = number(key);
        return tag == null ? 0 : tag.asByte();
    }

    public short getShort(String key) {
        NbtBase.NumericTag tag = number(key);
        return tag == null ? 0 : tag.asShort();
    }

    public int getInteger(String key) {
        NbtBase.NumericTag tag = number(key);
        return tag == null ? 0 : tag.asInt();
    }

    public long getLong(String key) {
        NbtBase.NumericTag tag = number(key);
        return tag == null ? 0L : tag.asLong();
    }

    public float getFloat(String key) {
        NbtBase.NumericTag tag = number(key);
        return tag == null ? 0.0F : tag.asFloat();
    }

    public String getString(String key) {
        return hasKeyOfType(key, 8) ? tags.get(key).describe() : "";
    }

    public byte[] getByteArray(String key) {
        return hasKeyOfType(key, 7) ? (byte[]) ((Array) tags.get(key)).array : new byte[0];
    }

    public CompoundTag getCompound(String key) {
        return hasKeyOfType(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    /** The list under key; an empty one if it is missing or holds tags of another type. */
    public ListTag getTagList(String key, int type) {
        if (hasKeyOfType(key, 9)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.tagCount() == 0 || list.getTagType() == type) {
                return list;
            }
        }
        return new ListTag();
    }

    // other names the callers use
    public boolean hasKey(String key, int type) {
        return hasKeyOfType(key, type);
    }

    /** Called as stack.getNbt().getValue() where the game copies the item's tag. */
    public NbtBase getValue() {
        return copy();
    }

    @Override
    public NbtBase copy() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, NbtBase> entry : tags.entrySet()) {
            copy.tags.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && tags.equals(((CompoundTag) o).tags);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, NbtBase> entry : tags.entrySet()) {
            text.append(entry.getKey()).append(':').append(entry.getValue()).append(',');
        }
        return text.append('}').toString();
    }

    /** The byte (1) and long (4) tags, which no file of the tree holds. */
    private static final class IntegralTag extends NbtBase.NumericTag {
        private final byte id;
        private final long value;

        IntegralTag(byte id, long value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public byte getId() {
            return id;
        }

        @Override
        public NbtBase copy() {
            return new IntegralTag(id, value);
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && value == ((IntegralTag) o).value;
        }

        @Override
        public int hashCode() {
            return super.hashCode() ^ Long.hashCode(value);
        }

        @Override
        public String toString() {
            return value + (id == 1 ? "b" : "L");
        }

        @Override
        public long asLong() {
            return value;
        }

        @Override
        public int asInt() {
            return (int) value;
        }

        @Override
        public short asShort() {
            return (short) value;
        }

        @Override
        public byte asByte() {
            return (byte) value;
        }

        @Override
        public double asDouble() {
            return value;
        }

        @Override
        public float asFloat() {
            return value;
        }
    }

    /** The byte array (7) and int array (11) tags, which no file of the tree holds. */
    private static final class Array extends NbtBase {
        private final byte id;
        private final Object array;

        Array(byte id, Object array) {
            this.id = id;
            this.array = array;
        }

        @Override
        public byte getId() {
            return id;
        }

        @Override
        public NbtBase copy() {
            return new Array(id, id == 7 ? ((byte[]) array).clone() : ((int[]) array).clone());
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && Objects.deepEquals(array, ((Array) o).array);
        }

        @Override
        public int hashCode() {
            return super.hashCode() ^ (id == 7 ? Arrays.hashCode((byte[]) array) : Arrays.hashCode((int[]) array));
        }

        @Override
        public String toString() {
            return id == 7 ? "[" + ((byte[]) array).length + " bytes]" : Arrays.toString((int[]) array);
        }
    }

    public void setDouble(String key, double value) {
        setTag(key, new DoubleTag(value));
    }

    public double getDouble(String key) {
        NbtBase.NumericTag tag = number(key);
        return tag == null ? 0.0D : tag.asDouble();
    }

    public void setByteArray(String key, byte[] value) {
        setTag(key, new Array((byte) 7, value));
    }

    public void setIntArray(String key, int[] value) {
        setTag(key, new Array((byte) 11, value));
    }

    /** The keys of the tags held. */
    public Set<String> getKeys() {
        return tags.keySet();
    }

    public int[] getIntArray(String key) {
        return hasKeyOfType(key, 11) ? (int[]) ((Array) tags.get(key)).array : new int[0];
    }

    /** The tags, each as its type id, name and value, then the end tag (0). */
    @Override
    void write(java.io.DataOutput output) throws java.io.IOException {
        for (Map.Entry<String, NbtBase> entry : tags.entrySet()) {
            writeNamed(entry.getKey(), entry.getValue(), output);
        }
        output.writeByte(0);
    }

    @Override
    void read(java.io.DataInput input, int depth) throws java.io.IOException {
        // Nesting deeper than 512 throws an IOException in this stub, while the game's compound
        // throws a RuntimeException there and also counts the bytes it reads against a size limit,
        // which this stub never tracks.
        if (depth > 512) {
            throw new java.io.IOException("tags nested deeper than 512");
        }
        tags.clear();
        for (byte id; (id = input.readByte()) != 0;) {
            String name = input.readUTF();
            tags.put(name, readValue(id, input, depth + 1));
        }
    }

    static void writeNamed(String name, NbtBase tag, java.io.DataOutput output) throws java.io.IOException {
        output.writeByte(tag.getId());
        output.writeUTF(name);
        writeValue(tag, output);
    }

    /** A tag's value; the byte, long, double and array tags are written here, the others write themselves. */
    static void writeValue(NbtBase tag, java.io.DataOutput output) throws java.io.IOException {
        if (tag instanceof IntegralTag) {
            if (tag.getId() == 1) {
                output.writeByte(((IntegralTag) tag).asByte());
            } else {
                output.writeLong(((IntegralTag) tag).asLong());
            }
        } else if (tag instanceof DoubleTag) {
            output.writeDouble(((DoubleTag) tag).asDouble());
        } else if (tag instanceof Array && tag.getId() == 7) {
            output.writeInt(((byte[]) ((Array) tag).array).length);
            output.write((byte[]) ((Array) tag).array);
        } else if (tag instanceof Array) {
            output.writeInt(((int[]) ((Array) tag).array).length);
            for (int value : (int[]) ((Array) tag).array) {
                output.writeInt(value);
            }
        } else {
            tag.write(output);
        }
    }

    /** Reads the value of a tag of the type id. */
    static NbtBase readValue(byte id, java.io.DataInput input, int depth) throws java.io.IOException {
        NbtBase tag;
        switch (id) {
            case 1: return new IntegralTag(id, input.readByte());
            case 4: return new IntegralTag(id, input.readLong());
            case 6: return new DoubleTag(input.readDouble());
            case 7: {
                byte[] bytes = new byte[input.readInt()];
                input.readFully(bytes);
                return new Array(id, bytes);
            }
            case 11: {
                int[] ints = new int[input.readInt()];
                for (int i = 0; i < ints.length; ++i) {
                    ints[i] = input.readInt();
                }
                return new Array(id, ints);
            }
            case 2: tag = new ShortNbt(); break;
            case 3: tag = new IntTag(); break;
            case 5: tag = new FloatTag(); break;
            case 8: tag = new TagString(); break;
            case 9: tag = new ListTag(); break;
            case 10: tag = new CompoundTag(); break;
            default: throw new java.io.IOException("unknown tag type " + id);
        }
        tag.read(input, depth);
        return tag;
    }
}
