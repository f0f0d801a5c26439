/*
 * Carries one window property update made of a window id, a property number and a value. read and
 * write use the same field order and sizes: an unsigned byte followed by two shorts. handle passes
 * the packet to a visitor.
 */
package unnamed;

import java.io.IOException;

public class WindowPropertyPacket extends Packet2
{

    private int windowId;
    private int property;
    private int value;

    public WindowPropertyPacket()
    {}

    public WindowPropertyPacket(int windowId, int property, int value)
    {
        this.windowId = windowId;
        this.property = property;
        this.value = value;
    }

    public void handle(TagVisitor visitor) {
        visitor.handle(this);
    }

    @Override
    public void read(DataStream stream) throws IOException
    {
        // The window id is read unsigned as 0 to 255, while the property and value are read as
        // signed shorts.
        windowId = stream.readUnsignedByte();
        property = stream.readShort();
        value = stream.readShort();
    }

    @Override
    public void write(DataStream stream) throws IOException
    {
        stream.writeByte(windowId);
        stream.writeShort(property);
        stream.writeShort(value);
    }

    public int getWindowId()
    {
        return windowId;
    }

    public int getProperty()
    {
        return property;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public void handle(PacketVisitor visitor)
    {
        // Casts to TagVisitor and delegates to that overload, so a visitor that does not also
        // implement TagVisitor causes a ClassCastException.
        handle((TagVisitor)visitor);
    }

}
