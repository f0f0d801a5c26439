package unnamed;

/**
 * Stands in for the game's movement input read from its settings: each tick (the tree's Cursor.reset, which the local
 * player calls before it moves) the forward and strafe offsets, jump and sneak are set from the movement keys held.
 * Sneaking slows the steering to three tenths.
 */
public class HeldKeysInput extends Cursor {
    private final GameSettings settings;

    public HeldKeysInput(GameSettings settings) {
        this.settings = settings;
    }

    @Override
    public void reset() {
        offsetX = (settings.leftKey.isKeyDown() ? 1.0F : 0.0F) - (settings.rightKey.isKeyDown() ? 1.0F : 0.0F);
        offsetY = (settings.forwardKey.isKeyDown() ? 1.0F : 0.0F) - (settings.backKey.isKeyDown() ? 1.0F : 0.0F);
        visible = settings.jumpKey.isKeyDown();
        selected = settings.keyBindSneak.isKeyDown();
        if (selected) {
            offsetX *= 0.3F;
            offsetY *= 0.3F;
        }
    }
}
