/*
 * Packet carrying a name, an author string and a one-byte version. When built for sending, the
 * name and author come from a ChunkPosition's name and display name; when received, they are read
 * back with fixed length limits, and accept passes the packet to the visitor's server-info
 * handler.
 */
package unnamed;

import java.io.IOException;

public class ServerInfoPacket extends Packet2 {
	
	private String name;		// 16 chars
	private String author;		// 32 chars
	private int version;
	
	public ServerInfoPacket() { }
	
	public ServerInfoPacket(ChunkPosition src, int version) {
		this.name = src.getName();
		this.author = src.getDisplayName();
		this.version = version;
	}

	@Override
	public void read(DataStream input) throws IOException {
		// Reads the fields in the order write sends them, limiting the name to 16 characters and
		// the author to 32.
		this.name = input.readString(16);
		this.author = input.readString(32);
		this.version = input.readByte();
	}

	@Override
	public void write(DataStream output) throws IOException {
		output.writeString(this.name);
		output.writeString(this.author);
		output.writeByte(this.version);
	}

	public void accept(TagVisitor packetVisitor) {
		packetVisitor.handleServerInfo(this);
	}

	public String getName() {
		return name;
	}
	
	public String getAuthor() {
		return this.author;
	}
	
	public int getVersion() {
		return this.version;
	}

	@Override
	public void accept(PacketVisitor handler) {
		accept((TagVisitor) handler);
	}
}
