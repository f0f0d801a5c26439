/*
 * Packet with three ints and four strings that read and write handle in the same order: kind,
 * level as a short, seed, then the four strings. Its visitor accept goes through IntVisitor.
 */
package unnamed;

import java.io.IOException;

public class UpdateSignPacket extends Packet2 {
	private int kind;
	private int level;
	private int seed;
	private String[] parts;

	public UpdateSignPacket() {
	}

	public UpdateSignPacket(int kind, int level, int seed, String[] parts) {
		this.kind = kind;
		this.level = level;
		this.seed = seed;
		// Copies the first four entries, so parts needs at least four. Later changes to the
		// caller's array do not reach the packet.
		this.parts = new String[]{parts[0], parts[1], parts[2], parts[3]};
	}

	@Override
	public void read(DataStream buffer) throws IOException {
		kind = buffer.readInt();
		// level uses the short read and write calls, unlike kind and seed.
		level = buffer.readShort();
		seed = buffer.readInt();
		parts = new String[4];

		for (int i = 0; i < 4; ++i) {
			// Each string is read with 15 passed as the readString argument.
			parts[i] = buffer.readString(15);
		}
	}

	@Override
	public void write(DataStream buffer) throws IOException {
		buffer.writeInt(kind);
		buffer.writeShort(level);
		buffer.writeInt(seed);

		for (int i = 0; i < 4; ++i) {
			buffer.writeString(parts[i]);
		}
	}

	public void accept(IntVisitor visitor) {
		visitor.visit(this);
	}

	public int getKind() {
		return kind;
	}

	public int getLevel() {
		return level;
	}

	public int getSeed() {
		return seed;
	}

	public String[] getParts() {
		// Returns the internal array, so edits by the caller change the packet.
		return parts;
	}

	@Override
	public void accept(PacketVisitor handler) {
		// Casting requires the handler to also be an IntVisitor.
		accept((IntVisitor) handler);
	}
}
