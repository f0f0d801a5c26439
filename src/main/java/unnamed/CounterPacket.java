/*
 * A packet that carries an entity id, a level and an extra int, fills them from an Entity, and
 * keeps the same int, byte, int order in read and write.
 */
package unnamed;

import java.io.IOException;

public class CounterPacket extends Packet2 {
	private int x;
	private int level;
	private int extra;

	public CounterPacket() {
	}

	public CounterPacket(final Entity entity, final int level) {
		this(entity, level, 0);
	}

	public CounterPacket(final Entity entity, final int level, final int extra) {
		this.x = entity.getEntityId();
		this.level = level;
		this.extra = extra;
	}

	@Override
	public void read(final DataStream input) throws IOException {
		this.x = input.readInt();
		// The level travels as one byte, so only its low eight bits survive a round trip; a level
		// of 300 comes back as 44.
		this.level = input.readByte();
		this.extra = input.readInt();
	}

	@Override
	public void write(final DataStream output) throws IOException {
		output.writeInt(this.x);
		output.writeByte(this.level);
		output.writeInt(this.extra);
	}

	public void accept(final IntVisitor visitor) {
		visitor.handleCounterPacket(this);
	}

	public int getLevel() {
		return this.level;
	}

	public int getExtra() {
		return this.extra;
	}

	@Override
	public void handle(final PacketVisitor visitor) {
		// The cast throws if the visitor is not also an IntVisitor.
		this.accept((IntVisitor)visitor);
	}
	
}
