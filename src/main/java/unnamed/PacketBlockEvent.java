/*
 * Carries a block event as an id, x, y and z coordinates and one data value. readPacketData and
 * writePacketData must both keep the fixed field order id, x, y, z, data. A received packet is
 * dispatched to handleBlockEvent on an IntVisitor.
 */
package unnamed;

import java.io.IOException;

public class PacketBlockEvent extends Packet2
{
    private int id;
    private int x;
    private int y;
    private int z;
    private int data;

    /**
     * Constructor used for decoding; the fields stay 0 until readPacketData fills them.
     */
    public PacketBlockEvent() {}

    public PacketBlockEvent(int id, int x, int y, int z, int data)
    {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = data;
    }

    @Override
    public void readPacketData(DataStream buffer) throws IOException
    {
        // id is read as a variable-length integer, and the coordinates as fixed four-byte ints.
        this.id = buffer.readVarInt();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        // Read back as an unsigned byte, so only data in 0..255 survives a round trip unchanged.
        this.data = buffer.readUnsignedByte();
    }

    @Override
    public void writePacketData(DataStream buffer) throws IOException
    {
        buffer.writeVarInt(this.id);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.data);
    }

    public void processPacket(IntVisitor visitor)
    {
        visitor.handleBlockEvent(this);
    }

    public int getId()
    {
        return this.id;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public int getZ()
    {
        return this.z;
    }

    public int getData()
    {
        return this.data;
    }

	@Override
	public void processPacket(PacketVisitor packet)
	{
		// Casts the general visitor to IntVisitor; any other visitor type throws
		// ClassCastException.
		this.processPacket((IntVisitor)packet);
	}
}
