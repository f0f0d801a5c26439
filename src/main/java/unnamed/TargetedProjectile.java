/*
 * Projectile that drifts toward a stored target point and expires after a fixed lifetime.
 * setTarget fixes the destination, capping it 12 blocks away horizontally and 8 above when
 * further, and resets the lifetime counter. Each tick moves it by its motion and eases its
 * rotation toward the heading; on the server it then steers horizontally toward the target and
 * eases vertical speed up or down toward the target height. Past 80 server ticks it dies and
 * either drops an item entity or plays a world event, chosen by a roll made in setTarget.
 */
package unnamed;

public class TargetedProjectile extends Entity {

  private double targetX;
  private double targetY;
  private double targetZ;
  private int ticksAlive;
  private boolean spawnsCloud;

  public TargetedProjectile(World world) {
    super(world);
    setSize(0.25f, 0.25f);
  }

  @Override
  protected void entityInit() {
    
  }

  @Override
  public boolean isInRange(double distance) {
    // Render range scales with size: a 0.25 box gives 0.25 × 256 = 64, so the distance argument
    // must be under 4096, the squared limit.
    double d = boundingBox.getAverageEdgeLength() * 64.0d * 4.0d;
    if (distance < d * d)
      return true;
    else
      return false;
  }

  public TargetedProjectile(World world, double x, double y, double z) {
    super(world);
    ticksAlive = 0;
    setSize(0.25f, 0.25f);
    setPosition(x, y, z);
    fallDistance = 0;
  }

  public void setTarget(double x, int y, double z) {
    double dx = x - posX;
    double dz = z - posZ;
    float distance = MathHelper.sqrt(dx * dx + dz * dz);
    // Far targets are cut to a point 12 blocks along the same heading; a target 20 blocks due east
    // lands 12 east and 8 above the current height instead of at its own height.
    if (distance > 12f) {
      targetX = posX + dx / distance * 12d;
      targetZ = posZ + dz / distance * 12d;
      targetY = posY + 8d;
    } else {
      targetX = x;
      targetY = y;
      targetZ = z;
    }
    ticksAlive = 0;
    // 4 in 5 chance to drop an item on expiry instead of playing the event.
    spawnsCloud = rand.nextInt(5) > 0;
  }

  @Override
  public void setVelocity(double velX, double velY, double velZ) {
    motionX = velX;
    motionY = velY;
    motionZ = velZ;

    // Rotation is derived from the velocity only while both previous angles are still zero, so
    // later velocity changes leave the facing to tick.
    if (prevRotationPitch == 0.0f && prevRotationYaw == 0.0f) {
      float f = MathHelper.sqrt(velX * velX + velZ * velZ);
      prevRotationYaw = rotationYaw = (float) (Math.atan2(velX, velZ) * 180.0D / 3.141592653589793D);
      prevRotationPitch = rotationPitch = (float) (Math.atan2(velY, f) * 180.0D / 3.141592653589793D);
    }
  }
  
  private static final String particleNames[] = {decode(""), decode("")};

  // Undoes the XOR masking of the string constants.
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 115;
          break;
        case 1:
          key = 16;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 27;
          break;
        default:
          key = 30;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public void tick() {
    lastTickPosX = posX;
    lastTickPosY = posY;
    lastTickPosZ = posZ;
    super.tick();

    posX += motionX;
    posY += motionY;
    posZ += motionZ;
    float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);

    rotationYaw = (float) (Math.atan2(motionX, motionZ) * 180D / 3.141592653589793D);
    rotationPitch = (float) (Math.atan2(motionY, f) * 180D / 3.141592653589793D);
    // These loops shift the previous angles by 360 until each difference lies in [-180, 180), so
    // the 20% easing below turns the short way round.
    for (; rotationPitch - prevRotationPitch < -180F; prevRotationPitch -= 360F) {}
    for (; rotationPitch - prevRotationPitch >= 180F; prevRotationPitch += 360F) {}
    for (; rotationYaw - prevRotationYaw < -180f; prevRotationYaw -= 360f) {}
    for (; rotationYaw - prevRotationYaw >= 180f; prevRotationYaw += 360f) {}

    rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f;
    rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f;

    if (!world.isRemote) {
      double dx = targetX - posX;
      double dz = targetZ - posZ;
      float d3 = (float) Math.sqrt(dx * dx + dz * dz);
      float f1 = (float) Math.atan2(dz, dx);
      // New horizontal speed moves 0.25% of the way from the current speed toward the remaining
      // horizontal distance; within 1 block both it and vertical speed are cut by 20%.
      double d4 = f + (d3 - f) * 0.0025d;

      if (d3 < 1) {
        d4 *= 0.8d;
        motionY *= 0.8d;
      }

      // Heading comes from atan2(dz, dx), so cos goes to X and sin to Z.
      motionX = Math.cos(f1) * d4;
      motionZ = Math.sin(f1) * d4;

      // Vertical speed eases 1.5% per tick toward +1 while below the target height and toward -1
      // at or above it.
      if (posY < targetY)
        motionY += (1d - motionY) * 0.014999999664723873d;
      else
        motionY += (-1d - motionY) * 0.014999999664723873d;
    }


    float f2 = 0.25f;

    // In water four particles of the second name appear at a point a quarter of a step behind;
    // otherwise one particle of the first name, jittered ±0.3 horizontally and 0.5 lower.
    if (isInWater()) {
      for (int l = 0; l < 4; l++) {
        world.spawnParticle(particleNames[1], posX - motionX * (double) f2, posY - motionY * (double) f2, posZ - motionZ * (double) f2, motionX, motionY, motionZ);
      }
    } else {
      world.spawnParticle(particleNames[0], posX - motionX * (double) f2 + rand.nextDouble() * 0.6d - 0.3d, posY - motionY * (double) f2 - 0.5d, posZ - motionZ * (double) f2 + rand.nextDouble() * 0.6d - 0.3d, motionX, motionY, motionZ);
    }

    if (!world.isRemote) {
      setPosition(posX, posY, posZ);
      ticksAlive++;

      // ticksAlive is incremented first, so expiry happens on the 81st server tick after setTarget
      // or construction.
      if (ticksAlive > 80 && !world.isRemote) {
        setDead();

        if (spawnsCloud) {
          world.spawnEntity(new ItemEntity(world, posX, posY, posZ, new ItemStack2(Items.enderEye)));
        } else {
          world.playEvent(2003, (int) Math.round(posX), (int) Math.round(posY), (int) Math.round(posZ), 0);
        }
      }
    }

  }

  /**
   * Target, ticksAlive and spawnsCloud are not written, so they are not part of the saved tag.
   */
  @Override
  public void writeEntityToNBT(CompoundTag compound) {

  }

  @Override
  public void readEntityFromNBT(CompoundTag compound) {

  }

  @Override
  public float getEyeHeight() {
    return 0;
  }

  @Override
  public float getBrightness(float partialTicks) {
    return 1;
  }

  @Override
  public int getBrightnessForRender(float partialTicks) {
    // Packs 240 into both light channels, the same 240 ceiling the particle brightness code uses:
    // 15 << 20 is 240 << 16 and 15 << 4 is 240.
    return 15 << 20 | 15 << 4;
  }

  @Override
  public boolean canBeCollidedWith() {
    // Not collidable.
    return false;
  }

}
