/*
 * Goal for a wolf that begs at the nearest player within maxDistance who holds a bone (only while
 * the wolf is not sitting) or a breeding item. While begging, it turns the wolf's gaze toward the
 * player's eyes each tick for 40 to 79 ticks.
 */
package unnamed;

public class LookAtPlayerGoal extends Goal {

    private TamableWolf owner;
    private Player2 target;
    private World world;
    private float maxDistance;
    private int attackTimer;

    public LookAtPlayerGoal(TamableWolf owner, float maxDistance) {
        this.owner = owner;
        this.world = owner.world;
        this.maxDistance = maxDistance;
        setMutexBits(2);
    }

    @Override
    public boolean shouldExecute() {
        target = world.getClosestPlayerToEntity(owner, (double) maxDistance);
        return target == null ? false : isValidTarget(target);
    }

    @Override
    public boolean continueExecuting() {
        // Keeps going while the player is alive and within maxDistance (compared squared), the
        // timer has not run out, and the held item still qualifies.
        return !target.isEntityAlive() ? false : (owner.getDistanceSqToEntity(target) > (double) (maxDistance * maxDistance) ? false : attackTimer > 0 && isValidTarget(target));
    }

    @Override
    public void startExecuting() {
        owner.setBegging(true);
        // 40 + nextInt(40) gives a begging time of 40 to 79 ticks, and updateTask counts it down
        // by one each tick.
        attackTimer = 40 + owner.getRandom().nextInt(40);
    }

    @Override
    public void resetTask() {
        owner.setBegging(false);
        target = null;
    }

    @Override
    public void updateTask() {
        owner.getAttackGoal().lookAtPosition(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10.0F, owner.getSightRange());
        --attackTimer;
    }

    private boolean isValidTarget(Player2 player) {
        ItemStack2 item = player.inventory.getCurrentItem();
        // An empty hand fails. A bone counts only while the wolf is not sitting; otherwise
        // isBreedingItem decides.
        return item == null ? false : (!owner.isSitting() && item.getType() == Items.BONE ? true : owner.isBreedingItem(item));
    }
}
