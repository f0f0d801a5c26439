package unnamed;

/** An option of the client's that the player switches on and off like a module, and that other code reads. */
public class OptionModule extends ToggleModule {
    public OptionModule(String name, Category category) {
        super(name, category);
    }
}
