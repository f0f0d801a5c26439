/*
 * Carries one Expression over a DataStream as JSON text, converting through
 * Expression.ExpressionAdapter in both read and write, alongside a boolean that is kept in memory
 * and never serialized. Visitors reach it through accept, and the PacketVisitor overload forwards
 * to the TagVisitor one.
 */
package unnamed;

import java.io.IOException;

public class ChatComponentPacket extends Packet2 {
	private Expression value;
	/**
	 * Defaults to true, and read never sets it, so a packet built with the no-arg constructor and
	 * then read still reports true.
	 */
	private boolean flag = true;

	public ChatComponentPacket() {
	}

	public ChatComponentPacket(Expression expression) {
		this(expression, true);
	}

	public ChatComponentPacket(Expression value, boolean flag) {
		this.value = value;
		this.flag = flag;
	}

	@Override
	public void read(DataStream stream) throws IOException {
		this.value = Expression.ExpressionAdapter.fromJson(stream.readString(32767));
	}

	@Override
	public void write(DataStream stream) throws IOException {
		// Uses the same adapter as read, so a written value comes back through fromJson on the
		// other side.
		stream.writeString(Expression.ExpressionAdapter.toJson(this.value));
	}

	public void accept(TagVisitor visitor) {
		visitor.accept(this);
	}

	@Override
	public String toString() {
		// FORMAT is filled once in the static initializer, and the value is its only argument.
		return String.format(FORMAT, this.value);
	}

	public Expression getValue() {
		return this.value;
	}

	public boolean isFlag() {
		return this.flag;
	}

	private static final String FORMAT;

	// Decodes the XOR-obfuscated format string
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		boolean decodeFirst = length == 1;
		while(decodeFirst || index < length) {
			decodeFirst = false;
			int mask;
			switch(index % 5) {
			case 0:
				mask = 34;
				break;
			case 1:
				mask = 98;
				break;
			case 2:
				mask = 5;
				break;
			case 3:
				mask = 111;
				break;
			default:
				mask = 36;
				break;
			}
			chars[index] = (char)(chars[index] ^ mask);
			index++;
		}
		FORMAT = new String(chars).intern();
	}

	@Override
	public void accept(PacketVisitor packetVisitor) {
		// The cast requires the visitor to also implement TagVisitor; otherwise a
		// ClassCastException is thrown.
		this.accept((TagVisitor)packetVisitor);
	}
}
