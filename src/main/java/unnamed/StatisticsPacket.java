/*
 * A packet carrying a map from stat entries to integer values. On the wire it is a varint count,
 * then, for each entry, its name string and a varint value. Reading resolves names through
 * KeyRegistry.lookup and drops unknown ones, so the decoded map can be smaller than the count
 * sent.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

public class StatisticsPacket extends Packet2 {

	private Map<GameEntity, Integer> entries;
	private static final String formatPattern;

	/**
	 * Used when the packet is filled by read.
	 */
	public StatisticsPacket() {
	}

	public StatisticsPacket(Map entries) {
		this.entries = entries;
	}

	public void accept(TagVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void read(DataStream dataInput) throws IOException {
		int r = dataInput.readVarInt();
		this.entries = Maps.newHashMap();
		for (int i = 0; i < r; ++i) {
			GameEntity statBase = KeyRegistry.lookup(dataInput.readString(32767));
			int readInt0 = dataInput.readVarInt();
			// An unknown name is skipped, but its value has already been read, so the stream stays
			// aligned.
			if (statBase != null) {
				this.entries.put(statBase, readInt0);
			}
		}
	}

	@Override
	public void write(DataStream dataOutput) throws IOException {
		dataOutput.writeVarInt(this.entries.size());
		for (Map.Entry<GameEntity, Integer> entry : this.entries.entrySet()) {
			dataOutput.writeString(entry.getKey().name);
			dataOutput.writeVarInt(entry.getValue());
		}
	}

	@Override
	public String describe() {
		// The description formats only the number of entries.
		return String.format(formatPattern, this.entries.size());
	}

	public Map getEntries() {
		// Returns the stored map itself, so changes to it affect this packet.
		return this.entries;
	}

	@Override
	public void accept(PacketVisitor visitor) {
		// Forwards to the TagVisitor overload; a visitor that is not a TagVisitor fails the cast.
		this.accept((TagVisitor) visitor);
	}

	static {
		// XOR-decodes the obfuscated string with a five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 12;
				break;
			case 2:
				key = 37;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 62;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		formatPattern = new String(chars).intern();
	}

}
