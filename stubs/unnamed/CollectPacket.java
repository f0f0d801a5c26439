package unnamed;

/** Stand-in for the game's item pickup packet (who picked up what). */
public class CollectPacket extends Packet2 {
    private final int collectedId;
    private final int collectorId;

    public CollectPacket(int collectedId, int collectorId) {
        this.collectedId = collectedId;
        this.collectorId = collectorId;
    }
}
