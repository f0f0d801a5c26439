package unnamed;

/**
 * World-category module that, while enabled, caps the game's detailLevel at 2 on every
 * PlayerBoundGoal event. It joins the event registry on enable and leaves it on disable, so the
 * handler only receives events while the module is on.
 */
public class WorldModule extends ToggleModule implements LegacyMarker {
  private static final String name4;

  public WorldModule() {
    super(name4, Category.WORLD);
  }

  @Override
  public void onEnable() {
    super.onEnable();
    Client2.INSTANCE.world.register(this);
  }

  @Override
  public void onDisable() {
    super.onDisable();
    Client2.INSTANCE.world.unregister(this);
  }

  @EventHandler
  public void onTick(PlayerBoundGoal event) {
    // Extra guard in case an event arrives while the module is disabled.
    if (!this.isEnabled())
      return;

    // Values above 2 are lowered, e.g. 3 becomes 2, while 0 to 2 are left unchanged.
    if (Minecraft.getInstance().detailLevel > 2)
      Minecraft.getInstance().detailLevel = 2;
  }

  static {
    name4 = "".intern();
  }
}
