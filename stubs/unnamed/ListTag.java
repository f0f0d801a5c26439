// Stand-in for an ordered list of tags, all of one type.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends NbtBase {
    private final List<NbtBase> tags = new ArrayList<>();

    @Override
    public byte getId() {
        return 9;
    }

    /** The type id of the elements, 0 while empty. */
    byte getTagType() {
        // Here the type follows the first element, so a list read with no elements reports 0,
        // whereas the game's list keeps the type byte it read.
        return tags.isEmpty() ? 0 : tags.get(0).getId();
    }

    /** As in the game, a tag of another type than the elements already held is not added. */
    public void appendTag(NbtBase tag) {
        if (tags.isEmpty() || tag.getId() == getTagType()) {
            tags.add(tag);
        }
    }

    public int tagCount() {
        return tags.size();
    }

    public CompoundTag getCompoundTagAt(int i) {
        return i >= 0 && i < tags.size() && tags.get(i).getId() == 10 ? (CompoundTag) tags.get(i) : new CompoundTag();
    }

    public float getFloatAt(int i) {
        return i >= 0 && i < tags.size() && tags.get(i).getId() == 5 ? ((FloatTag) tags.get(i)).asFloat() : 0.0F;
    }

    public String getString(int i) {
        return i >= 0 && i < tags.size() ? tags.get(i).describe() : "";
    }

    @Override
    public NbtBase copy() {
        ListTag copy = new ListTag();
        for (NbtBase tag : tags) {
            copy.tags.add(tag.copy());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && tags.equals(((ListTag) o).tags);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) {
            text.append(i).append(':').append(tags.get(i)).append(',');
        }
        return text.append(']').toString();
    }

    /** The elements' type id, their count, then each value. */
    @Override
    void write(java.io.DataOutput output) throws java.io.IOException {
        output.writeByte(getTagType());
        output.writeInt(tags.size());
        for (NbtBase tag : tags) {
            CompoundTag.writeValue(tag, output);
        }
    }

    @Override
    void read(java.io.DataInput input, int depth) throws java.io.IOException {
        if (depth > 512) {
            throw new java.io.IOException("tags nested deeper than 512");
        }
        byte type = input.readByte();
        tags.clear();
        for (int i = input.readInt(); i > 0; --i) {
            tags.add(CompoundTag.readValue(type, input, depth + 1));
        }
    }
}
