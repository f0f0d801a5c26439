// Stands in for a double-precision number tag.
package unnamed;

public class DoubleTag extends NbtBase.NumericTag {
    private final double value;

    public DoubleTag(double value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    public NbtBase copy() {
        return new DoubleTag(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleTag && ((DoubleTag) o).value == value;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "d";
    }

    public long asLong() { return (long) Math.floor(value); }
    public int asInt() { return (int) Math.floor(value); }
    public short asShort() { return (short) ((int) Math.floor(value) & 65535); }
    public byte asByte() { return (byte) ((int) Math.floor(value) & 255); }
    public double asDouble() { return value; }
    public float asFloat() { return (float) value; }
}
