/*
 * A mutable 3D vector of doubles. Derived vectors are built through pool.create, and the static
 * create factory uses a shared default pool. It provides arithmetic, distances, the point where a
 * segment crosses an axis-aligned plane, and in-place rotations about each axis.
 */
package unnamed;

public class Vec3 {
	public static final WorldInfo DEFAULT_POOL = new WorldInfo(-1, -1);
	public final WorldInfo pool;
	public double x;
	public double y;
	public double z;
	private static final String strings;

	public static Vec3 create(double x, double y, double z) {
		return new Vec3(DEFAULT_POOL, x, y, z);
	}

	protected Vec3(WorldInfo pool, double x, double y, double z) {
		// In Java, -0.0 == 0.0 is true, so positive zero is also reassigned; the net effect is
		// that negative zero becomes positive zero.
		if (x == -0D)
			x = 0.0D;
		if (y == -0D)
			y = 0.0D;
		if (z == -0D)
			z = 0.0D;
		this.x = x;
		this.y = y;
		this.z = z;
		this.pool = pool;
	}

	/**
	 * set skips the negative-zero handling and returns this so calls can be chained.
	 */
	protected Vec3 set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vec3 subtract(Vec3 par1Vec3) {
		// The result is the argument minus this, which is the vector from this point to the
		// argument.
		return pool.create(par1Vec3.x - x, par1Vec3.y - y, par1Vec3.z - z);
	}

	public Vec3 normalize() {
		double d = MathHelper.sqrt(x * x + y * y + z * z);
		// A length below 0.0001 yields a zero vector instead of dividing by a near-zero value.
		return d < 0.0001D ? pool.create(0.0D, 0.0D, 0.0D)
				: pool.create(x / d, y / d, z / d);
	}

	public double dotProduct(Vec3 par1Vec3) {
		return x * par1Vec3.x + y * par1Vec3.y + z * par1Vec3.z;
	}

	public Vec3 crossProduct(Vec3 par1Vec3) {
		return pool.create(y * par1Vec3.z - z * par1Vec3.y, z * par1Vec3.x
				- x * par1Vec3.z, x * par1Vec3.y - y * par1Vec3.x);
	}

	public Vec3 addVector(double par1, double par3, double par5) {
		return pool.create(x + par1, y + par3, z + par5);
	}

	public double distanceTo(Vec3 par1Vec3) {
		double d0 = par1Vec3.x - x;
		double d1 = par1Vec3.y - y;
		double d2 = par1Vec3.z - z;
		return MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
	}

	public double squareDistanceTo(Vec3 par1Vec3) {
		double d0 = par1Vec3.x - x;
		double d1 = par1Vec3.y - y;
		double d2 = par1Vec3.z - z;
		return d0 * d0 + d1 * d1 + d2 * d2;
	}

	public double squareDistanceTo(double par1, double par3, double par5) {
		double d3 = par1 - x;
		double d4 = par3 - y;
		double d5 = par5 - z;
		return d3 * d3 + d4 * d4 + d5 * d5;
	}

	public double length() {
		return MathHelper.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Returns the point on the segment from this point to the argument where x equals par2. It
	 * returns null when the x change is nearly zero (its square is below about 1e-7) or when the
	 * fraction falls outside 0 to 1. For example, x going from 0 to 10 with par2 = 2.5 gives
	 * fraction 0.25.
	 */
	public Vec3 getIntermediateWithXValue(Vec3 par1Vec3, double par2) {
		double d = par1Vec3.x - x;
		double d1 = par1Vec3.y - y;
		double d2 = par1Vec3.z - z;
		if (d * d < 1.0000000116860974E-007D)
			return null;
		double d3 = (par2 - x) / d;
		return d3 >= 0.0D && d3 <= 1.0D ? pool.create(x + d * d3, y + d1
				* d3, z + d2 * d3) : null;
	}

	/**
	 * Same as the x version, but the fraction comes from the y change.
	 */
	public Vec3 getIntermediateWithYValue(Vec3 par1Vec3, double par2) {
		double d = par1Vec3.x - x;
		double d1 = par1Vec3.y - y;
		double d2 = par1Vec3.z - z;
		if (d1 * d1 < 1.0000000116860974E-007D)
			return null;
		double d3 = (par2 - y) / d1;
		return d3 >= 0.0D && d3 <= 1.0D ? pool.create(x + d * d3, y + d1
				* d3, z + d2 * d3) : null;
	}

	/**
	 * Same again, using the z change.
	 */
	public Vec3 getIntermediateWithZValue(Vec3 par1Vec3, double par2) {
		double d = par1Vec3.x - x;
		double d1 = par1Vec3.y - y;
		double d2 = par1Vec3.z - z;
		if (d2 * d2 < 1.0000000116860974E-007D)
			return null;
		double d3 = (par2 - z) / d2;
		return d3 >= 0.0D && d3 <= 1.0D ? pool.create(x + d * d3, y + d1
				* d3, z + d2 * d3) : null;
	}

	@Override
	public String toString() {
		// The decoded separator goes between the three coordinates.
		return (new StringBuilder()).append("(").append(x).append(strings).append(y).append(strings).append(z).append(")")
				.toString();
	}

	/**
	 * Rotates about the x axis; both new values are computed from the old ones before assignment.
	 * Rotating (0, 1, 0) by pi / 2 gives about (0, 0, -1).
	 */
	public void rotatePitch(float par1) {
		float f1 = MathHelper.cos(par1);
		float f2 = MathHelper.sin(par1);
		double d0 = x;
		double d1 = y * (double) f1 + z * (double) f2;
		double d2 = z * (double) f1 - y * (double) f2;
		this.x = d0;
		this.y = d1;
		this.z = d2;
	}

	/**
	 * Rotates about the y axis; rotating (1, 0, 0) by pi / 2 gives about (0, 0, -1).
	 */
	public void rotateYaw(float par1) {
		float f1 = MathHelper.cos(par1);
		float f2 = MathHelper.sin(par1);
		double d0 = x * (double) f1 + z * (double) f2;
		double d1 = y;
		double d2 = z * (double) f1 - x * (double) f2;
		this.x = d0;
		this.y = d1;
		this.z = d2;
	}

	/**
	 * Rotates about the z axis; rotating (1, 0, 0) by pi / 2 gives about (0, -1, 0).
	 */
	public void rotateRoll(float par1) {
		float f1 = MathHelper.cos(par1);
		float f2 = MathHelper.sin(par1);
		double d = x * (double) f1 + y * (double) f2;
		double d1 = y * (double) f1 - x * (double) f2;
		double d2 = z;
		this.x = d;
		this.y = d1;
		this.z = d2;
	}

	// XOR-decodes the coordinate separator used by toString
	static 
	{
		char chars[] = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length > 0) do
		{
			chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? 86 : index % 5 == 1 ? 82 : index % 5 == 2 ? 95 : index % 5 == 3 ? 67 : 127));
			index++;
		}
		while (index < length);
		strings = (new String(chars)).intern();
	}

}
