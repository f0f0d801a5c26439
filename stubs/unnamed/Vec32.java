// Stands in for the state a connection is in, and the ids of the packets each side sends in it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Only the packets that go over a socket here are registered: the handshake, the status exchange, the login refusal and the chunks' blocks. */
public enum Vec32 {
    HANDSHAKING(-1), PLAY(0), STATUS(1), LOGIN(2);

    private final int id;
    /** The packets the client sends in this state, and the ones the server sends, by id. */
    private final Map<Integer, Class<? extends Packet2>> fromClient = new HashMap<Integer, Class<? extends Packet2>>();
    private final Map<Integer, Class<? extends Packet2>> fromServer = new HashMap<Integer, Class<? extends Packet2>>();

    static {
        HANDSHAKING.fromClient.put(0, HandshakePacket.class);
        STATUS.fromClient.put(0, StatusQueryPacket.class);
        STATUS.fromClient.put(1, StatusPingPacket.class);
        STATUS.fromServer.put(0, StatusResponsePacket.class);
        STATUS.fromServer.put(1, PongPacket.class);
        LOGIN.fromServer.put(0, ItemStackPacket.class);
        PLAY.fromServer.put(0, ChunkPacket.class);
        PLAY.fromServer.put(1, PacketChunkBulk.class);
    }

    Vec32(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Vec32 byId(int id) {
        for (Vec32 state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }

    /** The id of the packet in this state, sent by the client or by the server; -1 if the state has no such packet. */
    public int getPacketId(boolean client, Packet2 packet) {
        for (Map.Entry<Integer, Class<? extends Packet2>> entry : (client ? fromClient : fromServer).entrySet()) {
            if (entry.getValue() == packet.getClass()) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** A fresh packet of that id sent by the client or by the server in this state, or null if it has none. */
    public Packet2 createPacket(boolean client, int id) throws ReflectiveOperationException {
        Class<? extends Packet2> type = (client ? fromClient : fromServer).get(id);
        return type == null ? null : type.getDeclaredConstructor().newInstance();
    }
}
