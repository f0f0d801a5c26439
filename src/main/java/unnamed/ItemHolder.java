package unnamed;

public class ItemHolder extends AbstractRenderer {

	private final InGameHud item;

	public ItemHolder(InGameHud item) {
		this.item = item;
	}

	public InGameHud getItem() {
		return this.item;
	}
}
