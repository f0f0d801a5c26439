package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's entity tracker: keeps the packets sent to the clients that see an entity. */
public class EntityTracker {
    public final List<Packet2> sent = new ArrayList<Packet2>();

    public void sendToAllTracking(Entity entity, Packet2 packet) {
        sent.add(packet);
    }
}
