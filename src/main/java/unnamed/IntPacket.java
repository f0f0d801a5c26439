package unnamed;

import java.io.IOException;

public class IntPacket extends Packet2 {

	private int value;

	public IntPacket() {
	}

	public IntPacket(int value) {
		this.value = value;
	}

	public void handle(TagVisitor listener) {
		listener.handle(this);
	}

	@Override
	public void read(DataStream paramInput) throws IOException {
		this.value = paramInput.readInt();
	}

	@Override
	public void write(DataStream paramOutput) throws IOException {
		paramOutput.writeInt(this.value);
	}

	@Override
	public boolean shouldSave() {
		return true;
	}

	public int getValue() {
		return this.value;
	}

	@Override
	public void handle(PacketVisitor listener) {
		handle((TagVisitor) listener);
	}
}
