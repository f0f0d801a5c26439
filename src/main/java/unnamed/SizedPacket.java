/*
 * Packet carrying an entity id, with nested variants that append extra bytes: Triple adds dx, dy
 * and dz, Pair adds width and height, and Quint adds all five. Each subclass reads and writes the
 * base first, so the int id precedes the bytes, and read and write must list the fields in the
 * same order. The sized flag is never serialised; Pair and Quint set it in their constructors.
 * Visiting goes through TagVisitor, so any PacketVisitor passed to accept must also implement
 * TagVisitor.
 */
package unnamed;

import java.io.IOException;

public class SizedPacket extends Packet2 {
	/**
	 * Entity id, and the only field the base class reads and writes.
	 */
	protected int index;
	/**
	 * These stay zero in the base class. width and height also stay zero in Triple.
	 */
	protected byte dx;
	protected byte dy;
	protected byte dz;
	protected byte width;
	protected byte height;
	/**
	 * Set true only by the Pair and Quint constructors and never read from the stream.
	 */
	protected boolean sized;
	private static final String[] labels;

	// XOR-decodes the obfuscated format strings
	static {
		String[] sources = {"", ""};
		String[] u = new String[sources.length];
		for (int r = 0; r < sources.length; r++) {
			char[] c = sources[r].toCharArray();
			int n = 0;
			if (c.length > 0) do {
				c[n] = (char) (c[n] ^ (n % 5 == 0 ? 95 : n % 5 == 1 ? 47 : n % 5 == 2 ? 111 : n % 5 == 3 ? 53 : 13));
				n++;
			} while (n < c.length);
			u[r] = new String(c).intern();
		}
		labels = u;
	}

	public SizedPacket() {
	}

	public SizedPacket(int index) {
		this.index = index;
	}

	@Override
	public void read(DataStream buffer) throws IOException {
		index = buffer.readInt();
	}

	@Override
	public void write(DataStream buffer) throws IOException {
		buffer.writeInt(index);
	}

	public void accept(TagVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String describe() {
		// Formats the id with labels[0], and subclasses append their own fields to this text.
		return String.format(labels[0], index);
	}

	@Override
	public String toString() {
		return labels[1] + super.toString();
	}

	/**
	 * Looks the id up in the given world at call time, because the packet keeps no entity
	 * reference.
	 */
	public Entity resolve(World world) {
		return world.getEntityByID(index);
	}

	public byte getDx() {
		return dx;
	}

	public byte getDy() {
		return dy;
	}

	public byte getDz() {
		return dz;
	}

	public byte getWidth() {
		return width;
	}

	public byte getHeight() {
		return height;
	}

	public boolean isSized() {
		return sized;
	}

	@Override
	public void accept(PacketVisitor handler) {
		// Casting means a handler that is not also a TagVisitor throws ClassCastException.
		accept((TagVisitor) handler);
	}

	public static class Triple extends SizedPacket {
		private static final String labels;

		static {
			char[] c = "".toCharArray();
			int n = 0;
			if (c.length > 0) do {
				c[n] = (char) (c[n] ^ (n % 5 == 0 ? 41 : n % 5 == 1 ? 41 : n % 5 == 2 ? 81 : n % 5 == 3 ? 52 : 58));
				n++;
			} while (n < c.length);
			labels = new String(c).intern();
		}

		public Triple() {
		}

		public Triple(int index, byte dx, byte dy, byte dz) {
			super(index);
			this.dx = dx;
			this.dy = dy;
			this.dz = dz;
		}

		@Override
		public void read(DataStream buffer) throws IOException {
			// Reads the base id first, then the three bytes in the same order write uses.
			super.read(buffer);
			this.dx = buffer.readByte();
			this.dy = buffer.readByte();
			this.dz = buffer.readByte();
		}

		@Override
		public void write(DataStream buffer) throws IOException {
			super.write(buffer);
			buffer.writeByte(this.dx);
			buffer.writeByte(this.dy);
			buffer.writeByte(this.dz);
		}

		@Override
		public String describe() {
			return super.describe() + String.format(labels, dx, dy, dz);
		}

		@Override
		public void accept(PacketVisitor handler) {
			super.accept((TagVisitor) handler);
		}
	}

	public static class Pair extends SizedPacket {
		private static final String labels;

		static {
			char[] c = "".toCharArray();
			int n = 0;
			if (c.length > 0) do {
				c[n] = (char) (c[n] ^ (n % 5 == 0 ? 62 : n % 5 == 1 ? 109 : n % 5 == 2 ? 60 : n % 5 == 3 ? 33 : 94));
				n++;
			} while (n < c.length);
			labels = new String(c).intern();
		}

		public Pair() {
			// The no-argument form is used before read, which never sets sized, so it is set here.
			this.sized = true;
		}

		public Pair(int index, byte width, byte height) {
			super(index);
			this.width = width;
			this.height = height;
			this.sized = true;
		}

		@Override
		public void read(DataStream buffer) throws IOException {
			super.read(buffer);
			this.width = buffer.readByte();
			this.height = buffer.readByte();
		}

		@Override
		public void write(DataStream buffer) throws IOException {
			super.write(buffer);
			buffer.writeByte(this.width);
			buffer.writeByte(this.height);
		}

		@Override
		public String describe() {
			return super.describe() + String.format(labels, width, height);
		}

		@Override
		public void accept(PacketVisitor handler) {
			super.accept((TagVisitor) handler);
		}
	}

	public static class Quint extends SizedPacket {
		private static final String labels;

		static {
			char[] c = "".toCharArray();
			int n = 0;
			if (c.length > 0) do {
				c[n] = (char) (c[n] ^ (n % 5 == 0 ? 112 : n % 5 == 1 ? 29 : n % 5 == 2 ? 59 : n % 5 == 3 ? 123 : 106));
				n++;
			} while (n < c.length);
			labels = new String(c).intern();
		}

		public Quint() {
			this.sized = true;
		}

		public Quint(int index, byte dx, byte dy, byte dz, byte width, byte height) {
			super(index);
			this.dx = dx;
			this.dy = dy;
			this.dz = dz;
			this.width = width;
			this.height = height;
			this.sized = true;
		}

		@Override
		public void read(DataStream buffer) throws IOException {
			super.read(buffer);
			// The byte order dx, dy, dz, width, height must match write below.
			this.dx = buffer.readByte();
			this.dy = buffer.readByte();
			this.dz = buffer.readByte();
			this.width = buffer.readByte();
			this.height = buffer.readByte();
		}

		@Override
		public void write(DataStream buffer) throws IOException {
			super.write(buffer);
			buffer.writeByte(this.dx);
			buffer.writeByte(this.dy);
			buffer.writeByte(this.dz);
			buffer.writeByte(this.width);
			buffer.writeByte(this.height);
		}

		@Override
		public String describe() {
			return super.describe() + String.format(labels, dx, dy, dz, width, height);
		}

		@Override
		public void accept(PacketVisitor handler) {
			super.accept((TagVisitor) handler);
		}
	}
}
