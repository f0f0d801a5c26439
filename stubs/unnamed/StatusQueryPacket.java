// Stands in for the packet in which the client asks a server for its status.
package unnamed;

public class StatusQueryPacket extends Packet2 {
    @Override
    public void readPacketData(DataStream in) {
    }

    @Override
    public void writePacketData(DataStream out) {
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((StatusHandler) handler).handleQuery(this);
    }

    @Override
    public boolean shouldSave() {
        return true;
    }
}
