package unnamed;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the game's entity base: position, motion, rotation, bounding box and the simple state of an entity,
 * kept as set. Moving moves by the distance asked for, with no collision (the game's physics is not rebuilt).
 */
public class Entity {
    private static int nextEntityId;

    public World world;
    public final Random rand = new Random();
    public double posX, posY, posZ, prevPosX, prevPosY, prevPosZ;
    public double motionX, motionY, motionZ;
    public float rotationYaw, rotationPitch, prevRotationYaw, prevRotationPitch;
    public boolean onGround, isCollidedHorizontally, isCollidedVertically, isAirBorne, isDead, preventEntitySpawning, knockbackEnabled;
    public float stepHeight, yOffset, fallDistance;
    public float width = 0.6F, height = 1.8F;
    public int hurtResistantTime, ticksExisted;
    public Entity ridingEntity;
    public final AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    protected DataWatcher dataWatcher;
    private int entityId = nextEntityId++;
    private final UUID uniqueId = UUID.randomUUID();
    private int air = 300;
    private int fire;
    protected boolean inWater;
    private boolean sprinting, invisible, sneaking;

    public Entity(World world) {
        this.world = world;
        this.dataWatcher = new DataWatcher(this);
        setPosition(0, 0, 0);
        entityInit();
    }

    protected void entityInit() {
    }

    public int getEntityId() {
        return entityId;
    }

    public UUID getUniqueID() {
        return uniqueId;
    }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        setPosition(posX, posY, posZ);
    }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
        float half = width / 2.0F;
        boundingBox.set(x - half, y - yOffset, z - half, x + half, y - yOffset + height, z + half);
    }

    public void setRotation(float yaw, float pitch) {
        rotationYaw = yaw % 360.0F;
        rotationPitch = pitch % 360.0F;
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
        prevRotationYaw = yaw;
        prevRotationPitch = pitch;
        setPosition(x, y, z);
        setRotation(yaw, pitch);
    }

    public void setPositionAndRotationInterp(double x, double y, double z, float yaw, float pitch, int steps) {
        setPosition(x, y, z);
        setRotation(yaw, pitch);
    }

    /**
     * Moves by the distance asked for, stopped by the solid blocks in the way, and lands on what is below. On the ground,
     * a move that a wall stops is tried again raised by the step height, then lowered onto what it stepped on: the
     * farther of the two stands.
     */
    public void moveEntity(double x, double y, double z) {
        // noClip and isInWeb are not read here: the entity always collides and keeps full speed,
        // where the game moves a noClip entity straight through blocks and slows one in a web.
        double wantX = x, wantY = y, wantZ = z;
        AxisAlignedBB start = boundingBox.copy();
        double[] moved = collide(x, y, z);
        x = moved[0];
        y = moved[1];
        z = moved[2];
        if (stepHeight > 0.0F && (onGround || wantY != y && wantY < 0.0D) && (wantX != x || wantZ != z)) {
            AxisAlignedBB blocked = boundingBox.copy();
            boundingBox.setBounds(start);
            double[] stepped = collide(wantX, stepHeight, wantZ);
            collide(0.0D, -stepped[1], 0.0D);
            if (stepped[0] * stepped[0] + stepped[2] * stepped[2] > x * x + z * z) {
                x = stepped[0];
                y = boundingBox.minY - start.minY;
                z = stepped[2];
            } else {
                boundingBox.setBounds(blocked);
            }
        }
        posX = (boundingBox.minX + boundingBox.maxX) / 2.0D;
        posY = boundingBox.minY + yOffset;
        posZ = (boundingBox.minZ + boundingBox.maxZ) / 2.0D;
        isCollidedHorizontally = wantX != x || wantZ != z;
        isCollidedVertically = wantY != y;
        onGround = wantY != y && wantY < 0.0D;
        if (wantX != x) {
            motionX = 0.0D;
        }
        if (wantY != y) {
            motionY = 0.0D;
        }
        if (wantZ != z) {
            motionZ = 0.0D;
        }
        fall(y, onGround);
        AxisAlignedBB inside = boundingBox.shrink(0.001D, 0.001D, 0.001D);
        for (int bx = MathHelper.floor(inside.minX); bx <= MathHelper.floor(inside.maxX); bx++) {
            for (int by = MathHelper.floor(inside.minY); by <= MathHelper.floor(inside.maxY); by++) {
                for (int bz = MathHelper.floor(inside.minZ); bz <= MathHelper.floor(inside.maxZ); bz++) {
                    world.getBlock(bx, by, bz).onEntityCollidedWithBlock(world, bx, by, bz, this);
                }
            }
        }
    }

    /** Moves the bounding box by the distance asked for, up or down first, each way stopped by the solid blocks in it; what it moved. */
    private double[] collide(double x, double y, double z) {
        java.util.List<AxisAlignedBB> boxes = world.getCollidingBoundingBoxes(this, boundingBox.expand(x, y, z));
        for (AxisAlignedBB box : boxes) {
            y = box.calculateYOffset(boundingBox, y);
        }
        boundingBox.move(0.0D, y, 0.0D);
        for (AxisAlignedBB box : boxes) {
            x = box.calculateXOffset(boundingBox, x);
        }
        boundingBox.move(x, 0.0D, 0.0D);
        for (AxisAlignedBB box : boxes) {
            z = box.calculateZOffset(boundingBox, z);
        }
        boundingBox.move(0.0D, 0.0D, z);
        return new double[] { x, y, z };
    }

    /** Speeds the entity up towards where it is steered, by the friction given. */
    public void moveFlying(float strafe, float forward, float friction) {
        float length = strafe * strafe + forward * forward;
        if (length >= 1.0E-4F) {
            length = Math.max(1.0F, MathHelper.sqrt(length));
            length = friction / length;
            strafe *= length;
            forward *= length;
            float sin = MathHelper.sin(rotationYaw * (float) Math.PI / 180.0F);
            float cos = MathHelper.cos(rotationYaw * (float) Math.PI / 180.0F);
            motionX += strafe * cos - forward * sin;
            motionZ += forward * cos + strafe * sin;
        }
    }

    /** Pushes the entity out of a solid block it is inside, towards the nearest open side. */
    protected boolean pushOutOfBlocks(double x, double y, double z) {
        int bx = MathHelper.floor(x), by = MathHelper.floor(y), bz = MathHelper.floor(z);
        if (!world.getBlock(bx, by, bz).getMaterial().isSolid()) {
            return false;
        }
        // Always pushes straight up, where the game picks the nearest open side and pushes towards
        // it.
        motionY = 0.1D;
        return true;
    }

    /** Adds to the entity's motion, as a push does. */
    public void addVelocity(double x, double y, double z) {
        motionX += x;
        motionY += y;
        motionZ += z;
        isAirBorne = true;
    }

    public void markVelocityChanged() {
        isAirBorne = true;
    }

    public int getBrightnessForRender(float partialTicks) {
        // Always full block and sky light, where the game reads the light at the entity's
        // position.
        return 15 << 20 | 15 << 4;
    }

    /** The highest fall the entity takes on its way to a target. */
    public int getDamageResistance() {
        return 3;
    }

    public boolean isUsingItem() {
        return false;
    }

    public String getDisplayName() {
        return getClass().getSimpleName();
    }

    public ItemEntity dropItem(Item2 item, int count) {
        return dropItem(new ItemStack2(item, count), 0.0F);
    }

    public ItemEntity dropItem(ItemStack2 stack, float offsetY) {
        // Spawned with no pickup delay and even for an empty stack, where the game skips an empty
        // stack and delays pickup by 10 ticks.
        ItemEntity item = new ItemEntity(world, posX, posY + offsetY, posZ, stack);
        world.spawnEntity(item);
        return item;
    }

    /** A mob's own step of its AI each tick, after its tasks and path. */
    protected void onEndHurt() {
    }

    /** Another entity killed this one and scores for it. */
    public void awardKillScore(LivingEntity killer, int score) {
    }

    protected void fall(double distance, boolean onGround) {
        if (onGround) {
            if (fallDistance > 0.0F) {
                onFall(fallDistance);
                handleFallDamage(fallDistance);
                fallDistance = 0.0F;
            }
        } else if (distance < 0.0D) {
            fallDistance = (float) (fallDistance - distance);
        }
    }

    /** The entity landed after falling the distance. */
    protected void onFall(float distance) {
    }

    protected void handleFallDamage(float distance) {
    }

    public void onLanded() {
    }

    /** One tick of the entity, then its living update (a living entity's timers, death and air; none for others). */
    public void onEntityUpdate() {
        ++ticksExisted;
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        prevRotationYaw = rotationYaw;
        prevRotationPitch = rotationPitch;
        handleWaterMovement();
        // Burning only counts down here; the game also deals fire damage every 20 ticks.
        if (fire > 0) {
            --fire;
        }
        onLivingUpdate();
    }

    public void onLivingUpdate() {
    }

    public boolean handleWaterMovement() {
        inWater = world.isMaterialInBB(boundingBox, BlockMaterial.SAND_TYPE);
        if (inWater) {
            fallDistance = 0.0F;
            fire = 0;
        }
        return inWater;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isInLava() {
        return world.isMaterialInBB(boundingBox, BlockMaterial.WATER_TYPE);
    }

    public boolean isInRain() {
        // True anywhere while it rains, where the game also needs open sky above the entity.
        return world.raining;
    }

    public boolean isWet() {
        return inWater || isInRain();
    }

    public boolean isInsideOfMaterial(BlockMaterial material) {
        Block block = world.getBlock(MathHelper.floor(posX), MathHelper.floor(posY + getEyeHeight()), MathHelper.floor(posZ));
        return block.getMaterial() == material;
    }

    public boolean isOffsetPositionInLiquid(double x, double y, double z) {
        AxisAlignedBB box = boundingBox.offset(x, y, z);
        return !world.isMaterialInBB(box, BlockMaterial.SAND_TYPE) && !world.isMaterialInBB(box, BlockMaterial.WATER_TYPE);
    }

    public boolean isBurning() {
        // True for an entity immune to fire too, where the game never reports such an entity
        // burning.
        return fire > 0;
    }

    public void extinguish() {
        fire = 0;
    }

    public int getAir() {
        return air;
    }

    public void setAir(int air) {
        this.air = air;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isRiding() {
        return ridingEntity != null;
    }

    /** Gets on the entity (off the one ridden with null); the world keeps the rider on it. */
    public void mountEntity(Entity entity) {
        if (ridingEntity != null) {
            ridingEntity.riddenByEntity = null;
        }
        ridingEntity = entity;
        if (entity != null) {
            entity.riddenByEntity = this;
            entity.updateRiderPosition();
        }
    }

    public boolean isEntityInvulnerable() {
        return false;
    }

    public boolean isEntityAlive() {
        return !isDead;
    }

    public void setDead() {
        isDead = true;
    }

    protected void onKillCommand() {
        setDead();
    }

    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

    public void performHurtAnimation() {
    }

    public void handleStatusUpdate(byte status) {
    }

    public void onKillEntity(LivingEntity entity) {
    }

    /** The player right-clicked this entity; whether it did something. */
    public boolean processInteract(Player2 player) {
        return false;
    }

    public void onWatchedChanged(int index) {
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean canBePushed() {
        return false;
    }

    public void applyEntityCollision(Entity entity) {
        double dx = entity.posX - posX, dz = entity.posZ - posZ;
        double distance = Math.max(Math.abs(dx), Math.abs(dz));
        if (distance >= 0.01D) {
            distance = Math.sqrt(distance);
            dx = dx / distance * Math.min(1.0D, 1.0D / distance) * 0.05D;
            dz = dz / distance * Math.min(1.0D, 1.0D / distance) * 0.05D;
            // Pushes both even when one rides the other or is ridden, where the game leaves such
            // entities unpushed.
            motionX -= dx;
            motionZ -= dz;
            entity.motionX += dx;
            entity.motionZ += dz;
        }
    }

    protected void updateKnockbackState() {
    }

    public float getRotationYawHead() {
        return 0.0F;
    }

    public void setRotationYawHead(float yaw) {
    }

    public Vec3 getLook() {
        float cosYaw = MathHelper.cos(-rotationYaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.sin(-rotationYaw * 0.017453292F - (float) Math.PI);
        float cosPitch = -MathHelper.cos(-rotationPitch * 0.017453292F);
        return Vec3.create(sinYaw * cosPitch, MathHelper.sin(-rotationPitch * 0.017453292F), cosYaw * cosPitch);
    }

    public void writeEntityToNBT(CompoundTag nbt) {
    }

    public void readEntityFromNBT(CompoundTag nbt) {
    }

    public void playSound(String sound, float volume, float pitch) {
        world.playSoundAtEntity(this, sound, volume, pitch);
    }

    public double distanceTo(double x, double y, double z) {
        return Math.sqrt(getDistanceSq(x, y, z));
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSqToEntity(Entity entity) {
        return getDistanceSq(entity.posX, entity.posY, entity.posZ);
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    /** Whether the block at the entity's eyes is of the material. */
    public boolean isInMaterial(BlockMaterial material) {
        return isInsideOfMaterial(material);
    }

    public ItemStack2[] getArmorInventory() {
        return null;
    }

    public void setEquipmentItem(int slot, ItemStack2 stack) {
    }

    /** How far down the path finder lets the entity drop. */
    public int getMaxFallHeight() {
        return 3;
    }

    public int dimension;

    /** The entity's name: the same member as getDisplayName() (MapData and 20 other callers use this name). */
    public String getName() {
        return getDisplayName();
    }

    /** How far the entity's shown position sits below its real one (the sneaking player's). */
    public float ySize;
    /** Whether the entity stands in a portal this tick, and the ticks before it may go through one again. */
    protected boolean inPortal;
    public int portalCooldown;

    /** Where a particle was spawned (the game's last-tick position at its start). */
    public double spawnX, spawnY, spawnZ;

    /** Whether walking over this entity triggers what stepping on it does. */
    protected boolean isCollidable() {
        return true;
    }

    /** One update of the entity each tick. */
    public void tick() {
        onEntityUpdate();
    }

    /** Drops a stack of the item at the entity's feet, raised by the offset. */
    public ItemEntity dropItem(Item2 item, int count, float offsetY) {
        return dropItem(new ItemStack2(item, count, 0), offsetY);
    }

    /** The entity leaves for the dimension: it is gone from this world. */
    public void remove(int dimension) {
        this.dimension = dimension;
        setDead();
    }

    /** The entity riding this one, if any. */
    public Entity riddenByEntity;

    /** How far away the entity is still drawn, as a factor of its size. */
    public double renderDistanceWeight = 1.0D;

    /** Spawned even where the world would otherwise refuse it. */
    public boolean persistenceRequired;

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** A lightning bolt struck the entity: it is burnt and set on fire. */
    public void onStruckByLightning(LightningTrapEntity lightning) {
        // Hurts even an entity immune to fire, where the game spares it.
        attackEntityFrom(DamageSource.ON_FIRE, 5.0F);
        ++fire;
        if (fire == 0) {
            fire = 160;
        }
    }

    /** The sound of a step onto the block. */
    protected void playStepSound(int x, int y, int z, Block block) {
        Block.StepSound sound = block.stepSound;
        // Played even for a liquid block and never swapped for snow's sound under a snow layer,
        // where the game stays silent on liquids and uses snow's.
        playSound(sound.getStepSound(), sound.getVolume() * 0.15F, sound.getPitch());
    }

    /** How high above the entity's feet its rider sits. */
    public double getMountedYOffset() {
        return height * 0.75D;
    }

    /** Moves the rider, if any, onto the entity. */
    public void updateRiderPosition() {
        if (riddenByEntity != null) {
            riddenByEntity.setPosition(posX, posY + getMountedYOffset() + riddenByEntity.yOffset, posZ);
        }
    }

    public ItemEntity dropItemWithOffset(Item2 item, int count, float offsetY) {
        return dropItem(new ItemStack2(item, count), offsetY);
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
    }

    /** Whether the entity is near enough to the viewer (the squared distance) to be drawn. */
    public boolean isInRange(double distanceSq) {
        double size = (boundingBox.maxX - boundingBox.minX + boundingBox.maxY - boundingBox.minY + boundingBox.maxZ - boundingBox.minZ) / 3.0D;
        double range = size * 64.0D * renderDistanceWeight;
        return distanceSq < range * range;
    }

    /** Writes the entity into the tag unless it is dead; whether it did. */
    public boolean canBreak(CompoundTag tag) {
        if (isDead) {
            return false;
        }
        writeEntityToNBT(tag);
        return true;
    }

    public float getDistanceToEntity(Entity entity) {
        return (float) Math.sqrt(getDistanceSqToEntity(entity));
    }

    /** Whether the entity is eating. */
    private boolean eating;

    public void setRearingState(boolean eating) {
        this.eating = eating;
    }

    /** How bright the light is where the entity is, 0 to 1. */
    public float getBrightness(float partialTicks) {
        return world.getLightBrightness(posX, posY + (double) height * 0.66D - (double) yOffset, posZ);
    }

    /** Puts the entity at the place, its feet raised by its offset, turned as given. */
    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        prevPosX = posX = x;
        prevPosY = posY = y + (double) yOffset;
        prevPosZ = posZ = z;
        rotationYaw = yaw;
        rotationPitch = pitch;
        setPosition(posX, posY, posZ);
    }

    /** Sets the entity's motion, as the server sends it. */
    public void setVelocity(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }

    /** The size of the shadow under the entity. */
    public float getShadowSize() {
        return height / 2.0F;
    }

    /** How far around its box the entity can still be hit. */
    public float getCollisionBorderSize() {
        return 0.1F;
    }

    /** Drawn even when outside the view (a fishing line's hook). */
    public boolean ignoreFrustumCheck;

    /** Whether the entity moves through blocks (the players the server moves). */
    public boolean noClip;

    /** Where the entity was when the world last began to update it. */
    public double lastTickPosX, lastTickPosY, lastTickPosZ;

    /** Gives the entity another id (a respawned player keeps its old one). */
    public void setEntityId(int id) {
        this.entityId = id;
    }

    /** Whether the entity is spawned even where the world would refuse it (a player's mount). */
    public boolean forceSpawn;

    /** Moves the entity into another world. */
    public void setWorld(World world) {
        this.world = world;
    }

    /** The box other entities collide with, none by default. */
    public AxisAlignedBB getBoundingBox() {
        return null;
    }

    /** The opacity the entity is drawn with at the partial tick: opaque unless a subclass fades. */
    public float getAlpha(float partialTicks) {
        return 1.0F;
    }

    /** Whether the entity (a particle) is drawn blended with what lies behind it. */
    public boolean blendEnabled;

    /** Whether fire and lava do not hurt the entity. */
    protected boolean isImmuneToFire;

    public boolean isImmuneToFire() {
        return isImmuneToFire;
    }

    /** Whether the entity leaves pressure plates untriggered: not by default. */
    public boolean isNoDespawnRequired() {
        return false;
    }

    /** The entities the entity is made of (a multi-part boss's parts), or null for an entity of one piece. */
    public Entity[] getParts() {
        return null;
    }

    /** The world the entity is in. */
    public World getWorld() {
        return world;
    }

    /** Whether the given entity is this one, or the whole of which this is a part. */
    public boolean isPartOf(Entity entity) {
        return this == entity;
    }

    /** The direction the entity looks in, its rotation taken between the last tick and this one by the share of a tick. */
    public Vec3 getLook(float partialTicks) {
        float yaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * partialTicks;
        float pitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * partialTicks;
        float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float cosPitch = -MathHelper.cos(-pitch * 0.017453292F);
        return Vec3.create(sinYaw * cosPitch, MathHelper.sin(-pitch * 0.017453292F), cosYaw * cosPitch);
    }

    /** Sets the entity on fire for the seconds, unless it already burns longer. */
    public void setFire(int seconds) {
        int ticks = seconds * 20;
        // Fire protection does not shorten the time here, as it does in the game.
        if (fire < ticks) {
            fire = ticks;
        }
    }

    /** Whether the entity is drawn burning while it burns. */
    public boolean canRenderOnFire() {
        return isBurning();
    }

    /** Adds what the entity knows about itself to a crash report's section. */
    public void addCrashInfo(CrashReportCategory category) {
        category.addCrashSection("Entity", getClass().getName() + " " + getEntityId() + " at " + posX + ", " + posY + ", " + posZ);
    }

    public boolean isInvisibleToPlayer(Player2 player) {
        return isInvisible();
    }

    /** Whether it lies asleep in a bed: only a player sleeps. */
    public boolean isPlayerSleeping() {
        return false;
    }

    /** Whether the entity was caught in a web; entities that ignore webs override ignoreFall. */
    protected boolean isInWeb;

    public void ignoreFall() {
        isInWeb = true;
    }

    /** The entity's size class, which turns its coordinates into the 32nds of a block that packets carry. */
    public EntitySize entitySize = new EntitySize();


    /** How much the block holds against an explosion set off by this entity. */
    public float getExplosionResistance(Explosion explosion, World world, int x, int y, int z, Block block) {
        return block.getExplosionResistance(this);
    }

    /** Whether an explosion set off by this entity may break the block. */
    public boolean canExplode(Explosion explosion, World world, int x, int y, int z, Block block, float power) {
        return true;
    }

    /** A player touches the entity; by default nothing happens. */
    public void onCollideWithPlayer(Player2 player) {
    }

    /** The entity's synced value of the index changed (the synced data's hook); by default nothing happens. */
    public void onSyncedDataUpdated(int index) {
    }
}
