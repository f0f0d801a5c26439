// Stands in for the game's INetHandlerPlayClient: the client's handler of the packets a server sends in play.
package unnamed;

public interface TagVisitor extends PacketVisitor {
    void accept(DataComponentTag packet);

    void visit(PacketChunkData packet);

    /** The held slot the server chose (the game's handleHeldItemChange). */
    void visit(PacketInt packet);

    /** The statistics the server sent (the game's handleStatistics). */
    void visit(IntMapTag packet);

    /** A block the server changed (the game's handleBlockChange). */
    void visit(BlockUpdateTag packet);

    /** A potion effect on an entity (the game's handleEntityEffect). */
    void handle(ItemMetaPacket packet);

    /** Joining the game (the game's handleJoinGame). */
    void visitBlockState(BlockStatePacket2 packet);

    /** A plugin channel message (the game's handleCustomPayload). */
    void handleCustomPayload(PacketCustomPayload packet);
}
