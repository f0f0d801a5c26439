// Stands in for the game's INetHandlerPlayServer: the server's handler of the packets a playing client sends.
package unnamed;

public interface IntVisitor extends PacketVisitor {
    void handleCounterPacket(CounterPacket packet);

    void handleBlockEvent(PacketBlockEvent packet);

    void handlePlayer(PacketPlayer packet);

    void visit(StringTag packet);

    void handleParticleEffect(ParticleEffectPacket packet);
}
