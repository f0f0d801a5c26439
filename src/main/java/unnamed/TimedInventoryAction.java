/*
 * A player module that, while enabled, gets PlayerBoundGoal events through Client2.INSTANCE.world.
 * At most once every 125 ms it window-clicks the first occupied inventory-container slot with
 * button 1 and mode 4.
 */
package unnamed;

public class TimedInventoryAction extends ToggleModule implements LegacyMarker {
	private long lastActionTime = System.currentTimeMillis();
	private static final long ACTION_DELAY = 125L;
	private static final String lookupKey = "".intern();

	public TimedInventoryAction() {
		super(lookupKey, Category.PLAYER);
	}

	@Override
	public void onEnable() {
		super.onEnable();
		// Registration is paired with unregistration in onDisable, so events stop once the module
		// is disabled.
		Client2.INSTANCE.world.register(this);
	}

	@Override
	public void onDisable() {
		Client2.INSTANCE.world.unregister(this);
		super.onDisable();
	}

	@EventHandler
	public void onTick(final PlayerBoundGoal event) {
		if (System.currentTimeMillis() - lastActionTime >= ACTION_DELAY) {
			for (int i = 0; i < Minecraft.getPlayer().inventoryContainer.getSlots().size(); ++i) {
				if (Minecraft.getPlayer().inventoryContainer.getSlot(i).getStack() != null) {
					Minecraft.getMinecraft().playerController.windowClick(
							Minecraft.getMinecraft().player.inventoryContainer.windowId, i, 1, 4,
							Minecraft.getMinecraft().player);
					lastActionTime = System.currentTimeMillis();
					// Only one slot is clicked per interval, and the timer restarts only when a
					// click happens.
					break;
				}
			}
		}
	}
}
