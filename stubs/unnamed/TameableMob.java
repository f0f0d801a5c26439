package unnamed;

/** Stand-in for the game's tameable animal base. */
public abstract class TameableMob extends BreedingAnimal implements Tameable {
    private String ownerUsername = "";
    /**
     * The owner name and the tamed and sitting flags are plain fields here, unlike the game, which
     * keeps them in watched data.
     */
    private boolean locked;

    public TameableMob(World world) {
        super(world);
    }

    /** Whether it is tamed. */
    public boolean isLocked() {
        return locked;
    }

    public String getOwnerUsername() {
        return ownerUsername;
    }

    /** The task that keeps the animal sitting while told to. */
    protected EntityAiSit sitGoal = new EntityAiSit(this);
    private boolean sitting;

    public boolean isSitting() {
        return this.sitting;
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    /** Whether the animal may attack the target on its owner's behalf. */
    public boolean shouldAttack(LivingEntity target, LivingEntity owner) {
        return true;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.set(16, (byte) 0);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOwnerUsername(String ownerUsername) {
        this.ownerUsername = ownerUsername;
    }

    /** The player who tamed the animal, when that player is in the world. */
    public LivingEntity getOwnerEntity() {
        return world.getPlayerEntityByName(ownerUsername);
    }

    /** Hearts when the taming worked, smoke when it did not. */
    protected void playTameEffect(boolean tamed) {
        String particle = tamed ? "heart" : "smoke";
        for (int i = 0; i < 7; ++i) {
            world.spawnParticle(particle, posX + (rand.nextFloat() * width * 2.0F) - width, posY + 0.5D + (rand.nextFloat() * height), posZ + (rand.nextFloat() * width * 2.0F) - width, rand.nextGaussian() * 0.02D, rand.nextGaussian() * 0.02D, rand.nextGaussian() * 0.02D);
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 7) {
            playTameEffect(true);
        } else if (status == 6) {
            playTameEffect(false);
        } else {
            super.handleStatusUpdate(status);
        }
    }
}
