/*
 * A movement toggle module: on each PlayerBoundGoal event it scales the player's flyingSpeed by
 * the blocks below and by being inside barrier material. If the block at x-1 two below has id 88,
 * the speed is multiplied by 2.2. If the block three below also has id 79, it is multiplied by 2.2
 * again, 4.84 in total.
 */
package unnamed;

public class MovementModule extends ToggleModule implements LegacyMarker {
	private static final String lookupKey = "".intern();

	public MovementModule() {
		super(lookupKey, Category.MOVEMENT);
	}

	@EventHandler
	public void onMotion(final PlayerBoundGoal event) {
		if (Minecraft.getWorld().getBlockId((int) Math.round(event.getPlayer().posX) - 1,
				(int) Math.round(event.getPlayer().posY) - 2, (int) Math.round(event.getPlayer().posZ)) == 88) {
			final Player2 player = event.getPlayer();
			player.flyingSpeed *= 2.2;

			if (Minecraft.getWorld().getBlockId((int) Math.round(event.getPlayer().posX) - 1,
					(int) Math.round(event.getPlayer().posY) - 3, (int) Math.round(event.getPlayer().posZ)) == 79) {
				final Player2 player2 = event.getPlayer();
				player2.flyingSpeed *= 2.2;
			}
		}

		// This check is separate, so its doubling stacks with the factors above.
		if (event.getPlayer().isInMaterial(BlockMaterial.BARRIER_TYPE)) {
			final Player2 player3 = event.getPlayer();
			player3.flyingSpeed *= 2.0f;
		}
	}
}
