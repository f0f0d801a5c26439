// Stands in for the game's GameSettings: the player's options and key bindings.
package unnamed;

public class GameSettings {
    /** The difficulty chosen, which the integrated server runs its worlds at. */
    public Difficulty difficulty = Difficulty.NORMAL;

    public final KeyBinding keyBindSprint = new KeyBinding("key.sprint", 29);

    public boolean advancedItemTooltips;
    public boolean touchscreen;

    /** The GUI scale (0: as large as the window allows). */
    public int framerateLimit;

    /** The game's chat, HUD and view options, at the game's defaults. */
    public int thirdPersonView;
    public boolean heldItemTooltips = true;
    public boolean showDebugInfo;
    public boolean fancyGraphics = true;
    public final KeyBinding keyPlayerList = new KeyBinding("key.playerlist", 15);
    public Player2.ChatVisibility chatVisibility = Player2.ChatVisibility.FULL;
    public boolean chatColours = true;
    public float chatOpacity = 1.0F;
    public float chatScale = 1.0F;
    public float chatWidth = 1.0F;
    public float chatHeightFocused = 1.0F;
    public float chatHeightUnfocused = 0.44366196F;

    public final KeyBinding keyBindSneak = new KeyBinding("key.sneak", 42);

    /** Ticks to wait between breaking one block and hitting the next. */
    public int breakDelay = 5;

    /** The options read as numbers. */
    public enum Option {
        RENDER_DISTANCE
    }

    /** How far the world is drawn, in chunks. */
    public float renderDistanceChunks = 8.0F;

    public float getFloatOption(Option option) {
        return renderDistanceChunks;
    }

    public boolean hideGUI;

    /** Whether the 3D anaglyph mode is on. */
    public boolean anaglyph;
}
