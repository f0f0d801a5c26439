package unnamed;

/** The title menu's quit: closes the screen it was started from and stops the game. */
public class ScreenTask implements Runnable {
    private final BaseGui screen;

    public ScreenTask(BaseGui screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.onClose();
        Minecraft.getInstance().shutdown();
    }
}
