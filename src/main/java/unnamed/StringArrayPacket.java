/*
 * Packet carrying a string array, written as a varint length followed by each string. Reading
 * rejects a negative length and passes 32767 as each string's limit. describe renders the array
 * through FORMAT using ArrayUtils.toString, and processPacket dispatches to handleStringArray.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class StringArrayPacket extends Packet2
{
	private String[] strings;
	private static final String FORMAT;

	// the format is stored XOR-encoded with a five-value key
	static
	{
		char[] chars = "".toCharArray();
		int length = chars.length;
		int i = 0;
		if (chars.length > 0) do
		{
			int key;
			switch(i % 5)
			{
			case 0:
				key = 124;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 54;
				break;
			default:
				key = 96;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		while(i < length);
		FORMAT = new String(chars).intern();
	}

	public StringArrayPacket()
	{
	}

	public StringArrayPacket(final String[] astring)
	{
		this.strings = astring;
	}

	@Override
	public void readPacketData(final DataStream datainputstream) throws IOException
	{
		final int length = datainputstream.readVarInt();
		// A negative length cannot size an array, so the stream is rejected with IOException.
		if(length < 0)
		{
			throw new IOException("Negative array length: " + length);
		}
		final List<String> list = new ArrayList<String>();
		for(int i = 0; i < length; ++i)
		{
			list.add(datainputstream.readString(32767));
		}
		this.strings = list.toArray(new String[list.size()]);
	}

	@Override
	public void writePacketData(final DataStream dataoutputstream) throws IOException
	{
		// strings must be set first, through the array constructor or readPacketData, or writing
		// throws NullPointerException.
		dataoutputstream.writeVarInt(this.strings.length);
		String[] strings2;
		for(int length = (strings2 = this.strings).length, i = 0; i < length; ++i)
		{
			final String s = strings2[i];
			dataoutputstream.writeString(s);
		}
	}

	public void accept(final TagVisitor packethandler)
	{
		packethandler.handleStringArray(this);
	}

	public String[] getStrings()
	{
		return this.strings;
	}

	@Override
	public String describe()
	{
		// ArrayUtils.toString renders the array in braces, for example {a,b}, and a null array as
		// {}.
		return String.format(StringArrayPacket.FORMAT, ArrayUtils.toString(this.strings));
	}

	@Override
    public void processPacket(final PacketVisitor visitor)
	{
		this.accept((TagVisitor)visitor);
	}

	
}
