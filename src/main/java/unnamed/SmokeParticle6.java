/*
 * Defines a white particle that passes through blocks. It rises at a random upward speed, falls
 * under gravity, shrinks over its life and, while young, often spawns a second named particle at
 * its position. The constructor picks a random scale and lifetime. tick() ages and moves it, and
 * render() sets the scale from age before drawing.
 */
package unnamed;

public class SmokeParticle6 extends Particle {
    private float initialSize;
    private static final String smokeEffectName;

    static {
        // XOR-decodes the stored constant
        char[] chars = "".toCharArray();
        for (int charIndex = 0; charIndex < chars.length; charIndex++) {
            int key;
            switch (charIndex % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 65;
            }
            chars[charIndex] = (char) (chars[charIndex] ^ key);
        }
        smokeEffectName = new String(chars).intern();
    }

    public SmokeParticle6(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= (double) 0.8F;
        this.motionY *= (double) 0.8F;
        this.motionZ *= (double) 0.8F;
        // The vertical speed is replaced with a random value from 0.05 up to 0.45.
        this.motionY = (double) (this.rand.nextFloat() * 0.4F + 0.05F);
        this.blue = 1;
        this.green = 1;
        this.red = 1;
        // The scale is multiplied by a random factor from 0.2 up to 2.2.
        this.scale *= this.rand.nextFloat() * 2.0F + 0.2F;
        initialSize = this.scale;
        // The divisor falls in [0.2, 1.0), so the lifetime is from 16 up to 80 ticks. For example,
        // a random 0.3 gives 16 / 0.44, or 36.
        this.maxAge = (int) (16D / (Math.random() * 0.8D + 0.2D));
        this.noClip = true;
        this.setTileIndex(49);
    }

    @Override
    public int getBrightnessForRender(float f) {
        float f1 = (this.age + f) / (float) this.maxAge;
        if (f1 < 0.0F) {
            f1 = 0.0F;
        }
        if (f1 > 1.0F) {
            float f2 = 1.0F;
        }
        // The low brightness field is fixed at 240, and only bits 16–23 are kept from the
        // superclass value.
        return 240 | (super.getBrightnessForRender(f) >> 16 & 255) << 16;
    }

    @Override
    public float getBrightness(float f) {
        return 1.0F;
    }

    @Override
    public void render(Tessellator tessellator, float f, float f1, float f2, float f3, float f4, float f5) {
        float f6 = ((float) this.age + f) / (float) this.maxAge;
        // The scale shrinks quadratically: at half its life it is 0.75 of the start and at the end
        // it is 0.
        this.scale = initialSize * (1.0F - f6 * f6);
        super.render(tessellator, f, f1, f2, f3, f4, f5);
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The post-increment compares the old age. Even on the tick the particle is marked dead,
        // the rest of tick() still runs.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }

        float f = (float) this.age / (float) this.maxAge;
        // The spawn chance is 1 - age/maxAge, so spawns thin out as the particle ages.
        if (this.rand.nextFloat() > f) {
            this.world.spawnParticle(smokeEffectName, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ);
        }

        // Gravity is applied before moving, and drag of 0.999 after.
        this.motionY -= 0.03;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double) 0.999F;
        this.motionY *= (double) 0.999F;
        this.motionZ *= (double) 0.999F;
        // Contact with the ground slows only the horizontal motion.
        if (this.onGround) {
            this.motionX *= (double) 0.7F;
            this.motionZ *= (double) 0.7F;
        }

    }
}
