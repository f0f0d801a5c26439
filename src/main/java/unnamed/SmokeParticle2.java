/*
 * A tiny white particle that keeps a fifth of the given velocity plus small jitter, rises slowly
 * with heavy drag, and disappears once the block at its position is not of SAND_TYPE material or
 * its countdown runs out.
 */
package unnamed;

public class SmokeParticle2 extends Particle
{
	public SmokeParticle2(World w, double x0, double y0, double z0, double x1, double y1, double z1)
	{
		super(w, x0, y0, z0, x1, y1, z1);
		
		this.red = 1.0F;
		this.green = 1.0F;
		this.blue = 1.0F;
		this.setTileIndex(32);
		this.setSize(0.02F, 0.02F);
		// Scale is multiplied by a random factor in [0.2, 0.8).
		this.scale *= this.rand.nextFloat() * 0.6F + 0.2F;
		// Each axis keeps 0.2 of the passed velocity plus jitter in (-0.02, 0.02).
		this.motionX = x1 * 0.20000000298023224D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
		this.motionY = y1 * 0.20000000298023224D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
		this.motionZ = z1 * 0.20000000298023224D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
		this.maxAge = (int)(8D / (Math.random() * 0.8D + 0.2D));
	}
	
	@Override
	public void tick()
	{
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		
		this.motionY += 0.002D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		
		this.motionX *= 0.8500000238418579D;
		this.motionY *= 0.8500000238418579D;
		this.motionZ *= 0.8500000238418579D;
		
		// Position is floored to block coordinates before the material lookup.
		if(this.world.getBlock(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)).getMaterial() != BlockMaterial.SAND_TYPE)
			this.setDead();
		
		// maxAge serves as a countdown of 8 to 40 ticks; the particle dies on the tick when it
		// reads 0.
		if(this.maxAge-- <= 0)
			this.setDead();
	}
}
