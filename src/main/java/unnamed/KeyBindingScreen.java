package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * The client's key-binding screen: lists each module with the key that toggles it ({@link KeyBindingList}); a double
 * click on a row starts binding that module, and the next key pressed becomes its key (Escape unbinds it).
 */
public class KeyBindingScreen extends BaseGui {
    private final BaseGui parent;
    private KeyBindingList list;
    /** The module waiting for its key, or null. */
    private ToggleModule binding;

    public KeyBindingScreen(BaseGui parent) {
        this.parent = parent;
    }

    @Override
    public void initialize() {
        // A new list is built each time the screen is initialized.
        list = new KeyBindingList(this);
    }

    /** The next key pressed becomes this module's key. */
    public void startKeyBinding(ToggleModule module) {
        binding = module;
    }

    public ToggleModule getBinding() {
        return binding;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first so the screen's own parts appear on top.
        list.drawScreen(mouseX, mouseY, partialTicks);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void keyTyped(char c, int key) {
        // While binding, every key goes to the module. Escape unbinds it and does not close the
        // screen.
        if (binding != null) {
            binding.setSlot(key == Keyboard.KEY_ESCAPE ? Keyboard.KEY_NONE : key);
            // Binding ends after a single key.
            binding = null;
        } else if (key == Keyboard.KEY_ESCAPE) {
            // Escape returns to the parent screen only when no binding is pending.
            minecraft.displayScreen(parent);
        }
    }
}
