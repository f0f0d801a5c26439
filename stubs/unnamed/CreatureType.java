package unnamed;

/** Stand-in for the game's kinds of creature that some damage acts on. */
public enum CreatureType {
    UNDEFINED, UNDEAD, ARTHROPOD
}
