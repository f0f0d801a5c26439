/*
 * A short-lived gray particle that grows to full size early in its life, falls under gravity with
 * air drag and steps its texture tile down as it ages. The constructor fixes the base size and
 * lifetime, render rescales from that base size each frame, and tick advances age, tile and
 * motion.
 */
package unnamed;

public class FadingParticle extends Particle
{
	float baseSize;
	
	public FadingParticle(World w, double x0, double y0, double z0, double x1, double y1, double z1)
	{
		this(w, x0, y0, z0, x1, y1, z1, 1.0F);
	}
	
	public FadingParticle(World w, double x0, double y0, double z0, double x1, double y1, double z1, float scaleVariation)
	{
		super(w, x0, y0, z0, x1, y1, z1);
		
		// The inherited motion is cut to a tenth before the given velocity is added, so the passed
		// velocity dominates.
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		this.motionX += x1;
		this.motionY += y1;
		this.motionZ += z1;
		
		this.blue = this.green = this.red = 1.0F - (float)(Math.random() * 0.30000001192092896D);
		
		this.scale *= 0.75F;
		this.scale *= scaleVariation;
		this.baseSize = this.scale;
		
		// With r in [0,1), 8/(r*0.8+0.2) gives about 40 ticks at r=0 and just over 8 near r=1. The
		// result is then scaled by scaleVariation, so 20 ticks at 0.5 becomes 10.
		this.maxAge = (int)(8D / (Math.random() * 0.8D + 0.2D));
		this.maxAge = (int)(this.maxAge * scaleVariation);
		
		this.noClip = false;
	}
	
	@Override
	public void render(Tessellator t, float partialTicks, float f1, float f2, float f3, float f4, float f5)
	{
		float dist;
		// Full size is reached after 1/32 of the lifetime: with maxAge 16, age 0 plus partialTicks
		// 0.5 gives 0.5/16*32 = 1.
		if((dist = ((float)this.age + partialTicks) / this.maxAge * 32.0F) < 0.0F)
			dist = 0.0F;
		
		if(dist > 1.0F)
			dist = 1.0F;
		
		this.scale = this.baseSize * dist;
		super.render(t, partialTicks, f1, f2, f3, f4, f5);
	}
	
	@Override
	public void tick()
	{
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		
		if(this.age++ >= this.maxAge)
			this.setDead();
		
		// Integer math steps the tile from 7 at age 0 toward 0 near maxAge; with maxAge 16, age 8
		// gives 7-4 = 3.
		this.setTileIndex(7 - this.age * 8 / this.maxAge);
		this.motionY -= 0.03D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9900000095367432D;
		this.motionY *= 0.9900000095367432D;
		this.motionZ *= 0.9900000095367432D;
		
		if(this.onGround)
		{
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
	}
}
