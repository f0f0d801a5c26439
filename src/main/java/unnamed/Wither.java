/*
 * Flying boss with a center head and two side heads. Each head's target entity id is kept in data
 * watcher slots 17 to 19, and slot 20 holds an invulnerability countdown. onLivingUpdate steers
 * the body toward the center head's target, turns the side heads toward their targets, and spawns
 * particles. updateFlying either counts down invulnerability, ending in an explosion, or runs the
 * normal AI. The normal AI picks side-head targets, fires skulls through launchSkull, and breaks
 * nearby blocks shortly after the wither takes damage. Sound, particle, NBT and game-rule strings
 * are read from a table that the static initializer fills.
 */
package unnamed;

import java.util.List;

public class Wither extends HostileMob implements Dimensions, AttackCallback {

    /**
     * Index 0 and 1 belong to the two side heads, which are head numbers 1 and 2 in getHeadX/Y/Z
     * and the data watcher; the center head has no entry.
     */
    private float[] headPitches;
    private float[] headYaws;
    private float[] prevHeadPitches;
    private float[] prevHeadYaws;
    /**
     * Tick number at which each side head may act again, compared against ticksExisted.
     */
    private int[] skullCooldowns;
    /**
     * Per-side-head counter. It rises by 1 at each cooldown expiry on normal or hard and by 3 on
     * each accepted hit; when the old value is above 15 the head fires a charged skull at a random
     * point.
     */
    private int[] skullCharges;
    /**
     * Counts down from 20 after damage; when it reaches 0 the wither breaks blocks around itself.
     */
    private int destructionTimer;
    private static final EntityFilter targetSelector;
    private static final String[] lookupStrings;

    public Wither(World world) {
        super(world);
        headPitches = new float[2];
        headYaws = new float[2];
        prevHeadPitches = new float[2];
        prevHeadYaws = new float[2];
        skullCooldowns = new int[2];
        skullCharges = new int[2];
        // getWidth() serves as the full-health reference here, in revive and in isEnraged.
        setHealth(getWidth());
        setSize(0.9F, 4.0F);
        persistenceRequired = true;
        getNavigator().setOpenDoors(true);
        lookControl.addTask(0, new SwimGoal(this));
        lookControl.addTask(2, new RangedAttackGoal(this, 1.0D, 40, 20F));
        lookControl.addTask(5, new WanderGoal3(this, 1.0D));
        lookControl.addTask(6, new NearestTargetGoal(this, Player2.class, 8F));
        lookControl.addTask(7, new RandomWanderGoal(this));
        moveControl.addTask(1, new HurtByGoal(this, false));
        // This targeting goal uses targetSelector, so undead entities are never picked by it.
        moveControl.addTask(2, new NearestAttackableTargetGoal(this, ArmoredMob.class, 0, false, false, targetSelector));
        baseExperience = 50;
    }

    @Override
	protected void entityInit() {
        super.entityInit();
        // Slots 17 to 19 are head targets and slot 20 is the invulnerable timer; 0 means no target
        // or not invulnerable.
        dataWatcher.set(17, new Integer(0));
        dataWatcher.set(18, new Integer(0));
        dataWatcher.set(19, new Integer(0));
        dataWatcher.set(20, new Integer(0));
    }

