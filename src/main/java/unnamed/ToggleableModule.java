package unnamed;

public abstract class ToggleableModule implements Toggleable2, Named2 {
	private boolean enabled;
	private String name;

	public ToggleableModule(String name) {
		this.setName(name);
	}

	public ToggleableModule() {
		this.setName(this.getClass().getSimpleName());
	}

	@Override
	public boolean isEnabled() {
		return Client2.autoStart ? enabled : false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

}
