/*
 * Projectile that, on impact, attacks any hit entity for zero damage credited to itself and its
 * shooter and sprays 32 particles. On the server it then moves a qualifying player shooter to the
 * impact point and always removes itself.
 */
package unnamed;

public class ParticleCaptureEntity extends AbstractProjectile {
	
	private static final String PARTICLE_NAME = decrypt("");
	
	public ParticleCaptureEntity(World world) {
		super(world);
	}
	
	public ParticleCaptureEntity(World world, LivingEntity player) {
		super(world, player);
	}
	
	public ParticleCaptureEntity(World par1World,  double par2, double par4, double par6) {
		super(par1World, par2, par4, par6);
	}
	
	@Override
	protected void onImpact(HitResult movingobjectposition) {
		
		if(movingobjectposition.entityHit != null) {
			
			// The attack uses zero damage, attributed indirectly to this entity and its shooter.
			movingobjectposition.entityHit.attackEntityFrom(DamageSource.causeIndirectDamage(this, this.getShooter()), 0.0F);
		}
		
		for(int k = 0; k < 32; ++k) {
			
			// Particles start at the impact point, spread up to two blocks above it, with random
			// Gaussian horizontal speed and no vertical speed.
			world.spawnParticle(PARTICLE_NAME, posX, posY + rand.nextDouble() * 2.0D, posZ, rand.nextGaussian(), 0.0D, rand.nextGaussian());
		}
		
		if(!world.isRemote)
		{
			// Only a ServerPlayer2 shooter whose abilities allow flying and who is in this
			// entity's world gets moved.
			if(getShooter() != null && getShooter() instanceof ServerPlayer2)
			{
				ServerPlayer2 entityplayer = (ServerPlayer2)getShooter();
				
				if(entityplayer.connection.getPlayerAbilities().isAllowFlying() && entityplayer.world == world)
				{
					// Dismounting comes before the move, accumulated fall distance is cleared, and
					// a fixed 5 magic damage is dealt.
					if(getShooter().isRiding())
					{
						getShooter().mountEntity(null);
					}
					getShooter().moveToPosition(posX, posY, posZ);
					getShooter().fallDistance = 0.0F;
					getShooter().attackEntityFrom(DamageSource.MAGIC, 5.0F);
				}
			}
			// Removal happens for every server-side impact, whether or not the shooter was moved.
			setDead();
		}
	}
	
	// strings are stored XOR-encoded
	private static String decrypt(String value) {
		char[] chars = value.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
