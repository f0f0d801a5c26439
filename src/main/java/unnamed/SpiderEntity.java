/*
 * Wall-climbing hostile mob that hunts the nearest player within 16 blocks only in low light and
 * leaps at targets at mid range. On the server each tick the climbing flag, bit 0 of watched byte
 * 16, follows horizontal collision, and isOnLadder reads that bit back so climbing works on both
 * sides. At spawn there is a 1% chance of a SpawnedMob mounting it, and on hard difficulty a
 * chance of a lasting potion effect drawn by the nested ItemPicker.
 */
package unnamed;

import java.util.Random;

public class SpiderEntity extends Mob {
  /**
   * Index 0 serves as both idle and hurt sound, 1 is the step sound, 2 is the death sound.
   */
  private static final String sounds[] = {decode(""), decode(""), decode("")};

  // Undoes the XOR masking of the string constants.
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 87;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 60;
          break;
        default:
          key = 81;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public SpiderEntity(World world) {
    super(world);
    setSize(1.4f, 0.9f);
  }

  @Override
  protected void entityInit() {
    super.entityInit();
    // Registers byte slot 16 as 0; its bit 0 is the climbing flag and other bits are kept by
    // setClimbing.
    dataWatcher.set(16, new Byte((byte) 0));
  }

  @Override
  public void tick() {
    super.tick();

    // Only the server decides climbing; clients read the synced watcher byte.
    if (!world.isRemote)
      setClimbing(isCollidedHorizontally);
  }

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    getAttributeInstance(Attributes.FOLLOW_RANGE).setBaseValue(16D);
    getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.800000011920929D);
  }

  @Override
  protected Entity findTarget() {
    float brightness = getBrightness(1f);

    // Below half brightness it targets the closest player within 16 blocks; in brighter light it
    // finds no target.
    if (brightness < 0.5f)
      return world.getClosestPlayerToEntity(this, 16D);
    else
      return null;
  }

  @Override
  protected String getIdleSound() {
    return sounds[0];
  }

  @Override
  protected String getHurtSound() {
    return sounds[0];
  }

  @Override
  protected String getDeathSound() {
    return sounds[2];
  }

  @Override
  protected void playStepSound(int x, int y, int z, Block block) {
    playSound(sounds[1], 0.15f, 1);
  }

  @Override
  protected void onNearbyEntity(Entity target, float distance) {
    float brightness = getBrightness(1f);

    // In bright light there is a 1-in-100 chance per call of dropping the partner; otherwise,
    // including the other 99 bright-light cases, the leap logic runs.
    if (brightness > 0.5f && rand.nextInt(100) == 0)
      partner = null;
    else {
      // Leaps only when strictly between 2 and 6 away, on a 1-in-10 roll and while on the ground;
      // other distances or failed rolls fall back to the superclass behaviour.
      if (distance > 2f && distance < 6f && rand.nextInt(10) == 0) {
        if (onGround) {
          double dx = target.posX - posX;
          double dz = target.posZ - posZ;
          float f = MathHelper.sqrt(dx * dx + dz * dz);
          // Horizontal push is the unit direction times 0.4 plus 20% of current motion; with dx 3
          // and dz 4 the distance is 5, so motionX gains 0.24 and motionZ 0.32, with a 0.4 upward
          // hop.
          motionX = dx / f * 0.5d * 0.800000011920929d + motionX * 0.20000000298023224d;
          motionZ = dz / f * 0.5d * 0.800000011920929d + motionZ * 0.20000000298023224d;
          motionY = 0.4000000059604645d;
        }
      } else
        super.onNearbyEntity(target, distance);
    }
  }

  @Override
  protected Item2 getLootTable() {
    return Items.string;
  }

  @Override
  protected void dropFewItems(boolean recentlyHit, int looting) {
    super.dropFewItems(recentlyHit, looting);

    // Needs a recent player hit, then either a 1-in-3 roll or a positive nextInt(1 + looting);
    // with looting 0 that second roll is always 0, so only the 1-in-3 applies, while looting 2
    // raises the chance to 7/9.
    if (recentlyHit && (rand.nextInt(3) == 0 || rand.nextInt(1 + looting) > 0))
      dropItem(Items.SPIDER_EYE, 1);
  }

  @Override
  public boolean isOnLadder() {
    return isClimbing();
  }

  @Override
  public void ignoreFall() {
  }

  @Override
  public CreatureType getCreatureAttribute() {
    return CreatureType.ARTHROPOD;
  }

  @Override
  public boolean canBePotionAffected(ItemStack potion) {
    // Refuses only the DAMAGE_OVER_TIME effect; every other potion goes to the superclass check.
    return potion.getType() == Potion.DAMAGE_OVER_TIME.id ? false : super.canBePotionAffected(potion);
  }

  public boolean isClimbing() {
    return (dataWatcher.getByte(16) & 1) != 0;
  }

  public void setClimbing(boolean climbing) {
    byte b0 = dataWatcher.getByte(16);

    // OR with 1 sets bit 0 and AND with -2 clears only bit 0, leaving the other seven bits of the
    // byte unchanged.
    if (climbing)
      b0 = (byte) (b0 | 1);
    else
      b0 = (byte) (b0 & -2);

    dataWatcher.update(16, Byte.valueOf(b0));
  }

  @Override
  public SpawnData applyAttackBonus(SpawnData spawnData) {
    spawnData = super.applyAttackBonus(spawnData);

    // 1% chance to spawn a SpawnedMob at this position and yaw, initialise it with null spawn
    // data, add it to the world and have it mount this entity.
    if (world.rand.nextInt(100) == 0) {
      SpawnedMob skeleton = new SpawnedMob(world);
      skeleton.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0f);
      skeleton.applyAttackBonus(null);
      world.spawnEntity(skeleton);
      skeleton.mountEntity(this);
    }

    // When the superclass returns no spawn data a fresh picker is made; on HARD the pick chance is
    // 0.1 times local difficulty, so local difficulty 2 gives 20%, otherwise itemId stays 0.
    if (spawnData == null) {
      spawnData = new ItemPicker();

      if (world.difficulty == Difficulty.HARD && world.rand.nextFloat() < 0.1f * world.getLocalDifficulty(posX, posY, posZ)) {
        ((ItemPicker) spawnData).pick(world.rand);
      }
    }

    if (spawnData instanceof ItemPicker) {
      int itemId = ((ItemPicker) spawnData).itemId;
      // Only a positive id with a registry entry is applied, so an unpicked picker adds nothing.
      if (itemId > 0 && Potion.REGISTRY[itemId] != null) {
        addPotionEffect(new ItemStack(itemId, Integer.MAX_VALUE));
      }
    }

    return spawnData;
  }


  public static class ItemPicker implements SpawnData {

    public int itemId;

    public void pick(Random rand) {
      // Rolls 0 to 4: 0 and 1 give REGENERATION (2 in 5), and 2, 3 and 4 each give one of the
      // other three effects, so every roll sets an id.
      int i = rand.nextInt(5);
 
      if (i <= 1) {
        this.itemId = Potion.REGENERATION.id;
      } else if (i <= 2) {
        this.itemId = Potion.HEAL_BOOST.id;
      } else if (i <= 3) {
        this.itemId = Potion.HEAL_OVER_TIME.id;
      } else if (i <= 4) {
        this.itemId = Potion.POTION_14.id;
      }
    }
  }

}
