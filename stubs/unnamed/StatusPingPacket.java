// Stands in for the client's time, which the server sends back to measure the ping.
package unnamed;

public class StatusPingPacket extends Packet2 {
    private long clientTime;

    public StatusPingPacket() {
    }

    public StatusPingPacket(long clientTime) {
        this.clientTime = clientTime;
    }

    @Override
    public void readPacketData(DataStream in) {
        clientTime = in.readLong();
    }

    @Override
    public void writePacketData(DataStream out) {
        out.writeLong(clientTime);
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((StatusHandler) handler).handlePing(this);
    }

    @Override
    public boolean shouldSave() {
        return true;
    }

    public long getClientTime() {
        return clientTime;
    }
}
