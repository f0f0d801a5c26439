/*
 * Carries a list of int values as a one-byte unsigned count followed by that many ints, and passes
 * itself to a visitor's handleDestroyEntities callback. read and write use the same layout, so
 * only arrays of 0 to 255 values come back with the same length. describe joins the values with a
 * separator from the static table and formats the joined text together with the count.
 */
package unnamed;

import java.io.IOException;

public class DestroyEntitiesPacket extends Packet2
{
	private int[] values;
	private static final String[] strings;
	/**
	 * Each char is XORed with the key at position i % 5 and the result is interned, so every entry
	 * is fixed once, at class load.
	 */
	static
	{
		// the string table is stored XOR-encoded with a five-value key
		String[] table = { "", "" };
		for(int n = 0; n < table.length; n++)
		{
			char[] chars = table[n].toCharArray();
			for(int i = 0; i < chars.length; i++)
			{
				switch(i % 5)
				{
					case 0:
						chars[i] ^= 0x37;
					break;
					case 1:
						chars[i] ^= 0x72;
					break;
					case 2:
						chars[i] ^= 0x12;
					break;
					case 3:
						chars[i] ^= 0x36;
					break;
					default:
						chars[i] ^= 0x2d;
					break;
				}
			}
			table[n] = new String(chars).intern();
		}
		strings = table;
	}
	public DestroyEntitiesPacket()
	{
	}

	public DestroyEntitiesPacket(int... values)
	{
		this.values = values;
	}

	@Override
	public void read(DataStream dataStream) throws IOException
	{
		// The count is a single unsigned byte (0 to 255); a count of 0 leaves an empty array and
		// reads no ints.
		this.values = new int[dataStream.readUnsignedByte()];

		for(int i = 0; i < this.values.length; i++)
			this.values[i] = dataStream.readInt();
	}

	@Override
	public void write(DataStream dataStream) throws IOException
	{
		// read takes this back as an unsigned byte, so only lengths from 0 to 255 give the same
		// count on the other side.
		dataStream.writeByte(this.values.length);

		for(int i = 0; i < this.values.length; i++)
			dataStream.writeInt(this.values[i]);
	}

	public void accept(TagVisitor packetVisitor)
	{
		packetVisitor.handleDestroyEntities(this);
	}

	@Override
	public String describe()
	{
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < this.values.length; ++i)
		{
			// The separator goes before every value except the first: values {3, 7} give 3,
			// separator, 7.
			if(i > 0)
			{
				builder.append(strings[1]);
			}
			builder.append(this.values[i]);
		}
		return String.format(strings[0], new Object[] { Integer.valueOf(this.values.length), builder });
	}

	/**
	 * Returns the packet's own array, not a copy, so changes the caller makes show up in the
	 * packet.
	 */
	public int[] getValues()
	{
		return this.values;
	}

	/**
	 * Routes the generic visitor through the TagVisitor overload, so handler must also be a
	 * TagVisitor or the cast throws ClassCastException.
	 */
	@Override
	public void accept(PacketVisitor handler)
	{
		accept((TagVisitor) handler);
	}
}
