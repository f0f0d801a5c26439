// Stand-in for the base of the named binary tags, with the base of the number tags as NbtBase.NumericTag.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NbtBase {
    /** Tag I/O is overridden by the concrete tags that do it (the byte, long, double and array tags are written by CompoundTag). */
    void write(DataOutput output) throws IOException {
        throw new UnsupportedOperationException("writing tag " + getId());
    }

    void read(DataInput input, int depth) throws IOException {
        throw new UnsupportedOperationException("reading tag " + getId());
    }

    /** The game's tag type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[]. */
    public abstract byte getId();

    public abstract NbtBase copy();

    /** The value as a string (a string tag gives its text). */
    public String describe() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NbtBase && ((NbtBase) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    /** A number tag (ids 1 to 6). */
    public abstract static class NumericTag extends NbtBase {
        public abstract long asLong();

        public abstract int asInt();

        public abstract short asShort();

        public abstract byte asByte();

        public abstract double asDouble();

        public abstract float asFloat();
    }
}
