// Stands in for the packet in which the client asks the server to respawn it, or for its statistics.
package unnamed;

import java.io.IOException;

public class ClientCommandPacket extends Packet2 {
    private Action action;

    public ClientCommandPacket() {
    }

    public ClientCommandPacket(Action action) {
        this.action = action;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        action = Action.values()[in.readByte() % Action.values().length];
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeByte(action.ordinal());
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((ServerPlayHandler) handler).processClientStatus(this);
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        PERFORM_RESPAWN,
        REQUEST_STATS,
        OPEN_INVENTORY_ACHIEVEMENT
    }
}