    @Override
	public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        // lookupStrings[6] is the NBT key, shared with readEntityFromNBT so the timer survives
        // save and load.
        tag.setInteger(lookupStrings[6], getInvulnerableTimer());
    }

    @Override
	public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        setInvulnerableTimer(tag.getInteger(lookupStrings[6]));
    }

    @Override
	public float getShadowSize() {
        return height / 8F;
    }

    @Override
	protected String getIdleSound() {
        return lookupStrings[0];
    }

    @Override
	protected String getHurtSound() {
        return lookupStrings[5];
    }

    @Override
	protected String getDeathSound() {
        return lookupStrings[1];
    }

    @Override
	public void onLivingUpdate() {
        // Vertical speed decays to 60% each tick, so without lift the wither settles instead of
        // floating away.
        motionY *= 0.60000002384185791D;
        // Only the center head's target, slot 17, steers the body, and only when the world is not
        // remote.
        if(!world.isRemote && getHeadTarget(0) > 0) {
            Entity target = world.getEntityByID(getHeadTarget(0));
            if(target != null) {
                // The wither climbs while below the target, or, when not enraged, while less than
                // 5 above it. For example, a target at y 64 with the wither at 67 still climbs;
                // lift moves motionY 60% toward 0.5, so from 0 it becomes 0.3.
                if(posY < target.posY || !isEnraged() && posY < target.posY + 5D) {
                    if(motionY < 0.0D) {
                        motionY = 0.0D;
                    }
                    motionY += (0.5D - motionY) * 0.60000002384185791D;
                }
                double dx = target.posX - posX;
                double dz = target.posZ - posZ;
                double distSq = dx * dx + dz * dz;
                // The horizontal pull applies only beyond 3 blocks (9 is 3 squared). With dx 6 and
                // dz 8 the distance is 10, the aim is 0.3 and 0.4, and from rest motion becomes
                // 0.18 and 0.24.
                if(distSq > 9D) {
                    double dist = MathHelper.sqrt(distSq);
                    motionX += (dx / dist * 0.5D - motionX) * 0.60000002384185791D;
                    motionZ += (dz / dist * 0.5D - motionZ) * 0.60000002384185791D;
                }
            }
        }
        // The body yaw follows the direction of travel only when horizontal speed squared exceeds
        // 0.05; below that, yaw is left unchanged.
        if(motionX * motionX + motionZ * motionZ > 0.050000000745058059D) {
            rotationYaw = (float)Math.atan2(motionZ, motionX) * 57.295776F - 90F;
        }
        super.onLivingUpdate();
        // The previous tick's angles are saved before the new ones are computed, so both stay
        // available.
        for(int i = 0; i < 2; i++) {
            prevHeadYaws[i] = headYaws[i];
            prevHeadPitches[i] = headPitches[i];
        }
        for(int i = 0; i < 2; i++) {
            // Side head i uses head number i + 1 for both its target slot and its position.
            int headTarget = getHeadTarget(i + 1);
            Entity target = null;
            if(headTarget > 0) {
                target = world.getEntityByID(headTarget);
            }
            if(target != null) {
                double headX = getHeadX(i + 1);
                double headY = getHeadY(i + 1);
                double headZ = getHeadZ(i + 1);
                double dx = target.posX - headX;
                double dy = (target.posY + target.getEyeHeight()) - headY;
                double dz = target.posZ - headZ;
                double horizontalDist = MathHelper.sqrt(dx * dx + dz * dz);
                float yaw = (float)((Math.atan2(dz, dx) * 180D) / 3.141592653589793D) - 90F;
                float pitch = (float)(-((Math.atan2(dy, horizontalDist) * 180D) / 3.141592653589793D));
                // Pitch turns up to 40 degrees per tick and yaw up to 10, so the heads swing
                // horizontally more slowly than vertically.
                headPitches[i] = rotateTowards(headPitches[i], pitch, 40F);
                headYaws[i] = rotateTowards(headYaws[i], yaw, 10F);
            } else {
                // Without a target, only yaw drifts back toward renderYawHead; pitch keeps its
                // last value.
                headYaws[i] = rotateTowards(headYaws[i], renderYawHead, 10F);
            }
        }

        boolean enraged = isEnraged();
        // This loop also covers head 0, so all three heads emit particles, with extra ones on
        // about one tick in four while enraged.
        for(int i = 0; i < 3; i++) {
            double headX = getHeadX(i);
            double headY = getHeadY(i);
            double headZ = getHeadZ(i);
            world.spawnParticle(lookupStrings[2], headX + rand.nextGaussian() * 0.30000001192092896D,
                headY + rand.nextGaussian() * 0.30000001192092896D, headZ + rand.nextGaussian() * 0.30000001192092896D,
                0D, 0D, 0D);
            if(enraged && world.rand.nextInt(4) == 0) {
                world.spawnParticle(lookupStrings[3], headX + rand.nextGaussian() * 0.30000001192092896D,
                    headY + rand.nextGaussian() * 0.30000001192092896D, headZ + rand.nextGaussian() * 0.30000001192092896D,
                    0.699999988079071D, 0.699999988079071D, 0.5D);
            }
        }
        if(getInvulnerableTimer() > 0) {
            for(int i = 0; i < 3; i++) {
                world.spawnParticle(lookupStrings[3],
                    (posX + rand.nextGaussian() * 1.0D), posY + rand.nextFloat() * 3.3F,
                    (posZ + rand.nextGaussian() * 1.0D), 0.699999988079071D, 0.699999988079071D,
                    0.89999997615814209D);
            }
        }
    }

    @Override
	protected void updateFlying() {
        // While invulnerable, the timer counts down, health rises by 10 on every tenth tick, and
        // the return skips all normal AI. When the next value would be 0 or less, a strength-7
        // explosion fires; from revive's 220 that happens after 220 ticks.
        if(getInvulnerableTimer() > 0) {
            int i = getInvulnerableTimer() - 1;
            if(i <= 0) {
                world.createExplosion(this, posX, posY + getEyeHeight(), posZ, 7F, false, 
                    world.getGameRules().getBoolean(lookupStrings[4]));
                world.playEvent(1013, (int)posX, (int)posY, (int)posZ, 0);
            }
            setInvulnerableTimer(i);
            if(ticksExisted % 10 == 0) {
                heal(10F);
            }
            return;
        }
        super.updateFlying();
        // i runs 1 and 2 for the two side heads; arrays use i - 1 and the target slot uses i.
        for(int i = 1; i < 3; i++) {
            if(ticksExisted >= skullCooldowns[i - 1]) {
                // Cooldown restarts at 10 to 19 ticks whether or not the head does anything this
                // time.
                skullCooldowns[i - 1] = ticksExisted + 10 + rand.nextInt(10);
                if(world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD) {
                    int head = i - 1;
                    int charges = skullCharges[i - 1];
                    skullCharges[head] = skullCharges[i - 1] + 1;
                    // charges holds the value before the increment, so the random charged skull
                    // fires on the 17th expiry after a reset; hits add 3 each and make it come
                    // sooner.
                    if(charges > 15) {
                        float horizontalRange = 10F;
                        float verticalRange = 5F;
                        launchSkull(i + 1, 
                            MathHelper.nextDouble(rand, posX - horizontalRange, posX + horizontalRange), 
                            MathHelper.nextDouble(rand, posY - verticalRange, posY + verticalRange), 
                            MathHelper.nextDouble(rand, posZ - horizontalRange, posZ + horizontalRange), true);
                        skullCharges[i - 1] = 0;
                    }
                }
                int headTarget = getHeadTarget(i);
                // With no target, up to 10 random candidates are drawn from living non-undead
                // entities within the expanded box, and each rejected one is removed so none is
                // tried twice. The continue skips firing this tick.
                if(headTarget <= 0) {
                    List list = world.selectEntitiesWithinAABB(LivingEntity.class, boundingBox.expand(20D, 8D, 20D), targetSelector);
                    for(int attempt = 0; attempt < 10 && !list.isEmpty(); attempt++) {
                        LivingEntity candidate = (LivingEntity)list.get(rand.nextInt(list.size()));
                        if(candidate != this && candidate.isEntityAlive() && canEntityBeSeen(candidate)) {
                            if(candidate instanceof Player2) {
                                boolean flag = !((Player2)candidate).abilities.disableDamage;
                                // A visible player with disableDamage still ends the search, but
                                // no target is set.
                                if(flag) {
                                    setHeadTarget(i, candidate.getEntityId());
                                }
                            } else {
                                setHeadTarget(i, candidate.getEntityId());
                            }
                            break;
                        }
                        list.remove(candidate);
                    }
                    continue;
                }
                Entity target = world.getEntityByID(headTarget);
                // Fires only at a living, visible target within 30 blocks (900 is 30 squared); a
                // shot resets charges and sets a longer 40 to 59 tick cooldown, and any failed
                // check clears the target.
                if(target != null && target.isEntityAlive() && getDistanceSqToEntity(target) <= 900D && canEntityBeSeen(target)) {
                    launchSkullAt(i + 1, (LivingEntity)target);
                    skullCooldowns[i - 1] = ticksExisted + 40 + rand.nextInt(20);
                    skullCharges[i - 1] = 0;
                }
                else {
                    setHeadTarget(i, 0);
                }
            }
        }
        if(getAttackTarget() != null) {
            // The center head's target mirrors the attack target on every tick.
            setHeadTarget(0, getAttackTarget().getEntityId());
        } else {
            setHeadTarget(0, 0);
        }
        if(destructionTimer > 0) {
            destructionTimer--;
            // Covers a 3 by 3 area, 4 blocks high starting at floor(posY), and skips air and the
            // four protected blocks. Nothing is broken unless the game rule is on.
            if(destructionTimer == 0 && world.getGameRules().getBoolean(lookupStrings[4])) {
                int blockY = MathHelper.floor(posY);
                int blockX = MathHelper.floor(posX);
                int blockZ = MathHelper.floor(posZ);
                int destroyed = 0;
                for(int dx = -1; dx <= 1; dx++) {
                    for(int dz = -1; dz <= 1; dz++) {
                        for(int dy = 0; dy <= 3; dy++) {
                            int x = blockX + dx;
                            int y = blockY + dy;
                            int z = blockZ + dz;
                            Block block = world.getBlock(x, y, z);
                            if(block.getMaterial() != BlockMaterial.AIR_TYPE && block != Blocks.bedrock && block != Blocks.endPortal && block != Blocks.endPortalFrame && block != Blocks.commandBlock) {
                                // destroyBlock runs for every eligible block, and destroyed
                                // latches to 1 once any call returns true, so the sound event
                                // plays at most once.
                                destroyed = !world.destroyBlock(x, y, z, true) && destroyed == 0 ? 0 : 1;
                            }
                        }

                    }

                }

                if(destroyed != 0) {
                    world.playEvent(null, 1012, (int)posX, (int)posY, (int)posZ, 0);
                }
            }
        }
        // Outside invulnerability, the wither heals 1 every 20 ticks.
        if(ticksExisted % 20 == 0) {
            heal(1.0F);
        }
    }

    public void revive() {
        // Starts the 220-tick invulnerable phase at one third of full health; updateFlying then
        // heals it back during the countdown.
        setInvulnerableTimer(220);
        setHealth(getWidth() / 3F);
    }

    @Override
	public void ignoreFall() {
    }

    @Override
	public int getTotalArmorValue() {
        return 4;
    }

    private double getHeadX(int i) {
        // Head 0 sits over the body center. Heads 1 and up sit 1.3 blocks out at angle
        // renderYawHead + 180 * (i - 1): with yaw 0, head 1 is at x + 1.3 and head 2 at x - 1.3.
        if(i <= 0) {
            return posX;
        } else {
            float offset = MathHelper.cos((renderYawHead + 180 * (i - 1)) / 180F * 3.1415927F);
            return posX + offset * 1.3D;
        }
    }

    private double getHeadY(int i) {
        // The center head is 3 blocks above posY and the side heads are 2.2 above.
        return i <= 0 ? posY + 3D : posY + 2.2D;
    }

    private double getHeadZ(int i) {
        if(i <= 0) {
            return posZ;
        } else {
            float offset = MathHelper.sin((renderYawHead + 180 * (i - 1)) / 180F * 3.1415927F);
            return posZ + offset * 1.3D;
        }
    }

    private float rotateTowards(float f, float f1, float f2) {
        // Moves f toward f1 by at most f2 per call: with f2 of 10, a wrapped difference of 25
        // moves 10 and one of -4 moves -4.
        float delta = MathHelper.wrapDegrees(f1 - f);
        if(delta > f2) {
            delta = f2;
        }
        if(delta < -f2) {
            delta = -f2;
        }
        return f + delta;
    }

    private void launchSkullAt(int i, LivingEntity target) {
        // Aims at half the target's eye height; the skull is charged only for head 0, with a 0.1%
        // chance.
        launchSkull(i, target.posX, target.posY + target.getEyeHeight() * 0.5D, target.posZ, i == 0 && rand.nextFloat() < 0.001F);
    }

    private void launchSkull(int i, double d, double d1, double d2, boolean flag) {
        world.playEvent(null, 1014, (int)posX, (int)posY, (int)posZ, 0);
        double headX = getHeadX(i);
        double headY = getHeadY(i);
        double headZ = getHeadZ(i);
        // The direction is the target point minus the chosen head's position, and the skull is
        // then moved onto that head before it spawns.
        WitherSkull skull = new WitherSkull(world, this, d - headX, d1 - headY, d2 - headZ);
        if(flag) {
            skull.setCharged(true);
        }
        skull.posY = headY;
        skull.posX = headX;
        skull.posZ = headZ;
        world.spawnEntity(skull);
    }

    @Override
	public void onTarget(LivingEntity target, float f) {
        launchSkullAt(0, target);
    }

    @Override
	public boolean attackEntityFrom(DamageSource source, float f) {
        // Checks run in order and any match rejects the hit before the destruction timer or
        // charges change.
        if(isEntityInvulnerable()) {
            return false;
        }
        if(source == DamageSource.DROWN) {
            return false;
        }
        if(getInvulnerableTimer() > 0) {
            return false;
        }
        if(isEnraged() && source.getEntity() instanceof Monster2) {
            return false;
        }
        Entity attacker = source.getEntity();
        // Non-player living attackers with the same creature type, undead, do no damage.
        if(attacker != null && !(attacker instanceof Player2) && (attacker instanceof LivingEntity) && ((LivingEntity)attacker).getCreatureAttribute() == getCreatureAttribute()) {
            return false;
        }
        // Only starts the countdown when it isn't already running, so repeated hits don't postpone
        // the block breaking.
        if(destructionTimer <= 0) {
            destructionTimer = 20;
        }
        // Every accepted hit adds 3 charges to both side heads, bringing random charged skulls
        // sooner.
        for(int i = 0; i < skullCharges.length; i++) {
            skullCharges[i] += 3;
        }
        return super.attackEntityFrom(source, f);
    }

    @Override
	protected void dropEquipment(boolean flag, int i) {
        // The nether star drops on every call; the achievement goes only to players within 50 by
        // 100 by 50 of the box, and only when the world is not remote.
        dropItem(Items.netherStar, 1);
        if(!world.isRemote) {
            List list = world.getEntitiesWithinAABB(Player2.class, boundingBox.expand(50D, 100D, 50D));
            for(Player2 player : (List<Player2>)list) {
                player.addStat(Achievements.killWither);
            }
        }
    }

    @Override
	public void checkDespawn() {
        // idleTicks is zeroed on every check, so idle time never builds up.
        idleTicks = 0;
    }

    @Override
	public int getBrightnessForRender(float f) {
        // A fixed packed light value, so brightness doesn't depend on the surroundings.
        return 0xf000f0;
    }

    @Override
	protected void handleFallDamage(float f) {
    }

    @Override
	public void addPotionEffect(ItemStack effect) {
    }

    @Override
	protected boolean canFly() {
        return true;
    }

    @Override
	protected void registerAttributes() {
        super.registerAttributes();
        getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(300D);
        getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.60000002384185791D);
        getAttributeInstance(Attributes.FOLLOW_RANGE).setBaseValue(40D);
    }

    public float getHeadYaw(int i) {
        return headYaws[i];
    }

    public float getHeadPitch(int i) {
        return headPitches[i];
    }

    public int getInvulnerableTimer() {
        return dataWatcher.getInt(20);
    }

    public void setInvulnerableTimer(int i) {
        dataWatcher.update(20, Integer.valueOf(i));
    }

    public int getHeadTarget(int i) {
        // Head index 0 to 2 maps to slots 17 to 19; any other index reads a different slot.
        return dataWatcher.getInt(17 + i);
    }

    public void setHeadTarget(int i, int i1) {
        dataWatcher.update(17 + i, Integer.valueOf(i1));
    }

    public boolean isEnraged() {
        // Enraged at or below half of getWidth(); with 300 that is 150 or less.
        return (getHealth() <= getWidth() / 2F);
    }

    @Override
	public CreatureType getCreatureAttribute() {
        return CreatureType.UNDEAD;
    }

    @Override
	public void mountEntity(Entity x) {
        // Ignores the argument and clears ridingEntity, so the wither never rides anything.
        ridingEntity = null;
    }

    static {
        // Decodes the string table at class load
        String[] decodedStrings = new String[7];
        // Fills the seven slots in turn, one per pass of the decode loop. caseKey starts at -1, so
        // the default branch fills slot 0; each case then picks the next slot and source, and case
        // 5 fills slot 6 and ends the loop.
        String[] slots = decodedStrings;
        int slot = 0;
        String text = "";
        int nextCase = -1;
        decode:
        while(true) {
            int caseKey = nextCase;
            char[] buf = text.toCharArray();
            int length = buf.length;
            int k = 0;
            int n = length;
            int phase;
            if(length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            // Phase 1 ends the pass once k reaches the length; phase 0 XORs one character with a
            // mask picked by k % 5 and advances k.
            while(true) {
                if(phase == 0) {
                    char[] arr = buf;
                    int idx = k;
                    while(true) {
                        char c = arr[idx];
                        int mask;
                        switch(k % 5) {
                            case 0:
                                mask = 17;
                                break;
                            case 1:
                                mask = 5;
                                break;
                            case 2:
                                mask = 95;
                                break;
                            case 3:
                                mask = 52;
                                break;
                            default:
                                mask = 126;
                                break;
                        }
                        arr[idx] = (char)(c ^ mask);
                        k++;
                        if(n != 0) {
                            break;
                        }
                        arr = buf;
                        idx = n;
                    }
                    phase = 1;
                    continue;
                }
                if(n <= k) {
                    String decoded = new String(buf).intern();
                    switch(caseKey) {
                        case 0:
                            slots[slot] = decoded;
                            slots = decodedStrings;
                            slot = 2;
                            text = "";
                            nextCase = 1;
                            continue decode;

                        case 1:
                            slots[slot] = decoded;
                            slots = decodedStrings;
                            slot = 3;
                            text = "";
                            nextCase = 2;
                            continue decode;

                        case 2:
                            slots[slot] = decoded;
                            slots = decodedStrings;
                            slot = 4;
                            text = "";
                            nextCase = 3;
                            continue decode;

                        case 3:
                            slots[slot] = decoded;
                            slots = decodedStrings;
                            slot = 5;
                            text = "";
                            nextCase = 4;
                            continue decode;

                        case 4:
                            slots[slot] = decoded;
                            slots = decodedStrings;
                            slot = 6;
                            text = "";
                            nextCase = 5;
                            continue decode;

                        case 5:
                            slots[slot] = decoded;
                            break decode;

                        default:
                            slots[slot] = decoded;
                            slots = decodedStrings;
                            slot = 1;
                            text = "";
                            nextCase = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
        lookupStrings = decodedStrings;
        // Matches only living entities whose creature type is not undead; both the targeting goal
        // and the side heads' search use it.
        targetSelector = new EntityFilter() {

            @Override
			public boolean matches(Entity x) {
                return (x instanceof LivingEntity) && ((LivingEntity)x).getCreatureAttribute() != CreatureType.UNDEAD;
            }

        };
    }
}
