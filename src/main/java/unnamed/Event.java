package unnamed;

/** Base of the client's events: posted on the event bus, and cancelled by a listener that handles it. */
public class Event {
    protected final Object source;
    /**
     * Starts false. post returns the event, so the poster can read this after all listeners have
     * run.
     */
    private boolean cancelled;

    public Event() {
        this(null);
    }

    public Event(Object source) {
        this.source = source;
    }

    /** The player the event is about, where it is about one. */
    public Player2 getPlayer() {
        // A null source gives null. A source that is not a Player2 throws ClassCastException.
        return (Player2) source;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
