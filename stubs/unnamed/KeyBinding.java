// Stands in for the game's KeyBinding: a key of the game's controls and whether it is held down.
package unnamed;

public class KeyBinding {
    public final String description;
    public int keyCode;
    public boolean pressed;

    public KeyBinding(String description, int keyCode) {
        this.description = description;
        this.keyCode = keyCode;
    }

    public boolean isKeyDown() {
        return pressed;
    }
}
