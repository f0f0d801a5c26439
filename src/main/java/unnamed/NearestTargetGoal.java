/*
 * Lets a mob, by chance, pick the nearest target and keep turning to look at it. The target is the
 * closest player within range, or the nearest entity of targetClass. The goal lasts 40 to 79
 * updates, or until the target dies or leaves range.
 */
package unnamed;

public class NearestTargetGoal extends Goal {
    private ArmoredMob owner;
    protected Entity target;
    private float range;
    private int cooldown;
    private float chance;
    private Class targetClass;

    public NearestTargetGoal(final ArmoredMob owner, final Class targetClass, final float range) {
        this.owner = owner;
        this.targetClass = targetClass;
        this.range = range;
        chance = 0.02f;
        setMutexBits(2);
    }


    public NearestTargetGoal(final ArmoredMob owner, final Class targetClass, final float range, final float chance) {
        this.owner = owner;
        this.targetClass = targetClass;
        this.range = range;
        this.chance = chance;
        setMutexBits(2);
    }

    @Override
    public boolean shouldExecute() {
        // With the default chance of 0.02, about one check in fifty goes on to search.
        if (owner.getRandom().nextFloat() >= chance) {
            return false;
        }
        if (owner.getTamer() != null) {
            target = owner.getTamer();
        }
        if (targetClass == Player2.class) {
            target = owner.world.getClosestPlayerToEntity(owner, range);
        } else {
            // The search box reaches range blocks horizontally but only 3 blocks vertically.
            target = owner.world.findNearestEntityWithinAABB(targetClass, owner.boundingBox.expand(range, 3.0, range), owner);
        }
        return target != null;
    }

    @Override
    public boolean shouldContinueExecuting() {
        // range is compared squared, which matches the squared distance.
        return target.isEntityAlive() && owner.getDistanceSqToEntity(target) <= range * range && cooldown > 0;
    }

    @Override
    public void startExecuting() {
        // Gives 40 to 79 updates; updateTask counts the value down and shouldContinueExecuting
        // stops at zero.
        cooldown = 40 + owner.getRandom().nextInt(40);
    }

    @Override
    public void resetTask() {
        target = null;
    }

    @Override
    public void updateTask() {
        owner.getAttackGoal().lookAtPosition(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10.0f, owner.getSightRange());
        --cooldown;
    }
}
