package unnamed;

/** Stand-in for the game's kinds of item that an enchantment goes on. */
public enum ItemType {
    bow
}
