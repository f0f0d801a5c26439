// Stands in for the packet in which the client tells the server that an entity plays an animation (1: swing arm).
package unnamed;

import java.io.IOException;

public class SetStatePacket extends Packet2 {
    private int entityId;
    private int type;

    public SetStatePacket() {
    }

    public SetStatePacket(Entity entity, int type) {
        this.entityId = entity.getEntityId();
        this.type = type;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        entityId = in.readInt();
        type = in.readByte();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeInt(entityId);
        out.writeByte(type);
    }
}
