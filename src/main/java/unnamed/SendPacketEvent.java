package unnamed;

/** Posted for each packet the game sends; a cancelled one is not sent. */
public class SendPacketEvent extends Event {
    public final Packet2 packet;

    public SendPacketEvent(Packet2 packet) {
        this.packet = packet;
    }
}
