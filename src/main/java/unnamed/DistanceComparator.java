/*
 * Orders server players by squared distance to a fixed origin block, nearest first.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
	private final BlockPos origin;

	public DistanceComparator(BlockPos origin) {
		this.origin = origin;
	}

	public int compare(ServerPlayer2 first, ServerPlayer2 second) {
		double firstDistance = first.getDistanceSq((double) this.origin.x, (double) this.origin.y, (double) this.origin.z);
		double secondDistance = second.getDistanceSq((double) this.origin.x, (double) this.origin.y, (double) this.origin.z);
		// Equal distances give 0; squared distances keep the same order as real distances without
		// taking a square root.
		return firstDistance < secondDistance ? -1 : (firstDistance > secondDistance ? 1 : 0);
	}

	@Override
	public int compare(Object first, Object second) {
		// Raw Comparator entry point; an argument that is not a ServerPlayer2 makes the cast throw
		// ClassCastException.
		return this.compare((ServerPlayer2) first, (ServerPlayer2) second);
	}
}
