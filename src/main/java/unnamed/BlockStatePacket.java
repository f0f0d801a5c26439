/*
 * Carries an entity id and one byte over the wire, encoded as an int followed by a byte. The
 * receiving visitor gets the packet and resolves the id against a world.
 */
package unnamed;

import java.io.IOException;

public class BlockStatePacket extends Packet2 {
	private int index;
	private byte meta;
	private static final String toStringFormat = "".intern();

	public BlockStatePacket() {
	}

	/**
	 * Stores only the entity's id, not the entity itself, so resolving later depends on the world
	 * passed in.
	 */
	public BlockStatePacket(Entity entity, byte meta) {
		this.index = entity.getEntityId();
		this.meta = meta;
	}

	@Override
	public void readPacketData(DataStream datastream) throws IOException {
		this.index = datastream.readInt();
		this.meta = datastream.readByte();
	}

	@Override
	public void writePacketData(DataStream datastream) throws IOException {
		datastream.writeInt(this.index);
		datastream.writeByte(this.meta);
	}

	/**
	 * Both dispatch methods end here; accept casts its argument to TagVisitor, so any other
	 * visitor type throws ClassCastException.
	 */
	public void acceptTagVisitor(TagVisitor networkHandler) {
		networkHandler.handleBlockState(this);
	}

	@Override
	public String describe() {
		return String.format(toStringFormat, new Object[] { Integer.valueOf(this.index), Byte.valueOf(this.meta) });
	}

	public Entity resolve(World world) {
		return world.getEntityByID(this.index);
	}

	public byte getMeta() {
		return this.meta;
	}

	@Override
	public void accept(PacketVisitor packetVisitor) {
		acceptTagVisitor((TagVisitor) packetVisitor);
	}
}
