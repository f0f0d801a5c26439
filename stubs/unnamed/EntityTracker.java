package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's entity tracker: keeps the packets sent to the clients that see an entity. */
public class EntityTracker {
    public final List<Packet2> sent = new ArrayList<Packet2>();

    /**
     * Every packet is kept, whoever watches; the game sends it only to watching players.
     */
    public void sendToAllTracking(Entity entity, Packet2 packet) {
        sent.add(packet);
    }

    /** The entities whose trackers send to clients, and the players who see them. */
    public final java.util.Map<Entity, java.util.Set<Player2>> trackers = new java.util.HashMap<Entity, java.util.Set<Player2>>();

    /** Takes the player out of every entity's watchers. */
    public void removeFromTrackers(Player2 player) {
        for (java.util.Set<Player2> watchers : trackers.values()) {
            watchers.remove(player);
        }
    }

    /** Stops tracking the entity. */
    public void untrackEntity(Entity entity) {
        trackers.remove(entity);
    }
}
