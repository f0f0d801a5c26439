// Stands in for one line of the tab player list (a name, whether it is online, its ping).
package unnamed;

public class PlayerListItemPacket extends Packet2 {
    public final String name;
    public final boolean online;
    public final int ping;

    public PlayerListItemPacket(String name, boolean online, int ping) {
        this.name = name;
        this.online = online;
        this.ping = ping;
    }
}
