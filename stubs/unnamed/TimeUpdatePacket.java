// Stands in for the world's time told to a client.
package unnamed;

public class TimeUpdatePacket extends Packet2 {
    public final long totalWorldTime;
    public final long worldTime;
    public final boolean daylightCycle;

    /**
     * The game's packet keeps no flag: with the cycle off it stores the world time negated, a zero
     * becoming -1.
     */
    public TimeUpdatePacket(long totalWorldTime, long worldTime, boolean daylightCycle) {
        this.totalWorldTime = totalWorldTime;
        this.worldTime = worldTime;
        this.daylightCycle = daylightCycle;
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((TagVisitor) handler).handleTimeUpdate(this);
    }
}
