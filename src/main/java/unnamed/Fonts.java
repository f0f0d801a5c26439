package unnamed;

/** The client's own fonts: the chat style draws the chat in the regular one. */
public final class Fonts {
    public static final FixedWidthFont regular = new FixedWidthFont(6, 9);

    /**
     * Never instantiated; the class only holds static fonts.
     */
    private Fonts() {
    }
}
