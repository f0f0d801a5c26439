package unnamed;

/** The fog option: while on, the world's blocks are drawn see-through, as opaque as its setting says. */
public class FogOption extends OptionModule {
    /**
     * Whole numbers from 0 to 255, starting at 100.
     */
    private final NumberSetting fogEnd = new NumberSetting("Fog", 0.0F, 255.0F, 100.0F, ValueType.INTEGER);

    public FogOption() {
        super("Fog", Category.DISPLAY);
        // Added to the shared list so it is stored and shown with the other settings.
        NumberSetting.ALL_SETTINGS.add(fogEnd);
    }

    public float getFogEnd() {
        return fogEnd.getValue();
    }
}
