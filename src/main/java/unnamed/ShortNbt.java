/*
 * A numeric tag holding one short. write and read move it as a two-byte signed value, getId
 * reports type 2, and copy makes a new tag with the same value. The asX accessors widen the value
 * or narrow it.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortNbt extends NbtBase.NumericTag {
	private short value;

	public ShortNbt() {
	}

	public ShortNbt(final short value) {
		this.value = value;
	}

	@Override
	void write(final DataOutput out) throws IOException {
		out.writeShort(this.value);
	}

	@Override
	void read(final DataInput in, final int depth) throws IOException {
		this.value = in.readShort();
	}

	@Override
	public byte getId() {
		return 2;
	}

	@Override
	public String toString() {
		return "" + this.value;
	}

	@Override
	public NbtBase copy() {
		return new ShortNbt(this.value);
	}

	@Override
	public boolean equals(final Object o) {
		// The cast runs only after super.equals has returned true for o.
		if (super.equals(o)) {
			final ShortNbt shortNBTTag = (ShortNbt) o;
			return this.value == shortNBTTag.value;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes the value into the parent's hash, so tags that are equal under equals hash alike.
		return super.hashCode() ^ this.value;
	}

	@Override
	public long asLong() {
		return this.value;
	}

	@Override
	public int asInt() {
		return this.value;
	}

	@Override
	public short asShort() {
		return this.value;
	}

	@Override
	public byte asByte() {
		// Keeps only the low eight bits, so 300 (0x012C) becomes 44.
		return (byte) (this.value & 0xFF);
	}

	@Override
	public double asDouble() {
		return this.value;
	}

	@Override
	public float asFloat() {
		return this.value;
	}
}
