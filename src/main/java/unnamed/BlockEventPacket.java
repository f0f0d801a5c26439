/*
 * Carries a block event (a position, an event id, an event data value and a block) across a
 * connection. The constructor with arguments fills it for sending and write serializes it. The
 * no-argument constructor followed by read rebuilds it on receipt, and handle forwards it to a
 * TagVisitor.
 */
package unnamed;

import java.io.IOException;

public class BlockEventPacket extends Packet2 {
    /**
     * The x coordinate of the block.
     */
    private int x;

    /** the y coordinate of the block */
    private int y;

    /** the z coordinate of the block */
    private int z;

    /** the id of the event type */
    private int eventId;

    /** additional parameter field */
    private int eventData;

    /** the block this event belongs to */
    private Block block;

    public BlockEventPacket() {}

    public BlockEventPacket(int x, int y, int z, Block block, int eventId, int eventData) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.eventId = eventId;
        this.eventData = eventData;
        this.block = block;
    }

    @Override
    public void read(DataStream buffer) throws IOException {
        // Fields are read in the same order and widths that write uses: int, short, int, two
        // unsigned bytes of 0 to 255 each, then a VarInt block id.
        this.x = buffer.readInt();
        this.y = buffer.readShort();
        this.z = buffer.readInt();
        this.eventId = buffer.readUnsignedByte();
        this.eventData = buffer.readUnsignedByte();
        // The mask keeps the low 12 bits, so ids fall in 0 to 4095; for example, a stored 4097
        // becomes 1.
        this.block = Block.getBlockById(buffer.readVarInt() & 4095);
    }

    @Override
    public void write(DataStream buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeShort(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.eventId);
        buffer.writeByte(this.eventData);
        buffer.writeVarInt(Block.getIdFromBlock(this.block) & 4095);
    }

    /**
     * passes this Packet on to the NetHandler for processing
     */
    public void handleBlockEvent(TagVisitor visitor) {
        visitor.handleBlockEvent(this);
    }

    public Block getBlock() {
        return this.block;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public int getEventId() {
        return this.eventId;
    }

    public int getEventData() {
        return this.eventData;
    }

    @Override
    public void handle(PacketVisitor packet) {
        // Throws ClassCastException if the visitor is not a TagVisitor.
        this.handleBlockEvent((TagVisitor) packet);
    }
}
