package unnamed;

/** Posted by the game once a tick. */
public class TickEvent extends Event {
}
