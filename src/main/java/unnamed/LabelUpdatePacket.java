/*
 * Carries a small index and a label, taken from a ChunkPosition's name or left empty, writes and
 * reads them in the same order, and has processPacket hand the packet to
 * TagVisitor.handleLabelUpdate.
 */
package unnamed;

import java.io.IOException;

public class LabelUpdatePacket extends Packet2 {

    private int index;
    private String label;

    public LabelUpdatePacket() {
    }

    public LabelUpdatePacket(int index, ChunkPosition position) {
        this.index = index;
        if (position == null) {
            label = "";
        } else {
            label = position.getName();
        }
    }

    @Override
    public void readPacketData(DataStream packetreader) throws IOException {
        // The index travels as one signed byte, so only values -128 to 127 come back unchanged;
        // readString is given a length limit of 16.
        index = packetreader.readByte();
        label = packetreader.readString(16);
    }

    @Override
    public void writePacketData(DataStream packetwriter) throws IOException {
        packetwriter.writeByte(index);
        packetwriter.writeString(label);
    }

    public void handle(TagVisitor tagvisitor) {
        tagvisitor.handleLabelUpdate(this);
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void processPacket(PacketVisitor tagvisitor) {
        // The visitor must be a TagVisitor or the cast throws ClassCastException.
        handle((TagVisitor) tagvisitor);
    }
}
