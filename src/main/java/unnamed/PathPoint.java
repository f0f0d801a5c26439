/*
 * An integer block position used as a pathfinding node, with cost fields, a parent link and a heap
 * slot. The packed hash is computed once in the constructor; hashCode returns it, and equals
 * checks it before comparing coordinates. heapIndex is -1 until a heap stores a position in it,
 * which isInHeap tests.
 */
package unnamed;

public class PathPoint {
	public final int blockX;
	public final int blockY;
	public final int blockZ;
	private final int packedHash;
	/**
	 * Slot in a heap; -1 means the point is not in one.
	 */
	int heapIndex;
	float fCost;
	float gCost;
	float hCost;
	PathPoint parent;
	public boolean visited;
	private static final String separator;

	public PathPoint(int x, int y, int z) {
		this.heapIndex = -1;
		this.blockX = x;
		this.blockY = y;
		this.blockZ = z;
		this.packedHash = hash(x, y, z);
	}

	// Packs y into the low byte and x, z into the higher bits, with their signs as flags
	public static int hash(int x, int y, int z) {
		// Each coordinate is masked to 15 bits, with sign flags at bit 31 for x and bit 15 for z.
		// For example, hash(1, 2, 3) = 2 | 256 | 50331648 = 50331906.
		return (y & 0xFF) | ((x & Short.MAX_VALUE) << 8) | ((z & Short.MAX_VALUE) << 24)
				| ((x < 0) ? Integer.MIN_VALUE : 0) | ((z < 0) ? 32768 : 0);
	}

	public float distanceTo(PathPoint pathPoint) {
		float x = (float) (pathPoint.blockX - this.blockX);
		float y = (float) (pathPoint.blockY - this.blockY);
		float z = (float) (pathPoint.blockZ - this.blockZ);
		return MathHelper.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Same as distanceTo without the square root, which is enough for comparing distances.
	 */
	public float distanceToSqr(PathPoint pathPoint) {
		float x = (float) (pathPoint.blockX - this.blockX);
		float y = (float) (pathPoint.blockY - this.blockY);
		float z = (float) (pathPoint.blockZ - this.blockZ);
		return x * x + y * y + z * z;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof PathPoint)) {
			return false;
		}
		PathPoint pathPoint2 = (PathPoint) object;
		// The hash gives a quick reject, but coordinates are still compared because masking lets
		// different positions share a hash.
		return this.packedHash == pathPoint2.packedHash && this.blockX == pathPoint2.blockX
				&& this.blockY == pathPoint2.blockY && this.blockZ == pathPoint2.blockZ;
	}

	@Override
	public int hashCode() {
		return this.packedHash;
	}

	public boolean isInHeap() {
		return this.heapIndex >= 0;
	}

	@Override
	public String toString() {
		// Coordinates joined by the separator set in the static initializer.
		return String.valueOf(this.blockX) + separator + this.blockY + separator + this.blockZ;
	}

	static {
		// XOR-decodes the obfuscated string with a five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 70;
				break;
			case 1:
				key = 78;
				break;
			case 2:
				key = 56;
				break;
			case 3:
				key = 36;
				break;
			default:
				key = 100;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		separator = new String(chars).intern();
	}
}
