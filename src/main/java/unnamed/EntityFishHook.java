/*
 * Simulates a cast fishing hook: it flies from the angler, sticks in blocks, hooks entities and
 * floats, and on the server it runs a bite cycle that decides what reeling in yields. Each tick
 * first plays out client-side position interpolation. On the server it then drops the hook when
 * the angler is dead, not holding a fishing rod, or more than 32 blocks away. It then traces
 * blocks and entities along the motion vector, moves, and applies buoyancy and drag. The bite
 * cycle goes through fishWaitTime, then fishTimer, then fishApproachTime, and catchOrReel yields
 * loot only while fishApproachTime is positive. The hook and its angler refer to each other
 * through angler.fishEntity, which setDead clears.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class EntityFishHook extends Entity {

    /**
     * Weighted loot tables used by getFishingLoot; they are built at the end of the static
     * initializer.
     */
    private static final List junkLoot;
    private static final List treasureLoot;
    private static final List fishLoot;
    private int xTile;
    private int yTile;
    private int zTile;
    private Block inTile;
    private boolean inGround;

    public int ticksCatchable;

    public Player2 angler;

    private int ticksInGround;
    private int ticksInAir;

    /**
     * Bite-cycle counters: fishWaitTime counts down before a fish appears, fishTimer counts down
     * while it swims in, and fishApproachTime is the window in which reeling catches it.
     */
    private int fishApproachTime;
    private int fishWaitTime;
    private int fishTimer;

    /**
     * Heading in degrees of the approaching fish's particle trail, jittered each tick while
     * fishTimer runs.
     */
    private float fishAngle;

    public Entity caughtEntity;

    /**
     * Target pose and remaining tick count for client-side interpolation, consumed at the start of
     * tick.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;

    /**
     * Last velocity passed to setVelocity; setPositionAndRotationInterp restores motion from these
     * values.
     */
    private double serverX;
    private double serverY;
    private double serverZ;
    private static final String[] strings;

    static {
        // Ten passes fill slots 0 through 9 in order, each XORing every character with a key
        // chosen by position mod 5. The final pass assigns strings and builds the three loot
        // tables, so the tables exist as soon as the class is loaded.
        String[] decoded = new String[10];
        int slot = 0;
        String encoded = "";
        int step = -1;

        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int pos = 0;

            // every character is XORed with a five-value rolling key
            if (chars.length > 0) do {
                int key;
                switch (pos % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 31;
                }

                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);

            String value = new String(chars).intern();
            switch (step) {
            case 0:
                decoded[slot] = value;
                slot = 2;
                encoded = "";
                step = 1;
                continue decoding;
            case 1:
                decoded[slot] = value;
                slot = 3;
                encoded = "";
                step = 2;
                continue decoding;
            case 2:
                decoded[slot] = value;
                slot = 4;
                encoded = "";
                step = 3;
                continue decoding;
            case 3:
                decoded[slot] = value;
                slot = 5;
                encoded = "";
                step = 4;
                continue decoding;
            case 4:
                decoded[slot] = value;
                slot = 6;
                encoded = "";
                step = 5;
                continue decoding;
            case 5:
                decoded[slot] = value;
                slot = 7;
                encoded = "";
                step = 6;
                continue decoding;
            case 6:
                decoded[slot] = value;
                slot = 8;
                encoded = "";
                step = 7;
                continue decoding;
            case 7:
                decoded[slot] = value;
                slot = 9;
                encoded = "";
                step = 8;
                continue decoding;
            case 8:
                decoded[slot] = value;
                strings = decoded;
                // Junk weights total 83, so leather boots at weight 10 is picked about 12% of the
                // time within the junk category.
                junkLoot = Arrays.asList(new WeightedFeatureBuilder[]{new WeightedFeatureBuilder(new ItemStack2(Items.LEATHER_BOOTS), 10).withChance(0.9F), new WeightedFeatureBuilder(new ItemStack2(Items.leather), 10), new WeightedFeatureBuilder(new ItemStack2(Items.BONE), 10), new WeightedFeatureBuilder(new ItemStack2(Items.potion), 10), new WeightedFeatureBuilder(new ItemStack2(Items.string), 5), new WeightedFeatureBuilder(new ItemStack2(Items.fishingRod), 2).withChance(0.9F), new WeightedFeatureBuilder(new ItemStack2(Items.bowl), 10), new WeightedFeatureBuilder(new ItemStack2(Items.stick), 5), new WeightedFeatureBuilder(new ItemStack2(Items.DYE, 10, 0), 1), new WeightedFeatureBuilder(new ItemStack2(Blocks.tripwireHook), 10), new WeightedFeatureBuilder(new ItemStack2(Items.rottenFlesh), 10)});
                treasureLoot = Arrays.asList(new WeightedFeatureBuilder[]{new WeightedFeatureBuilder(new ItemStack2(Blocks.waterlily), 1), new WeightedFeatureBuilder(new ItemStack2(Items.nameTag), 1), new WeightedFeatureBuilder(new ItemStack2(Items.saddle), 1), (new WeightedFeatureBuilder(new ItemStack2(Items.bow), 1)).withChance(0.25F).withBonemeal(), (new WeightedFeatureBuilder(new ItemStack2(Items.fishingRod), 1)).withChance(0.25F).withBonemeal(), (new WeightedFeatureBuilder(new ItemStack2(Items.book), 1)).withBonemeal()});
                // Fish weights total 100, so each weight is a percent chance: 60 cod, 25 salmon, 2
                // clownfish, 13 pufferfish.
                fishLoot = Arrays.asList(new WeightedFeatureBuilder[]{new WeightedFeatureBuilder(new ItemStack2(Items.fish, 1, RawFishItem.FishKind.COD.getMetadata()), 60), new WeightedFeatureBuilder(new ItemStack2(Items.fish, 1, RawFishItem.FishKind.SALMON.getMetadata()), 25), new WeightedFeatureBuilder(new ItemStack2(Items.fish, 1, RawFishItem.FishKind.CLOWNFISH.getMetadata()), 2), new WeightedFeatureBuilder(new ItemStack2(Items.fish, 1, RawFishItem.FishKind.PUFFERFISH.getMetadata()), 13)});
                break decoding;
            default:
                decoded[slot] = value;
                slot = 1;
                encoded = "";
                step = 0;
                continue decoding;
            }
        }
    }

    public EntityFishHook(World world) {
        super(world);
        // Tile coordinates of -1 mark that the hook has not stuck in any block yet.
        xTile = -1;
        yTile = -1;
        zTile = -1;

        setSize(0.25F, 0.25F);

        ignoreFrustumCheck = true;
    }

    public EntityFishHook(World world, double x, double y, double z, Player2 owner) {
        this(world);
        setPosition(x, y, z);

        ignoreFrustumCheck = true;
        angler = owner;
        // Links the angler back to this hook; setDead, tick and catchOrReel clear this link when
        // the hook goes away.
        owner.fishEntity = this;
    }

    public EntityFishHook(World world, Player2 owner) {
        super(world);
        xTile = -1;
        yTile = -1;
        zTile = -1;

        ignoreFrustumCheck = true;
        angler = owner;

        angler.fishEntity = this;

        setSize(0.25F, 0.25F);
        // Starts at the angler's eye height (1.62 above its position, less yOffset), facing the
        // way the angler faces.
        setLocationAndAngles(owner.posX, owner.posY + 1.62D - owner.yOffset, owner.posZ, owner.rotationYaw, owner.rotationPitch);

        // Shifts 0.16 sideways and 0.1 down from the eye, so the line leaves beside the angler
        // rather than from its face.
        posX -= MathHelper.cos((rotationYaw / 180.0F) * 3.1415927F) * 0.16F;
        posY -= 0.10000000149011612D;
        posZ -= MathHelper.sin((rotationYaw / 180.0F) * 3.1415927F) * 0.16F;

        setPosition(posX, posY, posZ);

        yOffset = 0.0F;

        float speed = 0.4F;

        // Direction from yaw and pitch at length 0.4. setHeadingAndVelocity normalizes it, so only
        // the direction survives and the launch speed becomes 1.5.
        motionX = -MathHelper.sin((rotationYaw / 180.0F) * 3.1415927F) * MathHelper.cos((rotationPitch / 180.0F) * 3.1415927F) * speed;
        motionZ = MathHelper.cos((rotationYaw / 180.0F) * 3.1415927F) * MathHelper.cos((rotationPitch / 180.0F) * 3.1415927F) * speed;
        motionY = -MathHelper.sin((rotationPitch / 180.0F) * 3.1415927F) * speed;

        setHeadingAndVelocity(motionX, motionY, motionZ, 1.5F, 1.0F);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRange(double cameraDistance) {
        // With the 0.25 box this is 0.25 × 4 × 64 = 64, so the hook renders while the squared
        // camera distance is below 4096.
        double renderDistance = boundingBox.getAverageEdgeLength() * 4.0D;

        renderDistance *= 64.0D;

        return cameraDistance < renderDistance * renderDistance;
    }

    public void setHeadingAndVelocity(double dX, double dY, double dZ, float velocity, float inaccuracy) {
        // The direction is divided by its own length, so it must be non-zero. Gaussian noise of
        // 0.0075 × inaccuracy per axis is added before scaling to velocity.
        float velocityRatio = MathHelper.sqrt(dX * dX + dY * dY + dZ * dZ);

        dX /= velocityRatio;
        dY /= velocityRatio;
        dZ /= velocityRatio;

        dX += rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
        dY += rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
        dZ += rand.nextGaussian() * 0.007499999832361937D * inaccuracy;

        dX *= velocity;
        dY *= velocity;
        dZ *= velocity;

        motionX = dX;
        motionY = dY;
        motionZ = dZ;

        float feeble = MathHelper.sqrt(dX * dX + dZ * dZ);

        // Yaw and pitch are taken from the new motion, and the prev values are set equal so no
        // turn is interpolated on the first frame.
        prevRotationYaw = (rotationYaw = (float) ((Math.atan2(dX, dZ) * 180.0D) / 3.141592653589793D));
        prevRotationPitch = (rotationPitch = (float) ((Math.atan2(dY, feeble) * 180.0D) / 3.141592653589793D));

        ticksInGround = 0;
    }

    @Override
    public void setPositionAndRotationInterp(double x, double y, double z, float yaw, float pitch, int steps) {
        lerpX = x;
        lerpY = y;
        lerpZ = z;
        lerpYaw = yaw;
        lerpPitch = pitch;
        lerpSteps = steps;

        // Keeps the velocity last received through setVelocity, so a position update does not
        // overwrite it.
        motionX = serverX;
        motionY = serverY;
        motionZ = serverZ;
    }

    @Override
    public void setVelocity(double dX, double dY, double dZ) {
        motionX = (serverX = dX);
        motionY = (serverY = dY);
        motionZ = (serverZ = dZ);
    }

    @Override
    public void tick() {
        super.tick();

        if (lerpSteps > 0) {
            // Moves 1/lerpSteps of the remaining gap each tick. With 3 steps it covers a third,
            // then half of what is left, then all of it, landing exactly on the target.
            double x = posX + (lerpX - posX) / lerpSteps;
            double y = posY + (lerpY - posY) / lerpSteps;
            double z = posZ + (lerpZ - posZ) / lerpSteps;

            double deltaYaw = MathHelper.wrapDegrees(lerpYaw - rotationYaw);

            rotationYaw = (float) (rotationYaw + deltaYaw / lerpSteps);
            rotationPitch = (float) (rotationPitch + (lerpPitch - rotationPitch) / lerpSteps);

            --lerpSteps;

            setPosition(x, y, z);
            setRotation(rotationYaw, rotationPitch);

            // Returning here skips all physics and collision while interpolation is still in
            // progress.
            return;
        }

        if (!world.isRemote) {
            ItemStack2 heldItem = angler.getHeldItem();

            // 1024 is 32 squared, so the hook is removed beyond 32 blocks from the angler, or when
            // the angler is dead or is not holding a fishing rod.
            if (angler.isDead || !angler.isEntityAlive() || heldItem == null || heldItem.getType() != Items.fishingRod || getDistanceSqToEntity(angler) > 1024.0D) {
                setDead();
                angler.fishEntity = null;
                return;
            }

            if (caughtEntity != null) {
                if (!caughtEntity.isDead) {
                    // A hooked entity carries the hook at 80% of its height and the hook's own
                    // movement is skipped; once that entity dies the hook is freed.
                    posX = caughtEntity.posX;
                    posY = caughtEntity.boundingBox.minY + caughtEntity.height * 0.8D;
                    posZ = caughtEntity.posZ;
                    return;
                }
                caughtEntity = null;
            }
        }

        if (ticksCatchable > 0) --ticksCatchable;

        if (inGround) {
            // A stuck hook stays until the block it hit changes; after 1200 ticks in place it
            // removes itself.
            if (world.getBlock(xTile, yTile, zTile) == inTile) {
                ++ticksInGround;
                if (ticksInGround == 1200) setDead();
                return;
            }

            inGround = false;

            // Freed from a changed block, the hook keeps a random 0 to 20% of its motion on each
            // axis.
            motionX *= rand.nextFloat() * 0.2F;
            motionY *= rand.nextFloat() * 0.2F;
            motionZ *= rand.nextFloat() * 0.2F;

            ticksInGround = 0;
            ticksInAir = 0;
        } else ++ticksInAir;

        Vec3 from = world.getVec3Pool().create(posX, posY, posZ);
        Vec3 to = world.getVec3Pool().create(posX + motionX, posY + motionY, posZ + motionZ);

        HitResult trace = world.rayTraceBlocks(from, to);

        from = world.getVec3Pool().create(posX, posY, posZ);
        to = world.getVec3Pool().create(posX + motionX, posY + motionY, posZ + motionZ);

        if (trace != null) {
            // The end point is clipped to the block hit, so entities behind that block cannot be
            // hooked.
            to = world.getVec3Pool().create(trace.hitVec.x, trace.hitVec.y, trace.hitVec.z);
        }

        Entity hit = null;
        List entities = world.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expand(motionX, motionY, motionZ).grow(1.0D, 1.0D, 1.0D));

        double unsimplifiedDistance = 0.0D;

        for (int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity) entities.get(i);
            // The angler is ignored for the first five airborne ticks so a fresh cast does not
            // hook its own caster.
            if (entity.canBeCollidedWith() && (entity != angler || ticksInAir >= 5)) {
                float border = 0.3F;
                HitResult entityTrace = entity.boundingBox.grow(border, border, border).rayTrace(from, to);
                if (entityTrace != null) {
                    double distance = from.distanceTo(entityTrace.hitVec);
                    // Zero means no hit yet; otherwise the nearest intersection among boxes grown
                    // by 0.3 wins.
                    if (distance < unsimplifiedDistance || unsimplifiedDistance == 0.0D) {
                        hit = entity;
                        unsimplifiedDistance = distance;
                    }
                }
            }
        }

        // An entity hit takes priority over the block hit.
        if (hit != null) trace = new HitResult(hit);

        if (trace != null) {
            if (trace.entityHit != null) {
                // The entity is hooked only if it accepts a zero-damage fishing hit. A block hit
                // instead sticks the hook in place.
                if (trace.entityHit.attackEntityFrom(DamageSource.causeFishingDamage(this, angler), 0.0F)) {
                    caughtEntity = trace.entityHit;
                }
            } else {
                inGround = true;
            }
        }

        if (inGround) return;

        moveEntity(motionX, motionY, motionZ);

        float speedXZ = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);

        rotationYaw = (float) ((Math.atan2(motionX, motionZ) * 180.0D) / 3.141592653589793D);
        rotationPitch = (float) ((Math.atan2(motionY, speedXZ) * 180.0D) / 3.141592653589793D);

        while (rotationPitch - prevRotationPitch < -180.0F) prevRotationPitch -= 360.0F;
        while (rotationPitch - prevRotationPitch >= 180.0F) prevRotationPitch += 360.0F;
        while (rotationYaw - prevRotationYaw < -180.0F) prevRotationYaw -= 360.0F;
        while (rotationYaw - prevRotationYaw >= 180.0F) prevRotationYaw += 360.0F;

        // The loops above unwrap the prev angles to within 180 degrees, so the heading eases 20%
        // toward the new direction each tick without turning the long way round.
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;

        // Drag is 0.92 per tick in air and 0.5 on the ground or in water.
        float drag = 0.92F;
        if (onGround || isInWater()) drag = 0.5F;

        int slices = 5;
        double waterLevel = 0.0D;

        // Splits the box height into five equal slices and counts those overlapping
        // BlockMaterial.SAND_TYPE, so waterLevel moves in steps of 0.2 from 0 to 1.
        for (int i = 0; i < slices; ++i) {
            double sectionMin = boundingBox.minY + (boundingBox.maxY - boundingBox.minY) * (i + 0) / slices - 0.125D + 0.125D;
            double sectionMax = boundingBox.minY + (boundingBox.maxY - boundingBox.minY) * (i + 1) / slices - 0.125D + 0.125D;
            AxisAlignedBB box = AxisAlignedBB.getPool().of(boundingBox.minX, sectionMin, boundingBox.minZ, boundingBox.maxX, sectionMax, boundingBox.maxZ);
            if (world.isMaterialInBB(box, BlockMaterial.SAND_TYPE)) {
                waterLevel += 1.0D / slices;
            }
        }

        if (!world.isRemote && waterLevel > 0.0D) {
            ServerWorld serverWorld = (ServerWorld) world;

            // fishBatch is how fast the bite timers run this tick. It is 1 normally, 2 on a 25%
            // roll with open sky above, and one less on a 50% roll with a non-air block above, so
            // it ranges from 0 to 2.
            int fishBatch = 1;

            if (rand.nextFloat() < 0.25F && world.canSeeSky(MathHelper.floor(posX), MathHelper.floor(posY) + 1, MathHelper.floor(posZ))) {
                fishBatch = 2;
            }

            if (rand.nextFloat() < 0.5F && !world.isAirBlock(MathHelper.floor(posX), MathHelper.floor(posY) + 1, MathHelper.floor(posZ))) {
                --fishBatch;
            }

            // The branches below form the bite cycle: the catch window counts down, before it the
            // fish swims in, before that comes the wait, and when all three are zero a new wait
            // begins.
            if (fishApproachTime > 0) {
                --fishApproachTime;

                // When the catch window ends, the other two counters are zeroed so a fresh wait
                // starts on a later tick.
                if (fishApproachTime <= 0) {
                    fishWaitTime = 0;
                    fishTimer = 0;
                }
            } else if (fishTimer > 0) {
                fishTimer -= fishBatch;
                if (fishTimer <= 0) {
                    // The fish bites: the hook dips, a sound and surface particles play, and a 10
                    // to 30 tick window opens for catchOrReel.
                    motionY -= 0.20000000298023224D;

                    playSound(strings[0], 0.25F, 1.0F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);

                    float surface = MathHelper.floor(boundingBox.minY);

                    serverWorld.spawnParticle(strings[1], posX, surface + 1.0F, posZ, (int) (1.0F + width * 20.0F), width, 0.0D, width, 0.20000000298023224D);
                    serverWorld.spawnParticle(strings[3], posX, surface + 1.0F, posZ, (int) (1.0F + width * 20.0F), width, 0.0D, width, 0.20000000298023224D);

                    fishApproachTime = MathHelper.randomInRange(rand, 10, 30);
                } else {
                    fishAngle = (float) (fishAngle + rand.nextGaussian() * 4.0D);

                    float angle = fishAngle * 0.017453292F;
                    float sinA = MathHelper.sin(angle);
                    float cosA = MathHelper.cos(angle);

                    // The trail sits fishTimer × 0.1 blocks away along fishAngle, so it closes in
                    // as fishTimer falls; a fishTimer of 40 puts it 4 blocks out.
                    double fX = posX + sinA * fishTimer * 0.1F;
                    double fY = MathHelper.floor(boundingBox.minY) + 1.0F;
                    double fZ = posZ + cosA * fishTimer * 0.1F;

                    if (rand.nextFloat() < 0.15F) {
                        serverWorld.spawnParticle(strings[1], fX, fY - 0.10000000149011612D, fZ, 1, sinA, 0.1D, cosA, 0.0D);
                    }

                    serverWorld.spawnParticle(strings[3], fX, fY, fZ, 0, cosA * 0.04F, 0.01D, -sinA * 0.04F, 1.0D);
                    serverWorld.spawnParticle(strings[3], fX, fY, fZ, 0, -cosA * 0.04F, 0.01D, sinA * 0.04F, 1.0D);
                }
            } else if (fishWaitTime > 0) {
                fishWaitTime -= fishBatch;

                float chance = 0.15F;

                // The particle chance rises near the end of the wait: at 50 it is 0.15 + 10 × 0.01
                // = 0.25, at 30 it is 0.35, and at 10 it is 0.65.
                if (fishWaitTime < 20) chance = (float) (chance + (20 - fishWaitTime) * 0.05D);
                else if (fishWaitTime < 40) chance = (float) (chance + (40 - fishWaitTime) * 0.02D);
                else if (fishWaitTime < 60) chance = (float) (chance + (60 - fishWaitTime) * 0.01D);

                if (rand.nextFloat() < chance) {
                    float angle = MathHelper.randomInRange(rand, 0.0F, 360.0F) * 0.017453292F;
                    // Places the particles 2.5 to 6 blocks from the hook in a random direction.
                    float distance = MathHelper.randomInRange(rand, 25.0F, 60.0F);

                    double fX = posX + MathHelper.sin(angle) * distance * 0.1F;
                    double fY = MathHelper.floor(boundingBox.minY) + 1.0F;
                    double fZ = posZ + MathHelper.cos(angle) * distance * 0.1F;

                    serverWorld.spawnParticle(strings[2], fX, fY, fZ, 2 + rand.nextInt(2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D);
                }

                if (fishWaitTime <= 0) {
                    fishAngle = MathHelper.randomInRange(rand, 0.0F, 360.0F);
                    // Once the wait runs out, picks a random heading and a 20 to 80 tick swim-in.
                    fishTimer = MathHelper.randomInRange(rand, 20, 80);
                }
            } else {
                fishWaitTime = MathHelper.randomInRange(rand, 100, 900);

                // Each level returned by getSilkTouchLevel cuts 100 ticks from the 100 to 900 tick
                // wait.
                fishWaitTime -= EnchantmentHelper.getSilkTouchLevel(angler) * 20 * 5;
            }

            if (fishApproachTime > 0) {
                // During the catch window, random extra downward pulls of up to 0.2 make the hook
                // bob.
                motionY -= rand.nextFloat() * rand.nextFloat() * rand.nextFloat() * 0.2D;
            }
        }

        // Buoyancy: a waterLevel of 0 gives -0.04 (falling), 1 gives +0.04, and 0.5 gives no
        // change.
        motionY += 0.03999999910593033D * (waterLevel * 2.0D - 1.0D);

        if (waterLevel > 0.0D) {
            // While touching that material, drag is multiplied by 0.9 and vertical motion by a
            // further 0.8.
            drag = (float) (drag * 0.9D);
            motionY *= 0.80D;
        }

        motionX *= drag;
        motionY *= drag;
        motionZ *= drag;

        setPosition(posX, posY, posZ);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        // Coordinates are stored as shorts, so values outside -32768 to 32767 wrap. The block id
        // and ticksCatchable are stored as single bytes.
        tag.setShort(strings[9], (short) xTile);
        tag.setShort(strings[8], (short) yTile);
        tag.setShort(strings[7], (short) zTile);
        tag.setByte(strings[5], (byte) Block.getIdFromBlock(inTile));
        tag.setByte(strings[6], (byte) ticksCatchable);
        tag.setByte(strings[4], (byte) (inGround ? 1 : 0));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        xTile = tag.getShort(strings[9]);
        yTile = tag.getShort(strings[8]);
        zTile = tag.getShort(strings[7]);
        // Masking with 0xFF reads each stored byte as 0 to 255, so ids above 127 survive a save
        // and load.
        inTile = Block.getBlockById(tag.getByte(strings[5]) & 0xFF);
        ticksCatchable = tag.getByte(strings[6]) & 0xFF;
        inGround = (tag.getByte(strings[4]) == 1);
    }

    @Override
    public float getCollisionBorderSize() {
        return 0.0F;
    }

    /**
     * Resolves a reel-in on the server and always removes the hook. It returns 3 for a hooked
     * entity, 1 for a fish caught during the catch window, 2 whenever the hook was stuck in a
     * block (overriding the others), and 0 otherwise or on the client.
     */
    public int catchOrReel() {
        if (world.isRemote) {
            return 0;
        }

        int experience = 0;

        if (caughtEntity != null) {
            double dX = angler.posX - posX;
            double dY = angler.posY - posY;
            double dZ = angler.posZ - posZ;

            double speed = MathHelper.sqrt(dX * dX + dY * dY + dZ * dZ);

            double speedScale = 0.1D;

            // Pulls the entity by 10% of its offset toward the angler plus an upward lift of
            // sqrt(distance) × 0.08. An entity 10 blocks away horizontally gets 1.0 toward the
            // angler and about 0.25 upward.
            caughtEntity.motionX += dX * speedScale;
            caughtEntity.motionY += dY * speedScale + MathHelper.sqrt(speed) * 0.08D;
            caughtEntity.motionZ += dZ * speedScale;

            experience = 3;

        } else if (fishApproachTime > 0) {
            ItemEntity fishDrop = new ItemEntity(world, posX, posY, posZ, getFishingLoot());

            double dX = angler.posX - posX;
            double dY = angler.posY - posY;
            double dZ = angler.posZ - posZ;

            double speed = MathHelper.sqrt(dX * dX + dY * dY + dZ * dZ);

            double speedScale = 0.1D;

            fishDrop.motionX = dX * speedScale;
            fishDrop.motionY = dY * speedScale + MathHelper.sqrt(speed) * 0.08D;
            fishDrop.motionZ = dZ * speedScale;

            world.spawnEntity(fishDrop);

            // Also spawns a DriftingMob at the angler with a value of rand.nextInt(6) + 1, which
            // ranges from 1 to 6.
            angler.world.spawnEntity(new DriftingMob(angler.world, angler.posX, angler.posY + 0.5D, angler.posZ + 0.5D, rand.nextInt(6) + 1));

            experience = 1;
        }

        if (inGround) {
            experience = 2;
        }

        setDead();
        angler.fishEntity = null;

        return experience;
    }

    private ItemStack2 getFishingLoot() {
        // The category roll uses world.rand, while the item within the category comes from this
        // entity's rand.
        float luck = world.rand.nextFloat();
        int fortune = EnchantmentHelper.getFortuneLevel(angler);
        int lureSpeed = EnchantmentHelper.getSilkTouchLevel(angler);
        // With no enchantments, junk is 0.1 and treasure 0.05. With fortune level 3, junk is 0.025
        // and treasure 0.08. Both are clamped to the range 0 to 1.
        float junkChance = 0.1F - fortune * 0.025F - lureSpeed * 0.01F;
        float treasureChance = 0.05F + fortune * 0.01F - lureSpeed * 0.01F;

        junkChance = MathHelper.clamp(junkChance, 0F, 1F);
        treasureChance = MathHelper.clamp(treasureChance, 0F, 1F);

        // The bands are laid end to end: with the defaults, luck below 0.1 gives junk, 0.1 to 0.15
        // gives treasure, and the rest gives fish. Each category also adds one to its statistic.
        if (luck < junkChance) {
            angler.addStat(StatRegistry.JUNK_FISHED, 1);
            return ((WeightedFeatureBuilder) WeightedRandom.getRandomItem(rand, junkLoot)).generate(rand);
        } else if (luck - junkChance < treasureChance) {
            angler.addStat(StatRegistry.TREASURE_FISHED, 1);
            return ((WeightedFeatureBuilder) WeightedRandom.getRandomItem(rand, treasureLoot)).generate(rand);
        } else {
            angler.addStat(StatRegistry.FISH_CAUGHT, 1);
            return ((WeightedFeatureBuilder) WeightedRandom.getRandomItem(rand, fishLoot)).generate(rand);
        }
    }

    @Override
    public void setDead() {
        super.setDead();

        if (angler != null) {
            // Unlinks the angler so it no longer refers to this removed hook.
            angler.fishEntity = null;
        }
    }
}
