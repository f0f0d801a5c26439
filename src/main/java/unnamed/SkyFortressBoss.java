/*
 * A flying boss entity: on the server it steers toward a target point or a randomly chosen player,
 * and on the client it eases toward synced positions and plays a sound once per bob cycle. Each
 * living tick stores yaw and Y in a 64-slot ring buffer, and getHistoryPosition reads that buffer
 * back so the head, body, wing and tail EntityPart pieces trail the recent path. The wing boxes
 * push nearby living entities, the head box damages them, and the head and body boxes clear
 * blocks; touching a block that cannot be removed sets a slowed state. Damage enters through
 * attack, which reduces it for non-head parts and applies it only from players or explosions. A
 * nearby HealTarget restores health, and losing it hurts the head. After death, onDeathUpdate
 * lifts and spins the body for 200 ticks, spawns DriftingMob batches, builds a platform and
 * removes the entity.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class SkyFortressBoss extends ArmoredMob implements Dimensions, Attackable, Targetable
{
    /**
     * Point the server flies toward. findNewTarget and attack set it, and each tick copies it from
     * targetEntity when one is set; Y starts at 100 from the constructor.
     */
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * 64 rows of [yaw, Y, third column]; the third column is read but never written in this class.
     * The row count must stay 64 because getHistoryPosition wraps indices with & 63.
     */
    public double[][] positionHistory;
    /**
     * Slot of the newest entry; -1 means empty, which makes the first living tick fill every slot
     * before writing.
     */
    public int historyIndex;
    /**
     * The seven parts, in the order getParts returns them.
     */
    public EntityPart[] parts;
    public EntityPart headPart;
    public EntityPart bodyPart;
    public EntityPart tailPart1;
    public EntityPart tailPart2;
    public EntityPart tailPart3;
    public EntityPart leftWingPart;
    public EntityPart rightWingPart;
    public float prevBobPhase;
    public float bobPhase;
    /**
     * When true, the next server tick calls findNewTarget, which clears it.
     */
    public boolean needsRetarget;
    /**
     * Recomputed each server tick: true when the head or body box touched a block it could not
     * remove. While true, movement is scaled to 0.8 and the bob phase advances at half rate.
     */
    public boolean boosted;
    /**
     * Player chosen by findNewTarget; attack clears it, and so does choosing a random point.
     */
    private Entity targetEntity;
    /**
     * Counts ticks inside onDeathUpdate; particles, drops and removal are keyed to it.
     */
    public int lifeTicks;
    /**
     * Nearest HealTarget found by findHealTarget, or null.
     */
    public HealTarget healTarget;

    public SkyFortressBoss(World world)
    {
        super(world);
        positionHistory = new double[64][3];
        historyIndex = -1;
        // The parts array is built from these same objects, so getParts returns the parts the tick
        // code moves; these sizes are replaced on every living tick.
        headPart = new EntityPart(this, lookupStrings2[7], 6.0F, 6.0F);
        bodyPart = new EntityPart(this, lookupStrings2[6], 8.0F, 8.0F);
        tailPart1 = new EntityPart(this, lookupStrings2[9], 4.0F, 4.0F);
        tailPart2 = new EntityPart(this, lookupStrings2[9], 4.0F, 4.0F);
        tailPart3 = new EntityPart(this, lookupStrings2[9], 4.0F, 4.0F);
        leftWingPart = new EntityPart(this, lookupStrings2[8], 4.0F, 4.0F);
        rightWingPart = new EntityPart(this, lookupStrings2[8], 4.0F, 4.0F);
        parts = (new EntityPart[] { headPart, bodyPart, tailPart1, tailPart2, tailPart3, leftWingPart, rightWingPart });
        setHealth(getWidth());
        setSize(16.0F, 8.0F);
        noClip = true;
        persistenceRequired = true;
        targetY = 100.0D;
        ignoreFrustumCheck = true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(200.0D);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
    }

    /**
     * Returns [yaw, Y, third column] from offset ticks back, blended toward the entry one tick
     * older by 1 - partialTicks, so a partialTicks of 1 returns the stored entry exactly.
     */
    public double[] getHistoryPosition(int offset, float partialTicks)
    {
        double[] position;

        // When getHeight() is zero or below, partialTicks becomes 0, so after the inversion the
        // result is the older of the two entries.
        if (getHeight() <= 0.0F)
        {
            partialTicks = 0.0F;
        }

        partialTicks = 1.0F - partialTicks;
        // Subtraction binds tighter than &, and masking with 63 wraps negative indices: with
        // historyIndex 2 and offset 5, 2 - 5 = -3, and -3 & 63 = 61.
        int current = historyIndex - offset * 1 & 63;
        int previous = historyIndex - offset * 1 - 1 & 63;
        position = new double[3];
        double base = positionHistory[current][0];
        // The yaw difference is wrapped so the blend takes the short way round: a current 170 and
        // a previous -170 differ by 20 rather than -340, so a 0.5 blend gives 180.
        position[0] = base + MathHelper.wrapDegrees(positionHistory[previous][0] - base) * (double)partialTicks;
        base = positionHistory[current][1];
        position[1] = base + (positionHistory[previous][1] - base) * (double)partialTicks;
        position[2] = positionHistory[current][2] + (positionHistory[previous][2] - positionHistory[current][2]) * (double)partialTicks;
        return position;
    }

    @Override
    public void updateMovementState()
    {
        if (world.isRemote)
        {
            float bobCos = MathHelper.cos(bobPhase * (float)Math.PI * 2.0F);
            float prevBobCos = MathHelper.cos(prevBobPhase * (float)Math.PI * 2.0F);

            // Fires when the cosine of the phase rises through -0.3 between last tick and this
            // one, which happens once per cycle.
            if (prevBobCos <= -0.3F && bobCos >= -0.3F)
            {
                world.playSound(posX, posY, posZ, lookupStrings2[1], 5.0F, 0.8F + rand.nextFloat() * 0.3F, false);
            }
        }

        prevBobPhase = bobPhase;

        // When getHeight() is zero or below, only particles are spawned; steering, history and
        // part placement are all skipped.
        if (getHeight() <= 0.0F)
        {
            float offsetX = (rand.nextFloat() - 0.5F) * 8.0F;
            float offsetY = (rand.nextFloat() - 0.5F) * 4.0F;
            float offsetZ = (rand.nextFloat() - 0.5F) * 8.0F;
            world.spawnParticle(lookupStrings2[2], posX + (double)offsetX, posY + 2.0D + (double)offsetY, posZ + (double)offsetZ, 0.0D, 0.0D, 0.0D);
        }
        else
        {
            findHealTarget();
            // The step shrinks with horizontal speed and grows with vertical motion: at horizontal
            // speed 0.1 it is 0.2 / (1 + 1) = 0.1, and a motionY of 1 doubles it to 0.2.
            float phaseStep = 0.2F / (MathHelper.sqrt(motionX * motionX + motionZ * motionZ) * 10.0F + 1.0F);
            phaseStep *= (float)Math.pow(2.0D, motionY);

            if (boosted)
            {
                bobPhase += phaseStep * 0.5F;
            }
            else
            {
                bobPhase += phaseStep;
            }

            rotationYaw = MathHelper.wrapDegrees(rotationYaw);

            // Runs on the first living tick only: seeding every slot with the current yaw and Y
            // keeps the delayed parts from reading zeros.
            if (historyIndex < 0)
            {
                for (int index = 0; index < positionHistory.length; ++index)
                {
                    positionHistory[index][0] = rotationYaw;
                    positionHistory[index][1] = posY;
                }
            }

            // Advances the ring index, wrapping from 64 back to 0, then stores this tick's yaw and
            // Y.
            if (++historyIndex == positionHistory.length)
            {
                historyIndex = 0;
            }

            positionHistory[historyIndex][0] = rotationYaw;
            positionHistory[historyIndex][1] = posY;

            if (world.isRemote)
            {
                // Moves a 1/interpSteps share of the remaining gap each tick, so position and
                // rotation land on the synced values when interpSteps reaches 0.
                if (interpSteps > 0)
                {
                    double newX = posX + (interpX - posX) / (double)interpSteps;
                    double newY = posY + (interpY - posY) / (double)interpSteps;
                    double newZ = posZ + (interpZ - posZ) / (double)interpSteps;
                    double yawDelta = MathHelper.wrapDegrees(interpYaw - rotationYaw);
                    rotationYaw = (float)((double)rotationYaw + yawDelta / (double)interpSteps);
                    rotationPitch = (float)((double)rotationPitch + (interpPitch - rotationPitch) / (double)interpSteps);
                    --interpSteps;
                    setPosition(newX, newY, newZ);
                    setRotation(rotationYaw, rotationPitch);
                }
            }
            else
            {
                // These deltas use the target as it was before this tick's update below, so the
                // retarget check, the climb and the heading lag a moved target by one tick.
                double deltaX = targetX - posX;
                double deltaY = targetY - posY;
                double deltaZ = targetZ - posZ;
                double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;

                if (targetEntity != null)
                {
                    targetX = targetEntity.posX;
                    targetZ = targetEntity.posZ;
                    double targetDeltaX = targetX - posX;
                    double targetDeltaZ = targetZ - posZ;
                    double horizontalDistance = Math.sqrt(targetDeltaX * targetDeltaX + targetDeltaZ * targetDeltaZ);
                    // Height above the bottom of the target's box grows with horizontal distance
                    // and is capped at 10: at 80 blocks it is 0.4, at 400 it is 4.4, below 48 it
                    // is negative, and the cap is reached at 848.
                    double heightOffset = 0.4000000059604645D + horizontalDistance / 80.0D - 1.0D;

                    if (heightOffset > 10.0D)
                    {
                        heightOffset = 10.0D;
                    }

                    targetY = targetEntity.boundingBox.minY + heightOffset;
                }
                else
                {
                    // With no entity to chase, the point drifts each tick by Gaussian steps with
                    // standard deviation 2 on X and Z.
                    targetX += rand.nextGaussian() * 2.0D;
                    targetZ += rand.nextGaussian() * 2.0D;
                }

                // Retargets when closer than 10 blocks (100 squared), farther than 150 (22500
                // squared), after any collision, or when flagged.
                if (needsRetarget || distanceSq < 100.0D || distanceSq > 22500.0D || isCollidedHorizontally || isCollidedVertically)
                {
                    findNewTarget();
                }

                // The slope to the target is clamped to ±0.6 and scaled by 0.1, so motionY gains
                // at most 0.06 per tick. A zero horizontal distance with a nonzero deltaY gives an
                // infinite slope, and the clamp cuts it to ±0.6.
                double climb = deltaY / (double)MathHelper.sqrt(deltaX * deltaX + deltaZ * deltaZ);
                float maxClimb = 0.6F;

                if (climb < (double)(-maxClimb))
                {
                    climb = (double)(-maxClimb);
                }

                if (climb > (double)maxClimb)
                {
                    climb = (double)maxClimb;
                }

                motionY += climb * 0.10000000149011612D;
                rotationYaw = MathHelper.wrapDegrees(rotationYaw);
                // Heading toward the target in this entity's yaw convention; the wrapped
                // difference is clamped to ±50 degrees before it feeds the turn rate.
                double targetYaw = 180.0D - Math.atan2(deltaX, deltaZ) * 180.0D / Math.PI;
                double turn = MathHelper.wrapDegrees(targetYaw - (double)rotationYaw);

                if (turn > 50.0D)
                {
                    turn = 50.0D;
                }

                if (turn < -50.0D)
                {
                    turn = -50.0D;
                }

                Vec3 toTarget = world.getVec3Pool().create(targetX - posX, targetY - posY, targetZ - posZ).normalize();
                // Unit vector along the current yaw, with motionY as its vertical part; the drag
                // step below reuses it.
                Vec3 facing = world.getVec3Pool().create((double)MathHelper.sin(rotationYaw * (float)Math.PI / 180.0F), motionY, (double)(-MathHelper.cos(rotationYaw * (float)Math.PI / 180.0F))).normalize();
                // Maps the dot product from [-0.5, 1] onto [0, 1]: facing straight at the target
                // gives 1, and facing 120 degrees or more away gives 0.
                float alignment = (float)(facing.dotProduct(toTarget) + 0.5D) / 1.5F;

                if (alignment < 0.0F)
                {
                    alignment = 0.0F;
                }

                // moveVertical acts as a yaw rate here. It decays to 80% each tick and gains turn
                // * 0.7 / speed / speedFactor, where both divisors are 1 plus horizontal speed and
                // speed is capped at 40. Starting from rest, a 50-degree turn adds 35, which turns
                // yaw by 3.5 degrees.
                moveVertical *= 0.8F;
                float speedFactor = MathHelper.sqrt(motionX * motionX + motionZ * motionZ) * 1.0F + 1.0F;
                double speed = Math.sqrt(motionX * motionX + motionZ * motionZ) * 1.0D + 1.0D;

                if (speed > 40.0D)
                {
                    speed = 40.0D;
                }

                moveVertical = (float)((double)moveVertical + turn * (0.699999988079071D / speed / (double)speedFactor));
                rotationYaw += moveVertical * 0.1F;
                // At rest thrustBlend is 1, so thrust scales fully with alignment. At speed 3 it
                // is 0.5, giving thrust 0.06 * (0.5 * alignment + 0.5), so heading matters less as
                // speed rises.
                float thrustBlend = (float)(2.0D / (speed + 1.0D));
                moveFlying(0.0F, -1.0F, 0.06F * (alignment * thrustBlend + (1.0F - thrustBlend)));

                // The boosted move covers 80% of the motion vector this tick without changing the
                // stored motion.
                if (boosted)
                {
                    moveEntity(motionX * 0.800000011920929D, motionY * 0.800000011920929D, motionZ * 0.800000011920929D);
                }
                else
                {
                    moveEntity(motionX, motionY, motionZ);
                }

                Vec3 motionDirection = world.getVec3Pool().create(motionX, motionY, motionZ).normalize();
                // Horizontal motion keeps 0.95 when moving along the facing vector and 0.8 when
                // moving opposite to it; vertical motion keeps 0.91 either way.
                float drag = (float)(motionDirection.dotProduct(facing) + 1.0D) / 2.0F;
                drag = 0.8F + 0.15F * drag;
                motionX *= (double)drag;
                motionZ *= (double)drag;
                motionY *= 0.9100000262260437D;
            }

            renderYawHead = rotationYaw;
            EntityPart headPart = this.headPart;
            // Part sizes are reassigned on every living tick, overriding the constructor values.
            this.headPart.width = 3.0F;
            headPart.height = 3.0F;
            EntityPart tailPart1 = this.tailPart1;
            this.tailPart1.width = 2.0F;
            tailPart1.height = 2.0F;
            EntityPart tailPart2 = this.tailPart2;
            this.tailPart2.width = 2.0F;
            tailPart2.height = 2.0F;
            EntityPart tailPart3 = this.tailPart3;
            this.tailPart3.width = 2.0F;
            tailPart3.height = 2.0F;
            bodyPart.width = 3.0F;
            bodyPart.height = 5.0F;
            leftWingPart.width = 2.0F;
            leftWingPart.height = 4.0F;
            rightWingPart.width = 3.0F;
            rightWingPart.height = 4.0F;
            // Body pitch comes from the change in Y between 5 and 10 ticks back, at 10 degrees per
            // block: a 1-block rise gives 10 degrees, about 0.175 radians.
            float pitchAngle = (float)(getHistoryPosition(5, 1.0F)[1] - getHistoryPosition(10, 1.0F)[1]) * 10.0F / 180.0F * (float)Math.PI;
            float pitchCos = MathHelper.cos(pitchAngle);
            float pitchSin = -MathHelper.sin(pitchAngle);
            float yawRadians = rotationYaw * (float)Math.PI / 180.0F;
            float yawSin = MathHelper.sin(yawRadians);
            float yawCos = MathHelper.cos(yawRadians);
            bodyPart.tick();
            // The body sits 0.5 ahead along the facing direction; the wings sit 4.5 to either
            // side, perpendicular to it, and 2 up.
            bodyPart.setLocationAndAngles(posX + (double)(yawSin * 0.5F), posY, posZ - (double)(yawCos * 0.5F), 0.0F, 0.0F);
            leftWingPart.tick();
            leftWingPart.setLocationAndAngles(posX + (double)(yawCos * 4.5F), posY + 2.0D, posZ + (double)(yawSin * 4.5F), 0.0F, 0.0F);
            rightWingPart.tick();
            rightWingPart.setLocationAndAngles(posX - (double)(yawCos * 4.5F), posY + 2.0D, posZ - (double)(yawSin * 4.5F), 0.0F, 0.0F);

            // Runs on the server only, and only while hurtTime is 0. Each wing box, grown 4
            // horizontally and 2 vertically and then shifted down 2, pushes entities, and the head
            // box grown by 1 deals 10 damage.
            if (!world.isRemote && hurtTime == 0)
            {
                pushNearbyEntities(world.getEntitiesWithinAABBExcludingEntity(this, leftWingPart.boundingBox.grow(4.0D, 2.0D, 4.0D).move(0.0D, -2.0D, 0.0D)));
                pushNearbyEntities(world.getEntitiesWithinAABBExcludingEntity(this, rightWingPart.boundingBox.grow(4.0D, 2.0D, 4.0D).move(0.0D, -2.0D, 0.0D)));
                attackNearbyEntities(world.getEntitiesWithinAABBExcludingEntity(this, headPart.boundingBox.grow(1.0D, 1.0D, 1.0D)));
            }

            double[] neckPosition = getHistoryPosition(5, 1.0F);
            double[] currentPosition = getHistoryPosition(0, 1.0F);
            // The head yaw is offset by moveVertical * 0.01 radians; its height follows the change
            // in Y over the last 5 ticks plus the pitch term.
            float headSin = MathHelper.sin(rotationYaw * (float)Math.PI / 180.0F - moveVertical * 0.01F);
            float headCos = MathHelper.cos(rotationYaw * (float)Math.PI / 180.0F - moveVertical * 0.01F);
            headPart.tick();
            headPart.setLocationAndAngles(posX + (double)(headSin * 5.5F * pitchCos), posY + (currentPosition[1] - neckPosition[1]) * 1.0D + (double)(pitchSin * 5.5F), posZ - (double)(headCos * 5.5F * pitchCos), 0.0F, 0.0F);

            // Tail segments read history 12, 14 and 16 ticks back. They sit 1.5 plus 2, 4 and 6
            // behind and turn by the yaw change since the neck sample, so the tail traces the
            // recent path.
            for (int segment = 0; segment < 3; ++segment)
            {
                EntityPart tail = null;

                if (segment == 0)
                {
                    tail = tailPart1;
                }

                if (segment == 1)
                {
                    tail = tailPart2;
                }

                if (segment == 2)
                {
                    tail = tailPart3;
                }

                double[] segmentPosition = getHistoryPosition(12 + segment * 2, 1.0F);
                float segmentYaw = rotationYaw * (float)Math.PI / 180.0F + toFloat(segmentPosition[0] - neckPosition[0]) * (float)Math.PI / 180.0F * 1.0F;
                float segmentSin = MathHelper.sin(segmentYaw);
                float segmentCos = MathHelper.cos(segmentYaw);
                float baseOffset = 1.5F;
                float segmentOffset = (float)(segment + 1) * 2.0F;
                tail.tick();
                tail.setLocationAndAngles(posX - (double)((yawSin * baseOffset + segmentSin * segmentOffset) * pitchCos), posY + (segmentPosition[1] - neckPosition[1]) * 1.0D - (double)((segmentOffset + baseOffset) * pitchSin) + 1.5D, posZ + (double)((yawCos * baseOffset + segmentCos * segmentOffset) * pitchCos), 0.0F, 0.0F);
            }

            if (!world.isRemote)
            {
                // The non-short-circuit | runs destroyBlocksIn on both boxes every tick, even when
                // the head is already blocked.
                boosted = destroyBlocksIn(headPart.boundingBox) | destroyBlocksIn(bodyPart.boundingBox);
            }
        }
    }

    private void findHealTarget()
    {
        List nearby;

        if (healTarget != null)
        {
            // A dead target deals 10 explosion damage to the head through attack; there it passes
            // the explosion check unreduced. The reference is then dropped.
            if (healTarget.isDead)
            {
                if (!world.isRemote)
                {
                    attack(headPart, DamageSource.fromExplosion((Explosion)null), 10.0F);
                }

                healTarget = null;
            }
            else if (ticksExisted % 10 == 0)
            {
                // On every 10th tick of existence, setHealth is called with getHeight() + 1 while
                // getHeight() stays below getWidth().
                if (getHeight() < getWidth())
                {
                    setHealth(getHeight() + 1.0F);
                }
            }
        }

        // About one tick in ten rescans a 32-block box for the closest candidate; if none is
        // found, healTarget becomes null, so an out-of-range target is dropped as well.
        if (rand.nextInt(10) == 0)
        {
            float range = 32.0F;
            nearby = world.getEntitiesWithinAABB(HealTarget.class, boundingBox.grow((double)range, (double)range, (double)range));
            HealTarget closest = null;
            double closestDistance = Double.MAX_VALUE;
            Iterator iterator = nearby.iterator();

            while (iterator.hasNext())
            {
                HealTarget candidate = (HealTarget)iterator.next();
                double distance = candidate.getDistanceSqToEntity(this);

                if (distance < closestDistance)
                {
                    closestDistance = distance;
                    closest = candidate;
                }
            }

            healTarget = closest;
        }
    }

    /**
     * Pushes each living entity away from the center of the body box with a horizontal strength of
     * 4 over the distance, plus 0.2 upward. At 2 blocks, offset / distSq * 4 gives a push of 2.
     */
    private void pushNearbyEntities(List entities)
    {
        double centerX = (bodyPart.boundingBox.minX + bodyPart.boundingBox.maxX) / 2.0D;
        double centerZ = (bodyPart.boundingBox.minZ + bodyPart.boundingBox.maxZ) / 2.0D;
        Iterator iterator = entities.iterator();

        while (iterator.hasNext())
        {
            Entity entity = (Entity)iterator.next();

            if (entity instanceof LivingEntity)
            {
                double offsetX = entity.posX - centerX;
                double offsetZ = entity.posZ - centerZ;
                double distanceSq = offsetX * offsetX + offsetZ * offsetZ;
                entity.addVelocity(offsetX / distanceSq * 4.0D, 0.20000000298023224D, offsetZ / distanceSq * 4.0D);
            }
        }
    }

    /**
     * Deals 10 damage, with this entity as the source, to each living entity in the list.
     */
    private void attackNearbyEntities(List entities)
    {
        for (int index = 0; index < entities.size(); ++index)
        {
            Entity entity = (Entity)entities.get(index);

            if (entity instanceof LivingEntity)
            {
                entity.attackEntityFrom(DamageSource.fromEntity(this), 10.0F);
            }
        }
    }

    /**
     * Half the time, when any player exists, it chases a random player; otherwise it picks a point
     * within 60 of X/Z 0 at a height between 70 and 120.
     */
    private void findNewTarget()
    {
        needsRetarget = false;

        if (rand.nextInt(2) == 0 && !world.getPlayers().isEmpty())
        {
            targetEntity = (Entity)world.getPlayers().get(rand.nextInt(world.getPlayers().size()));
        }
        else
        {
            double offsetX;
            double offsetY;
            double distanceSq;

            // pick random points until one lies more than 10 blocks away
            do
            {
                targetX = 0.0D;
                targetY = (double)(70.0F + rand.nextFloat() * 50.0F);
                targetZ = 0.0D;
                targetX += (double)(rand.nextFloat() * 120.0F - 60.0F);
                targetZ += (double)(rand.nextFloat() * 120.0F - 60.0F);
                offsetX = posX - targetX;
                offsetY = posY - targetY;
                double offsetZ = posZ - targetZ;
                distanceSq = offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ;
            }
            while (!(distanceSq > 100.0D));

            // Clearing targetEntity keeps the next tick from overwriting the chosen point.
            targetEntity = null;
        }
    }

    private float toFloat(double angle)
    {
        return (float)MathHelper.wrapDegrees(angle);
    }

    // Returns true if the box touches a block that cannot be destroyed.
    private boolean destroyBlocksIn(AxisAlignedBB box)
    {
        // The bounds are floored and the loops are inclusive, so every block the box overlaps is
        // visited.
        int minX = MathHelper.floor(box.minX);
        int minY = MathHelper.floor(box.minY);
        int minZ = MathHelper.floor(box.minZ);
        int maxX = MathHelper.floor(box.maxX);
        int maxY = MathHelper.floor(box.maxY);
        int maxZ = MathHelper.floor(box.maxZ);
        boolean blocked = false;
        boolean destroyed = false;

        for (int x = minX; x <= maxX; ++x)
        {
            for (int y = minY; y <= maxY; ++y)
            {
                for (int z = minZ; z <= maxZ; ++z)
                {
                    Block block = world.getBlock(x, y, z);

                    if (block.getMaterial() != BlockMaterial.AIR_TYPE)
                    {
                        // Obsidian, end stone and bedrock always count as blocked. When the game
                        // rule named by lookupStrings2[3] is false, every non-air block counts as
                        // blocked and nothing is removed.
                        if (block != Blocks.obsidian && block != Blocks.END_STONE && block != Blocks.bedrock && world.getGameRules().getBoolean(lookupStrings2[3]))
                        {
                            // The call comes before ||, so each removable block is still cleared
                            // after an earlier one succeeded.
                            destroyed = world.setBlockToAir(x, y, z) || destroyed;
                        }
                        else
                        {
                            blocked = true;
                        }
                    }
                }
            }
        }

        // Spawns one particle per call, at a random spot in the box, however many blocks were
        // removed.
        if (destroyed)
        {
            double particleX = box.minX + (box.maxX - box.minX) * (double)rand.nextFloat();
            double particleY = box.minY + (box.maxY - box.minY) * (double)rand.nextFloat();
            double particleZ = box.minZ + (box.maxZ - box.minZ) * (double)rand.nextFloat();
            world.spawnParticle(lookupStrings2[2], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
        }

        return blocked;
    }

    @Override
    public boolean attack(EntityPart part, DamageSource source, float amount)
    {
        // Hits on any part other than the head are cut to a quarter plus 1: 20 becomes 6, and 2
        // becomes 1.5.
        if (part != headPart)
        {
            amount = amount / 4.0F + 1.0F;
        }

        float yawRadians = rotationYaw * (float)Math.PI / 180.0F;
        float yawSin = MathHelper.sin(yawRadians);
        float yawCos = MathHelper.cos(yawRadians);
        // Every hit resets the target to about 5 blocks ahead, jittered by ±1 horizontally and 1
        // to 4 blocks up, and drops any chased player.
        targetX = posX + (double)(yawSin * 5.0F) + (double)((rand.nextFloat() - 0.5F) * 2.0F);
        targetY = posY + (double)(rand.nextFloat() * 3.0F) + 1.0D;
        targetZ = posZ - (double)(yawCos * 5.0F) + (double)((rand.nextFloat() - 0.5F) * 2.0F);
        targetEntity = null;

        // Only damage from a Player2 source or an explosion reaches applyDamage; the method
        // returns true either way.
        if (source.getEntity() instanceof Player2 || source.isExplosion())
        {
            applyDamage(source, amount);
        }

        return true;
    }

    /**
     * Direct damage to the main entity is always refused; health changes only through applyDamage,
     * which attack calls.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        return false;
    }

    /**
     * Calls the superclass handler directly, bypassing the refusing override above.
     */
    protected boolean applyDamage(DamageSource source, float amount)
    {
        return super.attackEntityFrom(source, amount);
    }

    @Override
    protected void onDeathUpdate()
    {
        // Counts from 1 on the first death tick.
        ++lifeTicks;

        if (lifeTicks >= 180 && lifeTicks <= 200)
        {
            float offsetX = (rand.nextFloat() - 0.5F) * 8.0F;
            float offsetY = (rand.nextFloat() - 0.5F) * 4.0F;
            float offsetZ = (rand.nextFloat() - 0.5F) * 8.0F;
            world.spawnParticle(lookupStrings2[5], posX + (double)offsetX, posY + 2.0D + (double)offsetY, posZ + (double)offsetZ, 0.0D, 0.0D, 0.0D);
        }

        if (!world.isRemote)
        {
            // After tick 150 the server spawns a batch on every 5th tick, from 155 through 200:
            // ten batches of 1000, each split by DriftingMob.snapPowerTier into separate
            // DriftingMob entities.
            if (lifeTicks > 150 && lifeTicks % 5 == 0)
            {
                int remaining = 1000;

                while (remaining > 0)
                {
                    int share = DriftingMob.snapPowerTier(remaining);
                    remaining -= share;
                    world.spawnEntity(new DriftingMob(world, posX, posY, posZ, share));
                }
            }

            if (lifeTicks == 1)
            {
                world.playEvent(1018, (int)posX, (int)posY, (int)posZ, 0);
            }
        }

        // Every death tick lifts the body by 0.1 and spins it 20 degrees.
        moveEntity(0.0D, 0.10000000149011612D, 0.0D);
        rotationYaw += 20.0F;
        renderYawHead = rotationYaw;

        // At tick 200 a final 2000 is spawned, then the platform is built at the floored X/Z and
        // the entity is removed.
        if (lifeTicks == 200 && !world.isRemote)
        {
            int remaining = 2000;

            while (remaining > 0)
            {
                int share = DriftingMob.snapPowerTier(remaining);
                remaining -= share;
                world.spawnEntity(new DriftingMob(world, posX, posY, posZ, share));
            }

            buildSpawnPlatform(MathHelper.floor(posX), MathHelper.floor(posZ));
            setDead();
        }
    }

    private void buildSpawnPlatform(int centerX, int centerZ)
    {
        // Only columns within 3.5 of the center (distance squared up to 12.25) are touched. At Y
        // 63, bedrock fills only the area within 2.5 (6.25). At 64 there is an end-stone disc
        // within 2.5, ringed with bedrock. From 65 to 96 every block is air.
        int baseY = 64;
        // The static instantFall flag is held true for the whole build and then set to false, not
        // restored to an earlier value.
        GravityBlock2.instantFall = true;
        int radius = 4;

        for (int y = baseY - 1; y <= baseY + 32; ++y)
        {
            for (int x = centerX - radius; x <= centerX + radius; ++x)
            {
                for (int z = centerZ - radius; z <= centerZ + radius; ++z)
                {
                    double offsetX = (double)(x - centerX);
                    double offsetZ = (double)(z - centerZ);
                    double distanceSq = offsetX * offsetX + offsetZ * offsetZ;

                    if (distanceSq <= ((double)radius - 0.5D) * ((double)radius - 0.5D))
                    {
                        if (y < baseY)
                        {
                            if (distanceSq <= ((double)(radius - 1) - 0.5D) * ((double)(radius - 1) - 0.5D))
                            {
                                world.setBlock(x, y, z, Blocks.bedrock);
                            }
                        }
                        else if (y > baseY)
                        {
                            world.setBlock(x, y, z, Blocks.air);
                        }
                        else if (distanceSq > ((double)(radius - 1) - 0.5D) * ((double)(radius - 1) - 0.5D))
                        {
                            world.setBlock(x, y, z, Blocks.bedrock);
                        }
                        else
                        {
                            world.setBlock(x, y, z, Blocks.END_STONE);
                        }
                    }
                }
            }
        }

        // Builds a central pillar of bedrock from 64 to 67 with four torches around level 66,
        // topped by a DRAGON_EGG block at 68.
        world.setBlock(centerX, baseY + 0, centerZ, Blocks.bedrock);
        world.setBlock(centerX, baseY + 1, centerZ, Blocks.bedrock);
        world.setBlock(centerX, baseY + 2, centerZ, Blocks.bedrock);
        world.setBlock(centerX - 1, baseY + 2, centerZ, Blocks.torch);
        world.setBlock(centerX + 1, baseY + 2, centerZ, Blocks.torch);
        world.setBlock(centerX, baseY + 2, centerZ - 1, Blocks.torch);
        world.setBlock(centerX, baseY + 2, centerZ + 1, Blocks.torch);
        world.setBlock(centerX, baseY + 3, centerZ, Blocks.bedrock);
        world.setBlock(centerX, baseY + 4, centerZ, Blocks.DRAGON_EGG);
        GravityBlock2.instantFall = false;
    }

    /**
     * The body is empty, so the inherited despawn check never runs for this entity.
     */
    @Override
    public void checkDespawn()
    {
    }

    /**
     * Returns the shared array itself, so callers see the same part objects the tick code moves.
     */
    @Override
    public Entity[] getParts()
    {
        return parts;
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return false;
    }

    @Override
    public World getWorld()
    {
        return world;
    }

    @Override
    protected String getIdleSound()
    {
        return lookupStrings2[4];
    }

    @Override
    protected String getHurtSound()
    {
        return lookupStrings2[0];
    }

    @Override
    protected float getSoundVolume()
    {
        return 5.0F;
    }

    /**
     * Indices used: 0 hurt sound, 1 bob sound, 2 particle for low health and block removal, 3 game
     * rule, 4 idle sound, 5 death particle, 6 to 9 part names.
     */
    private static final String[] lookupStrings2;

    // XOR-decodes the obfuscated string constants once at class load.
    static
    {
        String[] encoded = new String[] { "", "", "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];

        for (int index = 0; index < encoded.length; ++index)
        {
            char[] chars = encoded[index].toCharArray();
            int position = 0;

            // The length guard is needed because the do-while body would otherwise index position
            // 0 of an empty array.
            if (chars.length > 0) do
            {
                int mask;

                // The mask repeats every five characters, chosen by the position modulo 5.
                switch (position % 5)
                {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 85;
                        break;
                    case 3:
                        mask = 19;
                        break;
                    default:
                        mask = 8;
                }

                chars[position] = (char)(chars[position] ^ mask);
                ++position;
            }
            while (position < chars.length);

            decoded[index] = (new String(chars)).intern();
        }

        lookupStrings2 = decoded;
    }
}
