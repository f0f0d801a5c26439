package unnamed;

/** Base of the events posted while the game draws a frame. */
public class BaseRenderer extends Event {
}
