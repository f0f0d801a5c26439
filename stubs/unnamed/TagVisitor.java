// Stands in for the game's INetHandlerPlayClient: the client's handler of the packets a server sends in play.
package unnamed;

public interface TagVisitor extends PacketVisitor {
    void accept(DataComponentTag packet);

    void visit(PacketChunkData packet);
}
