// Stands in for the packet that moves a client to a dimension.
package unnamed;

/**
 * Unlike the game's packet, reading or writing it throws here.
 */
public class PacketUpdateState extends Packet2 {
    public final int dimension;
    public final Difficulty difficulty;
    public final ChatFormat worldType;
    public final GameModes.GameType gameType;

    public PacketUpdateState(int dimension, Difficulty difficulty, ChatFormat worldType, GameModes.GameType gameType) {
        this.dimension = dimension;
        this.difficulty = difficulty;
        this.worldType = worldType;
        this.gameType = gameType;
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((TagVisitor) handler).takeRespawn(this);
    }
}
