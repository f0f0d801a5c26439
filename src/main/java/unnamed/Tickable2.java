/*
 * A single-method contract for objects that are advanced one step at a time by calling tick.
 */
package unnamed;

public interface Tickable2 {
   void tick();
}
