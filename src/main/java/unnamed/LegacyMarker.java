package unnamed;

/** Marks the modules of the client's first generation. */
public interface LegacyMarker {
}
