// Stands in for the game's INetHandler: the base of the packet handlers (Packet.2.java's `Packet` in other files).
package unnamed;

public interface PacketVisitor {
}
