package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Opens the click GUI when its key (right shift) is pressed in the game: the window manager is made the first time,
 * with the first theme, and kept, so the windows stay where they were left.
 */
public class ClickGui {
    /** The key that opens the click GUI. */
    public static final int KEY = Keyboard.getKeyIndex("RSHIFT");
    private WindowManager windowManager;

    @EventHandler
    public void onKey(KeyPressEvent event) {
        if (event.key == KEY && event.key != Keyboard.KEY_NONE) {
            open(Minecraft.getMinecraft());
        }
    }

    public WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = new WindowManager();
            windowManager.setRendererFactory(windowManager.modules.get(0));
            windowManager.clearNodes();
        }
        return windowManager;
    }

    public void open(Minecraft game) {
        game.displayScreen(new ClickGuiScreen(getWindowManager()));
    }
}
