package unnamed;

/** Stand-in for the game's owned-entity interface: the owner's name and the owner. */
public interface Tameable {
    String getOwnerName();

    Entity getOwner();
}
