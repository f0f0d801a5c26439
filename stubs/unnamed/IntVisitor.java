// Stands in for the game's INetHandlerPlayServer: the server's handler of the packets a playing client sends.
package unnamed;

public interface IntVisitor extends PacketVisitor {
    void handleCounterPacket(CounterPacket packet);

    void handleBlockEvent(PacketBlockEvent packet);

    void handlePlayer(PacketPlayer packet);

    void visit(StringTag packet);

    void handleParticleEffect(ParticleEffectPacket packet);

    /** A packet of two coordinates (BlockPosPacket). */
    void visit(BlockPosPacket packet);

    /** A sign's lines the client edited (the game's processUpdateSign). */
    void visit(UpdateSignPacket packet);

    /** A creative-inventory slot the client set (the game's processCreativeInventoryAction). */
    void handleSetSlot(SetSlotPacket packet);
}
