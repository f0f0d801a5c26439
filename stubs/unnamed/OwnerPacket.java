package unnamed;

/** Stand-in for the game's entity attach packet (a leash or a ride). */
public class OwnerPacket extends Packet2 {
    private final int type;
    private final Entity entity;
    private final Entity holder;

    public OwnerPacket(int type, Entity entity, Entity holder) {
        this.type = type;
        this.entity = entity;
        this.holder = holder;
    }
}
