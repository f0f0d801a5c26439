package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NbtBase.NumericTag {
	
	private int value;

	IntTag() {
	}

	public IntTag(int value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeInt(this.value);
	}

	@Override
	void read(DataInput input, int depth) throws IOException {
		this.value = input.readInt();
	}

	public byte getId() {
		return (byte) 3;
	}

	public String toString() {
		return "" + this.value;
	}

	public NbtBase copy() {
		return new IntTag(this.value);
	}

	public boolean equals(Object other) {
		if (super.equals(other)) {
			IntTag tag = (IntTag) other;
			return this.value == tag.value;
		} else {
			return false;
		}
	}

	public int hashCode() {
		return super.hashCode() ^ this.value;
	}

	 public long asLong() {
	 return (long)this.value;
	 }
	 public int asInt() {
	 return this.value;
	 }
	 public short asShort() {
	 return (short)(this.value & '\uffff');
	 }
	 public byte asByte() {
	 return (byte)(this.value & 255);
	 }
	 public double asDouble() {
	 return (double)this.value;
	 }
	 public float asFloat() {
	 return (float)this.value;
	 }
}
