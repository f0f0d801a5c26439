package unnamed;

/** Stands in for the server's health update: the health of the server's player, told to its client when it changes. */
public class HealthPacket extends Packet2 {
    /**
     * Only health here; the game's packet also carries food and saturation.
     */
    public final float health;

    public HealthPacket(float health) {
        this.health = health;
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((TagVisitor) handler).takeHealth(this);
    }
}
