package unnamed;

/** An entity that the client itself puts in the world (not one the server sent): the ESP modules leave it out. */
public interface ExcludedEntity {
}
