package unnamed;

/** The order in which the event bus calls the handlers of one event. */
public enum displayedOptions {
    FIRST, NORMAL, LAST
}
