// Stands in for a key of the settings, bound to an action: the tree's own binding (ModInfo: name, key, category), held down while pressed.
package unnamed;

public class BoundKey extends ModInfo {
    public boolean pressed;

    public BoundKey(String description, int keyCode, String category) {
        super(description, keyCode, category);
    }

    /** Held down: by its key (the tree's state that the keyboard sets) or by code that presses it. */
    public boolean isKeyDown() {
        return pressed || isEnabled();
    }

    public int getKeyCode() {
        return getIndex();
    }
}
