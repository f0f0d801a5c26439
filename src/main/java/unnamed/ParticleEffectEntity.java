package unnamed;

public class ParticleEffectEntity extends AbstractProjectile {

	private static final String lookupName;

	public ParticleEffectEntity(World world) {
		super(world);
	}

	public ParticleEffectEntity(World world, LivingEntity entity) {
		super(world, entity);
	}

	public ParticleEffectEntity(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	protected void onImpact(HitResult hitResult) {
		if (hitResult.entityHit != null) {
			int i = 0;

			if ((hitResult.entityHit instanceof FireShooter)) {
				i = 3;
			}

			hitResult.entityHit.attackEntityFrom(DamageSource.causeProjectileDamage(this, getShooter()), i);
		}

		for (int j = 0; j < 8; ++j) {
			world.spawnParticle(lookupName, posX, posY, posZ, 0.0D, 0.0D, 0.0D);
		}

		if (!world.isRemote) {
			setDead();
		}
	}

	static {
		char[] data = "".toCharArray();
		for (int i = 0; i < data.length; ++i) {
			data[i] ^= (char) (5 != 0 ? i % 5 == 0 ? 0x1F : i % 5 == 1 ? 0x2A : i % 5 == 2 ? 0x6A
					: i % 5 == 3 ? 0x5E : 0x26 : 0x0);
		}
		lookupName = new String(data).intern();
	}

}
