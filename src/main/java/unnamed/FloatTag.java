/*
 * Holds a single float as a numeric tag, written to and read from a stream as four bytes through
 * DataOutput and DataInput. The integer views floor the value, except asLong, which truncates it.
 * Equality and hashing combine the superclass's result with the stored float.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NbtBase.NumericTag {
	private float value;

	FloatTag() {
	}

	public FloatTag(float value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeFloat(this.value);
	}

	@Override
	void read(DataInput input, int i) throws IOException {
		// The int argument is not used; exactly four bytes are consumed.
		this.value = input.readFloat();
	}

	@Override
	public byte getId() {
		return (byte) 5;
	}

	@Override
	public String toString() {
		return this.value + "";
	}

	@Override
	public NbtBase copy() {
		return new FloatTag(this.value);
	}

	@Override
	public boolean equals(Object o) {
		if (super.equals(o)) {
			FloatTag obj = (FloatTag) o;

			if (this.value == obj.value) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Float.floatToIntBits(this.value);
	}

	@Override
	public long asLong() {
		// The cast truncates toward zero while asInt floors, so -1.5 gives -1 here but -2 from
		// asInt.
		return (long) this.value;
	}

	@Override
	public int asInt() {
		return MathHelper.floor(this.value);
	}

	@Override
	public short asShort() {
		// Keeps the low 16 bits of the floored value; for example, 65537.0 floors to 65537 and
		// masks to 1.
		return (short) (MathHelper.floor(this.value) & 65535);
	}

	@Override
	public byte asByte() {
		return (byte) (MathHelper.floor(this.value) & 255);
	}

	@Override
	public double asDouble() {
		return (double) this.value;
	}

	@Override
	public float asFloat() {
		return this.value;
	}
}
