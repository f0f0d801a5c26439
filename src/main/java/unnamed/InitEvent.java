/*
 * Marker event type with no state of its own; subscribers distinguish it by type.
 */
package unnamed;

public class InitEvent extends Event {
}
