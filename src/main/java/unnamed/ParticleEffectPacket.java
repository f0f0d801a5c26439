/*
 * Carries one particle effect over the network: an entity id, flag and data values, an optional
 * item stack and three offsets. read and write must keep the same field order: int, byte, int,
 * byte, item stack, then three offset bytes. Offsets travel as whole sixteenths, so they lose
 * precision in a round trip. Dispatch goes through IntVisitor.
 */
package unnamed;

import java.io.IOException;

public class ParticleEffectPacket extends Packet2 {
	private int entityId;
	private int flags;
	private int data;
	private int extra;
	private ItemStack2 item;
	private float offsetX;
	private float offsetY;
	private float offsetZ;

	public ParticleEffectPacket() {
	}

	public ParticleEffectPacket(final int entityId, final int flags, final int data, final int extra,
			final ItemStack2 item, final float offsetX, final float offsetY, final float offsetZ) {
		this.entityId = entityId;
		this.flags = flags;
		this.data = data;
		this.extra = extra;
		// Copying the stack keeps later changes to the caller's stack out of the packet.
		this.item = (item != null ? item.copy() : null);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	@Override
	public void read(final DataStream buffer) throws IOException {
		this.entityId = buffer.readInt();
		// Flags and extra each travel as one unsigned byte, so they read back in the range 0 to
		// 255.
		this.flags = buffer.readUnsignedByte();
		this.data = buffer.readInt();
		this.extra = buffer.readUnsignedByte();
		this.item = buffer.readItemStack();
		// Each offset arrives in sixteenths, so it ranges from 0 to 15.9375 in steps of 0.0625.
		this.offsetX = buffer.readUnsignedByte() / 16.0f;
		this.offsetY = buffer.readUnsignedByte() / 16.0f;
		this.offsetZ = buffer.readUnsignedByte() / 16.0f;
	}

	@Override
	public void write(final DataStream buffer) throws IOException {
		buffer.writeInt(this.entityId);
		buffer.writeByte(this.flags);
		buffer.writeInt(this.data);
		buffer.writeByte(this.extra);
		buffer.writeItemStack(this.item);
		// Multiplying by 16 and truncating loses sub-sixteenth detail; for example, 0.5 is sent as
		// 8, but 0.03 is sent as 0.
		buffer.writeByte((int) (this.offsetX * 16.0f));
		buffer.writeByte((int) (this.offsetY * 16.0f));
		buffer.writeByte((int) (this.offsetZ * 16.0f));
	}

	public void handle(final IntVisitor visitor) {
		visitor.handleParticleEffect(this);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public int getFlags() {
		return this.flags;
	}

	public int getData() {
		return this.data;
	}

	public int getExtra() {
		return this.extra;
	}

	public ItemStack2 getItem() {
		return this.item;
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	public float getOffsetZ() {
		return this.offsetZ;
	}

	@Override
	public void handle(PacketVisitor handler) {
		// The generic handler is cast to IntVisitor, so any other handler type fails with
		// ClassCastException.
		this.handle((IntVisitor) handler);
	}
}
