/*
 * Combines SoundInstance and Tickable2 into one type that also reports whether it is accepting.
 */
package unnamed;

public interface Joinable extends SoundInstance, Tickable2 {

	boolean isAccepting();
}
