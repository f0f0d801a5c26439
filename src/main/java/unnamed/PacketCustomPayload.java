/*
 * Carries a byte payload under a channel name. The constructors reject payloads of 32767 bytes or
 * more. writePacketData sends the channel, a short length and the bytes, and readPacketData reads
 * them back in the same order. Received packets go to handleCustomPayload on a TagVisitor.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

public class PacketCustomPayload extends Packet2
{
    private String channel;
    private byte[] data;
    private static final String errorMessage;

    public PacketCustomPayload() {}

    public PacketCustomPayload(String channel, ByteBuf buf)
    {
    	// Allocates an array of the buffer's readable size, then copies into it with getBytes at
    	// readerIndex, which leaves the buffer's reader index where it was.
    	this(channel, new byte[buf.readableBytes()]);
    	buf.getBytes(buf.readerIndex(), this.data);
    }

    public PacketCustomPayload(String channel, byte[] data)
    {
        this.channel = channel;
        this.data = data;

        // The limit applies only to the constructors: a 40000-byte payload throws
        // IllegalArgumentException with errorMessage, while readPacketData accepts any length an
        // unsigned short allows, up to 65535.
        if (data.length >= 32767)
        {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @Override
    public void readPacketData(DataStream buffer) throws IOException
    {
        // 20 is passed as the length limit for the channel name.
        this.channel = buffer.readString(20);
        this.data = new byte[buffer.readUnsignedShort()];
        buffer.readBytes(this.data);
    }

    @Override
    public void writePacketData(DataStream buffer) throws IOException
    {
        buffer.writeString(this.channel);
        // The length goes out as a short; payloads built through the constructors stay within
        // 0..32766.
        buffer.writeShort(this.data.length);
        buffer.writeBytes(this.data);
    }

    public void processPacket(TagVisitor visitor)
    {
        visitor.handleCustomPayload(this);
    }

    public String getChannel()
    {
        return this.channel;
    }

    public byte[] getData()
    {
        // Returns the internal array rather than a copy, so changes the caller makes show up in
        // the packet.
        return this.data;
    }

	@Override
	public void processPacket(PacketVisitor packet)
	{
		// Casts to TagVisitor; any other visitor type throws ClassCastException.
		this.processPacket((TagVisitor)packet);
	}

	static
	{
		// Builds errorMessage by XORing each character with one of five keys chosen by index % 5,
		// then interning the result.
		char[] chars = "".toCharArray();

		for (int index = 0; index < chars.length; ++index)
		{
			int enc;
			switch (index % 5)
			{
			case 0:
				enc = 126;
				break;
			case 1:
				enc = 113;
				break;
			case 2:
				enc = 18;
				break;
			case 3:
				enc = 30;
				break;
			default:
				enc = 55 + 32;
			}

			chars[index] = (char)(chars[index] ^ enc);
		}

		errorMessage = (new String(chars)).intern();
	}
}
