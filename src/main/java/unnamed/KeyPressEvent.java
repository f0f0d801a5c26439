package unnamed;

/** Posted by the game when a key is pressed in the game (no screen open). */
public class KeyPressEvent extends Event {
    public final int key;

    /**
     * The key code as the game passes it, fixed at construction.
     */
    public KeyPressEvent(int key) {
        this.key = key;
    }
}
