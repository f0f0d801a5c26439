/*
 * Contract for an entity that chases a player: it holds a target, gets and takes paths, and is
 * given a location and an item stack.
 */
package unnamed;

public interface Attacker {

    void setTarget(Player2 player);

    Player2 getTarget();

    WaypointList getPathTo(Player2 player);

    void setPath(WaypointList path);

    void setLocation(Offer offer);

    void setItemStack(ItemStack2 stack);
}
