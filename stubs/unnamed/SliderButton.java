// Stands in for the game's option slider: pressed or dragged, it sets its option of the game's settings from where the pointer is.
package unnamed;

public class SliderButton extends GuiButton {
    private final GameSettings.Option option;
    private boolean dragging;

    public SliderButton(int id, int x, int y, GameSettings.Option option) {
        super(id, x, y, 150, 20, "");
        this.option = option;
        this.displayString = Minecraft.getGameSettings().getTranslatedValue(option);
    }

    /** The pointer's x as the option's value. */
    private void setFrom(int mouseX) {
        GameSettings settings = Minecraft.getGameSettings();
        // Not clamped to 0..1 as in the game, so a drag past an end overshoots.
        settings.setOptionFloatValue(option, option.denormalizeValue((float) (mouseX - (xPosition + 4)) / (float) (width - 8)));
        displayString = settings.getTranslatedValue(option);
    }

    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        if (!super.mousePressed(mc, mouseX, mouseY)) {
            return false;
        }
        setFrom(mouseX);
        dragging = true;
        return true;
    }

    /** Drawn while held, it follows the pointer. */
    @Override
    protected void renderBg(Minecraft mc, int mouseX, int mouseY) {
        if (dragging) {
            setFrom(mouseX);
        }
    }

    @Override
    public void onMouseReleased(int mouseX, int mouseY) {
        dragging = false;
    }
}
