/*
 * A potion type that is always ready and applies a tick while at least one duration unit remains,
 * whatever the amplifier.
 */
package unnamed;

public class TickablePotion extends Potion {

	public TickablePotion(int id, boolean harmful, int color) {
		super(id, harmful, color);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean canApplyTick(int duration, int amplifier) {
		return duration >= 1;
	}
}
