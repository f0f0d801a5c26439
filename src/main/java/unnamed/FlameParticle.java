/*
 * Drives a flame particle along a fixed curve from its spawn point instead of integrating
 * velocity. The constructor picks a random colour, peak size and lifetime. tick() recomputes the
 * position from age, render() grows the size over the lifetime, and both brightness overrides push
 * light toward full as the particle ages.
 */
package unnamed;

public class FlameParticle extends Particle
{
    private float maxAlpha;
    private double startX;
    private double startY;
    private double startZ;
    public FlameParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
        super(world, x, y, z, motionX, motionY, motionZ);
        float brightness;
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.posX = x;
        startX = x;
        this.posY = y;
        startY = y;
        this.posZ = z;
        startZ = z;
        brightness = (rand.nextFloat() * 0.6F + 0.4F);
        
        // maxAlpha keeps this random value in [0.5, 0.7) as the peak size; render() overwrites
        // scale every frame.
        this.maxAlpha = this.scale = rand.nextFloat() * 0.2F + 0.5F;
        this.red = this.green = this.blue = 1.0F * brightness;
        this.green *= 0.3F;
        this.red *= 0.9F;
        // Lifetime is 40 to 49 ticks.
        this.maxAge = (int) (Math.random() * 10.0) + 40;
        this.noClip = true;
        this.setTileIndex((int) (Math.random() * 8.0));
    }
    
    @Override
    public void render(Tessellator t, float partialTicks, float rotX, float rotZ, float rotXZ, float rotYZ, float rotXY) {
		// Despite its name this is the remaining life fraction: 1 at spawn and 0 at maxAge. For
		// example, at half life scale = 0.75 * maxAlpha.
		float age = 1.0f - ((this.age + partialTicks) / this.maxAge);
		this.scale = this.maxAlpha * (1.0f - (age * age));
		super.render(t, partialTicks, rotX, rotZ, rotXZ, rotYZ, rotXY);
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		int light = super.getBrightnessForRender(partialTicks);
		float progress = (float) this.age / (float) this.maxAge;
		// progress becomes progress^4, so the boost stays small early: at half life 0.0625 * 240 =
		// 15 is added to sky light, and at the end the full 240.
		progress *= progress;
		progress *= progress;
		int blockLight = light & 255;
		int skyLight = light >> 16 & 255;
		skyLight += (int) (progress * 15.0F * 16.0F);
		if (skyLight > 240) {
			skyLight = 240;
		}
		return blockLight | skyLight << 16;
	}

	@Override
	public float getBrightness(float partialTicks) {
		float brightness = super.getBrightness(partialTicks);
		float progress = (float) this.age / (float) this.maxAge;
		progress = progress * progress * progress * progress;
		// Blends from the base brightness at spawn toward 1.0 at maxAge by the same fourth-power
		// curve.
		return brightness * (1.0F - progress) + progress;
	}
    
    @Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		float factor = (float) this.age / (float) this.maxAge;
		float progress = factor;
		// factor = 1 + f - 2f²: it starts at 1, peaks at 1.125 at f = 0.25 and reaches 0 at f = 1,
		// so the particle moves out along motion and then returns to its start.
		factor = -factor + factor * factor * 2.0F;
		factor = 1.0F - factor;
		this.posX = this.startX + this.motionX * factor;
		// Y also carries an extra 1 - progress, sinking by one unit over the lifetime.
		this.posY = this.startY + this.motionY * factor + (1.0F - progress);
		this.posZ = this.startZ + this.motionZ * factor;
		// Post-increment: the particle dies on the tick after age reaches maxAge.
		if (this.age++ >= this.maxAge) {
			this.setDead();
		}
	}
}
