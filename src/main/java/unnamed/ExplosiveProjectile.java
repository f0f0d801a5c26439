/*
 * An explosive entity that starts with a small random sideways push and an upward kick, falls
 * under gravity with drag, and bounces when it lands. Each update counts its fuse down and shows a
 * particle. When the fuse runs out the entity dies, and on the server it also causes an explosion
 * of strength 4. Only the fuse is saved to NBT. The owner passed at creation is kept in memory for
 * getPlacedBy.
 */
package unnamed;

public class ExplosiveProjectile extends Entity {
	/**
	 * Checked before it is decremented, so a fuse of 80 triggers on the 81st update, when the
	 * value seen is 0.
	 */
	public int fuseTicks;
	private LivingEntity owner;

	public ExplosiveProjectile(World world) {
		super(world);
		this.isImmuneToFire = true;
		this.setSize(0.98F, 0.98F);
		// Half of the 0.98 height, which gives 0.49.
		this.yOffset = this.height / 2.0F;
	}

	public ExplosiveProjectile(World world, double x, double y, double z, LivingEntity placedBy) {
		this(world);
		this.setPosition(x, y, z);
		// A random angle in [0, 2π) sets the direction of a 0.02 horizontal push, and the entity
		// gets 0.2 of upward motion.
		float f = (float) (Math.random() * 3.141592653589793d * 2.0D);
		this.motionX = -(float) Math.sin(f) * 0.02F;
		this.motionY = 0.20000000298023224D;
		this.motionZ = -(float) Math.cos(f) * 0.02F;
		this.fuseTicks = 80;
		// Setting the previous position to the spawn point means the first tick starts with no gap
		// between old and new positions.
		this.prevPosX = x;
		this.prevPosY = y;
		this.prevPosZ = z;
		this.owner = placedBy;
	}

	/**
	 * Initialises the object.
	 */
	@Override
	protected void entityInit() {
	}

	@Override
	protected boolean isCollidable() {
		return false;
	}

	/**
	 * Returns true if this entity can be collided with.
	 */
	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onEntityUpdate() {
		// The previous position is stored before moving, so it always holds last tick's location.
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// Each tick applies 0.04 of gravity, moves, and then applies 0.98 drag on all axes.
		this.motionY -= 0.03999999910593033D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9800000190734863D;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= 0.9800000190734863D;
		// On the ground, horizontal speed keeps 70% and vertical speed flips and halves, giving a
		// bounce: a motionY of -0.3 becomes 0.15.
		if (this.onGround) {
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
			this.motionY *= -0.5D;
		}
		if (this.fuseTicks-- <= 0) {
			this.setDead();
			// The explosion happens only when the world is not remote. Remote copies just mark
			// themselves dead.
			if (!this.world.isRemote)
				this.explode();
		} else this.world.spawnParticle(this.strings[0], this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
	}

	private void explode() {
		this.world.createExplosion(this, this.posX, this.posY, this.posZ, 4.0F, true);
	}

	/**
	 * Write the entity to NBT.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag tags) {
		// The fuse is stored as a byte, so it saves and loads correctly only while it stays within
		// -128..127. The default of 80 fits.
		tags.setByte(this.strings[1], (byte) this.fuseTicks);
	}

	/**
	 * Read the entity from NBT.
	 */
	@Override
	public void readEntityFromNBT(CompoundTag tags) {
		this.fuseTicks = tags.getByte(this.strings[1]);
	}

	@Override
	public float getShadowSize() {
		return 0.0F;
	}

	/**
	 * Returns null when the entity was built with the world-only constructor.
	 */
	public LivingEntity getPlacedBy() {
		return this.owner;
	}

	/**
	 * Index 0 is the particle name shown each tick, and index 1 is the NBT key for the fuse.
	 */
	private static final String[] strings;

	// Decodes the XOR-obfuscated string table
	static {
		String[] values = new String[2];
		String[] target = values;
		int index = 0;
		String encoded = "";
		int step = -1;
		outer: while (true) {
			int currentStep = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int phase;
			if (length == 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 84;
								break;
							case 1:
								key = 58;
								break;
							case 2:
								key = 28;
								break;
							case 3:
								key = 27;
								break;
							default:
								key = 68;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (end != 0) {
							break;
						}
						work = buffer;
						at = end;
					}
					phase = 1;
					continue;
				}
				if (end <= pos) {
					String value = new String(buffer).intern();
					switch (currentStep) {
						case 0:
							target[index] = value;
							strings = values;
							break outer;
						default:
							target[index] = value;
							target = values;
							index = 1;
							encoded = "";
							step = 0;
							continue outer;
					}
				}
				phase = 0;
			}
		}
	}
}
