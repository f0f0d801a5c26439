/*
 * Extends PacketVisitor with one handler overload each for status-response and pong packets.
 */
package unnamed;

public interface PacketHandlerInterface extends PacketVisitor
{
    public abstract void handle(StatusResponsePacket storage);

    public abstract void handle(PongPacket config);

}
