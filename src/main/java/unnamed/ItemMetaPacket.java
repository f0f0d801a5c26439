package unnamed;

import java.io.IOException;

public class ItemMetaPacket extends Packet2 {

	private int itemId;
	private byte damage;
	private byte count;
	private short amount;

	public ItemMetaPacket() {
	}

	public ItemMetaPacket(int itemId, ItemStack paramItemStack) {
		this.itemId = itemId;
		this.damage = ((byte) (paramItemStack.getType()  & 255));
		this.count = ((byte) (paramItemStack.getDamage()  & 255));

		if (paramItemStack.getAmount() > 32767) {
			this.amount = 32767;
		} else {
			this.amount = ((short) paramItemStack.getAmount());
		}
	}

	@Override
	public void read(DataStream paramInput) throws IOException {
		this.itemId = paramInput.readInt();
		this.damage = paramInput.readByte();
		this.count = paramInput.readByte();
		this.amount = paramInput.readShort();
	}

	@Override
	public void write(DataStream paramOutput) throws IOException {
		paramOutput.writeInt(this.itemId);
		paramOutput.writeByte(this.damage);
		paramOutput.writeByte(this.count);
		paramOutput.writeShort(this.amount);
	}

	public boolean isCapped() {
		if (this.amount == 32767) {
			return true;
		}
		return false;
	}

	public void handle(TagVisitor arg) {
		arg.handle(this);
	}

	public int getItemId() {
		return this.itemId;
	}

	public byte getDamage() {
		return this.damage;
	}

	public byte getCount() {
		return this.count;
	}

	public short getAmount() {
		return this.amount;
	}

	@Override
	public void accept(PacketVisitor listener) {
		handle((TagVisitor) listener);
		
	}
}
