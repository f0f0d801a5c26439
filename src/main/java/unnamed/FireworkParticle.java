/*
 * Simulates one firework spark. Each tick it moves under gravity and drag and ages toward a
 * lifetime of 48 to 59 ticks. In the second half of its life it fades out and eases toward a fade
 * colour if one was set. Flickering hides it in alternating spans late in life, and trailing
 * leaves stationary copies that are added to the shared ParticleManager.
 */
package unnamed;

public class FireworkParticle extends Particle
{
    private int brightness;
    private boolean trailing;
    private boolean flickering;
    private final ParticleManager particleManager;
    private boolean fadeEnabled;
    private float fadeRed;
    private float fadeGreen;
    private float fadeBlue;
    
    public FireworkParticle(final World world, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ, final ParticleManager particleManager) {
        super(world, x, y, z);
        this.brightness = 160;
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.particleManager = particleManager;
        this.scale *= 0.75f;
        this.maxAge = 48 + this.rand.nextInt(12);
        this.noClip = false;
    }
    
    public void setTrailing(final boolean trailing) {
        this.trailing = trailing;
    }
    
    public void setFlickering(final boolean flickering) {
        this.flickering = flickering;
    }
    
    public void setColor(final int rgb) {
        // Unpacks 0xRRGGBB into 0–1 channels: 0xFF8000 gives 1.0, about 0.502 and 0.0.
        final float n = ((rgb & 0xFF0000) >> 16) / 255.0f;
        final float n2 = ((rgb & 0xFF00) >> 8) / 255.0f;
        final float n3 = ((rgb & 0xFF) >> 0) / 255.0f;
        final float n4 = 1.0f;
        this.setColor(n * n4, n2 * n4, n3 * n4);
    }
    
    public void setFadeColor(final int rgb) {
        this.fadeRed = ((rgb & 0xFF0000) >> 16) / 255.0f;
        this.fadeGreen = ((rgb & 0xFF00) >> 8) / 255.0f;
        this.fadeBlue = ((rgb & 0xFF) >> 0) / 255.0f;
        this.fadeEnabled = true;
    }
    
    @Override
    public AxisAlignedBB getBoundingBox() {
        return null;
    }
    
    @Override
    public boolean canBePushed() {
        return false;
    }
    
    @Override
    public void render(final Tessellator tessellator, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        // With flickering on, the spark always draws in its first third; after that it draws only
        // while (age + maxAge) / 3 is even, giving three ticks on and three off.
        if (!this.flickering || this.age < this.maxAge / 3 || (this.age + this.maxAge) / 3 % 2 == 0) {
            super.render(tessellator, n, n2, n3, n4, n5, n6);
        }
    }
    
    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The post-increment compares the old age, so the spark is marked dead on reaching maxAge
        // but this tick still finishes its movement.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }
        if (this.age > this.maxAge / 2) {
            // Alpha falls linearly from half life: maxAge 48 and age 36 give 1 − (36 − 24) / 48 =
            // 0.75.
            this.setAlpha(1.0f - ((float) this.age - this.maxAge / 2) / this.maxAge);
            if (this.fadeEnabled) {
                this.red += (this.fadeRed - this.red) * 0.2f;
                this.green += (this.fadeGreen - this.green) * 0.2f;
                this.blue += (this.fadeBlue - this.blue) * 0.2f;
            }
        }
        // The tile counts down from brightness + 7 toward brightness − 1 as age reaches maxAge.
        this.setTileIndex(this.brightness + 7 - this.age * 8 / this.maxAge);
        this.motionY -= 0.004;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9100000262260437;
        this.motionY *= 0.9100000262260437;
        this.motionZ *= 0.9100000262260437;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
        // Every other tick in the first half, a still copy is added with the current colour, fade
        // settings and flicker flag. It starts at half its lifetime, so it fades at once, and
        // since trailing is not copied it leaves no trail.
        if (this.trailing && this.age < this.maxAge / 2 && (this.age + this.maxAge) % 2 == 0) {
            final FireworkParticle fireworkParticle = new FireworkParticle(this.world, this.posX, this.posY, this.posZ, 0.0, 0.0, 0.0, this.particleManager);
            fireworkParticle.setColor(this.red, this.green, this.blue);
            fireworkParticle.age = fireworkParticle.maxAge / 2;
            if (this.fadeEnabled) {
                fireworkParticle.fadeEnabled = true;
                fireworkParticle.fadeRed = this.fadeRed;
                fireworkParticle.fadeGreen = this.fadeGreen;
                fireworkParticle.fadeBlue = this.fadeBlue;
            }
            fireworkParticle.flickering = this.flickering;
            this.particleManager.addEffect(fireworkParticle);
        }
    }
    
    @Override
    public int getBrightnessForRender(final float n) {
        return 15728880;
    }
    
    @Override
    public float getAlpha(final float n) {
        return 1.0f;
    }
}
