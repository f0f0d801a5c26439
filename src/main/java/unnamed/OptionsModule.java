package unnamed;

/**
 * Options-category toggle module that registers a status screen under its own name and starts
 * disabled and not persistent.
 */
public class OptionsModule extends ToggleModule {
  private static final String name3;

  public OptionsModule() {
    super(name3, Category.OPTIONS);
    // The screen entry uses the same name as the module, tying the two together.
    ScreenRegistry.register(new EntityEntry(StatusScreen.class, name3));
    this.setEnabledFlag(false);
    this.persistent = false;
  }

  static {
    name3 = "".intern();
  }
}
