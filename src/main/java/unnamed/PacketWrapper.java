package unnamed;

/** Posted for each packet the game receives, before the game handles it; a cancelled one is dropped. */
public class PacketWrapper extends Event {
    public final Packet2 packet;

    public PacketWrapper(Packet2 packet) {
        this.packet = packet;
    }
}
