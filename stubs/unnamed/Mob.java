package unnamed;

import java.util.UUID;

/**
 * Stand-in for the game's creature base: a mob that picks a target and acts on it each tick when it is near
 * (the older AI that the animals in this tree still override), and runs from what hurt it.
 */
public abstract class Mob extends ArmoredMob {
    public static final UUID SPEED_BOOST_ID = UUID.nameUUIDFromBytes("flee boost".getBytes());
    public static final AttributeModifier SPEED_BOOST = new AttributeModifier(SPEED_BOOST_ID, "flee boost", 2.0D, 2);

    /** What the mob goes for. */
    protected Entity partner;
    protected boolean lookingAtPlayer;
    /** Ticks left running from what hurt it. */
    protected int cooldown;

    public Mob(World world) {
        super(world);
    }

    @Override
    protected void updateAITick() {
        super.updateAITick();
        if (cooldown > 0) {
            --cooldown;
        }
        lookingAtPlayer = false;
        if (partner == null) {
            partner = findTarget();
        } else if (partner.isEntityAlive()) {
            onNearbyEntity(partner, (float) Math.sqrt(getDistanceSqToEntity(partner)));
        } else {
            partner = null;
        }
    }

    protected Entity findTarget() {
        return null;
    }

    protected void onNearbyEntity(Entity entity, float distance) {
    }

    /** How much the mob likes to walk to the block; higher is better. */
    public float getBlockPathWeight(int x, int y, int z) {
        return 0.0F;
    }

    /** Whether the mob runs the newer task-based AI. */
    protected boolean isAiEnabled() {
        return false;
    }

    /** What the task-based AI attacks. */
    private LivingEntity attackTarget;

    public LivingEntity getAttackTarget() {
        return this.attackTarget;
    }

    public void setAttackTarget(LivingEntity target) {
        this.attackTarget = target;
    }

    /** The centre of the area the mob keeps to, and how far from it it may go (-1: anywhere). */
    private BlockPos homePosition = new BlockPos(0, 0, 0);
    private float maximumHomeDistance = -1.0F;

    public void setHomeArea(int x, int y, int z, int distance) {
        this.homePosition.setPosition(x, y, z);
        this.maximumHomeDistance = (float) distance;
    }

    public boolean isWithinHomeDistance(int x, int y, int z) {
        return this.maximumHomeDistance == -1.0F || this.homePosition.distanceSquared(x, y, z) < this.maximumHomeDistance * this.maximumHomeDistance;
    }

    /** The mob hits the entity in melee; whether it hurt it. A plain creature does no harm, only remembers whom it went for. */
    public boolean attackEntityAsMob(Entity entity) {
        setLastAttackedEntity(entity);
        return false;
    }

    /** The path the mob walks to what it goes for (the older AI). */
    protected PathEntity pathToEntity;

    public void setPathToEntity(PathEntity path) {
        this.pathToEntity = path;
    }

    public boolean hasPath() {
        return this.pathToEntity != null;
    }

    /** The mob has no village to keep to any more: it may go anywhere. */
    public void handleNoVillage() {
        this.maximumHomeDistance = -1.0F;
    }
}
