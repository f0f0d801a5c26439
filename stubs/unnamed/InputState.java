package unnamed;

/** Stand-in for the game's input state that NoFallModule reads: whether it is active. */
public class InputState {
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
