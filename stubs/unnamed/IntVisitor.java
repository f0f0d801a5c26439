// Stands in for the server's handler of the packets a playing client sends.
package unnamed;

public interface IntVisitor extends PacketVisitor {
    void handleCounterPacket(CounterPacket packet);

    void handleBlockEvent(PacketBlockEvent packet);

    void handlePlayer(PacketPlayer packet);

    void visit(ChatMessagePacket packet);

    void handleParticleEffect(ParticleEffectPacket packet);

    /** A packet of two coordinates (BlockPosPacket). */
    void visit(BlockPosPacket packet);

    /** A sign's lines the client edited. */
    void visit(UpdateSignPacket packet);

    /** A creative-inventory slot the client set. */
    void handleSetSlot(SetSlotPacket packet);
}
