/*
 * Carries a block position and four text lines. The encoder and decoder must use the same order: x
 * as an int, y as a short, z as an int, then four strings. Handling goes through the TagVisitor.
 */
package unnamed;

import java.io.IOException;

public class SignUpdatePacket extends Packet2 {
	private int x;
	private int y;
	private int z;
	private String[] lines;

	public SignUpdatePacket() {
	}

	public SignUpdatePacket(int x, int y, int z, String[] lines) {
		this.x = x;
		this.y = y;
		this.z = z;
		// Copies the first four entries into a new array. An array shorter than four throws, and
		// any extra entries are ignored.
		this.lines = new String[] { lines[0], lines[1], lines[2], lines[3] };
	}

	@Override
	public void readPacketData(DataStream datastream) throws IOException {
		this.x = datastream.readInt();
		// Only y uses the short slot; x and z use full ints.
		this.y = datastream.readShort();
		this.z = datastream.readInt();
		this.lines = new String[4];

		for (int i = 0; i < 4; i++) {
			// Each line is read with the stream's limit argument of 15, while writing passes no
			// limit.
			this.lines[i] = datastream.readString(15);
		}
	}

	@Override
	public void writePacketData(DataStream datastream) throws IOException {
		datastream.writeInt(this.x);
		datastream.writeShort(this.y);
		datastream.writeInt(this.z);

		for (int i = 0; i < 4; i++) {
			datastream.writeString(this.lines[i]);
		}
	}

	public void acceptTagVisitor(TagVisitor networkHandler) {
		networkHandler.handleSignUpdate(this);
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getZ() {
		return this.z;
	}

	/**
	 * Returns the packet's own array, so changes made by the caller alter the packet's lines.
	 */
	public String[] getLines() {
		return this.lines;
	}

	@Override
	public void accept(PacketVisitor packetVisitor) {
		acceptTagVisitor((TagVisitor) packetVisitor);
	}
}
