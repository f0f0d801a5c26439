package unnamed;

public class DisplayModule extends ToggleModule implements LegacyMarker
{
	private static final String moduleName = "".intern();

	public DisplayModule() {
		super(moduleName, Category.DISPLAY);
		this.setVisible(false);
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
}
