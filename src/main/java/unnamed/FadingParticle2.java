/*
 * Particle that replays a path toward its spawn point: each tick its position is rebuilt from the
 * stored origin, the initial velocity scaled by the remaining fraction of life, and a downward
 * drop that grows with the fourth power of elapsed life. Both brightness overrides use the same
 * age-to-the-fourth curve, so the particle brightens toward full light as it nears death.
 */
package unnamed;

public class FadingParticle2 extends Particle {

  private float speedScale;
  private double originX;
  private double originY;
  private double originZ;

  public FadingParticle2(World world, double x, double y, double z, double velX, double velY, double velZ) {
    super(world, x, y, z, velX, velY, velZ);
    motionX = velX;
    motionY = velY;
    motionZ = velZ;
    posX = x;
    originX = x;
    posY = y;
    originY = y;
    posZ = z;
    originZ = z;
    // The local scale only sets the greyish tint; the render size and speedScale come from a
    // separate random draw between 0.2 and 0.7.
    float scale = rand.nextFloat() * 0.6f + 0.4f;
    speedScale = this.scale = (rand.nextFloat() * 0.5f + 0.2f);
    blue = green = red = 1 * scale;
    red *= 0.9f;
    green *= 0.9f;
    // Lifetime is 30 to 39 ticks.
    maxAge = (int) (Math.random() * 10) + 30;
    blendEnabled = true;
    // Picks one of 26 consecutive tiles, indices 225 through 250.
    setTileIndex((int) (Math.random() * 26 + 1 + 224));
  }

  @Override
  public int getBrightnessForRender(float partialTicks) {
    int b = super.getBrightnessForRender(partialTicks);
    float agePercent = age / (float) maxAge;
    agePercent *= agePercent;
    agePercent *= agePercent;
    int light = b & 255;
    int skyLightRaw = b >> 16 & 255;
    // Adds up to 240 to the sky-light channel as the particle ages; at half life the fraction is
    // 0.5^4 = 0.0625, adding 15.
    skyLightRaw += (int) (agePercent * 15 * 16);
    if (skyLightRaw > 240)
      skyLightRaw = 240;
    return light | skyLightRaw << 16;
  }

  @Override
  public float getBrightness(float partialTicks) {
    float brightness = super.getBrightness(partialTicks);
    float f2 = age / (float) maxAge;
    f2 *= f2;
    f2 *= f2;
    // Blends from the world brightness at spawn to 1 at the end of life.
    return brightness * (1 - f2) + f2;
  }

  @Override
  public void tick() {
    prevPosX = posX;
    prevPosY = posY;
    prevPosZ = posZ;

    // Despite the name this is the remaining fraction: 1 at spawn, 0 at maxAge, so the particle
    // starts at origin plus velocity and closes back in on the origin.
    float timePassed = 1 - (age / (float) maxAge);
    float falloff = (1 - timePassed) * (1 - timePassed);
    double x = originX + motionX * timePassed;
    double y = originY + motionY * timePassed
      - 1.2f * (falloff * falloff);
    double z = originZ + motionZ * timePassed;

    posX = x;
    posY = y;
    posZ = z;

    // Age is compared before incrementing, so the particle lives for maxAge + 1 ticks.
    if (age++ >= maxAge)
      setDead();
  }

}
